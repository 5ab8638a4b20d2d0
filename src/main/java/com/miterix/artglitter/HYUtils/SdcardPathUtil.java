/*
 * Path of an artglitter folder on external storage, computed once when the class loads.
 */
package com.miterix.artglitter.HYUtils;

import android.os.Environment;

/**
 * SD卡上本应用的文件目录
 */
public class SdcardPathUtil {
    public static String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/artglitter";
}
