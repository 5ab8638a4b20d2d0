/*
 * Shows the splash screen for 2000 ms, then marks the first start as done and opens
 * AppRootActivity with needLogin set to 1, so that the root screen tries to log in automatically.
 * loginhandler and finishHandler chain the two delays: the splash finishes 500 ms after the root
 * screen is launched.
 */
package com.miterix.artglitter.Approot;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.miterix.artglitter.Base.BaseActivity;
import com.miterix.artglitter.HYUtils.SharedPreferencesUtils;

/**
 * 启动画面Activity
 */
public class AppSplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This delay sets how long the splash screen stays up.
        loginhandler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindListener() {

    }

    /**
     * 启动画面延时结束后，通过发送消息给本页面的自己，从而完成跳转到首页
     */
    Handler loginhandler = new Handler() {
        public void handleMessage(Message msg) {
            // 启动首页，清除本Activity
            String firstFlag = SharedPreferencesUtils.getSharedPreferences(context, "firstStart", "true");
            // firstStart defaults to "true" when it has never been saved, so only the first run
            // writes "false".
            if ("true".equals(firstFlag)) {
                SharedPreferencesUtils.saveSharedPreferences(context, "firstStart", "false");
            }
            openRootActivity();
            // Finishing is delayed 500 ms after the launch rather than done at once.
            finishHandler.sendEmptyMessageDelayed(1, 500);
        }
    };

    Handler finishHandler = new Handler() {
        public void handleMessage(Message msg) {
            finish();
        }
    };

    /**
     * 跳转到应用根界面
     */
    public void openRootActivity() {
        String loginname = SharedPreferencesUtils.getSharedPreferences(context, "account");
        String upwd = SharedPreferencesUtils.getSharedPreferences(context, "password");
        Bundle bundle = new Bundle();
        bundle.putInt("needLogin", 1);
        jumpToPage(AppRootActivity.class, bundle, false);
    }

}
