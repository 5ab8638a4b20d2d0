/*
 * Builds the home screen: a pull-to-refresh XListView whose fixed header holds a banner carousel,
 * a rotating notice line and four shortcut buttons, followed by two sections, a grid with two hot
 * goods per row and a list with one goods per row, each under its own section header. onCreateView
 * runs initView, initAdapters and initData in that order, because each step uses views or adapters
 * that the one before created. initData starts two independent requests: the index data fills
 * indexDataEntity, which refactorDataStructure splits into grid rows and also uses to restart the
 * notice timer and the banner, while initSource refills showList for the chosen sort tab. The
 * adapters read the shared fields indexDataEntity, recommendDataList and showList when they bind,
 * so each load only replaces those and notifies separatedListAdapter. Add-to-cart buttons write to
 * a per-user DBManager and broadcast success, and taps on pictures, rows, banners and notices open
 * detail or web screens.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseFragment;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.artIndex.Activity_GoodsDetail;
import com.miterix.artglitter.UI.artIndex.Activity_OpenWinderList;
import com.miterix.artglitter.UI.artIndex.ArtIndexMoreAdapter;
import com.miterix.artglitter.UI.personal.Activity_Login;
import com.miterix.artglitter.activity.ADInfo;
import com.miterix.artglitter.activity.Activity_CommonWebView;
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.ArtIndexMoreEntity;
import com.miterix.artglitter.model.Entity.IndexDataEntity;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.tools.img.ImageUtil;
import com.miterix.artglitter.widget.ScrollImageCycleView;
import com.miterix.artglitter.widget.XListView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**Fragment-首页

 */
public class Fragment_Index extends BaseFragment implements View.OnClickListener {

    private Button                                  yiyuan_action_btn;//1元专区
    private Button                                  shiyuan_action_btn;//10元专区
    private Button                                  baiyuan_action_btn;//100元专区
    private Button                                  kaijiang_action_btn;//已开奖

    /**
     * Kept from onCreateView so the header and every notice item can be inflated later, long after
     * the call returned.
     */
    LayoutInflater                                  layoutInflater;
    /**
     * Holds the keys "0" and "1"; the header adapter switches on their positions and the same
     * strings are the section keys given to separatedListAdapter.
     */
    private List<Object>                            sectionList = new ArrayList<Object>();
    /**
     * One goods per row, bound over showList; initSource refills that list in place, so this
     * adapter never needs a new list object.
     */
    private CommonAdapter<ArtIndexMoreEntity>       listAdapter;
    private XListView                               index_list_view;
    private SeparatedListAdapter                    separatedListAdapter;
    /**
     * Two hot goods per row, bound over recommendDataList, whose maps refactorDataStructure
     * builds.
     */
    private CommonAdapter<Map<String,Object>>       recommendAdapter;
    private Timer                                   timer;//计时器控制滚动时间
    /**
     * Index of the notice shown last; setView sets it and moveNext passes it on, so each tick
     * advances one notice.
     */
    private int                                     mCurrPos = 0;
    private ViewFlipper                             notice_vf;

    /**
     * Each map holds a hot entity under "1" and, when one is left, a second under "2"; the grid
     * adapter reads these two keys.
     */
    private List<Map<String,Object>>                recommendDataList = new ArrayList<Map<String,Object>>();
    private List<ArtIndexMoreEntity>                showList;

    /**
     * Replaced whole on each successful index load; the closures and adapters read this field when
     * they run, so they always see the latest data.
     */
    private IndexDataEntity                         indexDataEntity;
    /**
     * Banner entries handed to the carousel; initScrollImage appends to it, so it must be cleared
     * before each rebuild, as initData's callback does.
     */
    private ArrayList<ADInfo>                       infos;

    /**
     * Never changed in this class, so every goods request asks for the first page.
     */
    private int                                     pageId=1;
    /**
     * Page size for the goods request, passed on as is.
     */
    private int                                     rows=8;
    /**首页默认的排序规则*/
    private int                                     orderFlagId = 20;
    /**
     * brandID and sortId are never assigned in this class and stay 0 in every request.
     */
    private int                                     brandID=0;
    private int                                     sortId=0;
    /**
     * Set from 1 to 5 by the five tabs; initSource's switch has only a default branch, so every
     * value is handled the same way.
     */
    private int                                     selectDataCatagory;
    /**
     * Index of the notice whose click opens its link; setView updates it on each flip and the
     * click listener reads it only when tapped.
     */
    private int                                     entityPositon;
    /**
     * The list's header view, which holds the shortcut buttons, the banner view and the notice
     * flipper.
     */
    private LinearLayout                            listHeaderView;

    /**
     * The lists and entity are made here, before any view exists, so the adapters and callbacks
     * never meet a null list even if no data has arrived yet.
     */
    public Fragment_Index() {
        indexDataEntity = new IndexDataEntity();
        showList = new ArrayList<ArtIndexMoreEntity>();
        infos = new ArrayList<ADInfo>();
}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // layout_view and context come from BaseFragment; initView and later lookups search this
        // inflated tree.
        layout_view = inflater.inflate(R.layout.fragment_index, null);
        // Every new view calls init again; the library keeps its first configuration and ignores
        // later calls, so only the first one matters.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        // Must be stored before initView, which inflates the list header with it.
        layoutInflater = inflater;
        initView();
        initAdapters();
        initData();
        return layout_view;
    }

    @Override
    protected void initView() {
        //主页展示明细数据列表
        index_list_view = (XListView)layout_view.findViewById(R.id.index_list_view);
        // Only pull-to-refresh is offered; the goods list always shows a single page and nothing
        // appends more.
        index_list_view.setPullLoadEnable(false);
        index_list_view.setPullRefreshEnable(true);
        index_list_view.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // refactorDataStructure starts a new notice timer on every load, so the old one is
                // cancelled first or two timers would flip the same view.
                if (timer != null) {
                    timer.cancel();
                }
                // The sort is reset to the first tab's value, but selectDataCatagory and the tab
                // colours are left as they were.
                orderFlagId = 20;
                initData();
            }
            @Override
            public void onLoadMore() {
                orderFlagId = 20;
                initData();
            }
        });
        //初始化头部视图
        listHeaderView = (LinearLayout) layoutInflater.inflate(R.layout.fragment_index_header,null);
        // Added before setAdapter at the end of initAdapters, the order older platform versions
        // require for list headers.
        index_list_view.addHeaderView(listHeaderView);

        yiyuan_action_btn       = (Button) listHeaderView.findViewById(R.id.yiyuan_action_btn);
         yiyuan_action_btn.setOnClickListener(this);
        shiyuan_action_btn      = (Button) listHeaderView.findViewById(R.id.shiyuan_action_btn);
         shiyuan_action_btn.setOnClickListener(this);
        baiyuan_action_btn      = (Button) listHeaderView.findViewById(R.id.baiyuan_action_btn);
         baiyuan_action_btn.setOnClickListener(this);
        kaijiang_action_btn     = (Button) listHeaderView.findViewById(R.id.kaijiang_action_btn);
         kaijiang_action_btn.setOnClickListener(this);
    }

    public void initAdapters() {
        sectionList = new ArrayList<Object>();
        sectionList.add("0");sectionList.add("1");
        //在这里创建sectionAdapter
        separatedListAdapter = new SeparatedListAdapter(new PureAdapter<Object>(context, sectionList) {
            @Override
            public ViewHolder getViewHolder(final Context context, View convertView, ViewGroup parent, int position) {
                ViewHolder viewHolder = null;
                switch (position){
                    case 0:
                        viewHolder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.list_section_header_default, position);
                        RelativeLayout one_relative = (RelativeLayout) viewHolder.getView(R.id.one_relative);
                        one_relative.setVisibility(View.VISIBLE);
                        LinearLayout two_linear = (LinearLayout) viewHolder.getView(R.id.two_linear);
                        two_linear.setVisibility(View.GONE);
                        ImageButton more_btn = (ImageButton) viewHolder.getView(R.id.more_btn);
                        more_btn .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the more-goods screen with no brandID extra, unlike the
                                // shortcut buttons handled in onClick.
                                Intent intent = new Intent(context, ArtIndexMoreAdapter.class);
                                startActivity(intent);
                            }
                        });
                        break;

                    case 1:
                        viewHolder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.list_section_header_default, position);
                        RelativeLayout one_relative2 = (RelativeLayout) viewHolder.getView(R.id.one_relative);
                        one_relative2.setVisibility(View.GONE);
                        LinearLayout two_linear2 = (LinearLayout) viewHolder.getView(R.id.two_linear);
                        two_linear2.setVisibility(View.VISIBLE);
                        //配置广告图像
                        if(indexDataEntity.getAd() != null && indexDataEntity.getAd().size() > 0){
                            List<IndexDataEntity.AdEntity> ad =indexDataEntity.getAd();
                            IndexDataEntity.AdEntity entity = ad.get(0);
                            ImageLoader.getInstance().displayImage(entity.getA_SmallPhoto(), (ImageView) viewHolder.getView(R.id.ad_imageview));
                        }
                        //导航切换控件
                        Button index_renqi = (Button) viewHolder.getView(R.id.index_renqi);//人气推荐
                        // These listeners are replaced below, since a view keeps only its last
                        // click listener, so onClick never receives these tab ids.
                        index_renqi.setOnClickListener(Fragment_Index.this);
                        Button index_zuixin = (Button) viewHolder.getView(R.id.index_zuixin);//最新公布
                        index_zuixin.setOnClickListener(Fragment_Index.this);
                        Button index_jindu = (Button) viewHolder.getView(R.id.index_jindu);//即将揭晓
                        index_jindu.setOnClickListener(Fragment_Index.this);
                        Button index_zongxu = (Button) viewHolder.getView(R.id.index_zongxu);//总需
                        index_zongxu.setOnClickListener(Fragment_Index.this);
                        Button index_zhuanchang = (Button) viewHolder.getView(R.id.index_zhuanchang);//超级专场
                        index_zhuanchang.setOnClickListener(Fragment_Index.this);

                        //指示
                        final View index_renqi_tabshowview = viewHolder.getView(R.id.index_renqi_tabshowview);
                        final View index_zuixin_tabshowview = viewHolder.getView(R.id.index_zuixin_tabshowview);
                        final View index_jindu_tabshowview = viewHolder.getView(R.id.index_jindu_tabshowview);
                        final View index_zongxu_tabshowview = viewHolder.getView(R.id.index_zongxu_tabshowview);
                        final View index_zhuanchang_tabshowview = viewHolder.getView(R.id.index_zhuanchang_tabshowview);


                        index_renqi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tab sets its category and its own sort flag, reloads the
                                // goods list with that flag and then marks itself orange with its
                                // indicator shown.
                                selectDataCatagory = 1;
                                orderFlagId =20;//人气
                                // pageId and rows are the fields, so a tab change always reloads
                                // page 1 with 8 rows.
                                initSource(pageId, rows, orderFlagId, brandID, sortId);
                                index_renqi.setTextColor(getResources().getColor(R.color.yicai_title_orange));
                                index_zuixin.setTextColor(getResources().getColor(R.color.post_body));
                                index_jindu.setTextColor(getResources().getColor(R.color.post_body));
                                index_zongxu.setTextColor(getResources().getColor(R.color.post_body));
                                index_zhuanchang.setTextColor(getResources().getColor(R.color.post_body));


                                index_renqi_tabshowview.setVisibility(View.VISIBLE);
                                index_zuixin_tabshowview.setVisibility(View.INVISIBLE);
                                index_jindu_tabshowview.setVisibility(View.INVISIBLE);
                                index_zongxu_tabshowview.setVisibility(View.INVISIBLE);
                                index_zhuanchang_tabshowview.setVisibility(View.INVISIBLE);
                            }
                        });
                        index_zuixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectDataCatagory = 2;
                                orderFlagId =60;//最新
                                initSource(pageId, rows, orderFlagId, brandID, sortId);
                                index_renqi.setTextColor(getResources().getColor(R.color.post_body));
                                index_zuixin.setTextColor(getResources().getColor(R.color.yicai_title_orange));
                                index_jindu.setTextColor(getResources().getColor(R.color.post_body));
                                index_zongxu.setTextColor(getResources().getColor(R.color.post_body));
                                index_zhuanchang.setTextColor(getResources().getColor(R.color.post_body));


                                index_renqi_tabshowview.setVisibility(View.INVISIBLE);
                                index_zuixin_tabshowview.setVisibility(View.VISIBLE);
                                index_jindu_tabshowview.setVisibility(View.INVISIBLE);
                                index_zongxu_tabshowview.setVisibility(View.INVISIBLE);
                                index_zhuanchang_tabshowview.setVisibility(View.INVISIBLE);
                            }
                        });
                        index_jindu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectDataCatagory = 3;
                                orderFlagId =10;//进度
                                initSource(pageId, rows, orderFlagId, brandID, sortId);
                                index_renqi.setTextColor(getResources().getColor(R.color.post_body));
                                index_zuixin.setTextColor(getResources().getColor(R.color.post_body));
                                index_jindu.setTextColor(getResources().getColor(R.color.yicai_title_orange));
                                index_zongxu.setTextColor(getResources().getColor(R.color.post_body));
                                index_zhuanchang.setTextColor(getResources().getColor(R.color.post_body));


                                index_renqi_tabshowview.setVisibility(View.INVISIBLE);
                                index_zuixin_tabshowview.setVisibility(View.INVISIBLE);
                                index_jindu_tabshowview.setVisibility(View.VISIBLE);
                                index_zongxu_tabshowview.setVisibility(View.INVISIBLE);
                                index_zhuanchang_tabshowview.setVisibility(View.INVISIBLE);
                            }
                        });
                        index_zongxu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectDataCatagory = 4;
                                orderFlagId =41; //总需
                                initSource(pageId, rows, orderFlagId, brandID, sortId);
                                index_renqi.setTextColor(getResources().getColor(R.color.post_body));
                                index_zuixin.setTextColor(getResources().getColor(R.color.post_body));
                                index_jindu.setTextColor(getResources().getColor(R.color.post_body));
                                index_zongxu.setTextColor(getResources().getColor(R.color.yicai_title_orange));
                                index_zhuanchang.setTextColor(getResources().getColor(R.color.post_body));

                                index_renqi_tabshowview.setVisibility(View.INVISIBLE);
                                index_zuixin_tabshowview.setVisibility(View.INVISIBLE);
                                index_jindu_tabshowview.setVisibility(View.INVISIBLE);
                                index_zongxu_tabshowview.setVisibility(View.VISIBLE);
                                index_zhuanchang_tabshowview.setVisibility(View.INVISIBLE);

                            }
                        });
                        index_zhuanchang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectDataCatagory = 5;
                                orderFlagId =70; //专场
                                initSource(pageId, rows, orderFlagId, brandID, sortId);
                                index_renqi.setTextColor(getResources().getColor(R.color.post_body));
                                index_zuixin.setTextColor(getResources().getColor(R.color.post_body));
                                index_jindu.setTextColor(getResources().getColor(R.color.post_body));
                                index_zongxu.setTextColor(getResources().getColor(R.color.post_body));
                                index_zhuanchang.setTextColor(getResources().getColor(R.color.yicai_title_orange));

                                index_renqi_tabshowview.setVisibility(View.INVISIBLE);
                                index_zuixin_tabshowview.setVisibility(View.INVISIBLE);
                                index_jindu_tabshowview.setVisibility(View.INVISIBLE);
                                index_zongxu_tabshowview.setVisibility(View.INVISIBLE);
                                index_zhuanchang_tabshowview.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    default:
                        break;
                }
                return viewHolder;
            }

            @Override
            public void convert(ViewHolder helper, Object item) {

            }
        });

        //在这里创建双列适配器
        recommendAdapter =new CommonAdapter<Map<String, Object>>(context,R.layout.object_item_landscape_two,recommendDataList){
            @Override
            public void convert(ViewHolder helper, final Map<String, Object> item) {

                int position =helper.getPosition();
                final IndexDataEntity.HotEntity hotEntityOne = (IndexDataEntity.HotEntity) item.get("1");

                //添加购物车按钮
                final ImageButton addCartOne = (ImageButton)helper.getView(R.id.addcart_btn_01);
                addCartOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The static ArtApplication.userEntity stands for the login; with no user
                        // the tap only asks for a login.
                        if (ArtApplication.userEntity ==null){
                            ToastUtil.showLongToast(context,"请先登录");
                            Intent intent = new Intent(context,Activity_Login.class);
                            startActivity(intent);
                        }else{
                            ShoppingCartEntity shoppingCartEntity = new ShoppingCartEntity();
                            // A cart line is always one piece of goods type 0, with the remaining
                            // amount stored as its total.
                            shoppingCartEntity.setGoodsType(0);
                            shoppingCartEntity.setGoodsPrice(hotEntityOne.getGoodsPrice());
                            shoppingCartEntity.setGoodsPic(hotEntityOne.getGoodsPic());
                            shoppingCartEntity.setGoodsPeriod(hotEntityOne.getCodePeriod());
                            // The goods ID arrives as a string; Integer.parseInt throws
                            // NumberFormatException if it is not a whole number.
                            shoppingCartEntity.setGoodsID(Integer.parseInt(hotEntityOne.getGoodsID()));
                            shoppingCartEntity.setGoodsName(hotEntityOne.getGoodsName());
                            shoppingCartEntity.setGoodsnum(1);
                            shoppingCartEntity.setGoodsTotal(hotEntityOne.getRemain());
                            shoppingCartEntity.setCodeID(hotEntityOne.getCodeID());
                            //添加购物车
                            DBManager dbManager = new DBManager(context, ArtApplication.userEntity.getUserID());

                            boolean tof = dbManager.addCart(shoppingCartEntity);
                            // Only a true result gives feedback; on false the tap ends silently.
                            if(tof){
                                ToastUtil.showLongToast(context,"添加成功");
                                Intent intent1 = new Intent();   //添加内部广播
                                // Other screens that listen for this action can refresh their cart
                                // count after the add.
                                intent1.setAction("BROADCAST_ADDCART_SUCCESS");   //添加广播内容
                                context.sendBroadcast(intent1);
                            }

                        }
                    }
                });
                ImageView imageView_01 = (ImageView)helper.getView(R.id.imageView_01);
                imageView_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Activity_GoodsDetail.class);
                        // The detail screen finds the goods by the codeId extra.
                        intent.putExtra("codeId",hotEntityOne.getCodeID());
                        startActivity(intent);
                    }
                });
                // Pictures without an http prefix are relative paths, so the fixed media base is
                // put in front of them.
                if(hotEntityOne.getGoodsPic().startsWith("http")){
                    ImageUtil.displayWebImage(context, imageView_01, hotEntityOne .getGoodsPic());
                }else{
                    ImageUtil.displayWebImage(context, imageView_01,"http://media.example//"+hotEntityOne.getGoodsPic());
                }
                // The left title puts the author first; the right cell below puts the name first.
                helper.setText(R.id.object_title_textview_left, hotEntityOne .getGoodsAuthor()+"   "+ hotEntityOne .getGoodsName());
                // getPrice formats the price string in the device's currency format.
                helper.setText(R.id.canyunum_textview_01, "价值: "+getPrice(hotEntityOne .getGoodsPrice()));
                helper.setText(R.id.complete_textview_01, "完成率" + hotEntityOne .getSellPercent() + "%");
                final ProgressBar progress01 = (ProgressBar) helper.getView(R.id.progressBar_01);
                // The bar runs from 0 to 100, so the sell percent is used as the progress
                // directly.
                progress01.setMax(100);
                progress01.setProgress(hotEntityOne .getSellPercent());

                final IndexDataEntity.HotEntity hotEntityTwo = (IndexDataEntity.HotEntity) item.get("2");
                if(hotEntityTwo != null){
                    //添加购物车
                    final ImageButton addCartTwo = (ImageButton)helper.getView(R.id.addcart_btn_02);
                    addCartTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the left cell, this branch opens the login screen without a
                            // toast.
                            if (ArtApplication.userEntity ==null){
                                Intent intent = new Intent(context,Activity_Login.class);
                                startActivity(intent);
                            }else{
                                ShoppingCartEntity shoppingCartEntity = new ShoppingCartEntity();
                                shoppingCartEntity.setGoodsType(0);
                                shoppingCartEntity.setGoodsPrice(hotEntityTwo.getGoodsPrice());
                                shoppingCartEntity.setGoodsPic(hotEntityTwo.getGoodsPic());
                                shoppingCartEntity.setGoodsPeriod(hotEntityTwo.getCodePeriod());
                                shoppingCartEntity.setGoodsID(Integer.parseInt(hotEntityTwo.getGoodsID()));
                                shoppingCartEntity.setGoodsName(hotEntityTwo.getGoodsName());
                                shoppingCartEntity.setGoodsnum(1);
                                shoppingCartEntity.setGoodsTotal(hotEntityTwo.getRemain());
                                shoppingCartEntity.setCodeID(hotEntityTwo.getCodeID());
                                //添加购物车
                                DBManager dbManager = new DBManager(context, ArtApplication.userEntity.getUserID());

                                boolean tof = dbManager.addCart(shoppingCartEntity);
                                if(tof){
                                    ToastUtil.showLongToast(context,"添加成功");
                                    Intent intent1 = new Intent();   //添加内部广播
                                    intent1.setAction("BROADCAST_ADDCART_SUCCESS");   //添加广播内容
                                    context.sendBroadcast(intent1);

                                }

                            }

                        }
                    });

                    ImageView imageView_02 = (ImageView) helper.getView(R.id.imageView_02);
                     imageView_02.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             Intent intent = new Intent(context, Activity_GoodsDetail.class);
                             intent.putExtra("codeId", hotEntityTwo.getCodeID());
                             startActivity(intent);
                         }
                     });
                    // This cell tests contains("http") where the left cell tests startsWith, so a
                    // relative path holding "http" anywhere is used unprefixed.
                    if (hotEntityTwo .getGoodsPic().contains("http")){
                        com.miterix.artglitter.Utils.ImageUtil.displayWebImage(context, imageView_02, hotEntityTwo .getGoodsPic());
                    }else{
                        com.miterix.artglitter.Utils.ImageUtil.displayWebImage(context, imageView_02, "http://media.example//" + hotEntityTwo.getGoodsPic());
                    }

                    helper.setText(R.id.object_title_textview_right, hotEntityTwo.getGoodsName()+"   "+hotEntityTwo.getGoodsAuthor());
                    helper.setText(R.id.canyunum_textview_02, "价值: " + getPrice(hotEntityTwo.getGoodsPrice()));
                    helper.setText(R.id.complete_textview_02, "完成率" + hotEntityTwo.getSellPercent() + "%");
                    final ProgressBar progress02 = (ProgressBar)helper.getView(R.id.progressBar_02);
                    progress02 .setMax(100);
                    progress02 .setProgress(hotEntityTwo.getSellPercent());
                }
            }
        };
        // Binds one goods per row from showList with material, size, price, participant count and
        // progress.
        listAdapter = new CommonAdapter<ArtIndexMoreEntity>(context,R.layout.object_item_landscape_one,showList){
            @Override
            public void convert(ViewHolder helper, final ArtIndexMoreEntity item) {

                //添加到已选按钮
                ImageView imageViewAdd = (ImageView)helper.getView(R.id.add_cart_btn);
                imageViewAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ArtApplication.userEntity ==null){
                            ToastUtil.showLongToast(context,"请先登录");
                            Intent intent = new Intent(context,Activity_Login.class);
                            startActivity(intent);
                        }else{
                            ShoppingCartEntity shoppingCartEntity = new ShoppingCartEntity();
                            shoppingCartEntity.setGoodsType(0);
                            shoppingCartEntity.setGoodsPrice(item.getGoodsPrice());
                            shoppingCartEntity .setGoodsPic(item.getGoodsPic());
                            shoppingCartEntity.setGoodsPeriod(item.getCodePeriod());
                            shoppingCartEntity.setGoodsID(Integer.parseInt(item.getGoodsID()));
                            shoppingCartEntity.setGoodsName(item.getGoodsName());
                            shoppingCartEntity.setGoodsnum(1);
                            shoppingCartEntity.setGoodsTotal(item.getRemain());
                            shoppingCartEntity.setCodeID(item.getCodeID());

                            //添加购物车
                            DBManager dbManager = new DBManager(context, ArtApplication.userEntity.getUserID());

                            boolean tof = dbManager.addCart(shoppingCartEntity);
                            if(tof){
                                ToastUtil.showLongToast(context,"添加成功");
                                Intent intent1 = new Intent();   //添加内部广播
                                intent1.setAction("BROADCAST_ADDCART_SUCCESS");   //添加广播内容
                                context.sendBroadcast(intent1);
                            }

                        }
                    }
                });
                ImageView imageView = (ImageView)helper.getView(R.id.goods_image_imageview);
                // Same rule as the grid: a path without an http prefix gets the media base in
                // front.
                if(item.getGoodsPic().startsWith("http")){
                    com.miterix.artglitter.Utils.ImageUtil.displayWebImage(context, imageView, item.getGoodsPic());
                }else{
                    com.miterix.artglitter.Utils.ImageUtil.displayWebImage(context, imageView,"http://media.example//"+item.getGoodsPic());
                }
                helper.setText(R.id.object_title_textview, item.getGoodsAuthor() + "  "+ item.getGoodsName());
                helper.setText(R.id.object_desc_textview, "材质: " + item.getGoodsMaterial());
                helper.setText(R.id.chicun_textview, "尺寸: " + item.getGoodsSize());
                helper.setText(R.id.join_textview, "价值: " + getPrice(item.getGoodsPrice()));
                // getCodeQuantity is shown as the number of people taking part.
                helper.setText(R.id.join_text, item.getCodeQuantity() + "人参与");
                helper.setText(R.id.all_textview, "完成率" + item.getSellPercent() + "%");
                ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progressBartwo);
                progressBar.setMax(100);
                progressBar.setProgress(item.getSellPercent());

            }
        };
        // The section keys match the sectionList strings, pairing header 0 with the grid and
        // header 1 with the goods list.
        separatedListAdapter.addSection("0", recommendAdapter);
        separatedListAdapter.addSection("1", listAdapter);
        index_list_view.setAdapter(separatedListAdapter);
        index_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The goods row's own item, whatever number of rows the grid above it has.
                ArtIndexMoreEntity entity = (ArtIndexMoreEntity) parent.getItemAtPosition(position);
                // The tapped goods is opened by its code ID, as the image taps in the grid do.
                Intent intent = new Intent(context, Activity_GoodsDetail.class);
                intent.putExtra("codeId",entity.getCodeID());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        // The loading indicator is shown for the index request; initSource below shows its own for
        // the goods request.
        showLoading("正在加载...");
        ArtGlitterHttpLogic.getInstance().getIndexData(new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                JSONObject jsonObject = null;
                // The callback is expected to deliver a JSONObject; any other type leaves
                // jsonObject null.
                if(object instanceof JSONObject){
                    jsonObject = (JSONObject) object;
                }
                // Cleared before the data is parsed, because initScrollImage appends every banner
                // to this list.
                infos.clear();
                String jsonStr = jsonObject.toString();
                // fastjson maps the response onto a new IndexDataEntity that replaces the old one
                // wholesale.
                indexDataEntity = JSON.parseObject(jsonStr, IndexDataEntity.class);
                // Must run after the parse, since it reads the hot, notice and banner lists of the
                // new entity.
                refactorDataStructure();
                separatedListAdapter.notifyDataSetChanged();
                // Ends the pull-to-refresh animation that onRefresh started, and does nothing
                // harmful on the first load.
                index_list_view.stopRefresh();
                hideLoading();
            }
            @Override
            public void onFailed(String errorString) {
                // On failure the list, header included, stays, so a pull can load it again.
                ToastUtil.showLongToast(context, errorString);
                hideLoading();
                index_list_view.stopRefresh();
            }
        });

        // Started at once, without waiting for the index data, since the goods list depends only
        // on the sort and paging fields.
        initSource(pageId,rows,orderFlagId,brandID,sortId);
    }

    /**
     * The parameters shadow the fields of the same names; callers pass the fields, so the request
     * uses the current sort.
     */
    protected void initSource(int page, int rows, int orderFlag, int brandID, int sortID) {
        showLoading("获取数据中...");
        ArtGlitterHttpLogic.getInstance().getGoodsPageList(page, rows, orderFlag, brandID, sortID, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                switch (selectDataCatagory){
                    default:
                        // Every response replaces the whole list, so a tab switch shows only the
                        // new page and never appends.
                        showList.clear();
                        String strMessage = object.toString();
                        // The response text is parsed as a JSON array of goods; the entity list is
                        // then copied into showList.
                        List<ArtIndexMoreEntity> list = JSON.parseArray(strMessage, ArtIndexMoreEntity.class);
                        showList.addAll(list);
                        // listAdapter is notified for its own count, and the outer adapter so the
                        // list recomputes its sections and rows.
                        listAdapter.notifyDataSetChanged();
                        separatedListAdapter.notifyDataSetChanged();
                        hideLoading();
                }

            }
            @Override
            public void onFailed(String errorString) {
                // A failure keeps the previous goods and shows no message; only the indicator is
                // hidden.
                hideLoading();
            }
        });
    }
    /**
     * Pairs the hot goods two per row: with 5 items, rows is 3 and the maps become {1:h0,2:h1},
     * {1:h2,2:h3} and {1:h4}.
     */
    public void refactorDataStructure(){
        recommendDataList.clear();
        int size = indexDataEntity.getHot().size();
        // This local rows shadows the page-size field and counts grid rows only.
        int rows ;
        // Odd counts round up so the last item gets a row of its own; with 0 items no rows are
        // made.
        if(size%2 ==0) rows = size /2;
        else rows = (size/2) +1;
        for (int i=0;i<rows;i++){
            Map<String,Object> map =  new HashMap<String, Object>();
            int index0 = i*2;
            IndexDataEntity.HotEntity hotEntityOne = indexDataEntity.getHot().get(index0);
            map.put("1", hotEntityOne);
            int index1 = i*2+1;
            // The second key is set only while its index is inside the list, so the last map of an
            // odd list holds "1" alone.
            if(index1<=size-1){
                IndexDataEntity.HotEntity hotEntity2= indexDataEntity.getHot().get(index1);
                map.put("2",hotEntity2);
            }
            recommendDataList.add(map);
        }

         separatedListAdapter.notifyDataSetChanged();
        // Each call with notices starts a new notice timer. Callers that reload must cancel the
        // previous timer first, as onRefresh does.
        initScrollMessage();

        // Rebuilds the banner from the same new entity, after the notices.
        initScrollImage();

    }
    public void loadMoreData() {

    }

    @Override
    protected void bindListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.yiyuan_action_btn: {//1元专区
                Intent yiyuan_intent = new Intent(context,ArtIndexMoreAdapter.class);
                // The brand value is passed as a string extra, not as an int.
                yiyuan_intent.putExtra("brandID","1");
                startActivity(yiyuan_intent);
            }
            break;
            case R.id.shiyuan_action_btn:{//10元专区
                Intent shiyuan_intent = new Intent(context,ArtIndexMoreAdapter.class);
                shiyuan_intent.putExtra("brandID","10");
                startActivity(shiyuan_intent);
            }break;
            case R.id.baiyuan_action_btn:{//100元专区
                Intent baiyuan_intent = new Intent(context,ArtIndexMoreAdapter.class);
                baiyuan_intent.putExtra("brandID","100");
                startActivity(baiyuan_intent);
            }break;
            case R.id.kaijiang_action_btn:{//已开奖
                // The drawn-results screen gets no extras.
                Intent kaijiang_intent = new Intent(context,Activity_OpenWinderList.class);
                startActivity(kaijiang_intent);
            }
            break;
        }
    }

    public void loadSection2Data(){

    }


    /**
     * Shared by every banner build; it turns a tapped ADInfo back into a web page request.
     */
    private ScrollImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ScrollImageCycleView.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            Intent _intent = new Intent(context,Activity_CommonWebView.class);
            // initScrollImage stores the banner's exterior URL in content and its title in id, so
            // these two extras carry the link and title.
            _intent.putExtra("url",info.getContent());
            _intent.putExtra("title",info.getId());
            startActivity(_intent);
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Uses the same ImageLoader singleton that onCreateView initialised.
            ImageLoader.getInstance().displayImage(imageURL, imageView);// 使用ImageLoader对图片进行加装！
        }
    };

    public void initScrollImage(){
        // The banner lives in the list header, so it keeps its place above both sections.
        ScrollImageCycleView mAdView = (ScrollImageCycleView) listHeaderView.findViewById(R.id.index_banner_viewpager);

        List<IndexDataEntity.BannerEntity> bannerEntityList = indexDataEntity.getBanner();
            // With no banners the method returns before touching the carousel, which then shows
            // nothing new from this load.
            if(bannerEntityList.size() ==0) return;
        for(int i=0;i<indexDataEntity.getBanner().size();i++) {
               IndexDataEntity.BannerEntity bannerEntity = indexDataEntity.getBanner().get(i);

               // Each ADInfo takes the small photo as its image URL, the exterior URL as content
               // and the title as id.
               ADInfo _info = new ADInfo();
                String url =bannerEntity.getA_SmallPhoto();
               _info.setUrl(url);
               _info.setContent(bannerEntity.getA_ExteriorUrl());
               _info.setId(bannerEntity.getA_Title());
               infos.add(_info);
           }

           // The whole infos list is handed over at once, and the cycle is started only after it
           // is filled.
           mAdView.setImageResources(infos,mAdCycleViewListener);
           mAdView.startImageCycle();// 开始轮播
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The notice timer flips this view, so it ends with it; a new view's load starts another.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Restarts the notice rotation from the current indexDataEntity; it is called by
     * refactorDataStructure after each successful index load.
     */
    public void initScrollMessage(){

        notice_vf = (ViewFlipper) listHeaderView.findViewById(R.id.homepage_notice_vf);
        // A new notice list is flipped from its start, however long the list before was.
        mCurrPos = 0;
        // With no notices there is nothing to flip, so no timer is started.
        if(indexDataEntity.getNotice().size() ==0) return;
        //设置定时器相关
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                // The message's what value is not read, so every message flips once.
                super.handleMessage(msg);
                moveNext();
            }

        };
        //设置task相关
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };

        timer = new Timer();
        // Delay 0 and period 5000 ms: the first flip happens at once and one follows every 5
        // seconds until cancel.
        timer.schedule(task, 0, 5000);// 设置初始时间和执行task的间隔时间
    }

    /**
     * setView adds a new child holding the next notice, then the flipper animates bottom-to-top
     * onto it with showNext.
     */
    private void moveNext() {
        setView(mCurrPos, mCurrPos + 1);
        notice_vf.setInAnimation(context,R.anim.in_bottomtop);
        notice_vf.setOutAnimation(context,R.anim.out_bottomtop);
        notice_vf.showNext();
    }

    /**
     * curr is the notice shown now and next the one to show; the index wraps past either end of
     * the notice list.
     */
    private void setView(int curr, int next) {
        // entityPositon is the index of the notice about to show: with 3 notices, curr 2 gives 0
        // and curr 0 gives 1.
        if(curr  == (indexDataEntity.getNotice().size() -1)) entityPositon =0;
        else{
            entityPositon =curr +1;
        }
        LinearLayout noticeView = (LinearLayout) layoutInflater.inflate(R.layout.notice_item,null);

        final TextView notice_tv=(TextView)noticeView.findViewById(R.id.notice_tv);
        // The listener reads entityPositon when tapped rather than a captured value, so the newest
        // notice view opens the notice it shows.
        notice_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexDataEntity.NoticeEntity noticeEntity = indexDataEntity.getNotice().get(entityPositon);
                Bundle bundle = new Bundle();
                bundle.putString("url", noticeEntity.getA_ExteriorUrl());
                bundle.putString("title", " ");
                Intent intent = new Intent(context, Activity_CommonWebView.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // moveNext always passes curr + 1, so only this forward wrap is reached: with 3 notices,
        // curr 2 and next 3 become next 0.
        if (curr < next && next > indexDataEntity.getNotice().size() -1) {
            next = 0;
        }
        else if (curr > next && next < 0) {
            next = indexDataEntity.getNotice().size() -1;
        }
        final IndexDataEntity.NoticeEntity noticeEntity = indexDataEntity.getNotice().get(next);
        notice_tv.setText(String.valueOf(noticeEntity .getA_Title()));
        notice_vf.addView(noticeView);
        // Stored so the next tick advances from here; after a reset to 0 the first tick shows
        // notice 1, or notice 0 when there is only one.
        mCurrPos = next;
    }

    /**
     * Formats a price string as currency in the device's default locale: "1200" becomes
     * "$1,200.00" under a US locale.
     */
    private String getPrice(String prive)
    {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        // BigDecimal keeps the decimal digits exact; a null or non-numeric string throws here
        // instead of formatting.
        return nf.format(new BigDecimal(prive));
    }

}
