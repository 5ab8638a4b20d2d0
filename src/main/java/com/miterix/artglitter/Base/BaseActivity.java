/*
 * Base for activities, with one shared loading dialog and helpers for opening pages. showLoading
 * and hideLoading go through runOnUiThread, so worker threads such as HTTP callbacks can call
 * them. The dialog is created on first use, gets its message replaced on later calls, and is
 * dismissed in onDestroy. Subclasses call initView, initData and bindListener from their own
 * onCreate, in the order they need.
 */
package com.miterix.artglitter.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.miterix.artglitter.R;
import com.miterix.artglitter.widget.SimleProgressDialog;

/**
 * Activity基类：加载框与页面跳转。子类自己调用 initView/initData/bindListener。
 */
public abstract class BaseActivity extends Activity {

    /**
     * The initializer runs while the object is built, and this is the activity itself, so context
     * can be used before onCreate.
     */
    protected Context context = this;

    private SimleProgressDialog loadingDialog;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void bindListener();

    /**
     * 显示加载框，多次调用共用一个
     */
    public void showLoading(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing activity cannot show a dialog, so the request is dropped.
                if (isFinishing()) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new SimleProgressDialog(msg, context, true);
                } else {
                    ((TextView) loadingDialog.findViewById(R.id.progress_msg)).setText(msg);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * 关闭加载框，可在任意线程调用
     */
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    protected void jumpToPage(Class<?> cls) {
        jumpToPage(cls, null, false);
    }

    /**
     * Extras are added only when bundle is not null. finishCurrent closes this page after the new
     * one has been started.
     */
    protected void jumpToPage(Class<?> cls, Bundle bundle, boolean finishCurrent) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finishCurrent) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The window goes away with the activity, so the dialog is closed first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
