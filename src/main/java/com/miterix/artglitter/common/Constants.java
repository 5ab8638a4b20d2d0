/*
 * Global app settings: fixed integer codes and strings, plus public static fields that any class
 * can read and reassign at runtime. Nested classes group the string result codes for server,
 * login, password change and checkbox values, and the integer action-log types.
 */
package com.miterix.artglitter.common;

import android.os.Environment;

public class Constants {
	
	public static String APP_ID = "YOUR_WECHAT_APP_ID";
	
	/**
	 * Public and non-final, like the other flags here, so all classes share one value and a write
	 * from one is seen by every other.
	 */
	public static boolean isNeedQuit=false;
	
	// 主界面左滑动
	public static boolean isHomeCanHorizonalLeftScroll = true;
	
	// 主界面的右滑动
	public static boolean isHomeCanHorizonalRightScroll = true;
	
	// 1:跳转到商品
	public static int whereFromFlag = 1;
	
	public static boolean isWebViewScrollAtY = false;
	
	/**
	 * -1 lies outside the 1000–1002 range used by the activity flags below.
	 */
	public static final int NOFLAG = -1;
	
	public static final int BACK_ACTIVITY_FLAG = 1000;
	
	public static final int BACK_ACTIVITY_TWO_FLAG = 1001;
	
	public static final int DESTORY_CURRENT_ACTIVITY_FLAG = 1002;

	public static final int ASSIGNMENT_ADD_WHAT = 10002;

	public static final int ASSIGNMENT_RELASE_WHAT = 10003;

	public static final int GPS_GETINT = 1000101;

	//研究院-工投动力燃料消耗指标
	public static final int FUEL_BURDEN_ID = 50001;

	// 无网络请求
	public static final int NO_HTTP_ALIVE = 101;

	// 无法打开网络
	public static final int NO_OPEN_NETWORK = 102;

	// 回复图片上传成功进行刷新
	public static final int REFRESH_VIEW = 103;

	public static final int REQUEST_DATA = 100;

	/**
	 * These match FusionCode.RETURN_JSONOBJECT (300) and RETURN_JSONARRAY (301), so a check on the
	 * raw number cannot tell which class the code came from.
	 */
	public static final int RETURN_JSONOBJECT_SUCCESS = 300;

	public static final int RETURN_JSONOBJECT_FAILED = 301;

	// WebService还是http服务器
	public static boolean isWebService=true;

	// 服务端接口地址
	public static final String URL_PREFIX="http://mobile.example/MobileService/services/insideWS";

	public static String isFirstLogin = "ISFRISTLOGIN";

	/**
	 * Null until some code assigns it; read it only after that.
	 */
	public static String CacheFilePath;

	/**
	 * Built once at class load from the external storage directory plus the folder name, so later
	 * storage changes do not update it.
	 */
	public static String PATH = Environment.getExternalStorageDirectory() + "/powerhall";


	/**
	 * @desc 日志类型代码
	 *  记录每个行为日志的类型代码，如下是应用启动日志的代码
	 * */
	public static class ActionLogType{

		// 系统启动时【1】
		public static final int BOOT = 1;

		// 系统关闭时【2】
		public static final int SHUTDOWN = 2;

		// 应用启动【3】
		public static final int APP_START = 3;

		// 应用关闭时【4】
		public static final int APP_CLOSE = 4;

		// 不正常关闭【7】
		public static final int APP_CLOSE_EXCEPTION = 7;

		// 应用登录时
		public static final int APP_LOGIN = 5;

		// 应用退出登录时
		public static final int APP_LOGOUT = 6;

		// 手动开启网络
		public static final int NET_OPEN_HAND = 9;

		// 手动关闭网络
		public static final int NET_CLOSE_HAND = 8;

		// 自动关闭网络
		public static final int NET_CLOSE_AUTO = 10;

		// 自动开启网络
		public static final int NET_OPEN_AUTO = 11;
		
		// 其他未列出的
		public static final int OTHER = 12;
	}


	//--用户登陆结果 0:失败 1:成功
	public static class ServerResultType {
		/**
		 * String codes, so compare them with equals; == on strings checks identity, not content.
		 */
		public static final String FAIL = "0";
		public static final String SUCCESS = "1";
	}

	//--登陆类型 0:普通登陆 1:验证码登陆 2:邮箱登陆
	public static class LoginType {
		public static final String LOGIN_COMMON = "0";
		public static final String LOGIN_MOBILE = "1";
		public static final String LOGIN_EMAIL = "2";
	}

	//--登陆结果 失败原因 2:用户不存在 3:密码错误 4:帐号被锁定 5:帐号冻结 6:输入密码超过5次,帐号锁定 7:未激活
	public static class LoginResultType {
		/**
		 * Failure reasons start at "2". "2" and "3" also appear in ModifyPasswordResultType with
		 * other meanings, so read them only against the request that produced them.
		 */
		public static final String LOGIN_FAIL_USER_NO_EXIST = "2";
		public static final String LOGIN_PASSWORD_FAIL = "3";
		public static final String LOGIN_FAIL_ACCOUNT_LOCKED = "4";
		public static final String LOGIN_FAIL_ACCOUNT_FORBID = "5";
		public static final String LOGIN_PASSWORD_FAIL_INPUT_FIVE_ERROR = "6";
		public static final String LOGIN_FAIL_NO_ACTIVE = "7";
	}

	//--修改密码结果 失败原因 2:输入参数错误 3:旧密码错误
	public static class ModifyPasswordResultType {
		public static final String INPUT_PARAM_ERROR = "2";
		public static final String OLD_PASSWORD_ERROR = "3";
	}

	//-- 判断checkBox是否选中的值 0:未选中 1:选中
	public static class CheckBoxSelect {
		public static final String UNCHECKED = "0";
		public static final String CHECKED = "1";
	}

	//--网络地址
	public static final String DOWNLOAD_URL = "http://mobile.example/MobileService/download/";

}
