/*
 * A discount-listing screen with an advertisement carousel above a pull-to-refresh list and three
 * tab layouts inflated into a separate banner view. onCreateView builds the image options, then
 * calls initViews, initData and setClickListeners in that order; initData starts an advertisement
 * task and a list task. showBanners makes one page per AdvertiseBean, adds indicator dots and, for
 * two or more ads, starts a five-second Timer. The refresh, load-more and activity-result paths
 * share the paging fields and typeId, subTypeId, category and filter, and category 3 chooses the
 * single-argument task constructors. onDestroy stops the timer and clears the image memory cache.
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
import com.dradarix.adapter.PreferentialListAdapter;
import com.dradarix.api.ApiClient;
import com.dradarix.bean.AdvertiseBean;
import com.dradarix.bean.PreferentialBean;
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
 * 优惠fragment
 */
public class PreferentialFragment extends Fragment implements ListLoadCallback{

	private Button leftButton,middleButton,rightButton;
	/**
	 * Set true by showBanners only when exactly two ads arrive, which makes advanceBanner
	 * alternate between 0 and 1.
	 */
	private boolean hasTwoBanners;//两个广告
	private LinearLayout sortLayout1,sortLayout2,sortLayout3;
	private TextView titleText;
	private RelativeLayout hintLayout;

	/**
	 * Holds one LinearLayout per advertisement; it is replaced, not added to, on each showBanners
	 * call.
	 */
	ArrayList bannerViews;
	
	TextView sortLabel;

	RefreshListView listView;
	LinearLayout bannerContainer;

	PreferentialListAdapter adapter;

	ViewPager bannerPager;//广告viewpager
	RadioGroup indicatorGroup;
	
	/**
	 * Changed only in advanceBanner; it is not wrapped unless there are exactly two banners.
	 */
	int bannerIndex;//当前广告的index
	Timer bannerTimer;
	/**
	 * A null task is what startBannerTimer checks to decide whether the carousel timer still needs
	 * starting.
	 */
	TimerTask bannerTask;

	List dataList = new ArrayList<>();
	/**
	 * onRefresh and reloadData clear this list, not dataList, before reloading.
	 */
	List<PreferentialBean> secondList = new ArrayList<>();
	/**
	 * Value 3 makes onRefresh and onLoadMore use the single-argument task constructors; at 0,
	 * updateSortTabs highlights none of tabs 1 to 4.
	 */
	int category = 0;
	int sortType = 0;//排序方式
	int sortOrder = 0;//排序顺序
	int typeId = 0;
	int subTypeId = 0;
	SearchBean filter;//筛选参数
	ApiClient dataManager;
	
	//加载更多
	int offset = 0;
	/**
	 * Added to offset on each load-more request; for example, from 0 to 10 and then to 20.
	 */
	int pageSize = 10;//每页个数
	int totalCount = 0;//总个数
	/**
	 * onLoadMore compares loadedCount with totalCount and writes neither of them.
	 */
	int loadedCount = 0;//已经加载的个数 item数量
	
	private int screenWidth;
	
	ProgressDialog progressDialog;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions imageOptions;
	
	boolean bannerReady = true;
	
	//滑动
	float startX;
	float startY;
	float lastX;
	float lastY;

	private MyBannerPagerAdapter bannerAdapter;

	/**
	 * Created with this fragment when the instance is constructed.
	 */
	final Handler bannerHandler = new BannerHandler(this);

	/**
	 * 显示广告viewpager
	 * @param banners
	 */
	void showBanners(ArrayList banners) {
		
		bannerViews = new ArrayList();

		for (int i=0 ; i<banners.size() ; i++) {//广告个数

			String url = ((AdvertiseBean)banners.get(i)).getImageUrl();

			// MATCH_PARENT on both sides with weight 1, so each page layout fills the pager.
			LinearLayout.LayoutParams tlp=new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,android.widget.LinearLayout.LayoutParams.MATCH_PARENT,1);
			LinearLayout vLayout = new LinearLayout(getActivity());
			vLayout.setLayoutParams(tlp);
			
			ImageLoadingListener tl = new BackgroundImageLoadingListener(this,vLayout);

			// Asynchronous load: the layout is stored right away and its image is handled later by
			// the listener given that layout.
			imageLoader.loadImage(url, imageOptions, tl);
			bannerViews.add(vLayout);
		}
		
		//按广告数量，增加标示标签
		addIndicators(bannerViews.size());

		// The adapter is kept across calls; a later call swaps its views through clearViews and
		// setViews.
		if(bannerAdapter == null){
			bannerAdapter = new MyBannerPagerAdapter(getActivity(), bannerViews);
		}else{
			bannerAdapter.clearViews();

			bannerAdapter.setViews(bannerViews);
		}

		// Setting the adapter again makes the pager rebuild its pages even when the same adapter
		// object is reused.
		bannerPager.setAdapter(bannerAdapter);//设置适配器到viewpager
		bannerPager.setCurrentItem(0, true);
		setBannerListeners(banners);
		bannerReady = true;
		// With one advertisement there is no timer and no dot; with three or more the index counts
		// up without limit.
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

		// One ad gets no dots. Two or more get one non-clickable 20 dp RadioButton each, and the
		// first is checked.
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
	 * Ends the pull-to-refresh state and re-enables load-more after the list is reset.
	 */
	private void resetListView() {
		listView.stopRefresh();
		listView.resetLoadMore();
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
	
	final void advanceBanner(){
		// Two banners: 1 goes to 0 and 0 goes to 1. Any other count: plain increment, left for the
		// reader of bannerIndex to map onto a page.
		if(hasTwoBanners){
			if(bannerIndex == 1){
				bannerIndex = 0;
			}else{
				bannerIndex++;
			}
		}else{
			bannerIndex++;
		}
	}
	
	private void startBannerTimer() {
		// Guarded so that repeated showBanners calls do not stack Timers.
		if(bannerTask == null){
			bannerTask = new BannerAutoScrollTask(this);

			bannerTimer = new Timer();
			// Runs at once and then every 5000 ms on the Timer's background thread.
			bannerTimer.schedule(bannerTask, 0, 5 * 1000);
		}
	}
	/**
	 * 停止广告轮转
	 */
	private void stopBannerTimer() {
		if(bannerTimer != null){
			// A cancelled Timer cannot be reused, hence both fields are cleared for a later
			// restart.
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

		titleText.setText("找优惠");
		updateSortTabs(category);//更新标签

		// listView下拉刷新功能，底部加载功能  设置上拉加载更多
		listView.setPullLoadEnable(true);
		listView.stopLoadMore();
		// Registers this fragment as the list's refresh and load-more callback with id 1.
		listView.setListLoadCallback(this, 1);

		//广告页
		PreferentialAdvertiseLoadTask advTask = new PreferentialAdvertiseLoadTask(this);
		advTask.execute();

		// Starts alongside the advertisement task above; neither waits for the other.
		PreferentialLoadTask task = new PreferentialLoadTask(this,typeId,subTypeId);
		task.execute();
	}

	@Override
	public void onLoadMore(int callback_category) {

		// Example: with totalCount 25, requests go out at loadedCount 10 and 20, and at 25 the
		// list shows no more data.
		if (loadedCount < totalCount) {//还有数据
			if (NetworkUtil.isNetworkAvailable(getActivity())) {
				// Advanced before the task is created, so the task requests the next page; when
				// offline it is left unchanged.
				offset = offset + pageSize;
				if(category != 3){
					new PreferentialListMoreTask(this, typeId, subTypeId).execute();
				}else{
					new PreferentialListMoreTask(this, 3).execute();
				}
			} else {
				Toast.makeText(getActivity(), R.string.hint_network_error,Toast.LENGTH_SHORT).show();
			}
		} else {// 数据已经全部加载完
			showNoMoreData();
		}

	}


	public void setSortIcon(int state, int tab) {

		// The ImageView is found by name through R.id; for example, tab = 1 looks up
		// iv_preferential_sort1. A missing field or view throws and is only logged.
		String iconIdName = "iv_preferential_sort" + tab;

		Class idClass;  
		try {
			idClass = Class.forName("com.dradarix.R$id");
			Field iconField = idClass.getField(iconIdName);  

			// Searches the activity's whole view tree; getInt ignores its argument because the
			// R.id field is static.
			ImageView icon = (ImageView)getActivity().findViewById(iconField.getInt(iconField));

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

	public void initViews(LayoutInflater inflater, View view) {
		leftButton = (Button)view.findViewById(R.id.btn_title_left);
		middleButton = (Button)view.findViewById(R.id.btn_preferential_middle);
		
		rightButton = (Button)view.findViewById(R.id.btn_title_right);
		titleText = (TextView)view.findViewById(R.id.tv_title_text);
		hintLayout = (RelativeLayout)view.findViewById(R.id.rl_title_hint);
		hintLayout.setVisibility(View.GONE);

		LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(
			    LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Inflated with no parent; the pager, dots, tab layouts and sort label are taken from this
		// view.
		View bannerView = inflater.inflate(R.layout.preferential_banner_page, null);//优惠广告和tab

	    bannerContainer = (LinearLayout)bannerView.findViewById(R.id.ll_preferential_banner);
	    
	    bannerPager = (ViewPager)bannerView.findViewById(R.id.viewPager);
	    
	    ViewGroup.LayoutParams layoutParams = bannerPager.getLayoutParams();
        layoutParams.width =  screenWidth;
        // Height is width divided by 2.2 and truncated; a 720-pixel width gives 327.
        layoutParams.height = (int) (screenWidth/2.2);
        
        bannerPager.setLayoutParams(layoutParams );
        indicatorGroup = (RadioGroup)bannerView.findViewById(R.id.rg_banner_indicators);
	 
	    sortLayout1 = (LinearLayout)bannerView.findViewById(R.id.ll_preferential_sort1);
	    sortLayout2 = (LinearLayout)bannerView.findViewById(R.id.ll_preferential_sort2);
	    sortLayout3 = (LinearLayout)bannerView.findViewById(R.id.ll_preferential_sort3);
	    sortLabel = (TextView)bannerView.findViewById(R.id.tv_preferential_sort_label);
	    
		// The list comes from the fragment layout, not from the banner view.
		listView = (RefreshListView)view.findViewById(R.id.lv_preferential_refresh);//设置到整个布局的listview
		
	}

	public void setBannerListeners(ArrayList list) {
		// Both listeners are replaced on every showBanners call; the touch listener gets the
		// current advertisement list.
		bannerPager.setOnPageChangeListener(new PreferentialBannerPageChangeListener(this));//监听广告滑动
	
		bannerPager.setOnTouchListener(new PreferentialBannerTouchListener(this, list));
	}
	
	public void setClickListeners() {
		leftButton.setOnClickListener(new OpenMenuClickListener(this));//打开抽屉菜单
		rightButton.setOnClickListener(new PreferentialSearchClickListener(this));
		middleButton.setOnClickListener(new PreferentialMapClickListener(this));

		sortLayout1.setOnClickListener(new FirstTabClickListener(this));
		sortLayout2.setOnClickListener(new SecondTabClickListener(this));
		sortLayout3.setOnClickListener(new PreferentialSortFilterClickListener(this));//筛选面板


		listView.setOnItemClickListener(new PreferentialItemClickListener(this));

	}
	
	public void updateSortTabs(int position) {

		// Checks tabs 1 to 4 in turn, each in its own try, so a missing id affects only that tab.
		// A position of 0 leaves every tab with its plain line showing.
		for (int i = 1;i<5;i++) {

			try {

				String  plainLineName =  "line_preferential_sort" + (i);
				String  selectedLineName =  "line_preferential_select_sort" + (i);


				Class idClass = Class.forName("com.dradarix.R$id");  
				Field plainLineField = idClass.getField(plainLineName);

				Field selectedLineField = idClass.getField(selectedLineName);


				//两个组件
				View plainLine = bannerContainer.findViewById(plainLineField.getInt(plainLineField));
				View selectedLine = bannerContainer.findViewById(selectedLineField.getInt(selectedLineField));
				if (i != position) {
					plainLine.setVisibility(View.VISIBLE);
					selectedLine.setVisibility(View.GONE);
				}else {
					plainLine.setVisibility(View.GONE);
					selectedLine.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}  
		}
	}
	
	/**
	 * 重置筛选
	 */
	public void resetFilters() {
		//重置筛选项
		typeId = 0;
		// Clears the type and sort selections; the loop below runs only for j = 1, setting that
		// icon to state 0.
		subTypeId = 0;
		
		sortType = 0;
		sortOrder = 0;
		
		for(int j=1;j<2;j++){
			if(j == 2 || j == 3){
				setSortIcon(1, j);
			}else{
				setSortIcon(0, j);//恢复0
			}
		}
	}
	
	@Override
	public void onRefresh() {//下拉加载
		
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			// Cleared and the adapter notified before the new task runs, so stale rows disappear
			// first.
			secondList.clear();
			if (adapter != null) adapter.notifyDataSetChanged();
			
			if(category != 3){
				PreferentialLoadTask task = new PreferentialLoadTask(this, typeId,subTypeId);
				task.execute();
			}else{
				PreferentialLoadTask task = new PreferentialLoadTask(this, 3);
				task.execute();
			}

			// Called as soon as the asynchronous task has been started, not when it completes.
			resetListView();

		} else {
			Toast.makeText(getActivity(), R.string.hint_network_error,
					Toast.LENGTH_SHORT).show();
		}
	}

	public void reloadData() {
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			secondList.clear();
			if (adapter != null) adapter.notifyDataSetChanged();
			
			// Always uses typeId and subTypeId, whatever category is.
			PreferentialLoadTask task = new PreferentialLoadTask(this,typeId,subTypeId);
			task.execute();

			resetListView();

		} else {
			Toast.makeText(getActivity(), R.string.hint_network_error,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only request 8 with result 9; the returned SearchBean goes into filter before
		// the category-3 task starts.
		if(requestCode == 8 && resultCode == 9){

			filter = (SearchBean)data.getSerializableExtra("filter_return");

			PreferentialLoadTask task = new PreferentialLoadTask(this, 3);
			task.execute();
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.preferential_fragment, null);

		// Pixel width, needed before initViews sizes the banner pager.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

		dataManager= new ApiClient(getActivity());

		// The default advertisement drawable covers empty or failed URLs; RGB_565 halves the
		// bitmap memory compared with 4-byte pixels.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.adv_default)
		.showImageOnFail(R.drawable.adv_default)
		.resetViewBeforeLoading().cacheOnDisc().cacheInMemory().imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer() ).build();
		
		// Must run before initData and setClickListeners, which use the widgets it assigns.
		initViews(inflater,view);
		
		initData();
		
		setClickListeners();//设置点击监听事件
		return view;
	}
	
	@Override
	public void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		stopBannerTimer();
		// Clears the shared singleton loader's memory cache, affecting every screen that uses it.
		imageLoader.clearMemoryCache();
		super.onDestroy();
	};

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the StatService.onResume call below for page statistics.
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	

}
