/*
 * Shows the checkout screen for an order that an earlier screen passed in as JSON extras, and lets
 * the user split the total between red packs, account balance and WeChat Pay. initData parses the
 * extras into BigDecimal amounts and must run before initView, which renders the item rows and the
 * first split. Each toggle click updates the 0/1 flags, then countMoney recomputes the three
 * shares and showMoney redraws them. The pay button creates the order on the server and starts
 * WeChat Pay. The outcome comes back as a broadcast that the receiver registered in onCreate
 * handles.
 */
package com.miterix.artglitter.UI.shopCat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miterix.artglitter.ArtApplication;
import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.ToastUtil;
import com.miterix.artglitter.R;
import com.miterix.artglitter.Utils.ImageUtil;
import com.miterix.artglitter.WeiXinPay;
import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.SettlementEntity;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Activity_settlement_paymnet extends BaseActivity implements View.OnClickListener {

    private ImageButton btn_back;
    private TextView tv_redpackinfo, tv_balance,tv_totalmoney,tv_redpack_amount,tv_balance_amount,tv_weixinmoney;
    private LinearLayout goodslist;
    private Button btn_payment;
    private ImageView iv_choose_redpack,iv_choose_balance,iv_weixinpay;

    private LayoutInflater inflater;
    /**
     * Formats amounts as Chinese yuan, with the currency sign and two decimals.
     */
    private NumberFormat currency_china = NumberFormat.getCurrencyInstance(Locale.CHINA);
    private SettlementEntity settlementEntity;

    /**
     * The first four come from the settlement data. The last three are the share of totalmoney
     * charged to red packs, account balance and WeChat, recomputed together by countMoney.
     */
    private BigDecimal totalmoney,redPackTotalBalance,redPackCanUseBalance,userPrice,userBalance,redPackBalance,weixinBalance;
    private List<ShoppingCartEntity> cartlist = new ArrayList<>();
    /**
     * Each flag is 0 or 1 and is used as a BigDecimal multiplier, so an unselected method adds
     * nothing. WeChat starts selected because, with nothing else chosen, it covers the whole
     * total.
     */
    private int paytype_redpack = 0;
    private int paytype_balance = 0;
    private int paytype_weixin = 1;
    /**
     * out_trade_no is set when createOrder succeeds and is read later by the receiver to open the
     * result screen.
     */
    private String mycart,out_trade_no;
    /**
     * 1 means the order came from the cart, so a successful payment also broadcasts a cart-clear
     * request.
     */
    private int orderfromcart = 0;


    /**
     * Handles the payment-result broadcast whose action is registered in registerPaymentCallBack.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "ret" extra defaults to 0 and is treated as a failure.
            int ret = intent.getIntExtra("ret", 0);
            if (ret == 1) {
                ToastUtil.showLongToast(context,"支付成功");
                if(orderfromcart == 1) {
                    sendclearbroadcast();
                }

                Intent intent_paysucess = new Intent(Activity_settlement_paymnet.this, Activity_shop_result.class);
                intent_paysucess.putExtra("out_trade_no",out_trade_no);
                startActivity(intent_paysucess);
                finish();
            } else {
                ToastUtil.showLongToast(context, "支付失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_payment);
        // initView formats totalmoney and the red-pack amounts, so the data must be parsed first
        // or those fields are still null.
        initData();
        initView();
        registerPaymentCallBack();
    }

    @Override
    protected void initView() {

        inflater = getLayoutInflater();
        btn_back = (ImageButton)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        goodslist = (LinearLayout)findViewById(R.id.goodslist);
        tv_redpackinfo = (TextView)findViewById(R.id.tv_redpackinfo);
        tv_balance = (TextView)findViewById(R.id.tv_balance);
        tv_totalmoney = (TextView)findViewById(R.id.tv_totalamount);
        iv_choose_redpack = (ImageView)findViewById(R.id.iv_choose_redpack);
        iv_choose_redpack.setOnClickListener(this);
        tv_redpack_amount = (TextView)findViewById(R.id.tv_redpack_amount);
        iv_choose_balance = (ImageView)findViewById(R.id.iv_choose_balance);
        iv_choose_balance.setOnClickListener(this);
        tv_balance_amount = (TextView)findViewById(R.id.tv_balance_amount);
        iv_weixinpay = (ImageView)findViewById(R.id.iv_weixinpay);
        iv_weixinpay.setOnClickListener(this);
        btn_payment = (Button)findViewById(R.id.btn_payment);
        btn_payment.setOnClickListener(this);
        tv_weixinmoney = (TextView)findViewById(R.id.tv_weixinmoney);


        tv_totalmoney.setText(currency_china.format(totalmoney));

        String redpackinfo = "共"+settlementEntity.getRedPackCount()+"个红包可用，金额："+currency_china.format(redPackTotalBalance)+"。当前可用:"+currency_china.format(redPackCanUseBalance);
        tv_redpackinfo.setText(redpackinfo);

        tv_balance.setText("余额 "+currency_china.format(userPrice));

        for(int i = 0;i<cartlist.size();i++)
        {
            ShoppingCartEntity entity = cartlist.get(i);
            // Each item row is inflated without a parent and then appended to goodslist, one row
            // per cart entry in list order.
            View view = inflater.inflate(R.layout.activity_payment_item,null);
            ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_goodspic);
            TextView tv_price = (TextView)view.findViewById(R.id.tv_price);
            TextView tv_goodsname = (TextView)view.findViewById(R.id.tv_goodsname);

            String url = entity.getGoodsPic();
            if(url.startsWith("http://") == false)
                url = "http://images.shop.example//"+url;

            ImageUtil.displayWebImage(context,iv_pic,url);

            // Goods type 0 shows an optional period number before the name and a per-person count.
            // Every other type shows a plain quantity.
            if(entity.getGoodsType() == 0)
            {
                if(entity.getGoodsPeriod()!=null) {
                    String title = "(第 " + entity.getGoodsPeriod() + " 期)"+entity.getGoodsName();
                    tv_goodsname.setText(title);
                }else
                {
                    tv_goodsname.setText(entity.getGoodsName());
                }
                String str = currency_china.format(new BigDecimal(entity.getGoodsPrice())) + "  " + entity.getGoodsnum() +"人次";
                tv_price.setText(str);
            }
            else
            {

                tv_goodsname.setText(entity.getGoodsName());
                String str = currency_china.format(new BigDecimal(entity.getGoodsPrice()))+"  数量"+entity.getGoodsnum();
                tv_price.setText(str);
            }
            goodslist.addView(view);
        }
        // Computes and shows the initial split: with no red pack or balance selected, WeChat gets
        // the whole total.
        countMoney();
        showMoney();

    }

    @Override
    protected void initData() {
        Intent intent_data = getIntent();
        String paymentinfo = intent_data.getStringExtra("paymentinfo");
        String cartinfo = intent_data.getStringExtra("cartinfo");
        mycart = intent_data.getStringExtra("mycart");
        orderfromcart = intent_data.getIntExtra("orderfromcart",0);
        // The cart entries are appended to cartlist. The settlement JSON supplies every amount
        // used below.
        cartlist.addAll(JSON.parseArray(cartinfo,ShoppingCartEntity.class));
        settlementEntity = JSON.parseObject(paymentinfo,SettlementEntity.class);

        totalmoney = new BigDecimal(settlementEntity.getTotalmoney());

        redPackTotalBalance = new BigDecimal(settlementEntity.getRedPackTotalBalance());
        redPackCanUseBalance = new BigDecimal(settlementEntity.getRedPackCanUseBalance());
        userPrice = new BigDecimal(settlementEntity.getUserPrice());
        // The red-pack and balance shares start at zero, so the WeChat share starts equal to the
        // full total.
        userBalance = new BigDecimal("0");
        redPackBalance = new BigDecimal("0");
        weixinBalance = new BigDecimal(settlementEntity.getTotalmoney());

    }

    @Override
    protected void bindListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.iv_choose_redpack:


                // Checks the raw entity value rather than the BigDecimal copy. A zero usable
                // amount blocks selection with a toast.
                if(settlementEntity.getRedPackCanUseBalance() == 0)
                {
                    ToastUtil.showShortToast(context,"红包可用金额不足支付");
                }
                else {
                    // Toggles the red pack. Both branches then apply the same rule: WeChat is
                    // deselected only if the selected red pack and balance together cover the
                    // total.
                    if (paytype_redpack == 0) {
                        paytype_redpack = 1;
                        if (checkPaymentState() == true) {
                            paytype_weixin = 0;
                        } else {
                            paytype_weixin = 1;
                        }
                    } else {
                        paytype_redpack = 0;
                        if (checkPaymentState() == true) {
                            paytype_weixin = 0;
                        } else {
                            paytype_weixin = 1;
                        }
                    }
                    countMoney();
                    showMoney();
                }
                break;
            case R.id.iv_choose_balance:

                // compareTo ignores scale, so a balance of "0" or "0.00" both count as empty and
                // block selection.
                if(userPrice.compareTo(new BigDecimal("0.00")) == 0)
                {
                    ToastUtil.showShortToast(context,"余额不足支付");
                }
                else
                {
                    if (paytype_balance == 0) {
                        paytype_balance = 1;
                        if (checkPaymentState() == true) {
                            paytype_weixin = 0;
                        } else {
                            paytype_weixin = 1;
                        }
                    } else {
                        paytype_balance = 0;
                        if (checkPaymentState() == true) {
                            paytype_weixin = 0;
                        } else {
                            paytype_weixin = 1;
                        }
                    }

                    countMoney();
                    showMoney();
                }

                break;
            case R.id.iv_weixinpay:
                // Clicking WeChat only acts when it is deselected. Selecting it drops the balance
                // if the remaining methods would still cover everything, so WeChat keeps a share.
                if(paytype_weixin == 0)
                {
                    paytype_weixin = 1;

                    if (checkPaymentState() == true) {
                        paytype_balance = 0;
                    }
                }
                countMoney();
                showMoney();
                break;
            case R.id.btn_payment:
                showLoading("获取支付信息...");
                // The full order total is always sent. The red-pack share is sent as an amount,
                // while the balance is sent only as a "0"/"1" flag.
                String total_amount = String.valueOf(settlementEntity.getTotalmoney());
                String redpack_amount = redPackBalance.toString();
                String is_use_ye = String.valueOf(paytype_balance);

                ArtGlitterHttpLogic.getInstance().createOrder(total_amount,ArtApplication.userEntity.getUserID(),mycart,redpack_amount,is_use_ye, new HttpCallback() {

                            @Override
                            public void onSuccess(Object object) {

                                hideLoading();

                                Log.i("payment", "success"+ object.toString());
                                JSONObject jsonObject = JSON.parseObject(object.toString());
                                // Kept in a field because the payment result arrives later through
                                // the broadcast, not through this callback.
                                out_trade_no = jsonObject.getString("out_trade_no");
                                WeiXinPay.getInstance().doPayAction(context,jsonObject);

                            }

                            @Override
                            public void onFailed(String errorString) {

                                hideLoading();
                                ToastUtil.showLongToast(context, "获取失败，请稍后再试！");
                                Log.i("errorString", "errorString" + errorString);
                            }
                        });
                break;
            default:
                break;
        }

    }

    // true when the selected red packs and balance together cover the total
    public boolean checkPaymentState()
    {
        boolean isEnough = false;
        // Example: red pack usable 30, balance 50, both flags 1 gives 30*1 + 50*1 = 80. Against a
        // total of 100 that returns false.
        BigDecimal canUseMoney = redPackCanUseBalance.multiply(new BigDecimal(paytype_redpack)).add(userPrice.multiply(new BigDecimal(paytype_balance)));

        if(canUseMoney.compareTo(totalmoney) >= 0)
        {
            isEnough = true;
        }
        return isEnough;
    }

    public void showMoney()
    {
        if(paytype_redpack == 1)
        {
            iv_choose_redpack.setImageResource(R.mipmap.icon_settlement_selected);
        }
        else
        {
            iv_choose_redpack.setImageResource(R.mipmap.icon_settlement_unselected);
        }
        tv_redpack_amount.setText(currency_china.format(redPackBalance));

        if(paytype_balance == 1)
        {
            iv_choose_balance.setImageResource(R.mipmap.icon_settlement_selected);
        }
        else
        {
            iv_choose_balance.setImageResource(R.mipmap.icon_settlement_unselected);
        }
        tv_balance_amount.setText(currency_china.format(userBalance));

        if(paytype_weixin == 1)
        {
            iv_weixinpay.setImageResource(R.mipmap.icon_settlement_selected);
        }
        else
        {
            iv_weixinpay.setImageResource(R.mipmap.icon_settlement_unselected);
        }
        tv_weixinmoney.setText(currency_china.format(weixinBalance));

    }

    public void  countMoney()
    {
        // The red pack is all-or-nothing: either its whole usable amount or zero.
        redPackBalance = redPackCanUseBalance.multiply(new BigDecimal(paytype_redpack));

        // When the selected methods cover the total, the balance pays exactly what remains after
        // the red pack. Example: total 100, red pack 30, balance 80 gives a balance share of 70
        // and a WeChat share of 0.
        if(checkPaymentState() == true)
        {
            userBalance = totalmoney.subtract(redPackBalance);
        }
        else
        {
            // Otherwise the whole balance is used if selected. Example: total 100, red pack 30,
            // balance 50 gives a balance share of 50.
            userBalance = userPrice.multiply(new BigDecimal(paytype_balance));
        }
        // WeChat pays the remainder, which is 20 in the second example above.
        weixinBalance = totalmoney.subtract(redPackBalance).subtract(userBalance);
    }

    public void registerPaymentCallBack()
    {
        IntentFilter intentFilter = new IntentFilter();
        // This action string must match the one the payment code broadcasts, or the result is
        // never received.
        intentFilter.addAction("BORADCAST_PAYMENT_RESULT");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(broadcastReceiver);
    }

    public void sendclearbroadcast()
    {
        Intent intent = new Intent();
        // Receivers of this action are expected to clear the shopping cart after a paid cart
        // order.
        intent.setAction("BROADCAST_CLEAR_CART");
        sendBroadcast(intent);
    }
}
