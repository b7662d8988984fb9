/*
 * Lists the cities stored in the local database as tappable rows, puts a check image on the row
 * whose id matches the saved city, and shows the located city name in a header field. onCreate
 * calls initViews, initData and bindListeners in that order, because the later two use the views
 * that initViews looks up. initData builds the list at once if area data is already stored, and
 * otherwise starts CityDataLoadTask. In select-city mode with locate status 1, populateCityList
 * also runs CityTimerTask on a Timer every 2000 ms, and onDestroy cancels that timer.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.SQLiteCityAreaBean;
import com.dradarix.bean.SQLiteCityBean;
import com.dradarix.util.UserPrefs;

import java.util.Date;
import java.util.List;
import java.util.Timer;

public class CityActivity extends Activity {
	ApiClient cityLoader = new ApiClient(this);
	/**
	 * Read from the "select_city" intent extra in initData; it hides the back button, enables the
	 * refresh timer and allows the automatic switch in returnToMain.
	 */
	boolean selectCityMode = false;
	/**
	 * returnToMain saves the located city and leaves only while this is true.
	 */
	boolean firstRun = true;
	boolean cityChanged = false;
	private CityTimerTask cityRefreshTask = null;
    long lastTime = 0;

	Handler handler = new CityActivityHandler(this);
	
	LayoutInflater inflater;
	
    private Button selectButton;
    private Button extraButton;
	private TextView titleView;
	private TextView cityNameView;
	private RelativeLayout areaLayout;
	private TableLayout cityListLayout;  
	
	ProgressDialog progressDialog;
	Timer timer;
	
	/**
	 * Acts only when a located city exists (id not 0), it differs from the saved city, and the
	 * locate status is non-zero. Resetting the status to 0 makes later calls do nothing until the
	 * status is set again. Example: located 5, saved 3, status 1 gives status 0 and shows the
	 * located name; in select mode on the first run the saved city becomes 5 and MainActivity
	 * replaces this screen.
	 */
	final void returnToMain() {
		if (UserPrefs.getLocatedCityId(this) != UserPrefs.getCityId(this) && UserPrefs.getLocatedCityId(this) != 0 && UserPrefs.getLocateStatus(this) != 0) {
    		UserPrefs.setLocateStatus(this, 0);
    		cityNameView.setText(UserPrefs.getLocatedCityName(this));
    		if (selectCityMode && firstRun) {
    			UserPrefs.setCityId(this, UserPrefs.getLocatedCityId(this));
    			UserPrefs.setCityName(this, UserPrefs.getLocatedCityName(this));
    			
    			UserPrefs.setCityChosen(this, true);
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);	
				finish();
    		}    		
    	}		
	}
	
	/**
	 * Must run before initData and bindListeners, which dereference these fields without null
	 * checks.
	 */
	public void initViews() {
		selectButton = (Button)findViewById(R.id.iv_back);		
		extraButton = (Button)findViewById(R.id.iv_Excel);
		extraButton.setVisibility(View.GONE);
		titleView = (TextView)findViewById(R.id.headertitle);
		cityNameView = (TextView)findViewById(R.id.tv_city_name);
		areaLayout = (RelativeLayout)findViewById(R.id.ll_area);	
		cityListLayout = (TableLayout)findViewById(R.id.table_layout_city_list);
	}
	
	public void initData() {
		selectCityMode = getIntent().getBooleanExtra("select_city", false);
		
		titleView.setText("城市");	
		cityNameView.setText(UserPrefs.getLocatedCityName(this));
		
		if (selectCityMode) {
			selectButton.setVisibility(View.GONE);
		} else {			
			selectButton.setVisibility(View.VISIBLE);
		}

		// Must be set before populateCityList, which inflates every row with it.
		inflater = LayoutInflater.from(this);
        if (SQLiteCityAreaBean.isLoadCityAreaBean(this)) {
            populateCityList();            
    	} else {
    		new CityDataLoadTask(this).execute();
    	}	
	}
	
	public void bindListeners() {
		selectButton.setOnClickListener(new CityBackClickListener(this));
		areaLayout.setOnClickListener(new CityChooseListener(this));
	}
	
	public void populateCityList() {
		// Cancelling any earlier timer and task first keeps repeated calls from leaving several
		// timers running; the new task runs immediately and then every 2000 ms on the Timer's
		// background thread.
		if (selectCityMode && UserPrefs.getLocateStatus(this) == 1) {
  		  if (timer != null) {
  			  timer.cancel();
  		  }
  		  
  		  if (cityRefreshTask != null) {
  			  cityRefreshTask.cancel();
  		  }

  		  cityRefreshTask = new CityTimerTask(this);
  		  timer = new Timer();
  		  timer.schedule(cityRefreshTask, new Date(), 2000);	
		}
		
		List<SQLiteCityBean> citys = SQLiteCityBean.queryCityInfo(this);
		
		if (citys != null && citys.size() > 0) {
			for (int i = 0; i < citys.size(); i++) {
				View cityItem = inflater.inflate(R.layout.city_list_item, null);
				// Rows get rounded-end backgrounds by position: a single row gets the single
				// style, and two rows get top and bottom. With four rows the order is top, medium,
				// medium, bottom.
				if (citys.size() == 1) {
					cityItem.setBackgroundResource(R.drawable.button_bg_single);
				} else if (citys.size() == 2) {
					if (i == 0) {
						cityItem.setBackgroundResource(R.drawable.button_bg_top);
					} else {
						cityItem.setBackgroundResource(R.drawable.button_bg_bottom);					
					}										
				} else {
					if (i == 0) {
						cityItem.setBackgroundResource(R.drawable.button_bg_top);
					} else if (i == citys.size() - 1) {
						cityItem.setBackgroundResource(R.drawable.button_bg_bottom);											
					} else {
						cityItem.setBackgroundResource(R.drawable.button_bg_medium);						
					}
				}
				// This local variable shadows the header field of the same name, so only the row's
				// label changes here.
				TextView cityNameView = (TextView)cityItem.findViewById(R.id.cityName);
				ImageView checkView = (ImageView)cityItem.findViewById(R.id.check);
				
				// The city ID becomes the row's view id, and the check below compares that id with
				// the saved city.
				cityItem.setId(citys.get(i).getCityID());
				cityNameView.setText(citys.get(i).getCityName());		
				cityNameView.setTextColor(getResources().getColor(R.color.active_text));
								
				if (cityItem.getId() == UserPrefs.getCityId(this)) {
					checkView.setVisibility(View.VISIBLE);
				} else {
					checkView.setVisibility(View.GONE);
				}
				cityListLayout.addView(cityItem);
				cityItem.setOnClickListener(new CityClickListener(this));
			}
		}
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
	
		initViews();
		initData();
		bindListeners();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		// Timer.cancel also drops the scheduled refresh task, so it stops firing once the activity
		// is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
		
}
