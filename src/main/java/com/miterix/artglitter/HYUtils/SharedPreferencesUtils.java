/*
 * Wraps Android SharedPreferences so callers read and write string values by key in several
 * private preference files: the main file (sharepreference_shanpao), plus login_url,
 * shanpao_version, login, ServerInfo and ConfigDB. Each getter opens its file through
 * Context.getSharedPreferences in MODE_PRIVATE. Each save method opens an editor on that file,
 * puts strings and calls commit, which writes synchronously before returning. Reads return an
 * empty string or the caller's default when the key is absent. Key groups key-name constants for
 * callers.
 */
package com.miterix.artglitter.HYUtils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * 获取首选项
 */
public class SharedPreferencesUtils {

	/**
	 * File names passed to getSharedPreferences; each name is a separate store, so a key saved in
	 * one file cannot be read through another.
	 */
	private static final String PREFERENCES_NAME = "sharepreference_shanpao";
	private static final String PREFERENCES_URL = "login_url";
	private static final String PREFERENCES_VERSION = "shanpao_version";
	private static final String PREFERENCES_LOGIN = "login";



	public static SharedPreferences getSharedPreferences(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		return sp;
	}

	/**
	 * Opens the login_url file despite the generic name; saveSP writes into this same file.
	 */
	public static SharedPreferences getSharedPreferences_(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_URL,
				Context.MODE_PRIVATE);
		return sp;
	}

	public static SharedPreferences getSharedPreferencesVersion(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_VERSION,
				Context.MODE_PRIVATE);
		return sp;
	}

	public static SharedPreferences getSharedPreferencesLogin(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES_LOGIN,
				Context.MODE_PRIVATE);
		return sp;
	}
	
	/**
	 * Opens ServerInfo, a file that no save method in this class writes to, so its contents come
	 * from callers that edit the returned object.
	 */
	public static SharedPreferences getSP(Context context) {
		String PREFS_NAME = "ServerInfo";
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		return sp;
	}
	
	/**
	 * Missing keys come back as an empty string, so callers cannot tell an absent key from one
	 * saved as empty.
	 */
	public static String getSharedPreferences(Context context, String key) {
		return getSharedPreferences(context).getString(key, "");
	}

	public static String getSharedPreferences(Context context, String key,
			String def) {
		return getSharedPreferences(context).getString(key, def);
	}

	public static String getSharedPreferencesVersion(Context context, String key,
									  String def) {
		return getSharedPreferencesVersion(context).getString(key, def);
	}

	public static String getSharedPreferencesLogin(Context context, String key) {
		return getSharedPreferencesLogin(context).getString(key, "");
	}





	/**
	 * Every value in map must be a String; the cast throws ClassCastException for any other type,
	 * and because that happens before commit, none of the pairs put so far are saved.
	 */
	public static void saveSharedPreferences(Context context,
			Map<String, Object> map) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		Set<String> set = map.keySet();
		for (String key : set) {
			editor.putString(key, (String) map.get(key));
		}
		editor.commit();
	}

	/**
	 * Same batch write as the main-file map save, but into the login_url file via
	 * getSharedPreferences_, not the ServerInfo file that getSP opens.
	 */
	public static void saveSP(Context context,
			Map<String, Object> map) {
		SharedPreferences.Editor editor = getSharedPreferences_(context).edit();
		Set<String> set = map.keySet();
		for (String key : set) {
			editor.putString(key, (String) map.get(key));
		}
		editor.commit();
	}

	public static void saveSharedPreferences(Context context, String key,
			String value) {
		SharedPreferences.Editor edit = getSharedPreferences(context).edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	/**
	 * ConfigDB has no getter that returns its SharedPreferences object, so this method and
	 * getConfigDBSharedPreferences are its only access in this class, and both must use the same
	 * name literal.
	 */
	public static void saveConfigDBSharedPreferences(Context context, String key,
			String value) {
		String PREFS_NAME = "ConfigDB";
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	public static String getConfigDBSharedPreferences(Context context, String key) {
		String PREFS_NAME = "ConfigDB";
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
	}


	public static void saveSharedPreferencesVersion(Context context, String key,
											String value) {
		SharedPreferences.Editor edit = getSharedPreferencesVersion(context).edit();
		edit.putString(key, value);
		edit.commit();
	}

	public static void saveSharedPreferencesLogin(Context context, String key,
											String value) {
		SharedPreferences.Editor edit = getSharedPreferencesLogin(context).edit();
		edit.putString(key, value);
		edit.commit();
	}

	/**
	 * As with the main-file map save, values must be Strings, and all pairs are written in a
	 * single commit.
	 */
	public static void saveSharedPreferencesLogin(Context context,Map<String, Object> map) {
		SharedPreferences.Editor editor = getSharedPreferencesLogin(context).edit();
		Set<String> set = map.keySet();
		for (String key : set) {
			editor.putString(key, (String) map.get(key));
		}
		editor.commit();
	}


	/**
	 * Removes the key only from the main file; the same key in the login, version or other files
	 * is left untouched.
	 */
	public static void removeSharedPreferences(Context context, String key) {
		SharedPreferences.Editor edit = getSharedPreferences(context).edit();
		edit.remove(key);
		edit.commit();
	}

	/**
	 * 删除首选项信息
	 * 
	 * @param context
	 */
	public static void deleteSharedPreferences(Context context) {
		SharedPreferences.Editor edit = getSharedPreferences(context).edit();
		// clear() followed by commit() empties only the main file; the login, version, URL,
		// ServerInfo and ConfigDB files keep their data.
		edit.clear().commit();
	}

	/**
	 * Key
	 */
	public interface Key {
		public static final String LOGIN_BEAN = "loginbean";
		public static final String DUT = "DUT";
		public static final String DUT2 = "DUT2";
		public static final String SP_WELCOME_FIRST_INSTALL = "SP_WELCOME_FIRST_INSTALL";
		public static final String SP_IMAGE_HYJL_FILES = "SP_IMAGE_HYJL_FILES";
	}
}
