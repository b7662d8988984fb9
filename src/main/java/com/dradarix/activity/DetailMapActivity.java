/*
 * Shows an AMap map centred on the coordinate passed in the intent as "lat" and "lon" strings, and
 * marks nearby places of a chosen category found by POI keyword search. onCreate forwards the
 * saved state to MapView, then initMap registers this activity as the map's click handlers,
 * info-window adapter and location source. showNearby then places the centre marker. searchPoi
 * starts an asynchronous search whose answer arrives in onPoiSearched. That callback replaces the
 * previous POI markers and rebuilds peripheralBeans in the same order, tagging each marker with
 * its list index so getInfoWindow can find its name and description. Location updates start in
 * activate and stop in deactivate, which onPause also calls.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.bean.MapBean;
import com.dradarix.bean.PeripheralMapBean;
import com.dradarix.util.BitmapUtil2;
import com.dradarix.util.CoordinateUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailMapActivity extends Activity implements AMapLocationListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, LocationSource, PoiSearch.OnPoiSearchListener {
	private Context context = this;
    private MapView mapView;
    AMap aMap;
    private Marker selectedMarker;
    private LocationSource.OnLocationChangedListener locationListener;
    private LocationManagerProxy locationManager;
    AMapLocation lastLocation = null;
    /**
     * Set by addCenterMarker; searchPoi limits the search area only when it is non-null, and
     * onPoiSearched recentres the camera on it.
     */
    LatLng centerLatLng;
    /**
     * Kept so onPoiSearched can ignore results that belong to an earlier query.
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    List<LatLng> poiLatLngs = new ArrayList<LatLng>();
    private String keyword = "超市";
    private int searchPage = 0;
    private TextView titleView;
    private ProgressDialog progressDialog;
    private PoiResult poiResult;
    private ImageView backButton;
    private ImageView locateButton;

    /**
     * Raw display width in pixels, used by fillInfoWindow to size the description text.
     */
    private int screenWidth;
    private TextView emptyTextView;
    
    /**
     * Chooses the POI marker icon in onPoiSearched for values 1 to 7; any other value sets no icon
     * on the marker options.
     */
    int category = 0;

    private LinearLayout busLayout;
    private LinearLayout subwayLayout;
    private LinearLayout schoolLayout;
    private LinearLayout supermarketLayout;
    private LinearLayout medicalLayout;
    private LinearLayout bankLayout;
    private LinearLayout foodLayout;    
    
    private int poiType = 1;    
    
    /**
     * Index i matches the integer tag set on poiMarkers.get(i), which is how an info window finds
     * its data.
     */
    private List<PeripheralMapBean> peripheralBeans = new ArrayList<PeripheralMapBean>();
    
    /**
     * Kept so a new result can remove only the old POI markers; aMap.clear would also remove the
     * centre marker.
     */
    List<Marker> poiMarkers = new ArrayList<Marker>();
    
    int selectedIndex = 0;
    
    /**
     * Every case resets all seven tiles before highlighting one, so at most one stays selected.
     * Example: type 4 highlights supermarketLayout. An unknown type leaves the tiles as they were.
     */
    void highlightType(int type) {
    	switch (type) {
    	case 1:
    		resetTypeBackgrounds();
    		busLayout.setBackgroundResource(R.color.type_bg_small_selected);
    		break;
    	case 2:
    		resetTypeBackgrounds();
    		subwayLayout.setBackgroundResource(R.color.type_bg_small_selected);
    		break;    	    
    	case 3:
    		resetTypeBackgrounds();
    		schoolLayout.setBackgroundResource(R.color.type_bg_small_selected);
    		break;
    	case 4:
    		resetTypeBackgrounds();
    		supermarketLayout.setBackgroundResource(R.color.type_bg_small_selected);
    		break; 
    	case 5:
    		resetTypeBackgrounds();
    		medicalLayout.setBackgroundResource(R.color.type_bg_small_selected);
    		break;    
    	case 6:
    		resetTypeBackgrounds();
    		bankLayout.setBackgroundResource(R.color.type_bg_small_selected);
    		break;   	
    	case 7:
    		resetTypeBackgrounds();
    		foodLayout.setBackgroundResource(R.color.type_bg_small_selected);
    		break;    		
    		default:
    			break;
    	}    	
    }
    
    /**
     * Each call starts a new query at page 0 with page size 10, using the keyword as both keyword
     * and type and an empty city. The search is a 3000 m circle around centerLatLng when that is
     * set, and unbounded otherwise. onPoiSearched dismisses progressDialog without a null check,
     * so showProgress must have run before a result arrives.
     */
    void searchPoi(String keyword) {
		searchPage = 0;
		poiQuery = new PoiSearch.Query(keyword, keyword, "");
		poiQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
		poiQuery.setPageNum(searchPage);// 设置查第一页
		poiSearch = new PoiSearch(this, poiQuery);
		
		if (centerLatLng != null) {
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), 3000));
		}
		
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();    	
    }
    
    /**
     * The null check makes the setup run once. This activity becomes the location source while the
     * built-in location button and location layer are turned off, and the location icon uses the
     * R.drawable.empty resource.
     */
    private void initMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.empty));
			myLocationStyle.strokeColor(Color.BLACK);
			myLocationStyle.strokeWidth(1);
	        aMap.setMyLocationStyle(myLocationStyle);
	        aMap.setMyLocationRotateAngle(180);
			aMap.setLocationSource(this);	// 设置定位资源
			aMap.getUiSettings().setMyLocationButtonEnabled(false); // 隐藏默认定位按钮
			aMap.setMyLocationEnabled(false); // 隐藏定位蓝点

			aMap.setOnMapClickListener(this);
			aMap.setOnMarkerClickListener(this);
			aMap.setInfoWindowAdapter(this);
		}
		
    }
    
    /**
     * aMap.clear removes every marker, including earlier POI markers. A missing or non-numeric
     * "lat" or "lon" extra makes Double.valueOf throw, so the caller must supply both. The point
     * goes through CoordinateUtil.convertCoordinate, the same conversion applied to POI positions,
     * and the camera then animates to it at zoom 14 with no bearing or tilt.
     */
    private void addCenterMarker() {
    	aMap.clear();

    	Bundle bundle = getIntent().getExtras();
    	double lat = Double.valueOf(bundle.getString("lat"));
    	double lon = Double.valueOf(bundle.getString("lon"));
    	
    	centerLatLng = CoordinateUtil.convertCoordinate(new MapBean(lat, lon));
    	
    	MarkerOptions markerOptions = new MarkerOptions();
    	markerOptions.position(centerLatLng);
    	markerOptions.perspective(true);
    	markerOptions.draggable(true);
    	markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil2.loadBitmapResource(context, R.drawable.map_poi_default)));
		aMap.addMarker(markerOptions).setObject(0);
		
	    CameraPosition cp = new CameraPosition.Builder().target(centerLatLng).zoom(14).bearing(0).tilt(0).build();
	    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
	    //对视图进行动画处理
		aMap.animateCamera(cu);
    }
    
    private void resetTypeBackgrounds() {
		busLayout.setBackgroundResource(R.color.type_bg_small);
		subwayLayout.setBackgroundResource(R.color.type_bg_small);		
		schoolLayout.setBackgroundResource(R.color.type_bg_small);
		supermarketLayout.setBackgroundResource(R.color.type_bg_small);
		medicalLayout.setBackgroundResource(R.color.type_bg_small);
		bankLayout.setBackgroundResource(R.color.type_bg_small);
		foodLayout.setBackgroundResource(R.color.type_bg_small);
    }
    
	//定位监听事件
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	
	/**
	 * Clears the listener first so late callbacks are ignored, then stops and destroys the proxy
	 * and nulls it so the next activate creates a new one.
	 */
	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}
		
	/**
	 * Reuses a single dialog across calls and only resets its message.
	 */
	final void showProgress() {
		if (progressDialog == null) {
	    	progressDialog = new ProgressDialog(context);    		
		}
        progressDialog.setMessage(getResources().getString(R.string.map_location_info));
        progressDialog.show();
	}
	    
    /**
     * Must run before showNearby and bindListeners, which use titleView and the category tiles.
     */
    public void initViews() {
		backButton = (ImageView)findViewById(R.id.iv_back);
		emptyTextView = (TextView)findViewById(R.id.tv_empty);
		emptyTextView.setVisibility(View.GONE);
		titleView = (TextView)findViewById(R.id.headertitle);

		locateButton = (ImageView)findViewById(R.id.iv_location);
		
		busLayout = (LinearLayout)findViewById(R.id.ll_type_1);
		subwayLayout = (LinearLayout)findViewById(R.id.ll_type_2);
		schoolLayout = (LinearLayout)findViewById(R.id.ll_type_3);
		supermarketLayout = (LinearLayout)findViewById(R.id.ll_type_4);
		medicalLayout = (LinearLayout)findViewById(R.id.ll_type_5);
		bankLayout = (LinearLayout)findViewById(R.id.ll_type_6);
		foodLayout = (LinearLayout)findViewById(R.id.ll_type_7);		
    }
    
    public void showNearby() {
    	titleView.setText("周边配套");	

    	addCenterMarker();
    }

	/**
	 * Each of the seven category tiles gets its own listener class, and each listener is given
	 * this activity.
	 */
	public void bindListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		locateButton.setOnClickListener(new LocateClickListener(this));

		busLayout.setOnClickListener(new BusStationClickListener(this));
		subwayLayout.setOnClickListener(new SubwayClickListener(this));
		schoolLayout.setOnClickListener(new SchoolCategoryListener(this));
		supermarketLayout.setOnClickListener(new SupermarketCategoryListener(this));
		medicalLayout.setOnClickListener(new MedicalCategoryListener(this));
		bankLayout.setOnClickListener(new BankCategoryListener(this));
		foodLayout.setOnClickListener(new FoodCategoryListener(this));
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.activity_detail_map);
        // Raw width in pixels, read once and kept for fillInfoWindow.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        
        mapView = (MapView)findViewById(R.id.map);
        // MapView has to receive onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
		initMap();
		initViews();
    	showNearby();
		bindListeners();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // MapView requires the host's resume, pause, save and destroy events to be forwarded to
        // it.
        mapView.onResume();
        
        StatService.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates while the screen is not visible.
        deactivate();
        
        StatService.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
    
    /**
     * Creates the proxy only if none exists, so repeated activation does not register twice.
     * Updates come from the "lbs" provider at most every 5000 ms and after at least 10 m of
     * movement.
     */
    @Override  
    public void activate(OnLocationChangedListener listener) {  
        locationListener = listener;
        if (locationManager == null) {  
        	locationManager = LocationManagerProxy.getInstance(this);  
            locationManager.requestLocationUpdates("lbs", 5000, 10, this);  
        } 
    } 
    
	//定位结果回调
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Updates that arrive after deactivate (listener null) or carry no location are dropped;
		// the location icon is turned to the current camera bearing.
		if (locationListener != null && aLocation != null) {
			lastLocation = aLocation;
			locationListener.onLocationChanged(aLocation);// 显示系统小蓝点
			float degree = aMap.getCameraPosition().bearing;
			aMap.setMyLocationRotateAngle(degree);
		}
	}
	
	/**
	 * Tapping empty map hides the info window of the last tapped marker, if it is open.
	 */
	@Override
	public void onMapClick(LatLng arg0) {
		if (selectedMarker != null) {
			if (selectedMarker.isInfoWindowShown()) {
				selectedMarker.hideInfoWindow();
			}
		}
	}
	
	/**
	 * Returning true after hiding an open window stops the map from showing it again, so a second
	 * tap closes it. Returning false lets the map apply its default click handling.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		selectedMarker = marker;
		if (marker.isInfoWindowShown()) {
			marker.hideInfoWindow();
			return true;
		}

		return false;
	}

    public void fillInfoWindow(Marker marker, View view) {	
    	TextView nameView = (TextView)view.findViewById(R.id.nameText);
    	TextView descriptionView = (TextView)view.findViewById(R.id.descriptionText);
    	
    	ViewGroup.LayoutParams layoutParams = descriptionView.getLayoutParams();
    	// Example widths: 1080 px gives 480, 720 gives 420, and 480 gives 380.
    	if (screenWidth >= 1080) {
    		layoutParams.width = screenWidth - 600;
    	} else if (screenWidth >= 720) {
    		layoutParams.width = screenWidth - 300;
    	} else {
    		layoutParams.width = screenWidth - 100;
    	}
    	descriptionView.setLayoutParams(layoutParams);
    	
		// The marker's object must be an Integer index into peripheralBeans; onPoiSearched sets
		// that tag.
		int markerIndex = (Integer)marker.getObject();
		PeripheralMapBean peripheralMapBean = peripheralBeans.get(markerIndex);
		String infoName = peripheralMapBean.getInfoName();
		String infoDescription = peripheralMapBean.getInfoDescription();

		nameView.setText(infoName);
    	
    	descriptionView.setText(infoDescription);
	}
    
	/**
	 * Returns null because getInfoWindow supplies the whole window view.
	 */
	@Override
	public View getInfoContents(Marker marker) {
    	return null;
	}

	/**
	 * 监听自定义infowindow窗口的infowindow事件回调
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		// Each call inflates a new view, which fillInfoWindow fills for the tapped marker.
		View view = getLayoutInflater().inflate(R.layout.poikeywordsearch_uri, null);
	  	fillInfoWindow(marker, view);
		return view;	  	
	}

 
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
		
	}

	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		// Dismissed first so the dialog closes on every outcome, including ignored results.
		progressDialog.dismiss();
		
    	// A code of 0 means success; any other code, or a result with no query, only shows the
    	// error toast.
    	if (rcode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// A result from an older query is dropped, so only the latest search changes the
				// map.
				if (result.getQuery().equals(poiQuery)) {// 是否是同一条                   
					poiResult = result;
					
					List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List tips = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

					// Old POI markers are removed one by one, which keeps the centre marker from
					// addCenterMarker.
					for (int i = 0; i < poiMarkers.size(); i++) {
						poiMarkers.get(i).remove();
					}
					
					CameraPosition cp = new CameraPosition.Builder().
							target(centerLatLng).
							zoom(14).
							bearing(0).
							tilt(0).
							build();
				    
				    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cp);
					aMap.animateCamera(cu);
					
					// All three lists are cleared before refilling so that position i stays
					// aligned across them.
					peripheralBeans.clear();
					
					poiLatLngs.clear();
					poiMarkers.clear();
					
					if (poiItems != null && poiItems.size() > 0) {
						// Example: three POIs give markers tagged 0, 1 and 2, matching
						// peripheralBeans entries 0 to 2; each position passes through the same
						// coordinate conversion as the centre point.
						for (int i = 0; i < poiItems.size(); i++) {	
			                LatLonPoint latLng = poiItems.get(i).getLatLonPoint();
			    			LatLng destLatLng = CoordinateUtil.convertCoordinate(new MapBean(latLng.getLatitude(), latLng.getLongitude()));			                
		    				poiLatLngs.add(destLatLng);

		    				PeripheralMapBean peripheralMapBean = new PeripheralMapBean();
		    				peripheralMapBean.setInfoName(poiItems.get(i).getTitle());
		    				peripheralMapBean.setInfoDescription(poiItems.get(i).getSnippet());
		    				peripheralBeans.add(peripheralMapBean);
		    		    	
		    		    	MarkerOptions markerOptions = new MarkerOptions();
		    		    	markerOptions.position(destLatLng);
		    		    	markerOptions.perspective(true);
		    		    	markerOptions.draggable(true);
		    		    	
							switch (category) {
							case 1:
								markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil2.loadBitmapResource(context, R.drawable.bus_stop)));
								break;
							case 2:
								markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil2.loadBitmapResource(context, R.drawable.subway_station)));
								break;										
							case 3:
								markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil2.loadBitmapResource(context, R.drawable.school)));
								break;
							case 4:
								markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil2.loadBitmapResource(context, R.drawable.shopping_mall)));
								break;
							case 5:
								markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil2.loadBitmapResource(context, R.drawable.hospital)));
								break;
							case 6:
								markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil2.loadBitmapResource(context, R.drawable.bank)));
								break;
							case 7:
								markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil2.loadBitmapResource(context, R.drawable.restaurant)));
								break;
							}
		    		    	
		    		    	markerOptions.title(poiItems.get(i).getTitle());
		    		    	markerOptions.snippet(poiItems.get(i).getSnippet());
		    				Marker poiMarker = aMap.addMarker(markerOptions);
		    				poiMarker.setObject(i);
		    				poiMarkers.add(poiMarker);
						}
					} else if (tips != null && tips.size() > 0) {
						// 有建议城市时不提示
					} else {
						Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, R.string.error_message, Toast.LENGTH_SHORT).show();
		}
	}
}
