/*
 * Stand-in for xUtils 2's LogUtils: info logging to android.util.Log.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void i(String content) {
        Log.i("xUtils", content);
    }
}
