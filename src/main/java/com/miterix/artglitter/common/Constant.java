/*
 * Fixed int and String constants with no behaviour; other classes read them by name.
 */
package com.miterix.artglitter.common;

/**
 * 返回常量值
 */
public class Constant {

    // 计步器累计累计间隔数据【10】
	public static final int StepDurationFilter=10;
	
	// 计步器累计累计间隔距离【10】
    public static final int StepDistanceFilter=10;

	// 获取是否未开启GPS
	public static final int Intr_NOGPS = 30;

    //极光推送Tag
    public static final String EXIT = "home_exit";

	public static final String GET_TRADE_NO = "trade_no";

	}
