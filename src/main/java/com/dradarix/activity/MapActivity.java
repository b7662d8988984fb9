/*
 * Shows a marker for each MapInfoBean on an AMap map and lets the user switch among four category
 * modes, 0 to 3. onCreate takes the mode and the bean list from the intent, draws a text-label
 * marker per bean and centres the camera on the markers' average position. Each marker carries its
 * list index, which the info window uses to fetch its bean and remember the project id that a
 * window click opens in DetailActivity. Once the camera has settled, moving 5 km or more from its
 * first target, or returning a new mode from MapSearchTypeActivity, starts a MapMarkerLoadTask for
 * the current centre and filter.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.HomeRecommendBean;
import com.dradarix.bean.MapBean;
import com.dradarix.bean.MapInfoBean;
import com.dradarix.util.CoordinateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends Activity implements
		OnClickListener, AMapLocationListener, InfoWindowAdapter, OnCameraChangeListener,
		OnInfoWindowClickListener, OnMapClickListener, OnMarkerClickListener, LocationSource {
	private LocationManagerProxy locationManager;
	private TextView categoryText;
	private ImageView menuButton;
    /**
     * Beans from the "MarkerInfo" extra; a marker's object is an index into this list, which
     * fillInfoWindow relies on.
     */
    List<MapInfoBean> markerInfos = null;
    /**
     * Current category mode, 0 to 3; setupFilterTabs uses it to pick the tab labels and listeners.
     */
    int mapType = 0;
    protected DisplayImageOptions imageOptions;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private AMapLocation lastLocation = null;
    private Button firstTabButton;
    private Button secondTabButton;
    private Button thirdTabButton;
    private TextView titleText;
    private ImageView backIcon;
    private int screenWidth;
    ApiClient activityHelper = new ApiClient(this);
    /**
     * First camera target reported by onCameraChange; reload distances are measured from it, not
     * from the previous position.
     */
    LatLng initialTarget;
    /**
     * Last settled camera target; a mode switch also uses it as the centre for reloading markers.
     */
    LatLng lastTarget;
    ProgressDialog loadingDialog;
    /**
     * Overwritten each time an info window is built, so a window click opens the project of the
     * most recently built window.
     */
    private String selectedProjectId;
    /**
     * True from a marker click that opens its info window until that window is closed; while true,
     * settled camera moves start no reload.
     */
    boolean markerSelected = false;
    private Marker selectedMarker;
    /**
     * Converted marker positions, averaged by focusOnMarkers to choose the camera centre.
     */
    List<LatLng> markerPositions = new ArrayList<>();
    private OnLocationChangedListener locationChangedListener;
    Context context = this;
    LinearLayout bottomPanel;
    ArrayList<HomeRecommendBean> projectList = new ArrayList<>();
    private MapView mapView;
    AMap aMap;
	/**
	 * Filter passed to MapMarkerLoadTask; setupFilterTabs sets it equal to the mode it applies.
	 */
	int filterType = 0;
    /**
     * Counts settled camera moves; it starts at 1 so the first counted move only raises it and
     * never loads.
     */
    int requestCount = 1;
    boolean needsRefresh = false;
    /**
     * Next value stored as a marker's object; it advances by one for each marker added.
     */
    int markerIndex = 0;
	/**
	 * Equatorial radius in km used by calculateDistance.
	 */
	private static double EARTH_RADIUS_KM = 6378.137;

	private static double toRadians(double deg) {
		return Math.PI * deg / 180.0;
	}

	// Haversine distance in kilometres, rounded to four decimals.
	public static double calculateDistance(double userLat, double userLng,
			double venueLat, double venueLng) {

		double userLatRad = toRadians(userLat);
		double venueLatRad = toRadians(venueLat);
		double lngDistance = toRadians(userLng) - toRadians(venueLng);

		double latTerm = Math.pow(Math.sin((userLatRad - venueLatRad) / 2), 2);

		// For two points one degree of latitude apart on the same meridian, the longitude term is
		// 0 and asin undoes the sine, so the result is 0.0174533 rad × 6378.137 = 111.319491 km.
		double result = Math.asin(Math.sqrt(Math.cos(userLatRad) * Math.cos(venueLatRad)
				* Math.pow(Math.sin(lngDistance / 2), 2) + latTerm)) * 2 * EARTH_RADIUS_KM;

		// Scaling by 10000, rounding to a long and dividing by 10000.0 keeps four decimals, so
		// 111.319491 becomes 111.3195.
		return Math.round(result * 10000) / 10000.0;
	}
	/**
	 * The order matters: mapView.onCreate gets the saved state before setupMap asks it for the
	 * map, readIntentExtras sets mapType before setupFilterTabs reads it, bindViews fills the view
	 * fields that the next two calls use, and addMarkers needs the map.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		mapView = (MapView) findViewById(R.id.main_map);
		mapView.onCreate(savedInstanceState);
		readIntentExtras();
		setupMap();
        bindViews();
		setupFilterTabs();
		bindListeners();
		addMarkers();
	}

	/**
	 * Renders a view that has no parent into a bitmap: UNSPECIFIED lets it take its natural size,
	 * layout places it at 0,0 with that size, and the drawing cache is read back. addMarkers uses
	 * this to turn a title layout into a marker icon.
	 */
	public static Bitmap viewToBitmap(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	/**
	 * Applies a mode returned by MapSearchTypeActivity: it relabels the tabs and, once a camera
	 * target has settled, loads markers around lastTarget with the new filter; before any target
	 * has settled no load is started.
	 */
	void switchModeViewBg(int mapType) {
		this.mapType = mapType;
		setupFilterTabs();
        needsRefresh = true;
		
		if (lastTarget != null) {
			filterType = mapType;
			new MapMarkerLoadTask(this, String.valueOf(lastTarget.latitude),
					String.valueOf(lastTarget.longitude), "0", "15", "5", filterType).execute();
		}
		
	}
	/**
	 * The map is fetched and configured only once; every other method here expects aMap to be set.
	 */
	private void setupMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			configureMap();
		}
	}

	/**
	 * Expects "MapType" and "MarkerInfo" extras; a null MarkerInfo makes addMarkers draw nothing.
	 */
	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
        mapType = bundle.getInt("MapType");
        filterType = mapType;
        markerInfos = (List) bundle.getSerializable("MarkerInfo");
    }

	private void addMarkers() {

		// All earlier markers are removed first, so a null list leaves an empty map.
		aMap.clear();

		if (markerInfos == null)
			return;

		for (int index = 0; index < markerInfos.size(); index++) {
			MapInfoBean markerInfo = (MapInfoBean) markerInfos.get(index);
			double latitude = markerInfo.getInfoLat();
			double longitude = markerInfo.getInfoLon();
			MapBean mapBean = new MapBean(latitude, longitude);
			
			// The converted point is both the marker position and an input to the camera average.
			LatLng latLngCoordinate = CoordinateUtil.convertCoordinate(mapBean);
			markerPositions.add(latLngCoordinate);
			MarkerOptions options = new MarkerOptions();
			options.position(latLngCoordinate);
			options.perspective(true);
			options.draggable(true);
			// The icon is the marker_item layout with the name filled in, so the label itself is
			// what appears on the map.
			options.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(buildInfoView(markerInfo.getInfoName()))));
			options.title(markerInfo.getInfoName());
			options.snippet(markerInfo.getInfoID());
            Marker marker = aMap.addMarker(options);
            // The stored index lets fillInfoWindow find this bean again through marker.getObject.
            marker.setObject(markerIndex);
            markerIndex = markerIndex + 1;
		}
		
		focusOnMarkers();
		
	}

	/**
	 * Uses the [latitude, longitude] pair from CoordinateUtil.averageLatLng at zoom 11 with no
	 * rotation or tilt; with no positions the camera is left where it is.
	 */
	private void focusOnMarkers() {

        if (markerPositions.size() > 0) {
            double[] centerCoordinate = CoordinateUtil.averageLatLng(markerPositions);
            LatLng centerLatLng = new LatLng(centerCoordinate[0], centerCoordinate[1]);
            CameraPosition cameraPosition = new CameraPosition.Builder().
            target(centerLatLng).zoom(11).bearing(0).tilt(0).build();
            aMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(cameraPosition));		
        }

	}
	
	/**
	 * The map uses this activity as its location source and as the handler for map clicks, marker
	 * clicks, info window clicks, info window views and camera changes; the built-in location
	 * button and the my-location layer start off.
	 */
	private void configureMap() {

		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.map_pointer));
		myLocationStyle.strokeColor(Color.BLACK);
		myLocationStyle.strokeWidth(1);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationRotateAngle(180);
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(false);
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		aMap.setOnCameraChangeListener(this);
		
	}
	
	/**
	 * Inflated without a parent, so viewToBitmap can measure it on its own.
	 */
	public View buildInfoView(String title) {
		View infoWindow = getLayoutInflater().inflate(R.layout.marker_item,
				null);
        TextView markerTitleView = ((TextView) infoWindow
                .findViewById(R.id.marker_title));
        markerTitleView.setText(title);

		return infoWindow;
	}

	public void bindViews() {
		backIcon = (ImageView) findViewById(R.id.back_icon);
		categoryText = (TextView) findViewById(R.id.map_filter_text);
        titleText = (TextView) findViewById(R.id.tab_bar_text);      
		bottomPanel = (LinearLayout) findViewById(R.id.map_tab_bar);
		firstTabButton = (Button) findViewById(R.id.left_button);
		secondTabButton = (Button) findViewById(R.id.mid_button);
		thirdTabButton = (Button) findViewById(R.id.right_button);
		menuButton = (ImageView) findViewById(R.id.project_menu_button);
	}


    /**
     * Reads the bean at the marker's stored index and sets the panel width to the screen width
     * less 50 px, so setupFilterTabs must already have set screenWidth. It also updates
     * selectedProjectId for onInfoWindowClick. The icon loads through the shared ImageLoader with
     * imageOptions, which show default_thumb for an empty or failed URL.
     */
    public void fillInfoWindow(Marker marker, View infoWindow) {
        ImageView iconView = (ImageView) infoWindow
                .findViewById(R.id.markerIcon);
        RelativeLayout infoContainer = (RelativeLayout) infoWindow
                .findViewById(R.id.infoContainer);
        LinearLayout markerLayout = (LinearLayout) infoWindow
                .findViewById(R.id.marker_layout);
        TextView nameText = ((TextView) infoWindow
                .findViewById(R.id.markerName));
        TextView priceText = ((TextView) infoWindow
                .findViewById(R.id.markerPrice));
        TextView descriptionText = ((TextView) infoWindow
                .findViewById(R.id.markerDescription));

        int markerIndex = (int) marker.getObject();
        MapInfoBean infoBean = (MapInfoBean) markerInfos.get(markerIndex);
        selectedProjectId = infoBean.getInfoID();
        nameText.setText(infoBean.getInfoName());

        priceText.setText(infoBean.getInfoPrice());
        descriptionText.setText(infoBean.getInfoDescription());

        markerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                screenWidth - 50, LayoutParams.WRAP_CONTENT));
        markerLayout.setGravity(Gravity.CENTER);
        String imageUrl = infoBean.getInfoIcon();

        imageLoader.displayImage(imageUrl, iconView, imageOptions);
    }

	/**
	 * Called by the map when it needs locations; updates come from the "lbs" provider at most
	 * every 5000 ms or 10 m. The null check keeps a second activate before deactivate from
	 * registering again.
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		locationChangedListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationUpdates(
					"lbs", 5000, 10, this);

		}
		
	}

	/**
	 * Besides labels and listeners, this builds the image options and reads screenWidth, and
	 * switchModeViewBg runs it again on each mode change. Each case shows the current mode's label
	 * in categoryText and the other three on the tabs, and resets filterType to that mode; a mode
	 * outside 0 to 3 leaves the tabs and filterType as they were.
	 */
	public void setupFilterTabs() {
		this.titleText.setText("地图找房");
		
		imageOptions = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.default_thumb)
        .showImageOnFail(R.drawable.default_thumb)
        .resetViewBeforeLoading()
        .cacheOnDisc()
        .cacheInMemory()
        .imageScaleType(ImageScaleType.EXACTLY)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new FadeInBitmapDisplayer(300))
        .build();
		WindowManager wm = ((Activity) context).getWindowManager();
		screenWidth = wm.getDefaultDisplay().getWidth();
		
		switch (mapType)
		{
		
		case 1:
			categoryText.setText("优惠");
			firstTabButton.setText("新盘");
			secondTabButton.setText("推荐");
			thirdTabButton.setText("全部");
			filterType = 1;
			firstTabButton.setOnClickListener(new MapModeTwoListenerC(this));
			secondTabButton.setOnClickListener(new MapModeThreeListenerB(this)); 
			thirdTabButton.setOnClickListener(new MapModeZeroListenerB(this));
			break;
		case 2:
			categoryText.setText("新盘");
			firstTabButton.setText("优惠");
			secondTabButton.setText("推荐");
			thirdTabButton.setText("全部");
			filterType = 2;
			firstTabButton.setOnClickListener(new MapModeOneListenerC(this));
			secondTabButton.setOnClickListener(new MapModeThreeListenerC(this));
			thirdTabButton.setOnClickListener(new MapModeZeroListenerC(this));
			break;
		case 0:
			categoryText.setText("全部");
			firstTabButton.setText("新盘");
			secondTabButton.setText("优惠");
			thirdTabButton.setText("推荐");
			filterType = 0;
			firstTabButton.setOnClickListener(new MapModeTwoListenerA(this));
			secondTabButton.setOnClickListener(new MapModeOneListenerB(this));
			thirdTabButton.setOnClickListener(new MapModeThreeListenerA(this));
			
			break;
		case 3:
			categoryText.setText("推荐");
			firstTabButton.setText("新盘");
			secondTabButton.setText("优惠");
			thirdTabButton.setText("全部");
			filterType = 3;
			firstTabButton.setOnClickListener(new MapModeTwoListenerB(this));
			secondTabButton.setOnClickListener(new MapModeOneListenerA(this));
			thirdTabButton.setOnClickListener(new MapModeZeroListenerA(this));
			break;
		}
		
		menuButton.setOnClickListener(new EnableMyLocationListener(this));
	}
	
	/**
	 * A tap on the title goes to onClick, which opens the category picker.
	 */
	public void bindListeners() {
		this.backIcon.setOnClickListener(new FinishMapListener(this));
		categoryText.setOnClickListener(new ToggleViewVisibilityListener(this));
		titleText.setOnClickListener(this);
	}

	/**
	 * Called by the map or by onPause; it removes this listener, destroys the proxy and nulls it
	 * so the next activate creates a new one.
	 */
	@Override
	public void deactivate() {
		locationChangedListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
		
	}

	@Override
	public void onClick(View v) {
		// The category picker answers in onActivityResult with result code 6.
		startActivityForResult(new Intent(this, MapSearchTypeActivity.class).putExtra("type", mapType), 6);
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	/**
	 * A fresh info_window view is inflated and filled each time a marker's window is shown.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		View view = getLayoutInflater().inflate(R.layout.info_window, null);
		fillInfoWindow(marker, view);
		return view;
		
	}

	/**
	 * Only the first camera change is kept, fixing the origin that later reload distances are
	 * measured from.
	 */
	@Override
	public void onCameraChange(CameraPosition position) {
		if (this.initialTarget == null) {
			this.initialTarget = position.target;
		}
		
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// While a marker's info window is open, settled camera moves neither reload nor count.
		if (markerSelected == false) {
            LatLng latLng;
            LatLngBounds latLngBounds;
            // Change in position
            latLngBounds = aMap.getProjection().getVisibleRegion()
                    .latLngBounds;
            latLng = position.target;
            // A finish at the same centre as the last one does nothing.
            if (this.lastTarget == null
                    || position.target.latitude != lastTarget.latitude
                    || position.target.longitude != lastTarget.longitude) {
                this.lastTarget = position.target;
                double centerDistance = calculateDistance(lastTarget.latitude,
                        lastTarget.longitude, this.initialTarget.latitude,
                        this.initialTarget.longitude);

                // With initialTarget at 30.0,120.0, a target at 30.05,120.0 is about 5.57 km away
                // and loads; one at 30.04,120.0 is about 4.45 km away and does not.
                if (centerDistance >= 5) {

                    // The first counted move only raises requestCount from 1 to 2, so loads start
                    // from the second; "0", "15" and "5" are passed as given with the camera
                    // centre and filterType.
                    if (requestCount > 1)
                        new MapMarkerLoadTask(this, String
                                .valueOf(latLng.latitude), String
                                .valueOf(latLng.longitude),
                                "0", "15", "5", filterType)
                                .execute();
                }
                requestCount += 1; 
            }
        }
		
	}

	/**
	 * Opens DetailActivity for the id set when this window was built, then hides the window.
	 */
	@Override
	public void onInfoWindowClick(Marker marker) {
		 Intent intent = new Intent();
	     intent.setClass(context, DetailActivity.class);
	     intent.putExtra("project_id", selectedProjectId);
	     startActivity(intent);
	     marker.hideInfoWindow();
		
	}

	@Override
	public void onLocationChanged(Location location) {
		
	}

	/**
	 * Locations are ignored until activate has supplied a listener; each one is kept, handed to
	 * the map so the my-location dot moves, and the icon rotation is set to the camera bearing.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (locationChangedListener != null && location != null) {
			lastLocation = location;
			locationChangedListener.onLocationChanged(location);
			float rotateAngle = aMap.getCameraPosition().bearing;
			aMap.setMyLocationRotateAngle(rotateAngle);
		}
		
	}

	/**
	 * A tap on empty map closes the open info window, clearing markerSelected so camera reloads
	 * resume, and hides bottomPanel if it is visible.
	 */
	@Override
	public void onMapClick(LatLng point) {
		if (selectedMarker != null && selectedMarker.isInfoWindowShown()) {
            markerSelected = false;
			selectedMarker.hideInfoWindow();
		}
		if (bottomPanel.getVisibility() == View.VISIBLE){ 
	        	bottomPanel.setVisibility(View.GONE);
	         }
		
	}

	/**
	 * A click on a marker whose window is shown closes it and returns true so the map does nothing
	 * more; otherwise markerSelected is set and returning false leaves the click to the map's
	 * default handling.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
        selectedMarker = marker;
        if (marker.isInfoWindowShown()) {
            markerSelected = false;
            marker.hideInfoWindow();
            return true;
        } else {
            markerSelected = true;
        }
        return false;
		
	}

	/**
	 * Location updates stop on every pause through deactivate; onResume does not restart them
	 * itself.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		 mapView.onPause();
		 this.deactivate();
		StatService.onPause(this);
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * Only result code 6, which MapSearchTypeActivity sets, is handled; its "MapType" extra
	 * becomes the new mode, and any other result leaves the mode unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent dataIntent) {
		if (resultCode == 6) {
			switchModeViewBg(dataIntent.getExtras().getInt("MapType"));
		}
	}
	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
}
