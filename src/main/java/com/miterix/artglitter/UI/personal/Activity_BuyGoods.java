/*
 * Lists the logged-in user's purchased-goods orders and shows how many were returned. initData
 * requests a single page of up to 500 orders for the user, parses the JSON reply with fastjson
 * into BuyGoodsEntity objects, and replaces the adapter's selection list before refreshing the
 * count and rows. The adapter's convert chooses which row button to show from the order state, and
 * every row button opens Activity_OrderDetails with the order number and flag 1.
 */
package com.miterix.artglitter.UI.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.BuyGoodsEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;
import com.miterix.artglitter.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购商品订单列表
 */
public class Activity_BuyGoods extends BaseActivity implements View.OnClickListener {

    private Button backBtn;
    private XListView listView;
    CommonAdapter<BuyGoodsEntity> mainAdapter;
    private TextView tv_goodstotal;
    /**
     * Read once when the activity is constructed, so ArtApplication.userEntity must already be set
     * and its ID numeric.
     */
    private int userId = Integer.parseInt(ArtApplication.userEntity.getUserID());
    List<BuyGoodsEntity> selection = new ArrayList<>();
    /**
     * One request of page 1 with 500 rows; no later page is ever asked for.
     */
    private int pageId = 1, rowId = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_buy_goods);
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        backBtn = (Button) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        tv_goodstotal = (TextView) findViewById(R.id.tv_goodstotal);
        listView = (XListView) findViewById(R.id.listview);
        // Pull-to-load and pull-to-refresh are both off, so rows come only from initData.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // 设置数据适配器
        mainAdapter = new CommonAdapter<BuyGoodsEntity>(context,
                R.layout.activity_personal_buy_goods_item, selection) {

            @Override
            public void convert(ViewHolder viewHolder, final BuyGoodsEntity buyGoodsEntity) {
                Button check_address = (Button) viewHolder.getView(R.id.check_address);
                Button order_success = (Button) viewHolder.getView(R.id.order_success);
                // State "1" shows check_address; "10" shows order_success labelled 已收货; any other
                // state shows it labelled 备货中.
                if (buyGoodsEntity.getOrderState().equals("1")) {
                    // Both buttons get a visibility in every branch because rows are reused and
                    // may still carry the previous order's setting.
                    check_address.setVisibility(View.VISIBLE);
                    order_success.setVisibility(View.GONE);
                    check_address.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, Activity_OrderDetails.class);
                            intent.putExtra("orderID", buyGoodsEntity.getOrderNo());
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        }
                    });
                } else if (buyGoodsEntity.getOrderState().equals("10")) {
                    check_address.setVisibility(View.GONE);
                    order_success.setVisibility(View.VISIBLE);
                    order_success.setText("已收货");
                    order_success.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, Activity_OrderDetails.class);
                            intent.putExtra("orderID", buyGoodsEntity.getOrderNo());
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        }
                    });
                } else {
                    check_address.setVisibility(View.GONE);
                    order_success.setVisibility(View.VISIBLE);
                    order_success.setText("备货中");
                    order_success.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, Activity_OrderDetails.class);
                            intent.putExtra("orderID", buyGoodsEntity.getOrderNo());
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        }
                    });
                }
                // The image URL is the media host followed by the stored GoodsPic path.
                viewHolder.setImage(R.id.header_image_one, "http://media.example//" + buyGoodsEntity.getGoodsPic());
                viewHolder.setText(R.id.number_textview, buyGoodsEntity.getGoodsName());
                viewHolder.setText(R.id.winpeopleal_textview, "购买数量:" + buyGoodsEntity.getOrderCount());
                viewHolder.setText(R.id.joinnumber_textview, "购买时间:" + buyGoodsEntity.getOrderTime());
            }


        };
        listView.setAdapter(mainAdapter);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        showLoading("正在加载");
        ArtGlitterHttpLogic.getInstance().getGoodsOrderList(pageId, rowId, userId, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                listView.stopRefresh();
                String msg = object.toString();
                // The reply's string form is parsed as a JSON array; clearing then adding replaces
                // the old rows instead of appending to them.
                List<BuyGoodsEntity> list = JSON.parseArray(msg, BuyGoodsEntity.class);
                selection.clear();
                selection.addAll(list);
                if(tv_goodstotal!=null){
                    // The total is the number of orders returned, capped by the 500-row request.
                    tv_goodstotal.setText(String.valueOf(selection.size()));
                }

                mainAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String errorString) {
                hideLoading();
                // On failure the rows already shown stay, and only the loading and refresh
                // indicators are stopped.
                listView.stopRefresh();
                ToastUtil.showShortToast(context,"暂时无法获取数据");
            }
        });
    }

    @Override
    protected void bindListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
