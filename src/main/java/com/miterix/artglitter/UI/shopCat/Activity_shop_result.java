/*
 * Shows the outcome of a completed payment: it fetches the purchased items for the trade number
 * that the checkout screen passed in and lists them. initData starts the request, and initView
 * builds the list adapter over the shared selection list. When the response arrives, the items are
 * appended to that list, the adapter is refreshed, and bindListener writes the item count into the
 * headline. Two buttons open the purchase-record screens.
 */
package com.miterix.artglitter.UI.shopCat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miterix.artglitter.Adapter.CommonAdapter;
import com.miterix.artglitter.Adapter.ViewHolder;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.UI.personal.Activity_BuyGoods;
import com.miterix.artglitter.UI.personal.Activity_BuyRecord;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.ShopResultEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.ArrayList;
import java.util.List;

public class Activity_shop_result extends BaseActivity implements View.OnClickListener {

    private ImageButton backBtn;
    private TextView successText,successTextview;
    private Button artBuyRecord,shoppingBuyRecord;
    private ListView listview;
    private ImageView image;
    private String outTrade;
    private CommonAdapter<ShopResultEntity> mainAdapter;
    /**
     * Backing list owned by mainAdapter; new results are appended here and the adapter is then
     * notified.
     */
    List<ShopResultEntity> selection = new ArrayList<ShopResultEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart_payfor_success);

        // The request starts before initView, but its callback uses mainAdapter and the text views
        // that initView assigns. So the response must not be delivered until initView has run.
        initData();
        initView();
    }

    @Override
    protected void initView() {

        successText = (TextView) findViewById(R.id.success_title);
        successTextview = (TextView) findViewById(R.id.success_text);
        image = (ImageView) findViewById(R.id.image);
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        artBuyRecord = (Button) findViewById(R.id.yicai_buy_record);
        artBuyRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, Activity_BuyRecord.class));

            }
        });
        shoppingBuyRecord = (Button) findViewById(R.id.shopping_buy_record);
        shoppingBuyRecord.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, Activity_BuyGoods.class));

            }
        });
        // Each row shows the buy time, the goods name and the code-sales value of one result
        // entity.
        mainAdapter = new CommonAdapter<ShopResultEntity> (context, R.layout.activity_shopcart_payfor_success_item, selection) {
            @Override
            public void convert(ViewHolder viewHolder, ShopResultEntity shopResultEntity) {
                viewHolder.setText(R.id.time_textview, shopResultEntity.getBuyTime());
                viewHolder.setText(R.id.goods_name_textview, shopResultEntity.getGoodsName());
                viewHolder.setText(R.id.num_textview, shopResultEntity.getCodeSales());
            }
        };
        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(mainAdapter);
    }

    @Override
    protected void initData() {

        showLoading("长在获取数据...");

        outTrade = getIntent().getStringExtra("out_trade_no");
        // The user ID is parsed as an int, so a non-numeric ID throws a NumberFormatException
        // here.
        ArtGlitterHttpLogic.getInstance().getShopResult
                (Integer.parseInt(ArtApplication.userEntity.getUserID()),outTrade,new HttpCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        hideLoading();

                        String msg = object.toString();

                        // An empty response skips parsing but still updates the headline, which
                        // then reads zero items.
                        if (msg.equals("")) {

                            bindListener();
                        } else {

                            List<ShopResultEntity> list = JSON.parseArray(msg, ShopResultEntity.class);
                            // Results are appended, not replacing earlier entries, and
                            // notifyDataSetChanged redraws the list.
                            selection.addAll(list);
                            mainAdapter.notifyDataSetChanged();
                            bindListener();

                        }
                    }

                    @Override
                    public void onFailed(String errorString) {
                        hideLoading();
                        ToastUtil.showLongToast(context, errorString);
                    }
                });
    }

    @Override
    protected void bindListener() {

        // The count shown is the size of selection, so it reflects only the rows received from the
        // server.
        successTextview.setText("成功支付"+selection.size()+"个商品");
        successText.setText("成功支付"+selection.size()+"个商品");
        image.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }

    }
}
