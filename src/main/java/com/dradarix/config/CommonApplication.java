/*
 * Runs at process start: it starts PullService, asks AMap for location updates and sets up the
 * global ImageLoader. Each AMap fix stores its coordinates in the static LocationState fields.
 * When the fix names a city, the trailing 市 is removed and the name is kept in currentCityName,
 * which saveCurrentCity then reads. saveCurrentCity runs only once city-area data has been loaded.
 * It writes the matched city into UserPrefs and may stop further updates through locationManager,
 * so onCreate must assign locationManager before any fix arrives.
 */
package com.dradarix.config;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dradarix.bean.SQLiteCityAreaBean;
import com.dradarix.bean.SQLiteCityBean;
import com.dradarix.service.PullService;
import com.dradarix.util.UserPrefs;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CommonApplication extends Application implements AMapLocationListener{
	private LocationManagerProxy locationManager = null;
	private String currentCityName;
	public List cities = new ArrayList();
	
	/**
	 * Matches the located city by exact name against the cities stored in SQLite; with no match,
	 * nothing is saved and updates are stopped.
	 */
	public void saveCurrentCity(){
		// The whole city list is read again on every fix; a null or empty list skips the loop and
		// stops updates below.
		List listCity = SQLiteCityBean.queryCityInfo(CommonApplication.this);
		if(listCity!=null&&listCity.size()>0){
			for(int i=0;i<listCity.size();i++){
				if(((SQLiteCityBean)listCity.get(i)).getCityName().equals(currentCityName)){
					// With a stored id of 0, the located city's id and name are written and the
					// method returns without calling destory, so updates keep running.
					if(UserPrefs.getCityId(CommonApplication.this) == 0){
						UserPrefs.setCity(CommonApplication.this, ((SQLiteCityBean)listCity.get(i)).getCityID());
						UserPrefs.setCityName(CommonApplication.this, currentCityName);
						UserPrefs.setCityId(CommonApplication.this, ((SQLiteCityBean)listCity.get(i)).getCityID());
						UserPrefs.setCity(CommonApplication.this, currentCityName);
						return;
					}else{
                       // When a different city is already stored, the stored city id is left
                       // unchanged and the locate status is set to 1. When the ids are equal,
                       // nothing is written.
                       if(((SQLiteCityBean)listCity.get(i)).getCityID() != UserPrefs.getCityId(CommonApplication.this)){
                    	   UserPrefs.setCity(CommonApplication.this, ((SQLiteCityBean)listCity.get(i)).getCityID());
   						   UserPrefs.setCity(CommonApplication.this, currentCityName);
   						   UserPrefs.setLocateStatus(CommonApplication.this, 1);
                       }
					}
					// Updates are stopped here after a match in the branch where a city id
					// was already stored, and below when no city matches.
					Log.i("获得当前所在位置location", ((SQLiteCityBean)listCity.get(i)).getCityID()+currentCityName);
					locationManager.destory();
					return;
				}
			}
		}
		locationManager.destory();
	}
	@Override
	public void onCreate() {
		super.onCreate();
		Intent mIntent= new Intent(this,PullService.class);
		startService(mIntent);	
		
		// This must run before any callback, because saveCurrentCity and onLocationChanged call
		// destory on this field.
		locationManager = LocationManagerProxy.getInstance(CommonApplication.this);
		// Fixes go to onLocationChanged(AMapLocation) below, with a 5000 ms interval and a 10 m
		// minimum distance.
		locationManager.requestLocationUpdates("lbs", 5000, 10,this);  
		
		// Create global configuration and initialize ImageLoader with this
		// configuration
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading().cacheOnDisc().cacheInMemory().imageScaleType(
 						ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.ARGB_8888).displayer(
						new SimpleBitmapDisplayer()).build();
		// LIFO ordering loads the most recently requested images first, disc cache files are named
		// by MD5 hash, and only one in-memory size is kept per image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(
						new Md5FileNameGenerator()).defaultDisplayImageOptions(
						defaultOptions).tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs().build();
		// ImageLoader must be initialised before any other code uses ImageLoader.getInstance().
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * The android.location callbacks are left empty; only the AMapLocation overload acts on fixes.
	 */
	@Override
	public void onLocationChanged(Location location) {
		
	}
	
	
	@Override
	public void onProviderDisabled(String provider) {
		
	}
	
	@Override
	public void onProviderEnabled(String provider) {
		
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	@Override
	public void onLocationChanged(AMapLocation location) {
		if(location!=null){
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			// Coordinates are published even when no city is resolved, so other code can read the
			// latest fix from LocationState.
			LocationState.latitude = geoLat;
			LocationState.longitude = geoLng;
			if (location.getCity() != null) {// 如果可以匹配到城市
				// For example, a city reported as 广州市 becomes 广州, which must equal a stored SQLite
				// city name exactly to match.
				currentCityName = location.getCity().replace("市", "");// 获得城市名称并去掉“市”
				// If area data is not loaded yet, the fix is skipped and updates continue, so the
				// match is tried again on a later fix.
				if(SQLiteCityAreaBean.isLoadCityAreaBean(CommonApplication.this)){//判断城市区域数据是否已加载
					saveCurrentCity();
				}
			} else {
				// A fix without a city stops all further updates.
				locationManager.destory();
			}
		}
	}
}
