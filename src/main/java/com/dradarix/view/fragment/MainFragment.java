/*
 * Builds the home screen: a top bar plus a list, with a header layout that holds a banner pager, a
 * recommendation grid and search entries, and a footer that links to all results. onCreateView
 * first sets screenWidth, the ApiClient and the image options. Then bindViews finds the top-bar
 * views, initViews inflates the header and footer and starts a HomeDataTask, and setListeners
 * wires handlers to views from both steps. showBanners turns banner beans into pager pages and
 * indicator dots, and with two or more banners starts a Timer that runs MainAutoScrollTask every
 * five seconds. A city change returned through onActivityResult clears the shown data and restarts
 * the load.
 */
package com.dradarix.view.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.HomeRecommendListAdapter;
import com.dradarix.adapter.MyBannerPagerAdapter;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.AdvertiseBean;
import com.dradarix.util.DensityUtil;
import com.dradarix.util.UserPrefs;
import com.dradarix.view.GridViewInListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainFragment extends Fragment {

	private int screenWidth;
	
	ProgressDialog progressDialog;
	/**
	 * This is true only when exactly two banners are shown, in which case nextBannerPage
	 * alternates between pages 0 and 1.
	 */
	private boolean twoBannersMode;
	int currentPage;
	List advertiseBeans = new ArrayList();
	ImageView alertIcon;
	Button menuButton;
	private Button searchButton;
	private Button mapButton;
	TextView cityView;

	private RelativeLayout cityContainer;

	HomeRecommendListAdapter listAdapter;
	RelativeLayout headerContainer;
	ListView listView;
	ApiClient dataHelper;
	LinearLayout rootLayout;
	ViewPager bannerPager;
	FrameLayout bannerContainer;
	RadioGroup indicatorGroup;
	Timer bannerTimer;
	TimerTask bannerTask;
	ArrayList bannerViews;
	GridViewInListView gridView;
	List gridItems = new ArrayList();
	List listItems = new ArrayList();
	private RelativeLayout purchaseLayout;
	private LinearLayout footerLayout;
	private RelativeLayout preferentialLayout;

	// banner触摸坐标
	float touchDownX;
	float startX;
	float startY;
	float currentX;

	protected DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance(); // 初始化ImageLoader

	private ImageView topImageView;
	boolean bannerReady = true;
	private MyBannerPagerAdapter bannerAdapter;
	boolean needsReload = false;
	
	

	final Handler handler = new MainPageHandler(MainFragment.this);
	int pageNumber = 1; 

	public void initViews(LayoutInflater inflater) {
		
		// The sign alert icon is made visible and clickable here only when UserPrefs asks for it;
		// otherwise it keeps the visibility set in the layout.
		if(UserPrefs.shouldShowSignAlert(getActivity())){
			alertIcon.setVisibility(View.VISIBLE);
			alertIcon.setOnClickListener(new MainSignClickListener(this));
		}


		// The menu button background marks unread messages; onResume repeats this check so the
		// mark follows changes made while the fragment was paused.
		if (UserPrefs.hasNewMessage(getActivity())) {
			menuButton
					.setBackgroundResource(R.drawable.home_top_btn_left_select);
		} else {
			menuButton.setBackgroundResource(R.drawable.home_top_btn_left);
		}

		needsReload = true;
		cityView.setText(UserPrefs.getCityName(getActivity()));

		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// 列表头部布局
		View headerView = inflater.inflate(R.layout.fragment_home_header, null);
		rootLayout = (LinearLayout) headerView
				.findViewById(R.id.home_header_root);
		bannerContainer = (FrameLayout) headerView
				.findViewById(R.id.home_banner_container);
		bannerPager = (ViewPager) headerView
				.findViewById(R.id.home_banner_pager);
		ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
		layoutParams.width = screenWidth;
		// The height is the width divided by 2.2, truncated to an int; a 720 px wide screen gives
		// a 720 by 327 px banner.
		layoutParams.height = (int) (screenWidth / 2.2);
		bannerPager.setLayoutParams(layoutParams);
		indicatorGroup = (RadioGroup) headerView
				.findViewById(R.id.banner_indicator_group);

		View footerView = inflater.inflate(R.layout.fragment_home_footer, null);
		footerLayout = (LinearLayout) footerView
				.findViewById(R.id.home_see_all_layout);
		// The footer is added before any adapter is set on listView here, which older ListView
		// versions require for addFooterView.
		listView.addFooterView(footerView);

		headerContainer = (RelativeLayout) headerView
				.findViewById(R.id.home_header_container);
		topImageView = (ImageView) headerView.findViewById(R.id.home_top_image);			
		gridView = (GridViewInListView) headerView
				.findViewById(R.id.home_recommend_grid);
		purchaseLayout = (RelativeLayout) headerView
				.findViewById(R.id.home_precise_search_layout);
		preferentialLayout = (RelativeLayout) headerView
				.findViewById(R.id.home_tk_search_layout);
		
		// The task starts only after every header and footer view has been looked up and stored in
		// the fields.
		new HomeDataTask(this).execute(new Void[0]);
	}

	public void bindViews(View contentView) {
		menuButton = (Button) contentView
				.findViewById(R.id.home_top_btn_left_list);
		searchButton = (Button) contentView
				.findViewById(R.id.home_top_btn_right_search);
		mapButton = (Button) contentView
				.findViewById(R.id.home_top_btn_right_map);
		cityView = (TextView) contentView.findViewById(R.id.home_top_city);
		cityContainer = (RelativeLayout) contentView
				.findViewById(R.id.home_top_city_container);
		listView = (ListView) contentView.findViewById(R.id.home_list);
		alertIcon = (ImageView)contentView.findViewById(R.id.home_nofify_alert);
	}

	/**
	 * 为banners设置监听事件
	 * 
	 * @param banners
	 */
	public void setPageListeners(ArrayList banners) {
		// Each call replaces the previous page-change and touch listeners, and the touch listener
		// receives the current banner list.
		bannerPager.setOnPageChangeListener(new MainPageChangeListener(this)); 
		bannerPager.setOnTouchListener(new MainBannerTouchListener(this,banners));
	}

	/**
	 * 为控件设置监听
	 */
	public void setListeners() {
		searchButton.setOnClickListener(new MainSearchClickListener(this));
		menuButton.setOnClickListener(new MainNoticeClickListener(this));
		mapButton.setOnClickListener(new MainMapClickListener(this));
		cityContainer.setOnClickListener(new MainCityClickListener(this));
		topImageView.setOnClickListener(new MineLikeClickListener(this));
		gridView.setOnItemClickListener(new MainRecommendItemClickListener(this));
		listView.setOnItemClickListener(new MainListItemClickListener(this));
		footerLayout.setOnClickListener(new MainSearchResultClickListener(this));
		purchaseLayout.setOnClickListener(new MainPurchaseClickListener(this));
		preferentialLayout.setOnClickListener(new MainPreferentialClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_home, null);
		screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		dataHelper = new ApiClient(getActivity());

		// Empty URLs and failed loads fall back to the loading placeholder, and images are decoded
		// in RGB_565 at an integer sample size to keep memory use down.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.pic_loading_default)
				.showImageOnFail(R.drawable.pic_loading_default)
				.resetViewBeforeLoading().cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer()).build();

		bindViews(contentView); // 与UI界面控件绑定
		initViews(inflater); // 初始化控件
		setListeners(); // 为控件设置监听
		return contentView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled; any other request code, or any result code other than 3,
		// leaves the screen unchanged.
		switch (requestCode) {
		// 选择完城市回来刷新页面
		case 1:
			// Request 1 with result 3 means a city was chosen. The data version goes to 0, the old
			// grid, list and dots are cleared and the adapters are notified before the reload
			// starts. bannerReady stays false until showBanners sets it again.
			if (resultCode == 3) {
				UserPrefs.setDataVersion(getActivity(), 0);
				needsReload = true;
				cityView.setText(UserPrefs.getCityName(getActivity()));
				bannerReady = false;
				gridItems.clear();
				listItems.clear();
				clearIndicators();
				if (bannerAdapter != null) {
					bannerAdapter.notifyDataSetChanged();
				}

				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}

				new HomeDataTask(this).execute(new Void[0]);
			}
			break;
		}
	}
	
	/**
	 * 检查当前定位城市与上次登录城市是否发生改变
	 */
	final void checkLocationChange() {
		//判断定位城市的ID与上次登录城市的ID是否相同，若不同，则提示切换
		if(UserPrefs.getLocatedCityId(getActivity()) != UserPrefs.getCityId(getActivity())){
		    if(UserPrefs.getLocatedCityId(getActivity()) != 0){ //定位城市ID为0时不提示
		    	// The prompt flag is saved before the dialog appears, so it is recorded even if
		    	// the dialog is dismissed without a choice. For example, a located id of 5 with a
		    	// saved id of 3 shows the dialog, while a located id of 0 never does.
		    	UserPrefs.setLocationPromptShown(getActivity(), true);
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setTitle("提示")
				.setPositiveButton("取消", new MainResetDialogListener(this)).
				setNegativeButton("切换", new MainSwitchCityDialogListener(this));
				// The message names the located city taken from UserPrefs; the two buttons pass
				// the user's choice to MainResetDialogListener and MainSwitchCityDialogListener.
				builder.setMessage("系统定位您在"+UserPrefs.getLocatedCityName(getActivity())+"，是否切换？");
				builder.show();
		    }
		}
	}
	
	/**
	 * 加载所有BANNER
	 * @param bannerList
	 */
	@SuppressWarnings("deprecation")
	final void showBanners(ArrayList bannerList){
		// A fresh list is built on every call, with one full-size LinearLayout per banner. Each
		// image arrives later through a MainBannerImageLoadingListener that is given that layout.
		bannerViews = new ArrayList();
		for(int i = 0; i < bannerList.size(); i++){
			AdvertiseBean advertiseBean = (AdvertiseBean)bannerList.get(i);
			String imageUrl = advertiseBean.getImageUrl();
			
			LinearLayout layout = new LinearLayout(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,1);
			layout.setLayoutParams(params);
			imageLoader.loadImage(imageUrl, displayOptions,new MainBannerImageLoadingListener(this, layout));
			bannerViews.add(layout);
		}
		// addIndicators appends dots to whatever the group already holds; the city-change path
		// empties the group with clearIndicators before reloading.
		addIndicators(bannerViews.size());
		// The adapter is created once and afterwards refilled through clearViews and setViews, so
		// the pager keeps the same adapter instance across reloads.
		if(bannerAdapter == null){
			bannerAdapter = new MyBannerPagerAdapter(getActivity(), bannerViews);
		}else{
			bannerAdapter.clearViews();
			bannerAdapter.setViews(bannerViews);
		}
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setCurrentItem(0,true);
		setPageListeners(bannerList);
		bannerReady = true;
		twoBannersMode = false;
		// One banner gets no timer and no dots; exactly two banners also set twoBannersMode; three
		// or more only start the timer. startBannerTimer does nothing while a task is already
		// scheduled, so repeated calls keep a single timer.
		if(bannerList.size() > 1){
			if(bannerList.size() == 2){
				twoBannersMode = true;
			}
			startBannerTimer();
		}
	}

	@Override
	public void onDestroy() {
		// Cancelling the timer here stops MainAutoScrollTask from running after the fragment is
		// destroyed; the image memory cache and any progress dialog are released as well.
		super.onDestroy();
		stopBannerTimer();
		imageLoader.clearMemoryCache();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (UserPrefs.hasNewMessage(getActivity())) {
			menuButton
					.setBackgroundResource(R.drawable.home_top_btn_left_select);
		} else {
			menuButton.setBackgroundResource(R.drawable.home_top_btn_left);
		}
		StatService.onResume(this);
	}

	/**
	 * 添加banner指示点
	 * 
	 * @param size
	 */
	private void addIndicators(int size) {
		// With zero or one banner, no dots are added. Each dot is a non-clickable 20 dp square
		// RadioButton, so the dots only show the current page, and the first dot is checked for
		// the starting page.
		if (size > 1) {
			for (int i = 0; i < size; i++) {
				RadioButton child = new RadioButton(getActivity());
				child.setClickable(false);
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						DensityUtil.dip2px(getActivity(), 20),
						DensityUtil.dip2px(getActivity(), 20));
				child.setButtonDrawable(R.drawable.banner_indicator_bg);
				indicatorGroup.addView(child, params);
			}
			RadioButton defaultButton = (RadioButton) indicatorGroup
					.getChildAt(0);
			defaultButton.setChecked(true);
		}
	}

	/**
	 * 清空banner指示点
	 */
	final void clearIndicators() {
		// The null check covers calls made before initViews has looked up the group.
		if (indicatorGroup != null && indicatorGroup.getChildCount() > 0) {
			indicatorGroup.removeAllViews();
		}
	}

	/**
	 * 为currentPage安排下一个页码
	 */
	final void nextBannerPage() {
		// With two banners, 0 becomes 1 and then 1 becomes 0 again. Otherwise the index only
		// grows, and this method applies no wrap.
		if (twoBannersMode) {
			if (currentPage == 1) {
				currentPage = 0;
			} else {
				currentPage++;
			}
		} else {
			currentPage++;
		}
	}

	/**
	 * 开启banner定时滚动
	 */
	private void startBannerTimer() {
		// The bannerTask guard makes a second call do nothing while a task is scheduled. The first
		// run fires immediately (delay 0), then every 5000 ms on the Timer's own thread, not the
		// UI thread.
		if (bannerTask == null) {
			bannerTask = new MainAutoScrollTask(this);
			bannerTimer = new Timer();
			bannerTimer.schedule(bannerTask, 0, 5000);
		}
	}

	/**
	 * 停止banner定时滚动
	 */
	private void stopBannerTimer() {
		if (bannerTimer != null) {
			// Both fields are set to null so a later startBannerTimer can schedule a new task,
			// since a cancelled Timer cannot accept new tasks.
			bannerTimer.cancel();
			bannerTimer = null;
		}
		if (bannerTask != null) {
			bannerTask = null;
		}
	}
	
	
}
