/*
 * Stand-in for Umeng social's UMWXHandler (no registry serves it): adds WeChat sign-in to the social service.
 * addToSocialSDK records that WeChat was added; UMSocialService asks isAdded() to explain its failure. No
 * WeChat client is reached, so the app id/secret are not used and no token is ever issued or refreshed.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {
    private static volatile boolean added;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setRefreshTokenAvailable(boolean available) {
    }

    public void addToSocialSDK() {
        added = true;
    }

    /** Whether a WeChat handler was added with addToSocialSDK (used by UMSocialService). */
    public static boolean isAdded() {
        return added;
    }
}
