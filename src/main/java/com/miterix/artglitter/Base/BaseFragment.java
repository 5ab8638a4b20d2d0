/*
 * Fragment version of the activity base class. context is set in onAttach, layout_view holds the
 * subclass's root view, and the loading dialog works as it does in the activity base class.
 * runOnMain runs the work at once on the main thread and otherwise posts it to a Handler on the
 * main looper, so both dialog methods can be called from any thread. The dialog is built on the
 * hosting activity and closed in onDestroy.
 */
package com.miterix.artglitter.Base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.miterix.artglitter.R;
import com.miterix.artglitter.widget.SimleProgressDialog;

/**
 * Fragment基类：context、根视图与加载框。子类自己调用 initView/initData/bindListener。
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    protected View layout_view;

    private SimleProgressDialog loadingDialog;

    /**
     * Bound to the main looper no matter which thread constructs the fragment.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void bindListener();

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    /**
     * 显示加载框，多次调用共用一个
     */
    public void showLoading(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                // A posted runnable may run after the fragment has left its activity. getActivity
                // is then null and nothing is shown.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new SimleProgressDialog(msg, activity, true);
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
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the work takes effect at once, instead of after the current message
        // has finished.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
