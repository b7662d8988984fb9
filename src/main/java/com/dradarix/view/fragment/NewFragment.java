/*
 * A screen with an advertisement carousel above a pull-to-refresh list of listings, plus sort tabs
 * inflated into a separate banner view. onCreateView builds the image options, then calls
 * initViews, initData and setClickListeners in that order; initData starts one advertisement task
 * and one list task. showBanners makes one page per AdvertiseBean, adds indicator dots and, for
 * two or more ads, starts a five-second Timer. onRefresh, reloadData, onLoadMore and
 * onActivityResult share the paging fields and typeId, subTypeId, category and filter, and
 * category 4 chooses the single-argument task constructors. onDestroy stops the timer and clears
 * the image memory cache.
 */
package com.dradarix.view.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.MyBannerPagerAdapter;
import com.dradarix.adapter.NewHouseAdapter;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.AdvertiseBean;
import com.dradarix.bean.SearchBean;
import com.dradarix.util.DensityUtil;
import com.dradarix.util.NetworkUtil;
import com.dradarix.view.ListLoadCallback;
import com.dradarix.view.RefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 找新盘页面
 */
public class NewFragment extends Fragment implements ListLoadCallback {

	/**
	 * Set true by showBanners only when exactly two ads arrive; advanceBanner then wraps the index
	 * from 1 back to 0.
	 */
	private boolean hasTwoBanners;//两个广告的时候
	/**
	 * One LinearLayout per advertisement, rebuilt on each showBanners call and handed to the
	 * banner adapter.
	 */
	ArrayList bannerViews;//广告图片列表
	private Button leftButton,middleButton,rightButton;
	private TextView titleText;
	private RelativeLayout hintLayout;

	private LinearLayout sortLayout1,sortLayout2,sortLayout3,sortLayout4;
	TextView sortLabel;

	private int screenWidth;

	ProgressDialog progressDialog;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions imageOptions;

	boolean bannerReady = true;
	ViewPager bannerPager;//广告viewpager
	RadioGroup indicatorGroup;
	/**
	 * Moved only by advanceBanner; with two banners it stays in 0..1, otherwise it keeps counting
	 * up.
	 */
	int bannerIndex;//当前广告的index
	/**
	 * The timer and its task are created together and cleared together, so a null bannerTask means
	 * no carousel timer is running.
	 */
	Timer bannerTimer;
	TimerTask bannerTask;


	//Data

	RefreshListView listView;
	NewHouseAdapter adapter;

	List dataList = new ArrayList<>();
	List secondList = new ArrayList();

	LinearLayout bannerContainer;

	/**
	 * Value 4 makes onRefresh and onLoadMore use the single-argument task constructors; initData
	 * also passes it to updateSortTabs, where 0 matches none of the tabs 1 to 4.
	 */
	int category = 0;
	int sortType = 0;//排序方式
	int sortOrder = 0;//排序顺序
	/**
	 * Set to 1 by resetFilters; no other method here reads it.
	 */
	int pageStart = 0;
	int typeId = 0;
	int subTypeId = 0;
	SearchBean filter;//筛选参数

	ApiClient dataManager;

	//加载更多
	int offset = 0;
	/**
	 * Page size added to offset on each load-more; for example, two load-mores move offset from 0
	 * to 10 and then to 20.
	 */
	int pageSize = 10;//每页个数
	/**
	 * onLoadMore only reads totalCount and loadedCount; none of this class's methods assign them.
	 */
	int totalCount = 0;//总个数
	int loadedCount = 0;//已经加载的个数 item数量

	//滑动
	float startX;
	float startY;
	float lastX;
	float lastY;
	private MyBannerPagerAdapter bannerAdapter;

	
	/**
	 * Built during field initialisation with a reference to this fragment.
	 */
	final Handler bannerHandler = new PagerSwitchHandler(this);

	/**
	 * 滑动viewpager
	 * @param banners
	 */
	void showBanners(ArrayList banners) {


		// A new list on every call, so a later advertisement response replaces the earlier pages
		// instead of adding to them.
		bannerViews = new ArrayList();

		for (int i = 0; i < banners.size(); i++) {//广告个数

			String url = ((AdvertiseBean)banners.get(i)).getImageUrl();

			// Width and height MATCH_PARENT with weight 1, so each page layout fills the pager.
			LinearLayout.LayoutParams tlp=new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,android.widget.LinearLayout.LayoutParams.MATCH_PARENT,1);
			LinearLayout vLayout = new LinearLayout(getActivity());//创建新的view
			vLayout.setLayoutParams(tlp);

			//图片背景
			ImageLoadingListener tl = new BackgroundImageListener(this,vLayout);

			// The image loads asynchronously and is passed, with the layout, to the listener; the
			// layout is added to the list at once, so the page exists before its image arrives.
			imageLoader.loadImage(url, imageOptions, tl);
			bannerViews.add(vLayout);//保存每个view
		}

		//按广告数量，增加标示标签
		addIndicators(bannerViews.size());

		// The adapter is made once and reused; later calls empty it and give it the new views.
		if(bannerAdapter == null){
			bannerAdapter = new MyBannerPagerAdapter(getActivity(), bannerViews);
		}else{
			bannerAdapter.clearViews();

			bannerAdapter.setViews(bannerViews);
		}

		// The adapter is set again even when reused, so the pager rebuilds its pages from the
		// replaced views.
		bannerPager.setAdapter(bannerAdapter);//设置适配器到viewpager
		bannerPager.setCurrentItem(0, true);
		setBannerListeners(banners);
		bannerReady = true;
		// A single advertisement gets neither a timer nor dots. With three ads the index runs 0,
		// 1, 2, 3…; with two it alternates 0, 1, 0.
		if(banners.size()>1){//广告多于1个
			if(banners.size() == 2){//广告只有2个
				hasTwoBanners = true;
			}
			startBannerTimer();
		}
	}

	/**
	 * 标记点，根据广告个数
	 * @param count
	 */
	private void addIndicators(int count) {
		
		// Only two or more ads get dots. Each dot is a non-clickable RadioButton about 20 dp
		// square, and the first one is checked.
		if(count > 1){
			if(count > 0){
				for (int i = 0; i < count; i++) {
					RadioButton indicator = new RadioButton(getActivity());
					indicator.setClickable(false);

					RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(DensityUtil.dip2px(getActivity(), 20), DensityUtil.dip2px(getActivity(), 20));//定义布局参数
					
					indicator.setButtonDrawable(R.drawable.banner_indicator_selector);
					indicatorGroup.addView(indicator, layoutParams);
				}
			}
			
			RadioButton indicator = (RadioButton) indicatorGroup.getChildAt(0);
			indicator.setChecked(true);
		}

	}

	/**
	 * 刷新listview
	 */
	private void resetListView() {
		// Ends the refresh and re-arms load-more after the list has been reset, unlike
		// showNoMoreData, which marks the end of the data.
		listView.stopRefresh();
		listView.resetLoadMore();//刷新状态
		listView.stopLoadMore();
	}

	/**
	 * 没有更多数据
	 */
	final void showNoMoreData() {
		listView.stopRefresh();//顶部加载状态显示
		listView.setNoMoreData();//底部加载状态显示
		listView.stopLoadMore();
	}

	/**
	 * 下一个缺省时加1
	 */
	final void advanceBanner(){
		// Example with two banners: index 1 goes back to 0 and index 0 goes to 1. With any other
		// count the index only goes up, so the code reading it must reduce it to a page number.
		if(hasTwoBanners){//广告有两个
			if(bannerIndex == 1){
				bannerIndex = 0;
			}else{
				bannerIndex++;
			}
		}else{
			bannerIndex++;
		}
	}

	/**
	 * viewpager滚动
	 */
	private void startBannerTimer() {

		// The null check keeps a second Timer from starting when showBanners runs again.
		if(bannerTask == null){
			bannerTask = new AutoScrollTask(this);

			bannerTimer = new Timer();
			// First run with no delay, then every 5000 ms on the Timer's own background thread,
			// not the UI thread.
			bannerTimer.schedule(bannerTask, 0, 5 * 1000);//设置一个Timer
		}
	}
	
	private void stopBannerTimer() {
		if(bannerTimer != null){
			// A cancelled Timer cannot be rescheduled, so both fields are nulled and
			// startBannerTimer can build fresh ones.
			bannerTimer.cancel();
			bannerTimer = null;
		}
		
		if(bannerTask != null){
			bannerTask = null;
		}
	}

	/**
	 * 初始化数据
	 */
	public void initData() {

		titleText.setText("找新盘");
		updateSortTabs(category);

		// listView下拉刷新功能，底部加载功能
		listView.setPullLoadEnable(true);//设置上拉加载更多
		listView.stopLoadMore();
		// Registers this fragment for refresh and load-more with id 1; onLoadMore does not read
		// the id it receives.
		listView.setListLoadCallback(this, 1);

		//广告页
		AdvertiseLoadTask advTask = new AdvertiseLoadTask(this);
		// The advertisement task and the list task are both started here and run independently of
		// each other.
		advTask.execute();

		HouseListLoadTask task = new HouseListLoadTask(this,typeId,0);
		task.execute();
	}

	@Override
	public void onLoadMore(int callback_category)
	{
		// With 25 items in all and pageSize 10, a load-more is requested while loadedCount is 10
		// or 20; at 25 the list is marked as having no more data.
		if (loadedCount < totalCount) {//还有数据
			if (NetworkUtil.isNetworkAvailable(getActivity())) {
				// Offset is advanced before the task starts, so the task sees the next page's
				// start.
				offset = offset + pageSize;
				
				if(category == 4){
					NewHouseLoadTask task = new NewHouseLoadTask(this, 4);
					task.execute();
				}else{
					NewHouseLoadTask task = new NewHouseLoadTask(this,typeId,subTypeId);
					task.execute();
				}

			} else {
				// When offline the offset is not advanced, so a retry asks for the same page.
				Toast.makeText(getActivity(), R.string.hint_network_error, Toast.LENGTH_SHORT).show();
			}
		} else {// 数据已经全部加载完
			showNoMoreData();
		}
	}

	/**
	 * 筛选标签点击变化
	 * @param state 图标状态 0,1,2
	 * @param tab 标签序号
	 */
	public void setSortIcon(int state, int tab) {
		// This resolves the ImageView id by name through R.id; for example, tab = 2 looks up
		// iv_new_sort2. An unknown name throws, is only logged, and the icon stays as it was.
		String iconIdName = "iv_new_sort" + tab;
		
		 // The icon is found in the whole activity view tree, not in bannerContainer. getInt
		 // ignores its argument for a static field.
		 Class idClass;  
		try {
			idClass = Class.forName("com.dradarix.R$id");
			Field iconField = idClass.getField(iconIdName);  

			ImageView icon = (ImageView)getActivity().findViewById(iconField.getInt(iconField));

			// Icon state: 0 is neutral, 1 is up, 2 is down. Any other value changes nothing.
			switch (state) {
			case 0:
				icon.setImageResource(R.drawable.arrow_pull);
				break;
			case 1:
				icon.setImageResource(R.drawable.arrow_pull_top);
				break;
			case 2:
				icon.setImageResource(R.drawable.arrow_pull_bottom);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}
	
	

	/**
	 * 控件初始化
	 * @param inflater
	 * @param view
	 */
	public void initViews(LayoutInflater inflater, View view) {
		leftButton = (Button)view.findViewById(R.id.btn_title_left);
		middleButton = (Button)view.findViewById(R.id.btn_new_middle);
		rightButton = (Button)view.findViewById(R.id.btn_title_right);
		titleText = (TextView)view.findViewById(R.id.tv_title_text);
		hintLayout = (RelativeLayout)view.findViewById(R.id.rl_title_hint);
		hintLayout.setVisibility(View.GONE);

		LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Inflated with no parent; the banner pager, dots and sort tabs are all looked up in this
		// view, not in the fragment layout.
		View bannerView = inflater.inflate(R.layout.banner_page, null);

		bannerContainer = (LinearLayout)bannerView.findViewById(R.id.ll_banner);
		bannerPager = (ViewPager)bannerView.findViewById(R.id.viewPager);

		ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
		layoutParams.width =  screenWidth;
		// Sets the pager's aspect ratio; for example, a 1080-pixel screen gives a height of 490
		// (1080 / 2.2 = 490.9, truncated).
		layoutParams.height = (int) (screenWidth/2.2);

		bannerPager.setLayoutParams(layoutParams );
		indicatorGroup = (RadioGroup)bannerView.findViewById(R.id.rg_banner_indicators);
		
		sortLayout1 = (LinearLayout)bannerView.findViewById(R.id.ll_new_sort1);
		sortLayout2 = (LinearLayout)bannerView.findViewById(R.id.ll_new_sort2);
		sortLayout3 = (LinearLayout)bannerView.findViewById(R.id.ll_new_sort3);
		sortLayout4 = (LinearLayout)bannerView.findViewById(R.id.ll_new_sort4);
		sortLabel = (TextView)bannerView.findViewById(R.id.tv_new_sort_label);
		// The list comes from the fragment layout, unlike the banner widgets found just above.
		listView = (RefreshListView)view.findViewById(R.id.lv_refresh);


	}

	/**
	 * 设置banner监听
	 */
	public void setBannerListeners(ArrayList list) {
		// Called on each showBanners, so the page-change and touch listeners are replaced each
		// time; the touch listener receives the advertisement list.
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));

		bannerPager.setOnTouchListener(new BannerTouchListener(this, list));
	}

	/**
	 * 控件点击
	 */
	public void setClickListeners() {
		leftButton.setOnClickListener(new MainMenuClickListener(this));
		rightButton.setOnClickListener(new SearchClickListener(this));//搜索添加
		middleButton.setOnClickListener(new MapClickListener(this));//地图
		
		sortLayout1.setOnClickListener(new FilterTabOneClickListener(this));
		sortLayout2.setOnClickListener(new FilterTabTwoClickListener(this));
		sortLayout3.setOnClickListener(new FilterTabThreeClickListener(this));
		sortLayout4.setOnClickListener(new SortFilterClickListener(this));
		
		listView.setOnItemClickListener(new NewHouseItemClickListener(this));

	}

	/**
	 * 切换选中的标签线条
	 * @param position
	 */
	public void updateSortTabs(int position) {
		// Covers tabs 1 to 4. Each pass has its own try, so a missing id skips only that tab. A
		// position outside 1..4 shows the plain line on every tab.
		for (int i = 1;i<5;i++) {

			try {

				String  plainLineName =  "line_new_sort" + (i);
				String  selectedLineName =  "line_new_select_sort" + (i);

				Class idClass = Class.forName("com.dradarix.R$id");  
				Field plainLineField = idClass.getField(plainLineName);

				Field selectedLineField = idClass.getField(selectedLineName);

				//两个组件
				View plainLine = bannerContainer.findViewById(plainLineField.getInt(plainLineField));
				View selectedLine = bannerContainer.findViewById(selectedLineField.getInt(selectedLineField));
				if ( i!= position) {
					plainLine.setVisibility(View.VISIBLE);
					selectedLine.setVisibility(View.GONE);
				}else {//显示选中线条
					plainLine.setVisibility(View.GONE);
					selectedLine.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}  
		}
	}

	
	/**
	 * Returns the type and sort selections to 0 and pageStart to 1; the loop runs for j = 1 and 2
	 * and sets both icons to state 0.
	 */
	public void resetFilters() {
		//重置筛选项
		typeId = 0;
		subTypeId = 0;
		
		sortType = 0;
		sortOrder = 0;
		
		pageStart = 1;
		
		for(int j=1;j<3;j++){
			if(j == 3 || j == 4){
				setSortIcon(1, j);
			}else{
				setSortIcon(0, j);//恢复0
			}
		}
	}


	@Override
	public void onRefresh() {//下拉加载

		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			// The list is emptied and the adapter told before the new load, so old rows are not
			// shown during the refresh.
			dataList.clear();//清空数据
			if (adapter != null) adapter.notifyDataSetChanged();
			
			if(category == 4){
				HouseListLoadTask task = new HouseListLoadTask(this, 4);
				task.execute();
			}else{
				HouseListLoadTask task = new HouseListLoadTask(this, typeId,subTypeId);
				task.execute();
			}
			// Runs right after execute returns, without waiting for the asynchronous task to
			// finish.
			resetListView();
		} else {
			Toast.makeText(getActivity(), R.string.hint_network_error,Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 重新加载数据
	 */
	public void reloadData() {
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			dataList.clear();
			if (adapter != null) adapter.notifyDataSetChanged();

			// Uses typeId and subTypeId whatever category is, unlike onRefresh.
			HouseListLoadTask task = new HouseListLoadTask(this,typeId,subTypeId);
			task.execute();

			resetListView();
		} else {
			Toast.makeText(getActivity(), R.string.hint_network_error,Toast.LENGTH_SHORT).show();
		}
	}
	
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 7 with result 9 is handled. The returned SearchBean is stored in filter
		// before the category-4 task starts.
		if(requestCode == 7 && resultCode == 9){

			filter = (SearchBean)data.getSerializableExtra("filter_return");

			HouseListLoadTask task = new HouseListLoadTask(this, 4);
			task.execute();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		//预加载AsyncTask类
		try {
			// Loads AsyncTask on the calling main thread so that its static setup runs there
			// before any task is created; a failure is ignored.
			Class.forName("android.os.AsyncTask");
		} catch (ClassNotFoundException e) {
		}

		View view = inflater.inflate(R.layout.new_fragment, null);// 给NewFragment布局

		// Pixel width, read before initViews because the banner height is derived from it.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

		dataManager= new ApiClient(getActivity());
		
		// Empty or failed URLs show the default advertisement drawable. RGB_565 uses 2 bytes per
		// pixel instead of 4, and images are cached on disk and in memory.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.adv_default)
		.showImageOnFail(R.drawable.adv_default)
		.resetViewBeforeLoading().cacheOnDisc().cacheInMemory().imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();

		// initViews must come first, because initData and setClickListeners use the widgets it
		// assigns.
		initViews(inflater,view);
		initData();

		setClickListeners();//设置点击监听事件，包括左右..

		return view;
	}


	@Override
	public void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		
		stopBannerTimer();
		// ImageLoader is a process-wide singleton, so this empties the memory cache for every
		// screen, not only this one.
		imageLoader.clearMemoryCache();
		super.onDestroy();
	};

	@Override
	public void onPause() {
		super.onPause();
		// Page statistics: each onPause call is paired with the onResume call below.
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
