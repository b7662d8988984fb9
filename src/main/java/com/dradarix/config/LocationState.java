/*
 * Process-wide static state; latitude and longitude start at 0 until CommonApplication records a
 * fix.
 */
package com.dradarix.config;

public class LocationState {
	public static boolean hasNewVersion = false;
	
	public static Double latitude = 0d;// 纬度
	public static Double longitude = 0d;// 经度
	public static boolean updateDownloadStarted = false;
	
	public static String cityName = "";

}
