package com.miterix.artglitter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.miterix.artglitter.common.Constants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付: hands the order that createOrder prepared to WeChat and reports WeChat's answer with the
 * broadcast "BORADCAST_PAYMENT_RESULT", int extra "ret": 1 = paid, 0 = not paid.
 */
public class WeiXinPay implements IWXAPIEventHandler {

    private static final String ACTION_PAYMENT_RESULT = "BORADCAST_PAYMENT_RESULT";

    private static WeiXinPay instance;
    private Context context;

    public static synchronized WeiXinPay getInstance() {
        if (instance == null) {
            instance = new WeiXinPay();
        }
        return instance;
    }

    /**
     * @param order the createOrder answer; read: "wx_fee", "partnerid", "prepayid", "package", "noncestr",
     *              "timestamp", "sign"
     */
    public void doPayAction(Context context, JSONObject order) {
        this.context = context.getApplicationContext();
        // Red packets and balance cover the whole order (the settlement screen has WeChat unchosen then):
        // the server has taken the payment and nothing is left for WeChat.
        if (order.getBigDecimal("wx_fee").signum() == 0) {
            sendResult(1);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID);
        api.registerApp(Constants.APP_ID);
        // WeChat's answer to the request comes back to onResp.
        api.handleIntent(new Intent(), this);

        PayReq req = new PayReq();
        req.appId = Constants.APP_ID;
        req.partnerId = order.getString("partnerid");
        req.prepayId = order.getString("prepayid");
        req.packageValue = order.getString("package");
        req.nonceStr = order.getString("noncestr");
        req.timeStamp = order.getString("timestamp");
        req.sign = order.getString("sign");
        if (!api.sendReq(req)) {
            sendResult(0);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        sendResult(resp.errCode == 0 ? 1 : 0);
    }

    private void sendResult(int ret) {
        Intent intent = new Intent(ACTION_PAYMENT_RESULT);
        intent.putExtra("ret", ret);
        context.sendBroadcast(intent);
    }
}
