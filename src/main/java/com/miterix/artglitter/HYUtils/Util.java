/*
 * Shared UI helpers: one debounces clicks and one hides the soft keyboard.
 */
package com.miterix.artglitter.HYUtils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Util {

    /**
     * Shared by every caller, so one accepted click anywhere blocks all the others for 500 ms.
     */
    private static long lastClickTime;

    /**
     * @return true 接受本次点击；距上次接受的点击不足500毫秒时返回 false
     */
    public static boolean fastclick() {
        // elapsedRealtime keeps counting even if the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * 隐藏软键盘
     */
    public static void hidekeyboard(Context context) {
        // context must be an Activity. If no view has focus, nothing happens.
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
