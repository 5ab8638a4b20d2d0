/*
 * Thin wrappers that pass info and error messages on to android.util.Log.
 */
package com.miterix.artglitter.HYUtils;

import android.util.Log;

public class LogX {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
