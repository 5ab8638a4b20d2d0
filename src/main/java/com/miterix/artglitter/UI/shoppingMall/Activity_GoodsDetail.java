/*
 * Shows one shop item and lets the user add it to the local cart or buy it at once. onCreate first
 * starts the detail request in initData and then builds the list and its header in initView. When
 * the request succeeds, the parsed item is stored in entity and selectList, and initSource fills
 * the header with the name, price and image carousel. The cart actions read entity and imageUrls,
 * so they do nothing until that response has been handled. A successful add goes to the per-user
 * DBManager and is announced by broadcast.
 */
package com.miterix.artglitter.UI.shoppingMall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.artIndex.Activity_GoodsImage;
import com.miterix.artglitter.UI.artIndex.Activity_WebView;
import com.miterix.artglitter.UI.personal.Activity_Login;
import com.miterix.artglitter.activity.ADInfo;
import com.miterix.artglitter.dbtools.DBManager;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;
import com.miterix.artglitter.model.Entity.ShoppingMallGoodsDetailEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.widget.ScrollImageCycleView;
import com.miterix.artglitter.widget.XListView;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class Activity_GoodsDetail extends BaseActivity  implements View.OnClickListener{
    private Button buyBtn;      //立即购买
    private Button addCart;     //加入购物车
    private ImageButton backBtn;
    private String[] imageUrls;

    private XListView listView;
    private RelativeLayout goodsDetailHeader;

    /**
     * Parsed from the string extra "goodsId"; sent to the detail request.
     */
    private  int goodsId;
    private CommonAdapter<ShoppingMallGoodsDetailEntity> mainAdapter;
    /**
     * Replaced by the parsed response on success; addtocart reads this field, not the copy in
     * selectList.
     */
    private ShoppingMallGoodsDetailEntity entity = new ShoppingMallGoodsDetailEntity();
    /**
     * Backs the adapter; one successful response adds one item, which yields one intro row below
     * the header.
     */
    private List<ShoppingMallGoodsDetailEntity> selectList = new ArrayList<ShoppingMallGoodsDetailEntity>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppingmall_goods_detail);

        // The success callback uses mainAdapter and goodsDetailHeader, which initView assigns only
        // after initData returns, so the callback must run later than onCreate.
        initData();
        initView();
    }

    @Override
    protected void initView() {
        buyBtn = (Button) findViewById((R.id.buy_button));
        buyBtn.setOnClickListener(this);
        addCart = (Button) findViewById((R.id.join_shopcart_btn));
        addCart.setOnClickListener(this);

        backBtn = (ImageButton) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        listView = (XListView) findViewById(R.id.listview);
        // Paging and pull-to-refresh are off because the list only ever shows the single detail
        // row.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        // The carousel, name and price live in this header, and initSource fills them in once data
        // arrives.
        goodsDetailHeader = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_shoppingmall_goods_detail_header_one , null);
        listView.addHeaderView(goodsDetailHeader);


        mainAdapter = new CommonAdapter<ShoppingMallGoodsDetailEntity>(context,
                R.layout.activity_shoppingmall_goods_detail_header_two, selectList) {

            @Override
            public void convert(ViewHolder viewHolder, final ShoppingMallGoodsDetailEntity entity) {

                RelativeLayout goodRelative = viewHolder.getView(R.id.goodsdetail_relative);
                goodRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context , Activity_WebView.class);
                        intent.putExtra("title","商品详情");
                        intent.putExtra("html" , entity.getGoodsIntro());
                        startActivity(intent);
                    }
                });

                RelativeLayout authorRelative = viewHolder.getView(R.id.authordetail_relative);
                authorRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context , Activity_WebView.class);
                        intent.putExtra("title","艺术家详情");
                        intent.putExtra("html" , entity.getGoodsAuthorIntro());
                        startActivity(intent);
                    }
                });
            }
        };

        listView.setAdapter(mainAdapter);
    }

    @Override
    protected void initData() {
        // Integer.parseInt throws NumberFormatException if the extra is missing or not a whole
        // number, so the caller must always pass it as a numeric string.
        goodsId = Integer.parseInt(getIntent().getStringExtra("goodsId"));
        showLoading("加载数据...");
        ArtGlitterHttpLogic.getInstance().getMallGoodsDetail(goodsId, new HttpCallback() {
            @Override  public void onSuccess(Object object) {
                String objString = object.toString();
                // The response is handled as JSON text via toString, then mapped onto the entity
                // class.
                entity = JSON.parseObject(objString , ShoppingMallGoodsDetailEntity.class);
                selectList.add(entity);

                // initSource reads selectList.get(0), so the add above must come first, or an
                // empty list would throw.
                initSource();
                mainAdapter.notifyDataSetChanged();
                hideLoading();
            }
            @Override
            public void onFailed(String errorStr) {
                ToastUtil.showLongToast(context ,"请求出错，请重试...");
                hideLoading();
            }
        });
    }

    private ScrollImageCycleView mAdView;

    /**
     * Tapping a slide opens the full image screen with that slide's URL, and slides load their
     * pictures through ImageLoader.
     */
    private ScrollImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ScrollImageCycleView.ImageCycleViewListener() {

        public void onImageClick(ADInfo info, int position, View imageView) {
            Intent intent = new Intent();
            intent.setClass(context , Activity_GoodsImage.class);
            intent.putExtra("url", info.getUrl());
            startActivity(intent);
        };
        public void displayImage(String imageURL, ImageView imageView) {
            ImageLoader.getInstance().displayImage(imageURL, imageView);
        }
    };

    /**
     * Grows on each initSource call and is handed as a whole to the carousel.
     */
    private ArrayList<ADInfo> infos = new ArrayList<ADInfo>();

    protected void initSource() {
        ShoppingMallGoodsDetailEntity entity = selectList.get(0);
        TextView goodsNameText = (TextView) goodsDetailHeader.findViewById(R.id.author_textview);
        TextView goodsPriceText = (TextView) goodsDetailHeader.findViewById(R.id.price_textview);

        goodsNameText.setText(entity.getGoodsName().trim());
        goodsPriceText.setText(getPrice(entity.getGoodsPrice()));

        mAdView = (ScrollImageCycleView) goodsDetailHeader.findViewById(R.id.ad_view);

        imageUrls = entity.getGoodsPic().split(",");
        for (int i = 0; i < imageUrls.length; i++) {
            if (imageUrls[i].startsWith("http")) {
                imageUrls[i] = imageUrls[i];
            } else {
                imageUrls[i] = "http://img.example//" + imageUrls[i];
            }
        }

        // Each slide is tagged "top-->" plus its index, so three images give tags top-->0 through
        // top-->2.
        for (int i = 0; i < imageUrls.length; i++) {
            ADInfo info = new ADInfo();
            info.setUrl(imageUrls[i]);
            info.setContent("top-->" + i);
            infos.add(info);
        }
        mAdView.setImageResources(infos, mAdCycleViewListener);
        mAdView.startImageCycle();
    }

    @Override
    protected void bindListener() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.back_btn:     //back button
                finish();
                break;
            // Buy now adds the item to the cart and, once it is in, tells listeners to switch to
            // buying and to close search, then leaves this screen.
            case  R.id.buy_button:    //立即购买
                // When no user is logged in, addtocart already opens login and shows a toast, so
                // the broadcasts and finish are skipped.
                if (!addtocart())
                    break;

                Intent i = new Intent();
                i.setAction("BROADCAST_BUY_NOW");
                context.sendBroadcast(i);

                Intent intentClose = new Intent();
                intentClose.setAction("BROADCAST_CLOSE_SEARCH");
                context.sendBroadcast(intentClose);

                finish();
                break;
            case R.id.join_shopcart_btn:        //加入购物车
                // Checking login here sends the user straight to login without the extra toast
                // that addtocart would show.
                if (ArtApplication.userEntity == null)
                    startActivity(new Intent(context, Activity_Login.class));
                else if (addtocart())
                    ToastUtil.showLongToast(context, "添加成功");
                break;
        }
    }

    /**
     * 加入购物车; true when the item went into the cart
     */
    public boolean addtocart() {
        if (ArtApplication.userEntity == null) {
            startActivity(new Intent(context, Activity_Login.class));
            ToastUtil.showLongToast(context, "请先登录");
        } else if (imageUrls != null) {     // the detail has arrived: initSource filled imageUrls
            // Every add is a single unit of type 1 with empty period and code, and the first
            // carousel URL is used as its picture.
            ShoppingCartEntity entityShopping = new ShoppingCartEntity();
            // Both goodsID and goodsStock must be numeric strings, or parseInt throws.
            entityShopping.setGoodsID(Integer.parseInt(entity.getGoodsID()));
            entityShopping.setGoodsName(entity.getGoodsName());
            entityShopping.setGoodsnum(1);
            entityShopping.setGoodsPeriod("");
            entityShopping.setGoodsPic(imageUrls[0]);
            entityShopping.setGoodsType(1);
            entityShopping.setGoodsTotal(Integer.parseInt(entity.getGoodsStock()));
            entityShopping.setGoodsPrice(entity.getGoodsPrice());
            entityShopping.setCodeID("");

            // Carts are kept per user, keyed by the logged-in user's ID.
            DBManager db = new DBManager(context , ArtApplication.userEntity.getUserID());
            if (db.addCart(entityShopping)){
                Intent intent = new Intent();
                // Other screens are told about the new cart item only when the database insert
                // reports success.
                intent.setAction("BROADCAST_ADDCART_SUCCESS");
                sendBroadcast(intent);
                return true;
            }
        }
        return false;
    }

    //获取价格，按货币格式显示
    private String getPrice(String prive) {
        // The value is formatted as currency in the default locale, so "12.5" becomes "$12.50"
        // under a US locale. A non-numeric price makes BigDecimal throw NumberFormatException.
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        return nf.format(new BigDecimal(prive));
    }

}
