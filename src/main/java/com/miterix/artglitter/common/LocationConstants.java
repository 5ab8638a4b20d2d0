/*
 * Location settings: GPS provider, 10*1000 = 10000 minimum time, 10 minimum distance. They are
 * non-final and can be reassigned.
 */
package com.miterix.artglitter.common;

import android.location.LocationManager;

public class LocationConstants {

	// 位置信息
	public static String LOCATIN_PROVIDER = LocationManager.GPS_PROVIDER;

	public static long MINTIME = 10*1000;
	public static float MINDISTANCE = 10;
	
}
