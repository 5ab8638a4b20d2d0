/*
 * Stand-in for the WeChat SDK's WXAPIFactory (no registry serves the WeChat SDK). The IWXAPI it makes talks
 * to no WeChat client: it reports WeChat as not installed (getWXAppSupportAPI() is 0). A request given to
 * sendReq (the only kind is PayReq) is answered later on the main looper (never inside sendReq) with a
 * BaseResp to the event handler the app last gave to handleIntent; the answer is errCode -1 (not paid).
 * Nothing here sets paidForTests: only test code does, by reflection.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static volatile boolean paidForTests;
    private static volatile IWXAPIEventHandler eventHandler;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI();
    }

    private static class StandInWXAPI implements IWXAPI {
        @Override public boolean registerApp(String appId) {
            return true;
        }

        @Override public int getWXAppSupportAPI() {
            return 0;
        }

        @Override public boolean sendReq(BaseReq req) {
            final BaseResp resp = new BaseResp(paidForTests ? 0 : -1);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override public void run() {
                    IWXAPIEventHandler handler = eventHandler;
                    if (handler != null) {
                        handler.onResp(resp);
                    }
                }
            });
            return true;
        }

        @Override public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            eventHandler = handler;
            return true;
        }
    }
}
