/*
 * Shows a user's profile header and a paged list of that user's records under one of three tabs:
 * purchase records (type 0), won goods (type 1) and posts (type 2). The user ID arrives as the
 * "userId" string extra. initData fills the header once, while initSource fetches one page for a
 * given type and page and appends it to selection, the list commonAdapter renders. Pull-to-refresh
 * resets page to 1, load-more increments it, and a tab click clears the list, resets page and
 * stateImage, and refetches. Tapping a row opens goods detail for code state "1" and the winner
 * detail for state "3".
 */
package com.miterix.artglitter.UI.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.artIndex.Activity_GoodsDetail;
import com.miterix.artglitter.UI.artIndex.Activity_OpenWinderListDetail;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.IndexUserPageListEntity;
import com.miterix.artglitter.model.Entity.OtherUserEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.tools.img.ImageUtil;
import com.miterix.artglitter.view.CircleImageView;
import com.miterix.artglitter.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class Activity_MyMessage extends BaseActivity implements View.OnClickListener {
    private CircleImageView userPhoto;
    private Button backBtn; //关闭按钮

    private TextView authorText; //昵称
    private TextView cityText; //所在城市
    private ImageView imageView; //无数据时的图片
    private TextView textView; //无数据时的提示
    private TextView buyGoodsText; //购买记录
    private TextView getGoodsText; //获得的商品
    private TextView sunGoodsText; //晒单


    private RelativeLayout buyRecord; //购买记录
    private RelativeLayout winGoods; //获得商品
    private RelativeLayout shaiDan; //晒单

    private XListView listView;


    private CommonAdapter<IndexUserPageListEntity> commonAdapter;

    private int userId;

    private List<IndexUserPageListEntity> selection = new ArrayList<>();

    private OtherUserEntity entity = new OtherUserEntity();

    /**
     * Sent unchanged as the type argument of getUserPageList, and also picks the row layout in
     * convert.
     */
    private int type = 0; // 0 是购买记录  1是中奖商品 2是晒单
    private int page = 1;
    /**
     * Page size. With 8 rows, pages 1 and 2 together hold at most 16 items.
     */
    private int rows = 8;

    /**
     * 0 on a tab's first load, where an empty result shows the empty-state image and text. Pull
     * gestures set it to 1, so an empty refresh or load-more hides nothing new.
     */
    private int stateImage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_mypersonal_message);
        // A missing or non-numeric "userId" extra makes parseInt throw, and the activity fails to
        // start.
        userId = Integer.parseInt(getIntent().getStringExtra("userId"));
        // The first page of tab 0 is requested before initView runs. Its callback uses listView,
        // imageView, textView and commonAdapter, which initView assigns.
        initSource(userId,type,page,rows);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        textView = (TextView)findViewById(R.id.text_view);
        imageView = (ImageView)findViewById(R.id.image_view);
        userPhoto = (CircleImageView)findViewById(R.id.header_image);
        authorText = (TextView)findViewById(R.id.aothor_name_textview);
        cityText = (TextView)findViewById(R.id.myaddress_textview);
        buyGoodsText = (TextView)findViewById(R.id.text_01);
        getGoodsText = (TextView)findViewById(R.id.text_02);
        sunGoodsText = (TextView)findViewById(R.id.text_03);

        backBtn = (Button)findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        buyRecord = (RelativeLayout)findViewById(R.id.buyrecord_relative);
        buyRecord.setOnClickListener(this);
        winGoods = (RelativeLayout)findViewById(R.id.wingoods_relative);
        winGoods.setOnClickListener(this);
        shaiDan = (RelativeLayout)findViewById(R.id.shaidan_relative);
        shaiDan.setOnClickListener(this);


        listView = (XListView)findViewById(R.id.listview);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        //设置XLIstView监听
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                stateImage = 1;
                page = 1;
                initSource(userId,type,page,rows);
            }

            @Override
            public void onLoadMore() {
                stateImage = 1;
                // The page is advanced before the request. onFailed steps it back if no later call
                // has moved it since.
                page++;
                initSource(userId,type,page,rows);
            }
        });

        commonAdapter = new CommonAdapter<IndexUserPageListEntity>(context,R.layout.activity_index_openwinder_item,selection) {
            @Override
            public void convert(ViewHolder viewHolder, IndexUserPageListEntity o) {
                RelativeLayout relativeLayoutOne = (RelativeLayout) viewHolder.getView(R.id.max_relative_one);
                RelativeLayout relativeLayoutTwo = (RelativeLayout) viewHolder.getView(R.id.max_relative_two);
                // For types 0 and 2 the code state picks the layout: "1" shows layout two with the
                // sales progress, and "3" shows layout one with the winner and lucky code. Any
                // other state changes neither layout.
                if (type != 1){
                    if (o.getCodeState().equals("1")){
                        relativeLayoutOne.setVisibility(View.GONE);
                        relativeLayoutTwo.setVisibility(View.VISIBLE);
                        // A picture value not starting with "http" is treated as a relative path
                        // and prefixed with the fixed media base.
                        if (o.getGoodsPic().startsWith("http")) {
                            viewHolder.setImage(R.id.header_image_two,o.getGoodsPic());
                        }else {
                            viewHolder.setImage(R.id.header_image_two,"http://media.example//" + o.getGoodsPic());

                        }
                        viewHolder.setText(R.id.author_textview,"(第"+o.getCodePeriod() +"期)" + o.getGoodsName());
                        ProgressBar progressBar = (ProgressBar)viewHolder.getView(R.id.progressBar_left);
                        progressBar.setMax(100);
                        // getSellPercent is read on a 0 to 100 scale to match setMax(100).
                        progressBar.setProgress(o.getSellPercent());
                        viewHolder.setText(R.id.join_textview,o.getCodeSales());
                        viewHolder.setText(R.id.all_textview,o.getCodeQuantity());
                        viewHolder.setText(R.id.remain_textview,String.valueOf(o.getRemain()));
                    }else if (o.getCodeState().equals("3")){
                        relativeLayoutOne.setVisibility(View.VISIBLE);
                        relativeLayoutTwo.setVisibility(View.GONE);
                        if (o.getGoodsPic().startsWith("http")) {
                            viewHolder.setImage(R.id.header_image_one,o.getGoodsPic());
                        }else {
                            viewHolder.setImage(R.id.header_image_one,"http://media.example//" + o.getGoodsPic());

                        }
                        viewHolder.setText(R.id.number_textview,"(第"+o.getCodePeriod() +"期)" + o.getGoodsName());
                        viewHolder.setText(R.id.winpeopleal_textview,"价值:¥" + o.getCodePrice());
                        TextView userNameText = (TextView)viewHolder.getView(R.id.num_text);
                        userNameText.setTextColor(getResources().getColor(R.color.skyblue));
                        viewHolder.setText(R.id.join_text, "获得者:");
                        viewHolder.setText(R.id.num_text,o.getUserName());
                        viewHolder.setText(R.id.jointime_textview, "幸运码:");
                        viewHolder.setText(R.id.xinyuanma_text,o.getCodeRNO());
                    }
                }else if (type == 1){
                    relativeLayoutOne.setVisibility(View.VISIBLE);
                    relativeLayoutTwo.setVisibility(View.GONE);
                    if (o.getGoodsPic().startsWith("http")) {
                        viewHolder.setImage(R.id.header_image_one,o.getGoodsPic());
                    }else {
                        viewHolder.setImage(R.id.header_image_one,"http://media.example//" + o.getGoodsPic());

                    }
                    viewHolder.setText(R.id.number_textview,"(第"+o.getCodePeriod() +"期)" + o.getGoodsName());
                    viewHolder.setText(R.id.winpeopleal_textview,"价值:¥" + o.getCodePrice());
                    TextView userNameText = (TextView)viewHolder.getView(R.id.num_text);
                    userNameText.setTextColor(getResources().getColor(R.color.skyblue));
                    viewHolder.setText(R.id.join_text,"幸运码:");
                    viewHolder.setText(R.id.num_text,o.getCodeRNO());
                    viewHolder.setText(R.id.jointime_textview,"揭晓时间:");
                    viewHolder.setText(R.id.xinyuanma_text,o.getCodeRTime());
                }

            }
        };
        listView.setAdapter(commonAdapter);
        //设置XlIST点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is found in selection through the id argument, so this relies on the
                // adapter's item id being an index into selection.
                IndexUserPageListEntity entity = selection.get(Integer.parseInt(String.valueOf(id)));
                if (entity.getCodeState().equals("1")) {
                    Intent intent = new Intent(Activity_MyMessage.this.context, Activity_GoodsDetail.class);
                    intent.putExtra("codeId",entity.getCodeID());
                    startActivity(intent);
                }else if (entity.getCodeState().equals("3")){
                    Intent intent = new Intent(Activity_MyMessage.this.context, Activity_OpenWinderListDetail.class);
                    // Both targets receive getCodeID, under the key "codeId" for goods detail and
                    // "goodsId" for the winner detail.
                    intent.putExtra("goodsId",entity.getCodeID());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * type and page are final because the callback reads them; only a page-1 response clears
     * selection, and a response for a tab no longer selected is dropped.
     */
    protected void initSource(int userId, final int type, final int page, int rows) {
        showLoading("加载数据...");
        ArtGlitterHttpLogic.getInstance().getUserPageList(userId, type, page, rows, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                if (type != Activity_MyMessage.this.type) {
                    return;
                }
                // A refresh (page 1) replaces the rows, and a load-more page is appended. For
                // example, after pages 1 and 2 a page 1 response leaves only its own up to 8
                // items.
                if (page == 1){
                    selection.clear();
                }
                String msg = object.toString();
                List<IndexUserPageListEntity> list = JSON.parseArray(msg,IndexUserPageListEntity.class);
                // An empty page turns off load-more until a non-empty page arrives. The
                // empty-state views appear only on a tab's first load.
                if (list.size() == 0){
                    listView.setPullLoadEnable(false);
                    if (stateImage == 0) {
                        imageView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                    }
                }else {
                    listView.setPullLoadEnable(true);
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                }
                selection.addAll(list);
                commonAdapter.notifyDataSetChanged();
                // Both indicators are stopped whichever gesture started the load, since only one
                // of them is active.
                listView.stopLoadMore();
                listView.stopRefresh();
                hideLoading();
            }

            @Override
            public void onFailed(String errorString) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 1 && page == Activity_MyMessage.this.page) {
                    Activity_MyMessage.this.page--;
                }
                listView.stopLoadMore();
                listView.stopRefresh();
                hideLoading();
            }
        });
    }

    @Override
    protected void initData() {
        showLoading("");
        // The header request is independent of the list request, and the two may complete in
        // either order.
        ArtGlitterHttpLogic.getInstance().getUserPageInfo(userId, new HttpCallback() {
			@Override
			public void onSuccess(Object object) {
				hideLoading();
				// A null result still hides the loader but leaves the header views as they were.
				if (object != null){
					String msg = object.toString();
					entity= JSON.parseObject(msg,OtherUserEntity.class);
					// The same "http" test and prefix as the list pictures.
					if (entity.getUserPhoto().startsWith("http")){
                        ImageUtil.displayWebImage(context,userPhoto,entity.getUserPhoto());
					}else {
                        ImageUtil.displayWebImage(context, userPhoto, "http://media.example//" + entity.getUserPhoto());
					}
					authorText.setText(entity.getUserNC());
					cityText.setText(entity.getUserAddr());
					buyGoodsText.setText("购买记录 " + entity.getBuyRecordCount());
					getGoodsText.setText("获得的商品 " + entity.getGetGoodsCount());
					sunGoodsText.setText("晒单 " + entity.getSunCount());
				}
			}

			@Override
			public void onFailed(String errorString) {
				hideLoading();
				ToastUtil.showLongToast(context,"信息获取失败..");
			}
		});

    }

    /**
     * Listeners are attached in initView, and onCreate never calls this method.
     */
    @Override
    protected void bindListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.buyrecord_relative:
                // Clearing first removes the old tab's rows while the new page loads. Setting type
                // before initSource makes any reply still in flight for the old tab fail the type
                // check in onSuccess and be dropped.
                selection.clear();
                type = 0;
                page = 1;
                stateImage = 0;
                initSource(userId,type,page,rows);
                listView.setAdapter(commonAdapter);
                // The selected tab's label and underline turn line_blue, and the other two reset
                // to black text on white.
                buyGoodsText.setTextColor(getResources().getColor(R.color.line_blue));
                getGoodsText.setTextColor(getResources().getColor(R.color.black));
                sunGoodsText.setTextColor(getResources().getColor(R.color.black));
                findViewById(R.id.buyrecord_linear).setBackgroundColor(getResources().getColor(R.color.line_blue));
                findViewById(R.id.wingoods_linear).setBackgroundColor(getResources().getColor(R.color.white));
                findViewById(R.id.shaidan_linear).setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.wingoods_relative:
                selection.clear();
                // The won-goods tab (type 1), whose rows use the lucky code and reveal time
                // layout.
                type =1;
                page = 1;
                stateImage = 0;
                initSource(userId,type,page,rows);
                listView.setAdapter(commonAdapter);
                buyGoodsText.setTextColor(getResources().getColor(R.color.black));
                getGoodsText.setTextColor(getResources().getColor(R.color.line_blue));
                sunGoodsText.setTextColor(getResources().getColor(R.color.black));
                findViewById(R.id.buyrecord_linear).setBackgroundColor(getResources().getColor(R.color.white));
                findViewById(R.id.wingoods_linear).setBackgroundColor(getResources().getColor(R.color.line_blue));
                findViewById(R.id.shaidan_linear).setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.shaidan_relative:
                selection.clear();
                // The posts tab (type 2), rendered with the same state-based layouts as purchase
                // records.
                type =2;
                page = 1;
                stateImage = 0;
                initSource(userId,type,page,rows);
                listView.setAdapter(commonAdapter);
                buyGoodsText.setTextColor(getResources().getColor(R.color.black));
                getGoodsText.setTextColor(getResources().getColor(R.color.black));
                sunGoodsText.setTextColor(getResources().getColor(R.color.line_blue));
                findViewById(R.id.buyrecord_linear).setBackgroundColor(getResources().getColor(R.color.white));
                findViewById(R.id.wingoods_linear).setBackgroundColor(getResources().getColor(R.color.white));
                findViewById(R.id.shaidan_linear).setBackgroundColor(getResources().getColor(R.color.line_blue));
                break;
            default:
                break;
        }
    }
}
