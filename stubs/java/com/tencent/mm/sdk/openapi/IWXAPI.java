/*
 * Stand-in for the WeChat SDK's IWXAPI (no registry serves the WeChat SDK): the app's handle on the WeChat
 * client. Made by WXAPIFactory.createWXAPI; see there for what this stand-in does.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
