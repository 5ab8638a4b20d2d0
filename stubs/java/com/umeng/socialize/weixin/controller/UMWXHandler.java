/*
 * Stand-in for Umeng social's UMWXHandler (no registry serves it): would add WeChat sign-in to the social
 * service. No WeChat client is reached, so it does nothing; sign-in fails in UMSocialService.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {
    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setRefreshTokenAvailable(boolean available) {
    }

    public void addToSocialSDK() {
    }
}
