/*
 * Global strings, derived storage paths and the current Activity reference, all static.
 */
package com.miterix.artglitter.common;

import android.app.Activity;

import com.miterix.artglitter.HYUtils.SdcardPathUtil;

import java.io.File;

/**
 * 静态全局变量
 */
public class StaticVariable {

	public static final String KEY = "YOUR_KEY";
	
	public static final String ORGNO = "10000";
	
	public static final boolean TEST_LOGIN = true;

	public static final String PHONE_NUMBER = "13800000000";
	
	public final static String SP_NAME = "QAService";

	/**
	 * Computed once at class init: if SdcardPathUtil.filepath is "X" and the separator is '/', it
	 * becomes "X/QAService". It is not final, but the final paths below copy its value at init, so
	 * later reassignments never reach them.
	 */
	public static String SP_PATH = SdcardPathUtil.filepath + File.separator + SP_NAME;
	
	public final static String SAVE_APK_PATH = SP_PATH + File.separator + "apk" + File.separator;
	public final static String IMAGE_PATH = SP_PATH + File.separator + "spimgs" ;
	public final static String DB_PATH = SP_PATH + File.separator + "db" + File.separator;
	
	// 圖片存放多方面
	public static final String HYJL_JIETU_PATH = "/mnt/sdcard/dcim";
	
	public static final String TEMP_IMAGES_PATH=SP_PATH+File.separator+"images"+File.separator;
	
	public static final String TEMP_AVATAR_PATH=SP_PATH+File.separator+"avatar"+File.separator;

	// 当前的Activity
	public static Activity currentActivity;	
}
