/*
 * Lists drawn lottery entries page by page and opens the detail screen for the one tapped. pageId
 * and rowsId select the page sent to getLotteryList. Each answer is appended to selectList, the
 * list backing mainAdapter, and the XListView's refresh and load-more states are stopped.
 * Pull-to-refresh resets to page 1 and empties the list first, while load-more advances the page
 * and a failed load-more steps it back. The request from onCreate goes out before initView builds
 * the adapter and list that its answer updates.
 */
package com.miterix.artglitter.UI.artIndex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.Utils.ImageUtil;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.LotteryListEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Other extends BaseActivity implements View.OnClickListener {



    private ImageButton backBtn;
    private XListView listview;
    private CommonAdapter<LotteryListEntity>mainAdapter;

    /**
     * The adapter holds this same instance, so the list is changed in place and never reassigned.
     */
    private List<LotteryListEntity>selectList =new ArrayList<LotteryListEntity>();
    /**
     * One-based page number for the next request; onLoadMore raises it before the call and
     * onRefresh sets it back to 1.
     */
    private int pageId = 1;
    /**
     * Rows asked for per page; it is never changed here.
     */
    private int rowsId = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_scroll_message);
        initData();
        initView();
    }

    @Override
    protected void initView() {
        backBtn = (ImageButton) findViewById(R.id.back_btn);

        backBtn.setOnClickListener(this);
        listview = (XListView) findViewById(R.id.listview);
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request empties the list at once, so page 1's
                // answer is not appended after older rows; after three pages (24 rows), a refresh
                // leaves 8.
                pageId = 1;
                selectList.clear();
                mainAdapter.notifyDataSetChanged();
                initData();
            }
            @Override
            public void onLoadMore() {
                // Advances from, say, page 2 to 3 before the request; onFailed moves it back to 2
                // if that request fails.
                pageId++;
                initData();
            }
        });
        mainAdapter = new CommonAdapter<LotteryListEntity>(context, R.layout.activity_index_openwinder_item, selectList) {
            @Override
            public void convert(ViewHolder helper, LotteryListEntity item) {
                RelativeLayout relative = helper.getView(R.id.max_relative_two);
                // Each row hides the max_relative_two block of the item layout and fills only
                // header_image_one and the four text views.
                relative.setVisibility(View.GONE);
                ImageView imageView = helper.getView(R.id.header_image_one);
                // relative picture paths are served from the image host
                if(item.getCodeGoodsPic().startsWith("http")){
                    ImageUtil.displayWebImage(context,imageView,item.getCodeGoodsPic());
                }else{
                    ImageUtil.displayWebImage(context,imageView,"http://mp.images.example//"+item.getCodeGoodsPic());
                }

                // The row title combines period and short name, e.g. period 5 gives "(第5期) "
                // followed by the name.
                helper.setText(R.id.number_textview,"(第"+item.getCodePeriod()+"期) "+item.getGoodsSName());
                helper.setText(R.id.winpeopleal_textview,"获得者:"+item.getUserName());
                helper.setText(R.id.joinnumber_textview,"本期参与:"+item.getCodeRUserBuyCount()+"人次");
                helper.setText(R.id.jointime_textview,item.getCodeRTime());

            }
        };

        listview.setAdapter(mainAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id argument, not position, is cast to int and used as the index into
                // selectList.
                LotteryListEntity lotteryListEntity = selectList.get((int) id);
                Intent intent = new Intent(context, Activity_OpenWinderListDetail.class);
                // The detail screen receives the entry's code id under the "goodsId" key.
                intent.putExtra("goodsId",lotteryListEntity.getCodeID());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

        showLoading("长在获取数据...");
        // Asks for rowsId entries of page pageId; the JSON array answer is appended and never
        // replaces earlier pages.
        ArtGlitterHttpLogic.getInstance().getLotteryList(pageId, rowsId, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                String result = object.toString();
                List<LotteryListEntity> entities = JSON.parseArray(result,LotteryListEntity.class);
                selectList.addAll(entities);
                mainAdapter.notifyDataSetChanged();
                // Both stops run whichever gesture started the load, since either refresh or
                // load-more may be in progress.
                listview.stopRefresh();
                listview.stopLoadMore();
                hideLoading();
            }

            @Override
            public void onFailed(String errorString) {
                hideLoading();
                // The same stops run on failure. A failed load-more's page is asked for again next time.
                if (pageId > 1) {
                    pageId--;
                }
                listview.stopRefresh();
                listview.stopLoadMore();
                ToastUtil.showLongToast(context,"获取失败...");
            }
        });
    }

    @Override
    protected void bindListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;


        }
    }
}
