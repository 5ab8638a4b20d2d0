/*
 * Builds a shop home screen: a list whose header holds the scan and search buttons' neighbours
 * (category buttons, a flipping notice line and a banner carousel), followed by one section of
 * two-per-row goods for each of hot, painting, jewelry and teapot items. initData requests the
 * mall JSON and, on success, parses it into shoppingMallEntity. It then runs
 * refactorDataStructure, initAdapter, initScrollMessage and initScrollImage in that order, and
 * each step reads what the one before it built. recommendDataMap, titleKey and infos are rebuilt
 * from empty on every successful load. The notice Timer lives until a pull-to-refresh or
 * onDestroyView cancels it.
 */
package com.miterix.artglitter.Approot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.PureAdapter;
import com.miterix.artglitter.Adapter.SeparatedListAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.Base.BaseFragment;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.shoppingMall.Activity_GoodsDetail;
import com.miterix.artglitter.UI.shoppingMall.Activity_SearchGoods;
import com.miterix.artglitter.UI.shoppingMall.ShoppingMallMoreAdapter;
import com.miterix.artglitter.activity.ADInfo;
import com.miterix.artglitter.activity.Activity_CommonWebView;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.ShoppingMallDataEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.scanning.activity.MipcaActivityCapture;
import com.miterix.artglitter.tools.img.ImageUtil;
import com.miterix.artglitter.widget.ScrollImageCycleView;
import com.miterix.artglitter.widget.XListView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***********************************************************
 *======================  购物选项界面 ==========================  *
 ***********************************************************/


public class Fragment_ShoppingMall extends BaseFragment implements View.OnClickListener {
    //扫码按钮
    private ImageButton scanningBtn;
    //书画按钮
    private Button shuhuaBtn;
    //珠宝按钮
    private Button zhubaoBtn;
    //紫砂按钮
    private Button zishaBtn;
    //其他按钮
    private Button qitaaBtn;
    //搜索按钮
    private ImageButton seachBtn;
    //滚动消息
    private ViewFlipper shoppingNotice;
    //当前显示的消息位置
    private int noticePosition;
    //点击消息时对应的数据位置
    private int entityposition;
    //列表
    private XListView shoppingListview;
    //适配器
    private SeparatedListAdapter separatedListAdapter;
    //存放相应的数据
    private Map<String, Object> recommendDataMap = new LinkedHashMap<String, Object>();
    //存放section的数据
    private List<String> titleKey = new ArrayList<String>();
    //头布局
    private LinearLayout listHeadView;
    //商城数据
    private ShoppingMallDataEntity shoppingMallEntity;
    //轮播图数据
    private ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
    //滚动消息定时器
    private Timer timer;
    /**
     * Kept from onCreateView and used by setView to inflate each notice row.
     */
    LayoutInflater layoutInflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment returns this view as its root.
        layout_view = inflater.inflate(R.layout.fragment_shopping_mall, null);
        layoutInflater=inflater;
        // Sets up the image loader each time the view is created, before banner images are shown
        // through ImageLoader.getInstance() in mAdCycleViewListener.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        // The request starts before initView runs, but its callbacks use shoppingListview and
        // listHeadView, which initView assigns, so the callbacks rely on arriving after initView
        // has finished.
        initData();
        initView();
        return layout_view;
    }

    ;

    @Override
    protected void initView() {
        //扫码按钮
        scanningBtn = (ImageButton) layout_view.findViewById(R.id.scanning_btn);
        scanningBtn.setOnClickListener(this);
        //搜索按钮
        seachBtn = (ImageButton) layout_view.findViewById(R.id.seach_btn);
        seachBtn.setOnClickListener(this);
        //头布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // The header is a separate inflated layout, so the notice flipper, category buttons and
        // banner are looked up in listHeadView, not in layout_view.
        listHeadView = (LinearLayout) inflater.inflate(R.layout.fragment_shopping_mall_header, null);
        //列表
        shoppingListview = (XListView) layout_view.findViewById(R.id.listview);
        //将headview 添加到listview中
        shoppingListview.addHeaderView(listHeadView);
        //滚动消息控件
        shoppingNotice = (ViewFlipper) listHeadView.findViewById(R.id.shopping_notice);
        //书画选项按钮
        shuhuaBtn = (Button) listHeadView.findViewById(R.id.painting_action_btn);
        shuhuaBtn.setOnClickListener(this);
        //珠宝选项按钮
        zhubaoBtn = (Button) listHeadView.findViewById(R.id.jewelry_action_btn);
        zhubaoBtn.setOnClickListener(this);
        //紫砂选项按钮
        zishaBtn = (Button) listHeadView.findViewById(R.id.purple_action_btn);
        zishaBtn.setOnClickListener(this);
        //其他选项按钮
        qitaaBtn = (Button) listHeadView.findViewById(R.id.other_action_btn);
        qitaaBtn.setOnClickListener(this);

        //设置上下拉刷新功能
        shoppingListview.setPullLoadEnable(false);
        // Only pull-down refresh is on; load-more stays disabled, though its callback would reload
        // everything the same way.
        shoppingListview.setPullRefreshEnable(true);
        // A refresh cancels the running notice timer because a successful reload starts a new one
        // in initScrollMessage; two live timers would flip the notices twice as often.
        shoppingListview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                if (timer != null) {
                    timer.cancel();
                }
                initData();
            }

            @Override
            public void onLoadMore() {
                initData();
            }
        });
    }


    /**
     * Creates a fresh SeparatedListAdapter on every load. Section headers come from titleKey
     * through the PureAdapter, and each section's rows come from getCommonAdapter over that
     * title's list. Sections are named "1" to "4" by position, not by title.
     */
    private void initAdapter() {

        separatedListAdapter = new SeparatedListAdapter(new PureAdapter<String>(context, titleKey) {
            @Override
            public ViewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int position) {
                return ViewHolder.getViewHolder(context, convertView, parent, R.layout.list_section_header_more_default, position);
            }

            @Override
            public void convert(ViewHolder viewHolder, final String o) {
                viewHolder.setText(R.id.section_title_textview, o.toString());
                TextView tv = (TextView) viewHolder.getView(R.id.section_title_textview);
                // The text read back equals o. The "more" button maps it to a sortId: 热门商品 gives
                // "0", 书画 "52", 珠宝 "53" and 紫砂 "54"; any other title leaves type null and puts a
                // null extra.
                final String messageTitle = String.valueOf(tv.getText());
                Button bu = (Button) viewHolder.getView(R.id.more_btn);
                bu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Fragment_ShoppingMall.this.context, ShoppingMallMoreAdapter.class);
                        String type = null;
                        if (messageTitle.equals("热门商品")) {
                            type = "0";
                        } else if (messageTitle.equals("书画")) {
                            type = "52";
                        } else if (messageTitle.equals("珠宝")) {
                            type = "53";
                        } else if (messageTitle.equals("紫砂")) {
                            type = "54";
                        }
                        intent.putExtra("sortId", type);
                        startActivity(intent);
                    }
                });
            }
        });
        for (int i = 0; i < titleKey.size(); i++) {
            String key = titleKey.get(i);
            // The cast holds because refactorDataStructure stores only commonEntity lists under
            // these keys.
            List<ShoppingMallDataEntity.commonEntity> entity = (List<ShoppingMallDataEntity.commonEntity>) recommendDataMap.get(key);
            separatedListAdapter.addSection(String.valueOf(i + 1), getCommonAdapter(entity));
        }
        //通知更新数据
        separatedListAdapter.notifyDataSetChanged();
        //为listview 添加数据
        shoppingListview.setAdapter(separatedListAdapter);
    }

    ;

    @Override
    protected void initData() {
        //显示加载
        showLoading("正在加载...");
        //开启网络请求加载数据
        ArtGlitterHttpLogic.getInstance().getShoppingMall(new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                JSONObject result = null;
                String body = object.toString();
                try {
                    // result is assigned before the zisha lookup, so if getString throws because
                    // the key is absent, the exception is caught and result stays non-null and is
                    // still parsed.
                    result = new JSONObject(body);
                    //zisha为空字符串时补成空数组
                    String zisha = result.getString("zisha");
                    // A non-empty zisha array reads back as its JSON text and is left unchanged;
                    // only an empty string is replaced with an empty array, so it parses as an
                    // empty list.
                    if (zisha.isEmpty()) {
                        JSONArray zishaArray = new JSONArray();
                        result.putOpt("zisha", zishaArray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A body that is not a JSON object leaves result null and is taken as a failure.
                if (result != null) {
                    String data = result.toString();
                    // All three collections are cleared first. refactorDataStructure appends to
                    // titleKey with addAll and initScrollImage appends to infos, so without
                    // clearing, a second load would list four titles twice and repeat every
                    // banner.
                    recommendDataMap.clear();
                    titleKey.clear();
                    infos.clear();
                    shoppingMallEntity = JSON.parseObject(data, ShoppingMallDataEntity.class);
                    // Ends the pull-refresh indicator whether or not the load came from a pull.
                    shoppingListview.stopRefresh();
                    shoppingListview.stopLoadMore();
                    //转换数据结构
                    refactorDataStructure();
                    //创建适配器
                    initAdapter();
                    //加载滚动消息
                    initScrollMessage();
                    //加载滚动图
                    initScrollImage();

                    //取消加载
                    hideLoading();
                } else {
                    // Calls this callback's own onFailed, passing the raw body as the error, so
                    // the list and loading indicator are reset the same way as on a network
                    // failure.
                    onFailed(body);
                }
            }

            @Override
            public void onFailed(String error) {
                // Stopping the indicators here keeps a failed pull-to-refresh from leaving the
                // header spinning.
                shoppingListview.stopRefresh();
                shoppingListview.stopLoadMore();
                //取消加载
                hideLoading();
            }
        });
    }


    /**
     * Because the map is a LinkedHashMap and was cleared before this runs, keySet yields exactly
     * hot, painting, jewelry, teapot in insertion order. titleKey therefore lines up with the
     * section order used in initAdapter.
     */
    public void refactorDataStructure() {
        //获取推荐页面数据
        List<ShoppingMallDataEntity.commonEntity> entityHot = shoppingMallEntity.getHot();
        List<ShoppingMallDataEntity.commonEntity> entityShuhua = shoppingMallEntity.getShuhua();
        List<ShoppingMallDataEntity.commonEntity> entityZhubao = shoppingMallEntity.getZhubao();
        List<ShoppingMallDataEntity.commonEntity> entityZisha = shoppingMallEntity.getZisha();


        recommendDataMap.put("热门商品", entityHot);
        recommendDataMap.put("书画", entityShuhua);
        recommendDataMap.put("珠宝", entityZhubao);
        recommendDataMap.put("紫砂", entityZisha);
        //拿到recommendDataMap的key
        Set<String> keys = recommendDataMap.keySet();
        //将key放入titleKey中
        titleKey.addAll(keys);
    }


    /**
     * 构造适配器，每行放两个商品
     */
    public CommonAdapter getCommonAdapter(List<ShoppingMallDataEntity.commonEntity> entity) {
        // Rows are the item count divided by two, rounded up. For example, 5 items give 3 rows:
        // row 0 holds items 0 and 1, row 1 holds 2 and 3, row 2 holds only item 4 under "1" with
        // no "2" key. With 0 items there are no rows and an empty section.
        int size = entity.size();
        List<Map<String, Object>> mDataList = new ArrayList<Map<String, Object>>();
        int rows = 0;
        if (size % 2 == 0) {
            rows = size / 2;
        } else {
            rows = (size / 2) + 1;
        }
        for (int i = 0; i < rows; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            final ShoppingMallDataEntity.commonEntity entityOne = entity.get(i * 2);
            map.put("1", entityOne);
            // The second slot is filled only while index i*2+1 is still inside the list, which is
            // false just for the last row of an odd count.
            if ((i * 2 + 1) <= (size - 1)) {
                final ShoppingMallDataEntity.commonEntity entityTwo = entity.get(i * 2 + 1);
                map.put("2", entityTwo);
            }
            mDataList.add(map);
        }
        // Row views are recycled, so every branch sets both visibility states explicitly.
        // Otherwise a slot hidden for a short last row would stay hidden when its view is reused
        // for a full row.
        CommonAdapter<Map<String, Object>> commonAdapter = new CommonAdapter<Map<String, Object>>(context, R.layout.activity_shoppingmall_goods_item, mDataList) {
            @Override
            public void convert(ViewHolder viewHolder, Map<String, Object> item) {
                //处理第一个数据
                final ShoppingMallDataEntity.commonEntity entityOne = (ShoppingMallDataEntity.commonEntity) item.get("1");
                // A first item with no picture hides both the Max_relative_two and first_linear
                // blocks.
                if (entityOne.getGoodsPic() == null) {
                    LinearLayout linear = (LinearLayout) viewHolder.getView(R.id.Max_relative_two);
                    LinearLayout first_linear = (LinearLayout) viewHolder.getView(R.id.first_linear);
                    linear.setVisibility(View.GONE);
                    first_linear.setVisibility(View.GONE);
                } else {
                    LinearLayout linear = (LinearLayout) viewHolder.getView(R.id.Max_relative_two);
                    LinearLayout first_linear = (LinearLayout) viewHolder.getView(R.id.first_linear);
                    linear.setVisibility(View.VISIBLE);
                    first_linear.setVisibility(View.VISIBLE);
                    //商品图片
                    ImageView imageViewOne = (ImageView) viewHolder.getView(R.id.imageView_01);
                    // The click listener is replaced on each bind so it captures the entity now
                    // bound to this recycled row.
                    imageViewOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Fragment_ShoppingMall.this.context, Activity_GoodsDetail.class);
                            intent.putExtra("goodsId", entityOne.getGoodsID());
                            startActivity(intent);
                        }
                    });
                    // Picture values that already start with "http" are used as is; anything else
                    // is treated as a path on the shop host and has the prefix added.
                    if (entityOne.getGoodsPic().startsWith("http")) {
                        ImageUtil.displayWebImage(Fragment_ShoppingMall.this.context, imageViewOne, entityOne.getGoodsPic());
                    } else {
                        //不是完整url时前面加上主地址
                        ImageUtil.displayWebImage(Fragment_ShoppingMall.this.context, imageViewOne, "http://mp.shop.example//" + entityOne.getGoodsPic());
                    }
                    //商品名字
                    viewHolder.setText(R.id.object_title_textview_left, entityOne.getGoodsName());
                    //商品价格
                    viewHolder.setText(R.id.object_money_textview_left, getPrice(entityOne.getGoodsPrice()));
                }
                //处理第二个数据
                final ShoppingMallDataEntity.commonEntity entityTwo = (ShoppingMallDataEntity.commonEntity) item.get("2");
                // entityTwo is null on the odd last row, since its map has no "2" key. Either that
                // or a missing picture hides the right-hand image and price.
                if (entityTwo == null || entityTwo.getGoodsPic() == null) {
                    RelativeLayout sec_linear = (RelativeLayout) viewHolder.getView(R.id.second_relative);
                    LinearLayout price_reative = (LinearLayout) viewHolder.getView(R.id.price_reative);
                    sec_linear.setVisibility(View.GONE);
                    price_reative.setVisibility(View.GONE);
                } else {
                    RelativeLayout sec_linear = (RelativeLayout) viewHolder.getView(R.id.second_relative);
                    LinearLayout price_reative = (LinearLayout) viewHolder.getView(R.id.price_reative);
                    sec_linear.setVisibility(View.VISIBLE);
                    price_reative.setVisibility(View.VISIBLE);
                    //商品图片
                    ImageView imageViewTwo = (ImageView) viewHolder.getView(R.id.imageView_02);
                    // Rebound on every convert for the same recycling reason as the left image.
                    imageViewTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Fragment_ShoppingMall.this.context, Activity_GoodsDetail.class);
                            intent.putExtra("goodsId", entityTwo.getGoodsID());
                            startActivity(intent);
                        }
                    });
                    if (entityTwo.getGoodsPic().startsWith("http")) {
                        ImageUtil.displayWebImage(Fragment_ShoppingMall.this.context, imageViewTwo, entityTwo.getGoodsPic());
                    } else {
                        //不是完整url时前面加上主地址
                        ImageUtil.displayWebImage(Fragment_ShoppingMall.this.context, imageViewTwo, "http://mp.shop.example//" + entityTwo.getGoodsPic());
                    }

                    //商品名字
                    viewHolder.setText(R.id.object_title_textview_right, entityTwo.getGoodsName());
                    //商品价格
                    viewHolder.setText(R.id.object_money_textview_right, getPrice(entityTwo.getGoodsPrice()));
                }

            }
        };

        return commonAdapter;
    }

    ;

    @Override
    protected void bindListener() {

    }

    @Override
    public void onClick(View v) {
        // Each category button opens the list screen with its own sortId; 52 to 54 match the
        // section "more" buttons, and 55 is reachable only from the 其他 button.
        switch (v.getId()) {
            case R.id.seach_btn:
                //搜索商品
                Intent intent = new Intent(context, Activity_SearchGoods.class);
                startActivity(intent);
                break;
            case R.id.scanning_btn:
                //扫码功能
                Intent intent_sacnning = new Intent(context, MipcaActivityCapture.class);
                startActivity(intent_sacnning);
                break;
            case R.id.painting_action_btn:
                //书画列表
                Intent intent_shuhua = new Intent(context, ShoppingMallMoreAdapter.class);
                intent_shuhua.putExtra("sortId", "52");
                startActivity(intent_shuhua);
                break;
            case R.id.jewelry_action_btn:
                //珠宝大类
                Intent intent_zhubao = new Intent(context, ShoppingMallMoreAdapter.class);
                intent_zhubao.putExtra("sortId", "53");
                startActivity(intent_zhubao);
                break;
            case R.id.purple_action_btn:
                //紫砂列表
                Intent intent_zisha = new Intent(context, ShoppingMallMoreAdapter.class);
                intent_zisha.putExtra("sortId", "54");
                startActivity(intent_zisha);
                break;
            case R.id.other_action_btn:
                //其他列表
                Intent intent_qita = new Intent(context, ShoppingMallMoreAdapter.class);
                intent_qita.putExtra("sortId", "55");
                startActivity(intent_qita);
                break;
        }
    }

    ;


    @Override
    public void onDestroyView() {
        // Cancelling here means no more flip messages are sent from the timer thread after the
        // view goes away.
        super.onDestroyView();
        // The notice timer flips this view, so it ends with it; a new view's load starts another.
        if (timer != null) {
            timer.cancel();
        }
    }

    //滚动消息
    public void initScrollMessage() {
        //找到滚动消息控件
        shoppingNotice = (ViewFlipper) listHeadView.findViewById(R.id.shopping_notice);
        // A new notice list is flipped from its start, however long the list before was.
        noticePosition = 0;
        // With no notices there is nothing to flip, so no timer is started.
        if (shoppingMallEntity.getNotice().size() == 0) return;
        //利用定时器和handler

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                moveNext();
            }
        };

        // TimerTask.run executes on the Timer's own background thread, so it only sends a message
        // and leaves the view work to the handler.
        TimerTask task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        // Overwrites the field; an earlier timer must already have been cancelled by onRefresh or
        // onDestroyView, or it would keep flipping too.
        timer = new Timer();
        //不延时，每隔5s更新一次
        timer.schedule(task, 0, 5000);
    }

    private void moveNext() {
        // setView adds the next notice as a new child first, so showNext has a view to animate to.
        setView(noticePosition, noticePosition + 1);
        shoppingNotice.setInAnimation(context, R.anim.in_bottomtop);
        shoppingNotice.setOutAnimation(context, R.anim.out_bottomtop);
        shoppingNotice.showNext();
    }

    /**
     * entityposition is the index after curr, wrapping to 0 past the last notice, so it equals the
     * index setView is about to show. With 3 notices and curr 2, it becomes 0, and next, 3, also
     * wraps to 0.
     */
    private void setView(int curr, int next) {
        //定义position
        if (curr == shoppingMallEntity.getNotice().size()-1 ){
            entityposition = 0;
        }else {
            entityposition = curr + 1;
        }

        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.notice_item, null);
        TextView textView = (TextView) view.findViewById(R.id.notice_tv);
        //设点击事件
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingMallDataEntity.NoticeEntity noticeEntity = shoppingMallEntity.getNotice().get(entityposition);
                //传递值
                Bundle bundle=new Bundle();
                bundle.putString("url",noticeEntity.getA_ExteriorUrl());
                bundle.putString("title"," ");
                //打开web－view 浏览信息
                Intent intent = new Intent(context, Activity_CommonWebView.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // moveNext always passes curr + 1, so only the forward wrap applies from there; the second
        // branch covers a call that steps backward past index 0.
        if (curr < next && next > shoppingMallEntity.getNotice().size() - 1) {
            next = 0;
        } else if (curr > next && next < 0) {
            next = shoppingMallEntity.getNotice().size() - 1;
        }
        ShoppingMallDataEntity.NoticeEntity entity = shoppingMallEntity.getNotice().get(next);
        textView.setText(String.valueOf(entity.getA_Title()));
        // The flipper keeps at most two children: once two exist, the oldest is removed before the
        // new one is added. The first call adds one child, the second brings it to two, and from
        // then on each call removes one and adds one.
        if (shoppingNotice.getChildCount() > 1) {
            shoppingNotice.removeViewAt(0);
        }
        shoppingNotice.addView(view);
        // Records the index just displayed so the next tick continues from it.
        noticePosition = next;
    }

    //轮播图片
    public void initScrollImage() {
        // Each banner becomes an ADInfo holding the small photo as url, the title as id and the
        // exterior link as content. A null or empty banner list starts nothing and leaves the
        // carousel as it was.
        ScrollImageCycleView scrollImageCycleView=(ScrollImageCycleView) listHeadView.findViewById(R.id.scroll_pageview);
        if (shoppingMallEntity.getBanner() == null || shoppingMallEntity.getBanner().size() == 0) {

        } else {
            for (int i = 0; i < shoppingMallEntity.getBanner().size(); i++) {
                ADInfo info = new ADInfo();
                ShoppingMallDataEntity.BannerEntity entity = shoppingMallEntity.getBanner().get(i);
                info.setUrl(entity.getA_SmallPhoto());
                info.setId(entity.getA_Title());
                info.setContent(entity.getA_ExteriorUrl());
                infos.add(info);
            }
            //note img view 设置轮播图片
            scrollImageCycleView.setImageResources(infos, mAdCycleViewListener);
            scrollImageCycleView.startImageCycle();
        }
    }

    /**
     * onImageClick reverses the mapping from initScrollImage, using the id as the page title and
     * the content as the URL of the web view.
     */
    private ScrollImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ScrollImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            //跳转web－view 显示网页信息
            Intent intent = new Intent(context, Activity_CommonWebView.class);
            intent.putExtra("title", info.getId());
            intent.putExtra("url", info.getContent());
            startActivity(intent);
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            ImageLoader.getInstance().displayImage(imageURL, imageView);
        }

    };

    /**
     * Formats with the device's default-locale currency; for example, "1200.5" under a US locale
     * gives "$1,200.50". The BigDecimal constructor throws on a null or non-numeric string, and
     * that exception would surface from the row's convert.
     */
    private String getPrice(String prive) {
        //转换货币单位
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        return nf.format(new BigDecimal(prive));//带货币单位的价格
    }

}
