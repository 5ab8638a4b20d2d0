/*
 * Mutable global statics: a directory path, one Timer created at class load, and a Typeface.
 */
package com.miterix.artglitter.common;

import android.graphics.Typeface;

import java.util.Timer;

public class LogicFace {

	// 文件目录
	public static String sdPath = null;

	// 时间定时器
	public static Timer timer = new Timer();

	// 圆形图标
	public static Typeface typeface;
}
