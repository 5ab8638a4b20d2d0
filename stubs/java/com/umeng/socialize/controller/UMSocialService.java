/*
 * Stand-in for Umeng social's UMSocialService (no registry serves it). There is no sign-in service behind it
 * and no WeChat client on the device, so nobody ever gets authorised: doOauthVerify reports onStart and then
 * onError; getPlatformInfo reports status 401 with no info; deleteOauth reports 200 (no authorisation is left).
 * Every answer comes later on the main looper, never inside the call.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

public class UMSocialService {
    private static final int STATUS_OK = 200;
    private static final int STATUS_NOT_AUTHORISED = 401;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                listener.onStart(platform);
                listener.onError(new SocializeException("WeChat is not installed on this device"), platform);
            }
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform,
            final SocializeListeners.UMDataListener listener) {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                listener.onStart();
                listener.onComplete(STATUS_NOT_AUTHORISED, null);
            }
        });
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform,
            final SocializeListeners.SocializeClientListener listener) {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                listener.onStart();
                listener.onComplete(STATUS_OK, new SocializeEntity());
            }
        });
    }
}
