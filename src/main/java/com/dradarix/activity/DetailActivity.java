/*
 * Displays the detail page for one housing project and routes taps on it to calls, bookings,
 * sharing, maps, comments and other screens. onCreate prepares the map, measures the screen, looks
 * up every view in initViews, attaches listeners and starts the network load in loadData. Loaded
 * data is applied through setImageList, which fills the image pager and then calls bindDetail, and
 * through showComments and showMap. State is kept in fields shared by these methods and onClick,
 * above all detailBean, which many click cases check for null before use. Three pop-up panels sit
 * in hideableViews so that back and every panel opener close them together, and the image carousel
 * timer is started from setupImagePager or onResume and stopped in onPause.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.CommentAdapter;
import com.dradarix.adapter.DetailTopViewPagerAdapter;
import com.dradarix.adapter.HouseTypeAdapter;
import com.dradarix.bean.DetailBean;
import com.dradarix.bean.DetailFeatureBean;
import com.dradarix.bean.DetailImageInfoBean;
import com.dradarix.bean.DetailImagesTypeBean;
import com.dradarix.bean.MapBean;
import com.dradarix.bean.SQLiteHistoryBean;
import com.dradarix.share.ShareUtil;
import com.dradarix.util.AppUtil;
import com.dradarix.util.BitmapUtil2;
import com.dradarix.util.CoordinateUtil;
import com.dradarix.util.NetworkUtil;
import com.dradarix.util.StringUtil2;
import com.dradarix.util.UserPrefs;
import com.dradarix.view.ListViewInScrollView;
import com.dradarix.view.ScrollViewIncludeViewPager;
import com.dradarix.view.datetimepicker.DateTimePickerDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own click listener: each clickable view found in initViews registers this,
 * and onClick dispatches on the view ID, so a new clickable view needs both a setOnClickListener
 * call there and a case in onClick.
 */
public class DetailActivity extends Activity implements OnClickListener{

	/**
	 * Set to this in onCreate and handed to toasts and share helpers that take an Activity rather
	 * than a plain Context.
	 */
	private Activity activity;

	/**
	 * Measured in onCreate before initViews runs, because initViews sizes the image pager and the
	 * video background from this width.
	 */
	private int screenWidth;

	/**
	 * Read together with screenWidth in onCreate; loadData sends both to the server as one
	 * "width,height" string.
	 */
	private int screenHeight;

	View transparentView;

	/** 顶部图片ViewPager */
	ViewPager imageViewPager;

	/** 图片指示器 */
	private ViewGroup imageIndicatorLayout;

	/** 图片指示器TextView */
	TextView imageCounterText;

	/** 顶部图片ViewPager Adapter */
	private DetailTopViewPagerAdapter topPagerAdapter;

	/** 自动滚动定时任务 */
	private TimerTask autoScrollTask;

	/** 自动滚动定时器 */
	private Timer autoScrollTimer;

	int currentImageIndex;

	/** 滚动ScrollView */
	ScrollViewIncludeViewPager scrollView;

	/** 楼盘名称 */
	private TextView projectNameText;

	/** 单价 */
	private TextView unitPriceText;

	/** 单价Unit */
	private TextView priceUnitText;

	/** 单价模式 0为单价  1为总价 */
	private int priceMode;

	/** 按揭计算入口 */
	private ImageView mortgageIcon;

	/** 楼盘标语 */
	private TextView sloganText;

	/** 楼盘状态 */
	private TextView projectStateText;

	/** 楼盘特色1 */
	private TextView featureText1;

	/** 楼盘特色2 */
	private TextView featureText2;

	/** 楼盘特色3 */
	private TextView featureText3;

	/** 楼盘新闻Layout */
	private LinearLayout projectNewsLayout;

	/** 楼盘动态 */
	private TextView projectTrendText;

	/** 楼盘动态时间 */
	private TextView projectTrendTimeText;

	/** 楼盘简介 */
	private TextView projectBriefText;

	/** 楼盘详情 */
	private LinearLayout featureDetailLayout;

	/** 楼盘街道 */
	private LinearLayout streetLayout;

	/** 商圈 */
	private LinearLayout businessSetLayout;

	/** 物业地址 */
	private LinearLayout propertyAddressLayout;

	/** 户型 */
	private LinearLayout houseTypeLayout;

	/** 面积 */
	private LinearLayout areaLayout;

	/** 开发商 */
	private LinearLayout developerLayout;

	/** 代理商 */
	private LinearLayout agentLayout;

	/** 建筑类型 */
	private LinearLayout buildTypeLayout;

	/** 物业类别 */
	private LinearLayout propertyTypeLayout;

	/** 销售证 */
	private LinearLayout salesLicenseLayout;

	/** 入住日期 */
	private LinearLayout moveInDateLayout;

	/** 开盘日期 */
	private LinearLayout openDateLayout;

	/** 物业费用 */
	private LinearLayout manageFeeLayout;

	/** 物业公司 */
	private LinearLayout propertyCompanyLayout;

	/** 产权年限 */
	private LinearLayout propertyRightYearsLayout;

	/** 总户数 */
	private LinearLayout totalHousesLayout;

	/** 总建筑面积 */
	private LinearLayout grossAreaLayout;

	/** 占地面积 */
	private LinearLayout landAreaLayout;

	/** 绿化率 */
	private LinearLayout greenRateLayout;

	/** 容积率 */
	private LinearLayout volumeRateLayout;

	/** 车位信息 */
	private LinearLayout carPortInfoLayout;

	/** 装修信息 */
	private LinearLayout renovationLayout;

	/** 楼盘街道 */
	private TextView streetText;

	/** 商圈 */
	private TextView businessSetText;

	/** 物业地址 */
	private TextView propertyAddressText;

	/** 户型 */
	private TextView houseTypeText;

	/** 面积 */
	private TextView areaText;

	/** 开发商 */
	private TextView developerNameText;

	/** 代理商 */
	private TextView agentNameText;

	/** 建筑类型 */
	private TextView buildTypeText;

	/** 物业类别 */
	private TextView propertyTypeText;

	/** 销售证 */
	private TextView salesLicenseText;

	/** 入住日期 */
	private TextView moveInDateText;

	/** 开盘日期 */
	private TextView openDateText;

	/** 物业费用 */
	private TextView manageFeeText;

	/** 物业公司 */
	private TextView propertyCompanyText;

	/** 产权年限 */
	private TextView propertyRightYearsText;

	/** 总户数 */
	private TextView totalHousesText;

	/** 总建筑面积 */
	private TextView grossAreaText;

	/** 占地面积 */
	private TextView landAreaText;

	/** 绿化率 */
	private TextView greenRateText;

	/** 容积率 */
	private TextView volumeRateText;

	/** 车位信息 */
	private TextView carPortInfoText;

	/** 装修信息 */
	private TextView renovationText;

	/** 展开收起文本 */
	private TextView featureToggleText;

	/** 展开收起图标 */
	private ImageView featureToggleIcon;

	/** 展开收起布局 */
	private LinearLayout featureToggleLayout;

	/** 视频LinearLayout */
	private LinearLayout videoLayout;

	/** 视频按钮 */
	private RelativeLayout videoButton;

	/** 360度查看按钮 */
	private RelativeLayout view360Button;

	/**
	 * Hidden by bindDetail whenever the video block is shown; when tapped it only moves the tab
	 * underline and sets videoType to 3.
	 */
	private RelativeLayout galleryButton;

	/** 视频标签 */
	private View videoTabView;

	/** 360度查看标签 */
	private View view360TabView;

	/**
	 * Underline for the gallery tab; the three tab views swap between the selected and unselected
	 * line drawables in the video and gallery click cases.
	 */
	private View galleryTabView;

	/** 背景图 */
	View backgroundView;

	/** 视频链接 */
	String videoUrl;

	/* 地图模块 */

	/** 地址 */
	private TextView mapAddressText;

	/** 地图View */
	MapView mapView;
	/** 地图View点击覆盖 */
	View mapClickView;

	/** AMap */
	AMap aMap;

	/** UI设置 */
	private UiSettings uiSettings;

	/** 公共交通 */
	private TextView publicTransportText;

	/** 地铁 */
	private TextView railTransitText;

	/** 学校 */
	private TextView educationText;

	/** 公共交通Layout */
	RelativeLayout publicTransportLayout;

	/** 地铁Layout */
	RelativeLayout railTransitLayout;

	/** 学校Layout */
	RelativeLayout educationLayout;

	/** 地图条目Layout */
	RelativeLayout mapEntryLayout;

	LinearLayout commentHeaderLayout;

	/** 查看更多点评LinearLayout */
	private LinearLayout commentMoreLayout;

	LinearLayout transportSectionLayout;

	/** 点评数目 */
	private TextView commentCountText;

	/** 发表点评LinearLayout */
	private LinearLayout writeCommentLayout;

	/** 楼盘点评列表 */
	private ListViewInScrollView commentListView;

	/** 点评列表Adapter */
	private CommentAdapter commentAdapter;

	/** 点评列表容器Layout */
	private LinearLayout commentListContainer;

	/** 空的点评布局 */
	private LinearLayout emptyCommentLayout;

	/** 电话面板 */
	private RelativeLayout salesPhonePanel;

	/** 电话面板Mask */
	private LinearLayout salesPhoneMask;

	/** 销售电话 */
	private TextView salesPhoneText;

	/** 呼叫按钮 */
	private Button callButton;

	/** 取消按钮 */
	private Button cancelButton;

	/** 预约面板 */
	private RelativeLayout appointmentPanel;

	/** 预约面板Mask */
	private LinearLayout appointmentMask;

	/** 预约姓名 */
	private EditText nameInput;

	/** 电话号码 */
	private EditText phoneInput;

	/** 性别RadioGroup */
	private RadioGroup genderGroup;

	/** 先生RadioButton */
	private RadioButton maleRadio;

	/** 女士RadioButton */
	private RadioButton femaleRadio;

	/** 预约时间 */
	TextView appointmentTimeText;

	/** 提交预约 */
	private TextView submitAppointmentText;

	/** 分享面板 */
	private RelativeLayout sharePanel;

	/** 分享面板Mask */
	private LinearLayout sharePanelMask;

	/** 分享楼盘 */
	private TextView shareHouseView;

	/** 分享微信好友 */
	private TextView shareWeixinFriendView;

	/** 分享微信朋友圈 */
	private TextView shareWeixinTimelineView;

	/** 分享易信 */
	private TextView shareYixinView;

	/** 取消分享 */
	private TextView shareCancelView;

	/** 优惠入口 */
	LinearLayout couponsLayout;

	View coverView;

	View coverOverlayView;

	/**
	 * Its click runs the same panel-closing and finishing steps as the hardware back key in
	 * onKeyDown.
	 */
	private Button backButton;

	/** 收藏 */
	private LinearLayout favoriteLayout;

	/** 收藏楼盘次数 */
	TextView focusNumText;

	/** 销售电话入口 */
	private LinearLayout salesPhoneLayout;

	/** 预约入口 */
	private LinearLayout bookingLayout;

	/** 导航入口 */
	private LinearLayout navigationLayout;

	/** 分享入口 */
	private LinearLayout mortgageLayout;

	/** 登录后是否需要收藏 */
	boolean needLoginForFavorite;

	/** 登录后是否需要评论 */
	private boolean needLoginForComment;

	boolean needReloadDetail;

	LinearLayout recommendLayout;

	ListViewInScrollView recommendListView;

	/** 相册Layout */
	private RelativeLayout galleryEntryLayout;

	HouseTypeAdapter mapTypeAdapter;

	/* 数据类相关 */

	com.dradarix.api.ApiClient favoriteHelper = new com.dradarix.api.ApiClient(this);

	/** 上下文 */
	Context context = this;

	/** 第三方分享授权 */
	com.dradarix.share.WeiboShareAuth shareDialog;

	/** 微信分享 */
	com.dradarix.share.ThirdPartyShare weiboShareHelper;

	/** 易信分享 */
	com.dradarix.share.ThirdPartyShare wechatShareHelper;

	/** 弹出面板列表 */
	ArrayList hideableViews = new ArrayList();

	/** 楼盘图片 */
	ArrayList galleryImages = new ArrayList();

	/**
	 * Sent as the detail_images_bean_list extra when the gallery entry is tapped, together with a
	 * starting index of 0.
	 */
	ArrayList detailImageBeanList = new ArrayList();

	/** 图片加载器 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	/** 加载选项 */
	protected DisplayImageOptions displayOptions;

	/** 顶部图片页面Views */
	private List imagePageViews = new ArrayList();

	List recommendList = new ArrayList();

	List recommendBeanList = new ArrayList();

	List nullList = null;

	List emptyList = new ArrayList();

	/** 点评数目 */
	int commentCount = 0;

	/** 先生/女士 */
	String salesGender = "先生";

	/** 图片分类列表 */
	private ArrayList imageUrlList = new ArrayList();

	/** 视频类别 */
	int videoType = 0;

	/** 楼盘详情 */
	DetailBean detailBean = null;

	/** 楼盘详情展开状态 */
	private boolean featureExpanded = false;

	boolean pendingRefresh = false;

	boolean pendingLoad = false;

	/** 当前楼盘ID */
	String projectId = "";

	/** 分享楼盘名称 */
	String shareProjectName = "";

	/** 分享楼盘动态 */
	String shareProjectTrend = "";

	/** 分享文字 */
	String shareLink = "";

	/** 楼盘详情页Url */
	String detailPageUrl = "";

	/** 推送消息ID */
	String pushMsgId;

	/**
	 * onDestroy dismisses it when it is set, so a dialog still showing does not outlive the
	 * activity window.
	 */
	ProgressDialog progressDialog;

	/** 楼盘点评列表 */
	private ArrayList commentList;

	/** 处理异步请求消息 */
	final Handler autoScrollHandler = new DetailPageHandler(this);

	/** 地图加载完成 */
	boolean mapLoaded;

	/** 地图截图 */
	View mapPlaceholder;

	View titleLayout, infoLayout, typeLayout, addressLayout, tagLayout;

	/** 点评加载中/已加载 */
	boolean commentLoading, commentLoaded;

	View commentLoadingView;

	/** 在售标签 */
	View salesLabel, salesPriceView, salesStatusView;

	/** 户型 */
	List primaryHouseTypes;

	/** 主力户型 */
	List mainHouseTypes = new ArrayList();

	View mainHouseTypeLayout;

	GridView houseTypeGridView;

	// 自动轮询滚动图片
	private void startAutoScroll(int picCount) {
		// The null check makes repeated calls harmless: setupImagePager and onResume can both ask
		// for scrolling, yet only one task and timer exist until stopAutoScroll clears them. With
		// 5 images the caller passes 4, and the task runs at once and then every 3000 ms.
		if (autoScrollTask == null) {
			autoScrollTask = new AutoScrollTask(this, picCount);
			// A new Timer is created each time because stopAutoScroll cancels the old one, and a
			// cancelled java.util.Timer refuses to schedule further tasks.
			autoScrollTimer = new Timer();
			autoScrollTimer.schedule(autoScrollTask, 0, 3000);// 每3秒轮询
		}
	}

	private void openFilterResult(TextView text) {
		// Opens the filter result list for one feature tag: the label text becomes the page name
		// and the tag that bindDetail stored, the feature ID, is sent as a string.
		Intent intent = new Intent();
		intent.setClass(context, FilterResultActivity.class);
		intent.putExtra("Type", 0);
		intent.putExtra("PageName", text.getText().toString());
		// String.valueOf turns a view with no tag into the text "null" instead of throwing.
		intent.putExtra("FeatureID", String.valueOf(text.getTag()));
		startActivity(intent);
	}

	/** 加载背景图 */
	private void loadBackgroundImage(String backgroundImageUrl) {
		// A non-empty URL is fetched through the shared ImageLoader with displayOptions, and
		// DetailBackgroundImageListener receives the result; an empty or null URL sets the default
		// drawable at once.
		if (!TextUtils.isEmpty(backgroundImageUrl)) {
			imageLoader.loadImage(backgroundImageUrl, displayOptions, new DetailBackgroundImageListener(this));
		}else { // no pic
			backgroundView.setBackgroundDrawable(getResources().getDrawable(R.drawable.detail_image_load_default));
		}
	}

	/** 隐藏视图 */
	void hideViews(ArrayList arrayList) {
		// Callers pass hideableViews, so all three pop-up panels close together; since every panel
		// opener calls this first, at most one panel is visible at a time.
		for (int i = 0; i < arrayList.size(); i++) {
			((View) arrayList.get(i)).setVisibility(View.GONE);
		}
	}

	/** 显示点评 */
	final void showComments(ArrayList commentBeans, String totalNum, String currentNum) {
		// A null or empty list leaves the current comments, count and "more" link as they were.
		// totalNum must be a decimal integer or parseInt throws. Example: 5 beans with totalNum
		// "12" show the first 3, the text "(12条)" and the "more" link, since 12 > 3.
		if (commentBeans != null && commentBeans.size() > 0) {
			commentCount = Integer.parseInt(totalNum);
			commentCountText.setText("(" + totalNum + "条)");
			commentList = new ArrayList();
			// Only a preview of at most three comments is listed; a list of three or more is
			// copied item by item into a new list.
			if (commentBeans.size() >= 3) {
				for (int i = 0; i < 3; i++) {
					commentList.add(commentBeans.get(i));
				}
			}else {
				// With fewer than three comments the caller's own list is handed to the adapter,
				// not a copy, so later changes to that list reach the adapter too.
				commentList = commentBeans;
			}
			commentAdapter = new CommentAdapter(context, commentList, false);
			commentListView.setAdapter(commentAdapter);
			// The link depends on the server total in totalNum, not on how many beans arrived, so
			// it can show even when exactly three beans were sent.
			if (commentCount > 3) {
				commentMoreLayout.setVisibility(View.VISIBLE);
			}else {
				commentMoreLayout.setVisibility(View.GONE);
			}
			// Hides the empty-state layout now that commentCount is non-zero, unless totalNum
			// itself was "0".
			updateCommentVisibility();
		}
	}

	/** 设置楼盘图片列表 */
	final void setImageList(DetailBean detailBean) {
		// A null list leaves imageUrlList unchanged, which is an empty list on first use, so the
		// loops below do nothing and the pager gets zero pages.
		if (detailBean.getDetailImageUrlList() != null) {
			imageUrlList = detailBean.getDetailImageUrlList();
		}
		// Flattens the per-category image lists into galleryImages and stamps each image with its
		// category index; categories of 2 and 3 images give 5 entries with typePosition 0, 0, 1,
		// 1, 1. Entries are appended and galleryImages is not cleared here.
		for (int i = 0; i < imageUrlList.size(); i++) {
			for (int j = 0; j < ((DetailImagesTypeBean) imageUrlList.get(i)).getGalleryImages().size(); j++) {
				((DetailImageInfoBean) ((DetailImagesTypeBean) imageUrlList.get(i)).getGalleryImages().get(j)).setTypePosition(i);
			}
			galleryImages.addAll(((DetailImagesTypeBean) imageUrlList.get(i)).getGalleryImages());
		}
		// Builds the pager pages and counter from galleryImages, so it must follow the loop above.
		setupImagePager();
		// bindDetail calls buildShareText, which reads the field detailBean rather than this
		// parameter, so the field must already hold the loaded bean when this runs.
		bindDetail(detailBean);
	}

	/** 绑定楼盘数据 */
	private void bindDetail(DetailBean detailBean) {
		// Every getter used in this method is expected to return text; the row checks further down
		// call trim on each value and would throw on null.
		focusNumText.setText(detailBean.getFocusNum());
		projectNameText.setText(detailBean.getProjectName());
		//价格相关
		String price = "";
		// The price text picks one of three display modes. A text containing "套" is a per-unit
		// total: "300万元/套起" is cut before the first "万" to "300", and priceMode becomes 1.
		if (detailBean.getPrice().indexOf("套") != -1) {
			price = detailBean.getPrice().substring(0, detailBean.getPrice().indexOf("万"));
			price = price.trim();
			// "美" in the text switches the unit label to the dollar form in both price modes.
			if (detailBean.getPrice().contains("美")) {
				priceUnitText.setText("万美元/套起");
			}else {
				priceUnitText.setText("万元/套起");
			}
			priceMode = 1;
		}else if (detailBean.getPrice().indexOf("元") != -1 && detailBean.getPrice().indexOf("套") == -1) {
			price = detailBean.getPrice().substring(0, detailBean.getPrice().indexOf("元"));
			price = price.trim();
			if (detailBean.getPrice().contains("美")) {
				priceUnitText.setText("美元/㎡");
			}else {
				priceUnitText.setText("元/㎡");
			}
			priceMode = 0;
		}else {
			// Any other text is shown whole with an empty unit, and priceMode keeps its previous
			// value, 0 on a fresh activity.
			price = detailBean.getPrice();
			priceUnitText.setText("");
		}
		// The mortgage icon click later rereads this text and only forwards it as a price when
		// StringUtil2.isNumeric accepts it.
		unitPriceText.setText(price);

		sloganText.setText(detailBean.getSlogan());
		projectStateText.setText(detailBean.getProjectState());
		//楼盘特色
		ArrayList tempProjectFeatureList = detailBean.getProjectFeature();
		ArrayList projectFeatureList;
		// At most three feature tags are shown; a longer list is cut to its first three entries, a
		// shorter one is used as it is.
		if (tempProjectFeatureList != null && tempProjectFeatureList.size() > 0) {
			projectFeatureList = new ArrayList();
			if (tempProjectFeatureList.size() > 3) {
				for (int i = 0; i < 3; i++) {
					projectFeatureList.add(tempProjectFeatureList.get(i));
				}
			}else {
				projectFeatureList = tempProjectFeatureList;
			}
			// Case 0 cannot occur because the list is non-empty here. Unused slots become
			// INVISIBLE rather than GONE, so the shown tags keep their positions, and each tag
			// stores the feature ID that openFilterResult sends.
			switch (projectFeatureList.size()) {
				case 0:
					break;
				case 1:
					featureText1.setVisibility(View.VISIBLE);
					featureText2.setVisibility(View.INVISIBLE);
					featureText3.setVisibility(View.INVISIBLE);
					featureText1.setText(((DetailFeatureBean) projectFeatureList.get(0)).getProjectFeatureName());
					featureText1.setTag(((DetailFeatureBean) projectFeatureList.get(0)).getProjectFeatureId());
					break;
				case 2:
					featureText1.setVisibility(View.VISIBLE);
					featureText2.setVisibility(View.VISIBLE);
					featureText3.setVisibility(View.INVISIBLE);
					featureText1.setText(((DetailFeatureBean) projectFeatureList.get(0)).getProjectFeatureName());
					featureText1.setTag(((DetailFeatureBean) projectFeatureList.get(0)).getProjectFeatureId());
					featureText2.setText(((DetailFeatureBean) projectFeatureList.get(1)).getProjectFeatureName());
					featureText2.setTag(((DetailFeatureBean) projectFeatureList.get(1)).getProjectFeatureId());
					break;
				case 3:
					featureText1.setVisibility(View.VISIBLE);
					featureText2.setVisibility(View.VISIBLE);
					featureText3.setVisibility(View.VISIBLE);
					featureText1.setText(((DetailFeatureBean) projectFeatureList.get(0)).getProjectFeatureName());
					featureText1.setTag(((DetailFeatureBean) projectFeatureList.get(0)).getProjectFeatureId());
					featureText2.setText(((DetailFeatureBean) projectFeatureList.get(1)).getProjectFeatureName());
					featureText2.setTag(((DetailFeatureBean) projectFeatureList.get(1)).getProjectFeatureId());
					featureText3.setText(((DetailFeatureBean) projectFeatureList.get(2)).getProjectFeatureName());
					featureText3.setTag(((DetailFeatureBean) projectFeatureList.get(2)).getProjectFeatureId());
					break;
			}
		}else {
			// With no features all three slots become GONE, so the tag row takes no space.
			featureText1.setVisibility(View.GONE);
			featureText2.setVisibility(View.GONE);
			featureText3.setVisibility(View.GONE);
		}
		projectTrendText.setText(detailBean.getProjectTrend());
		projectTrendTimeText.setText(detailBean.getProjectTrendTime());
		projectBriefText.setText(detailBean.getProjectBrief());
		streetText.setText(detailBean.getStreet());
		businessSetText.setText(detailBean.getBusinessSet());
		propertyAddressText.setText(detailBean.getPropertyAddress());
		houseTypeText.setText(detailBean.getHouseType());
		areaText.setText(detailBean.getArea());
		developerNameText.setText(detailBean.getDeveloperName());
		agentNameText.setText(detailBean.getAgentName());
		buildTypeText.setText(detailBean.getBuildType());
		propertyTypeText.setText(detailBean.getPropertyType());
		salesLicenseText.setText(detailBean.getSalesLicense());
		moveInDateText.setText(detailBean.getMoveInDate());
		openDateText.setText(detailBean.getOpenDate());
		manageFeeText.setText(detailBean.getManageFee());
		propertyCompanyText.setText(detailBean.getPropertyCompany());
		propertyRightYearsText.setText(detailBean.getPropertyRightYears());
		totalHousesText.setText(detailBean.getTotalHouses());
		grossAreaText.setText(detailBean.getGrossArea());
		landAreaText.setText(detailBean.getLandArea());
		greenRateText.setText(detailBean.getGreenRate());
		volumeRateText.setText(detailBean.getVolumeRate());
		carPortInfoText.setText(detailBean.getCarPortInfo());
		renovationText.setText(detailBean.getRenovation());
		// Each info row is hidden when its trimmed value is empty or contains the placeholder text
		// "暂无资料". These checks only switch rows to GONE; nothing here makes a row visible again,
		// so a second bind cannot bring back a hidden row.
		if (TextUtils.isEmpty(detailBean.getStreet().trim()) || detailBean.getStreet().trim().contains("暂无资料")) {
			streetLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getBusinessSet().trim()) || detailBean.getBusinessSet().trim().contains("暂无资料")) {
			businessSetLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getPropertyAddress().trim()) || detailBean.getPropertyAddress().trim().contains("暂无资料")) {
			propertyAddressLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getHouseType().trim()) || detailBean.getHouseType().trim().contains("暂无资料")) {
			houseTypeLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getArea().trim()) || detailBean.getArea().trim().contains("暂无资料")) {
			areaLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getDeveloperName().trim()) || detailBean.getDeveloperName().trim().contains("暂无资料")) {
			developerLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getAgentName().trim()) || detailBean.getAgentName().trim().contains("暂无资料")) {
			agentLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getBuildType().trim()) || detailBean.getBuildType().trim().contains("暂无资料")) {
			buildTypeLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getPropertyType().trim()) || detailBean.getPropertyType().trim().contains("暂无资料")) {
			propertyTypeLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getSalesLicense().trim()) || detailBean.getSalesLicense().trim().contains("暂无资料")) {
			salesLicenseLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getMoveInDate().trim()) || detailBean.getMoveInDate().trim().contains("暂无资料")) {
			moveInDateLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getOpenDate().trim()) || detailBean.getOpenDate().trim().contains("暂无资料")) {
			openDateLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getManageFee().trim()) || detailBean.getManageFee().trim().contains("暂无资料")) {
			manageFeeLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getPropertyCompany().trim()) || detailBean.getPropertyCompany().trim().contains("暂无资料")) {
			propertyCompanyLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getPropertyRightYears().trim()) || detailBean.getPropertyRightYears().trim().contains("暂无资料")) {
			propertyRightYearsLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getTotalHouses().trim()) || detailBean.getTotalHouses().trim().contains("暂无资料")) {
			totalHousesLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getGrossArea().trim()) || detailBean.getGrossArea().trim().contains("暂无资料")) {
			grossAreaLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getLandArea().trim()) || detailBean.getLandArea().trim().contains("暂无资料")) {
			landAreaLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getGreenRate().trim()) || detailBean.getGreenRate().trim().contains("暂无资料")) {
			greenRateLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getVolumeRate().trim()) || detailBean.getVolumeRate().trim().contains("暂无资料")) {
			volumeRateLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getCarPortInfo().trim()) || detailBean.getCarPortInfo().trim().contains("暂无资料")) {
			carPortInfoLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(detailBean.getRenovation().trim()) || detailBean.getRenovation().trim().contains("暂无资料")) {
			renovationLayout.setVisibility(View.GONE);
		}
		// The map section reuses the property address text rather than a separate field.
		mapAddressText.setText(detailBean.getPropertyAddress());
		publicTransportText.setText(detailBean.getPublicTransport());
		railTransitText.setText(detailBean.getRailTransit());
		educationText.setText(detailBean.getEducation());
		// The video block is shown when either a video link or a 360 view link exists. With only a
		// 360 link, the video button is hidden and videoUrl stays null, so tapping the background
		// shows the wait toast until the 360 tab is chosen.
		if (TextUtils.isEmpty(detailBean.getProject360FullView()) && TextUtils.isEmpty(detailBean.getProjectVideo())) {
			videoLayout.setVisibility(View.GONE);
		}else {// has video or 360 view
			videoLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(detailBean.getProjectVideo())) {
				videoButton.setVisibility(View.VISIBLE);
				videoUrl = detailBean.getProjectVideo();
				// The first background shown is the video's cover image, matching videoType 0
				// selected by default.
				loadBackgroundImage(detailBean.getProjectVideoImage());
			}else {// no video
				videoButton.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(detailBean.getProject360FullView())) {
				view360Button.setVisibility(View.VISIBLE);
			}else {// no 360 view
				view360Button.setVisibility(View.GONE);
			}
			// Whenever the video block is shown, the gallery button inside it is hidden.
			galleryButton.setVisibility(View.GONE);
		}
		// Rebuilds shareLink from the field detailBean; the share cases and shareHouse's duplicate
		// check depend on this text.
		buildShareText();
		salesPhoneText.setText(detailBean.getPhone());
		// commentCount is first taken from the detail data; a later showComments call replaces it
		// with the total from the comment request. A non-numeric count makes parseInt throw.
		commentCount = Integer.parseInt(detailBean.getCommentsCount());
		commentCountText.setText("(" + commentCount + "条)");
		updateCommentVisibility();
	}

	/** 地图显示 */
	final void showMap(DetailBean baseBean) {
		// Clearing first removes any earlier marker, so repeated calls leave one project marker on
		// the map.
		aMap.clear();
		// The coordinates arrive as strings; Double.valueOf throws NumberFormatException on text
		// that is not a number. They pass through CoordinateUtil.convertCoordinate before placing
		// the marker, the same conversion the navigation case applies.
		double projectLat = Double.valueOf(baseBean.getLatitude());
		double projectLon = Double.valueOf(baseBean.getLongitude());
		MapBean originBean = new MapBean(projectLat, projectLon);
		LatLng shopLatLng = CoordinateUtil.convertCoordinate(originBean);
		MarkerOptions projectMarkerOptions = new MarkerOptions();
		projectMarkerOptions.position(shopLatLng);
		projectMarkerOptions.perspective(true);
		projectMarkerOptions.draggable(true);
		projectMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil2.loadBitmapResource(context, R.drawable.map_project)));
		Marker projectMarker = aMap.addMarker(projectMarkerOptions);
		projectMarker.setObject(0);
		// Centres the camera on the project at zoom 14, facing north with no tilt, using an
		// animated move.
		CameraPosition projectCameraPosition = new CameraPosition.Builder()
				.target(shopLatLng).zoom(14.0F).bearing(0).tilt(0).build();
		aMap.animateCamera(CameraUpdateFactory.newCameraPosition(projectCameraPosition));
		// The listener is registered after the camera move, on each call of this method.
		aMap.setOnMapLoadedListener(new MapLoadedListener(this));
	}

	final void shareHouse() {
		// Repeat shares are detected by the exact shareLink text, so a changed slogan or page URL
		// counts as a new share.
		if (ShareUtil.hasShared(context, shareLink)) {
			Toast.makeText(activity, "您已经分享过这个楼盘了", Toast.LENGTH_LONG).show();
		}else {
			hideViews(hideableViews);
			AppUtil.hideSoftInput(context);
			// Panels and keyboard are closed before the upload starts; the cached first gallery
			// image is sent along with the share text.
			com.dradarix.share.ShareUploader weiboUploader = new com.dradarix.share.ShareUploader(1, 2, shareLink, getShareImageFile(), context, activity);
			weiboUploader.share();
		}
	}

	/** 获取分享的图片文件 */
	private File getShareImageFile() {
		File cachedImageFile = null;
		// Only the first gallery image is looked up, and only in the disc cache; null means there
		// are no images or the image has not been cached yet, which the share cases report as
		// still loading.
		if (galleryImages != null && galleryImages.size() > 0) {
			cachedImageFile = DiscCacheUtil.findInCache(((DetailImageInfoBean) galleryImages.get(0)).getImageUrl(), imageLoader.getDiscCache());
		}
		return cachedImageFile;
	}

	/** 设置图片页面 */
	private void setupImagePager() {
		// Adds one empty full-size LinearLayout per image with weight 1; imagePageViews is
		// appended to, not cleared, and the adapter receives it together with both image lists.
		int imageSize = galleryImages.size();
		for (int i = 0; i < imageSize; i++) {
			LinearLayout linearLayout = new LinearLayout(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0F);
			linearLayout.setLayoutParams(params);
			imagePageViews.add(linearLayout);
		}
		topPagerAdapter = new DetailTopViewPagerAdapter(imagePageViews, imageUrlList, galleryImages, context, this);
		imageViewPager.setAdapter(topPagerAdapter);
		// The counter starts at the first page, e.g. "1 / 5"; with no images it reads "0 / 0".
		if (galleryImages.size() > 0) {
			imageCounterText.setText("1 / " + galleryImages.size());
		}else {
			imageCounterText.setText("0 / " + galleryImages.size());
		}
		// A single image does not scroll, so no timer is started for it.
		if (galleryImages.size() > 1) {
			startAutoScroll(galleryImages.size() - 1);
		}
	}

	/** 停止定时器和定时任务 */
	private void stopAutoScroll() {
		// Cancelling the timer stops its thread and drops its scheduled task; nulling both fields
		// lets startAutoScroll build fresh ones on the next resume.
		if (autoScrollTimer != null) {
			autoScrollTimer.cancel();
			autoScrollTimer = null;
		}
		if (autoScrollTask != null) {
			autoScrollTask = null;
		}
	}

	/** 更新评论可见性 */
	private void updateCommentVisibility() {
		// The empty placeholder shows only for a count of 0; the count comes from bindDetail or
		// from showComments, whichever ran last.
		if (commentCount == 0) {
			emptyCommentLayout.setVisibility(View.VISIBLE);
		}else {
			emptyCommentLayout.setVisibility(View.GONE);
		}
	}

	/** 生成分享文字 */
	private void buildShareText() {
		// With name "A" and slogan "B" the text is "A,B。" followed by the page URL and a fixed
		// suffix; without a slogan it is "A。" followed by the URL and the suffix. The result is
		// both the share text and the key for ShareUtil.hasShared.
		shareProjectName = detailBean.getProjectName();
		shareProjectTrend = detailBean.getProjectTrend();
		detailPageUrl = detailBean.getDetailPageUrl();
		if (!TextUtils.isEmpty(detailBean.getSlogan())) {
			shareLink = new StringBuilder(String.valueOf(shareProjectName)).append(",").append(detailBean.getSlogan()).append("。").append(detailPageUrl).append("  （@示例公司）").toString();
		}else {
			shareLink = new StringBuilder(String.valueOf(shareProjectName)).append("。").append(detailPageUrl).append("  （@示例公司）").toString();
		}
	}

	/** 设置地图 */
	private void setupMap() {
		// The AMap instance is taken from the view only once and reused afterwards.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		// With zoom controls and every gesture off, the embedded map is a static preview; taps
		// land on the overlay mapClickView, which opens DetailMapActivity.
		uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setZoomGesturesEnabled(false);
		uiSettings.setScrollGesturesEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setTiltGesturesEnabled(false);
	}

	/** 初始化View */
	public void initViews() {
		// Needs screenWidth and mapClickView, both set in onCreate before this is called.
		backButton = (Button) findViewById(R.id.button_detail_back_id);
		focusNumText = (TextView) findViewById(R.id.textview_center_count_id);
		favoriteLayout = (LinearLayout) findViewById(R.id.layout_center_detail_id);
		backButton.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);
		salesPhoneLayout = (LinearLayout) findViewById(R.id.detail_bottom_tab_sales_phone);
		bookingLayout = (LinearLayout) findViewById(R.id.detail_bottom_tab_booking);
		navigationLayout = (LinearLayout) findViewById(R.id.detail_bottom_tab_navigation);
		mortgageLayout = (LinearLayout) findViewById(R.id.detail_bottom_tab_mortgage);
		salesPhoneLayout.setOnClickListener(this);
		bookingLayout.setOnClickListener(this);
		navigationLayout.setOnClickListener(this);
		mortgageLayout.setOnClickListener(this);

		transparentView = findViewById(R.id.layout_detail_transparent_tab_id);
		imageViewPager = (ViewPager) findViewById(R.id.viewpager_detail_top_image_id);

		ViewGroup.LayoutParams imageViewPagerLayoutParams = imageViewPager.getLayoutParams();
		// The pager gets a 4:3 shape; a 1080-pixel width gives a height of (int)(1080 × 0.75) =
		// 810.
		imageViewPagerLayoutParams.width = screenWidth;
		imageViewPagerLayoutParams.height = (int) (screenWidth * 0.75);
		imageViewPager.setLayoutParams(imageViewPagerLayoutParams);

		imageIndicatorLayout = (ViewGroup) findViewById(R.id.viewgroup_detail_top_image_indicator_id);
		// The indicator group stays hidden; the page number is shown by imageCounterText instead.
		imageIndicatorLayout.setVisibility(View.GONE);
		imageCounterText = (TextView) findViewById(R.id.textview_detail_top_image_counter_id);
		// The page listener is attached as soon as the pager is found, before any adapter is set.
		setPageChangeListener();

		scrollView = (ScrollViewIncludeViewPager) findViewById(R.id.scrollview_detail_id);
		projectNameText = (TextView) findViewById(R.id.textview_detail_project_name_id);

		unitPriceText = (TextView) findViewById(R.id.textview_detail_unit_price_id);
		priceUnitText = (TextView) findViewById(R.id.textview_detail_unit_price_unit_id);
		mortgageIcon = (ImageView) findViewById(R.id.imageview_detail_loan_mortgage_id);

		sloganText = (TextView) findViewById(R.id.textview_detail_slogan_id);
		projectStateText = (TextView) findViewById(R.id.textview_detail_project_state_id);
		featureText1 = (TextView) findViewById(R.id.textview_detail_feature_1_id);
		featureText2 = (TextView) findViewById(R.id.textview_detail_feature_2_id);
		featureText3 = (TextView) findViewById(R.id.textview_detail_feature_3_id);
		featureText1.setOnClickListener(this);
		featureText2.setOnClickListener(this);
		featureText3.setOnClickListener(this);
		projectNewsLayout = (LinearLayout) findViewById(R.id.layout_detail_project_news_id);
		projectTrendText = (TextView) findViewById(R.id.textview_detail_project_trend_id);
		projectTrendTimeText = (TextView) findViewById(R.id.textview_detail_project_trend_time_id);
		mortgageIcon.setOnClickListener(this);
		projectNewsLayout.setOnClickListener(this);

		projectBriefText = (TextView) findViewById(R.id.textview_detail_project_brief_id);
		featureDetailLayout = (LinearLayout) findViewById(R.id.layout_detail_feature_detail_id);
		// The full property details start collapsed; the toggle layout click expands and collapses
		// them.
		featureDetailLayout.setVisibility(View.GONE);

		streetLayout = (LinearLayout) findViewById(R.id.layout_detail_street_id);
		businessSetLayout = (LinearLayout) findViewById(R.id.layout_detail_business_set_id);
		propertyAddressLayout = (LinearLayout) findViewById(R.id.layout_detail_property_address_id);
		houseTypeLayout = (LinearLayout) findViewById(R.id.layout_detail_house_type_id);
		areaLayout = (LinearLayout) findViewById(R.id.layout_detail_area_id);
		developerLayout = (LinearLayout) findViewById(R.id.layout_detail_developer_id);
		agentLayout = (LinearLayout) findViewById(R.id.layout_detail_agent_id);
		buildTypeLayout = (LinearLayout) findViewById(R.id.layout_detail_build_type_id);
		propertyTypeLayout = (LinearLayout) findViewById(R.id.layout_detail_property_type_id);
		salesLicenseLayout = (LinearLayout) findViewById(R.id.layout_detail_sales_license_id);
		moveInDateLayout = (LinearLayout) findViewById(R.id.layout_detail_move_in_date_id);
		openDateLayout = (LinearLayout) findViewById(R.id.layout_detail_open_date_id);
		manageFeeLayout = (LinearLayout) findViewById(R.id.layout_detail_manage_fee_id);
		propertyCompanyLayout = (LinearLayout) findViewById(R.id.layout_detail_property_company_id);
		propertyRightYearsLayout = (LinearLayout) findViewById(R.id.layout_detail_property_right_years_id);
		totalHousesLayout = (LinearLayout) findViewById(R.id.layout_detail_total_houses_id);
		grossAreaLayout = (LinearLayout) findViewById(R.id.layout_detail_gross_area_id);
		landAreaLayout = (LinearLayout) findViewById(R.id.layout_detail_land_area_id);
		greenRateLayout = (LinearLayout) findViewById(R.id.layout_detail_green_rate_id);
		volumeRateLayout = (LinearLayout) findViewById(R.id.layout_detail_volume_rate_id);
		carPortInfoLayout = (LinearLayout) findViewById(R.id.layout_detail_car_port_info_id);
		renovationLayout = (LinearLayout) findViewById(R.id.layout_detail_renovation_id);

		streetText = (TextView) findViewById(R.id.textview_detail_street_id);
		businessSetText = (TextView) findViewById(R.id.textview_detail_business_set_id);
		propertyAddressText = (TextView) findViewById(R.id.textview_detail_property_address_id);
		houseTypeText = (TextView) findViewById(R.id.textview_detail_house_type_id);
		areaText = (TextView) findViewById(R.id.textview_detail_area_id);
		developerNameText = (TextView) findViewById(R.id.textview_detail_developer_name_id);
		agentNameText = (TextView) findViewById(R.id.textview_detail_agent_name_id);
		buildTypeText = (TextView) findViewById(R.id.textview_detail_build_type_id);
		propertyTypeText = (TextView) findViewById(R.id.textview_detail_property_type_id);
		salesLicenseText = (TextView) findViewById(R.id.textview_detail_sales_license_id);
		moveInDateText = (TextView) findViewById(R.id.textview_detail_move_in_date_id);
		openDateText = (TextView) findViewById(R.id.textview_detail_open_date_id);
		manageFeeText = (TextView) findViewById(R.id.textview_detail_manage_fee_id);
		propertyCompanyText = (TextView) findViewById(R.id.textview_detail_property_company_id);
		propertyRightYearsText = (TextView) findViewById(R.id.textview_detail_property_right_years_id);
		totalHousesText = (TextView) findViewById(R.id.textview_detail_total_houses_id);
		grossAreaText = (TextView) findViewById(R.id.textview_detail_gross_area_id);
		landAreaText = (TextView) findViewById(R.id.textview_detail_land_area_id);
		greenRateText = (TextView) findViewById(R.id.textview_detail_green_rate_id);
		volumeRateText = (TextView) findViewById(R.id.textview_detail_volume_rate_id);
		carPortInfoText = (TextView) findViewById(R.id.textview_detail_car_port_info_id);
		renovationText = (TextView) findViewById(R.id.textview_detail_renovation_id);

		featureToggleLayout = (LinearLayout) findViewById(R.id.layout_detail_feature_toggle_id);
		featureToggleText = (TextView) findViewById(R.id.textview_detail_feature_toggle_id);
		featureToggleIcon = (ImageView) findViewById(R.id.imageview_detail_feature_toggle_icon_id);
		featureToggleLayout.setOnClickListener(this);

		videoLayout = (LinearLayout) findViewById(R.id.layout_detail_video_id);
		videoButton = (RelativeLayout) findViewById(R.id.layout_detail_video_3d_id);
		view360Button = (RelativeLayout) findViewById(R.id.layout_detail_video_360_id);
		galleryButton = (RelativeLayout) findViewById(R.id.layout_detail_gallery_id);

		videoTabView = findViewById(R.id.textview_detail_start_video_id);
		view360TabView = findViewById(R.id.textview_detail_start_360_id);
		galleryTabView = findViewById(R.id.textview_detail_start_gallery_id);
		backgroundView = findViewById(R.id.layout_detail_background_image_id);

		ViewGroup.LayoutParams backgroundImageLayoutParams = backgroundView.getLayoutParams();
		backgroundImageLayoutParams.width = screenWidth;
		// Integer arithmetic gives the same 4:3 shape as the pager: 1080 × 3 / 4 = 810.
		backgroundImageLayoutParams.height = screenWidth * 3 / 4;
		backgroundView.setLayoutParams(backgroundImageLayoutParams);
		backgroundView.setOnClickListener(this);

		videoButton.setOnClickListener(this);
		view360Button.setOnClickListener(this);
		galleryButton.setOnClickListener(this);

		mapAddressText = (TextView) findViewById(R.id.textview_detail_map_address_id);
		publicTransportText = (TextView) findViewById(R.id.textview_detail_public_transport_id);
		railTransitText = (TextView) findViewById(R.id.textview_detail_rail_transit_id);
		educationText = (TextView) findViewById(R.id.textview_detail_education_id);
		publicTransportLayout = (RelativeLayout) findViewById(R.id.layout_detail_public_transport_id);
		railTransitLayout = (RelativeLayout) findViewById(R.id.layout_detail_rail_transit_id);
		educationLayout = (RelativeLayout) findViewById(R.id.layout_detail_education_id);
		mapEntryLayout = (RelativeLayout) findViewById(R.id.layout_detail_map_entry_id);
		transportSectionLayout = (LinearLayout) findViewById(R.id.layout_detail_transport_section_id);
		commentHeaderLayout = (LinearLayout) findViewById(R.id.layout_detail_comment_header_id);
		commentMoreLayout = (LinearLayout) findViewById(R.id.layout_comment_more_id);
		commentCountText = (TextView) findViewById(R.id.textview_detail_comment_count_id);
		writeCommentLayout = (LinearLayout) findViewById(R.id.layout_detail_write_comment_id);
		commentListView = (ListViewInScrollView) findViewById(R.id.listview_detail_comments_id);
		commentListContainer = (LinearLayout) findViewById(R.id.layout_detail_comment_list_container_id);
		emptyCommentLayout = (LinearLayout) findViewById(R.id.layout_detail_comment_empty_id);
		// mapClickView is assigned in onCreate, not here; if initViews ran before that assignment
		// this call would throw NullPointerException.
		mapClickView.setOnClickListener(this);
		mapEntryLayout.setOnClickListener(this);
		publicTransportLayout.setOnClickListener(this);
		railTransitLayout.setOnClickListener(this);
		educationLayout.setOnClickListener(this);
		commentMoreLayout.setOnClickListener(this);
		writeCommentLayout.setOnClickListener(this);

		// 电话
		salesPhonePanel = (RelativeLayout) findViewById(R.id.layout_detail_sales_phone_panel_id);
		salesPhoneMask = (LinearLayout) findViewById(R.id.layout_detail_phone_confirm_id);
		salesPhoneText = (TextView) findViewById(R.id.textview_detail_sales_phone_text_id);
		callButton = (Button) findViewById(R.id.button_detail_sales_phone_call_id);
		cancelButton = (Button) findViewById(R.id.button_detail_cancel_id);

		// 预约
		appointmentPanel = (RelativeLayout) findViewById(R.id.layout_detail_appointment_panel_id);
		appointmentMask = (LinearLayout) findViewById(R.id.layout_detail_appointment_confirm_id);
		nameInput = (EditText) findViewById(R.id.edittext_detail_appointment_name_id);
		phoneInput = (EditText) findViewById(R.id.edittext_detail_appointment_phone_id);
		genderGroup = (RadioGroup) findViewById(R.id.radiogroup_detail_appointment_gender_id);
		maleRadio = (RadioButton) findViewById(R.id.radiobutton_detail_appointment_male_id);
		femaleRadio = (RadioButton) findViewById(R.id.radiobutton_detail_appointment_female_id);
		appointmentTimeText = (TextView) findViewById(R.id.textview_detail_appointment_time_id);
		submitAppointmentText = (TextView) findViewById(R.id.textview_detail_submit_appointment_id);

		// 分享
		sharePanel = (RelativeLayout) findViewById(R.id.layout_detail_share_panel_id);
		sharePanelMask = (LinearLayout) findViewById(R.id.layout_detail_share_confirm_id);
		shareHouseView = (TextView) findViewById(R.id.textview_detail_share_house_id);
		shareWeixinFriendView = (TextView) findViewById(R.id.textview_detail_share_weixin_friend_id);
		shareWeixinTimelineView = (TextView) findViewById(R.id.textview_detail_share_weixin_timeline_id);
		shareYixinView = (TextView) findViewById(R.id.textview_detail_share_yixin_id);
		shareCancelView = (TextView) findViewById(R.id.textview_detail_share_cancel_id);

		couponsLayout = (LinearLayout) findViewById(R.id.layout_coupons_id);
		coverView = findViewById(R.id.textview_detail_coujpons_cover_id);
		coverOverlayView = findViewById(R.id.textview_detail_coujpons_cover_overlay_id);

		// ClickListener
		salesPhoneMask.setOnClickListener(this);
		callButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		appointmentMask.setOnClickListener(this);
		appointmentTimeText.setOnClickListener(this);
		submitAppointmentText.setOnClickListener(this);
		sharePanelMask.setOnClickListener(this);
		shareHouseView.setOnClickListener(this);
		shareWeixinFriendView.setOnClickListener(this);
		shareWeixinTimelineView.setOnClickListener(this);
		shareYixinView.setOnClickListener(this);
		shareCancelView.setOnClickListener(this);
		couponsLayout.setOnClickListener(this);
		// Only these three panels form the set that the back button, the back key and each panel
		// opener close together.
		hideableViews.add(salesPhonePanel);
		hideableViews.add(appointmentPanel);
		hideableViews.add(sharePanel);

		recommendLayout = (LinearLayout) findViewById(R.id.layout_detail_recommend_id);
		recommendListView = (ListViewInScrollView) findViewById(R.id.tvlistview_recommend_list_id);
		galleryEntryLayout = (RelativeLayout) findViewById(R.id.layout_detail_gallery_entry_id);
		galleryEntryLayout.setOnClickListener(this);
		mapPlaceholder = findViewById(R.id.view_detail_map_placeholder_id);
		titleLayout = findViewById(R.id.layout_detail_title_id);
		infoLayout = findViewById(R.id.layout_detail_info_id);
		typeLayout = findViewById(R.id.layout_detail_type_id);
		addressLayout = findViewById(R.id.layout_detail_address_id);
		tagLayout = findViewById(R.id.layout_detail_tag_id);
		commentLoadingView = findViewById(R.id.layout_detail_comment_loading_id);
		salesLabel = findViewById(R.id.textview_detail_sales_label_id);
		salesPriceView = findViewById(R.id.textview_detail_sales_price_id);
		salesStatusView = findViewById(R.id.textview_detail_sales_status_id);
		mainHouseTypeLayout = findViewById(R.id.layout_detail_main_house_type_id);
		houseTypeGridView = (GridView) findViewById(R.id.gridview_detail_house_type_id);
	}

	/** 保存浏览过的历史 */
	public void saveHistory(DetailBean detailBean) {
		// Stores a snapshot of the project with the current time as the visit date, through
		// SQLiteHistoryBean.addOrUpdateHistoryBean.
		SQLiteHistoryBean historyBean = new SQLiteHistoryBean();
		historyBean.setProjectID(detailBean.getProjectId());
		historyBean.setProjectName(detailBean.getProjectName());
		historyBean.setProjectPrice(detailBean.getPrice());
		historyBean.setRecoReason(detailBean.getSlogan());
		historyBean.setProjectLabel(detailBean.getProjectLabel());
		historyBean.setProjectState(detailBean.getProjectState());
		Date date = new Date();
		historyBean.setProjectDate(date);
		SQLiteHistoryBean.addOrUpdateHistoryBean(context, historyBean);
	}

	/** 加载楼盘信息 */
	public void loadData() {
		projectId = getIntent().getStringExtra("project_id");
		pushMsgId = getIntent().getStringExtra("push_msg_id");
		// A page opened from a push message also runs DetailRequestTask with the message ID; the
		// same pushMsgId later decides whether leaving the page starts MainActivity.
		if (!StringUtil2.isEmpty(pushMsgId)) {
			DetailRequestTask detailRequestTask = new DetailRequestTask(this);
			detailRequestTask.execute(pushMsgId);
		}
		// The screen size is sent as one string, e.g. "1080,1920".
		String screenSize = String.valueOf(screenWidth) + "," + String.valueOf(screenHeight);
		// Without a network only a toast is shown, and nothing in this class retries the load
		// later.
		if (NetworkUtil.isNetworkAvailable(context)) {
			DetailLoadTask detailLoadTask = new DetailLoadTask(this, projectId, UserPrefs.getMemberId(context), AppUtil.getDeviceId(context), 
					"android", screenSize);
			detailLoadTask.execute();
		}else {
			Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
		}
	}

	/** 绑定监听器 */
	public void bindListeners() {
		// Both listeners get this activity so they can reach its fields.
		scrollView.setOnTouchListener(new DetailScrollTouchListener(this));
		genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
	}

	/** 设置图片列表分页监听器 */
	public void setPageChangeListener() {
		// The listener is built with this activity so it can reach the counter and index fields.
		imageViewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The single sign-on result is forwarded first, and only when the share click has created
		// the authorization helper.
		if (shareDialog != null && shareDialog.ssoHandler != null) {
			shareDialog.ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// 点评发表或点评列表返回后刷新点评
		if (resultCode == 20 || resultCode == 10) {
			if (commentAdapter != null) {
				// Clearing the adapter removes the old preview before the new request is made.
				commentAdapter.clear();
			}
			if (NetworkUtil.isNetworkAvailable(context)) {
				CommentLoadTask loadTask = new CommentLoadTask(this, projectId, 3, 0);
				loadTask.execute();
			}else {
				Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Many cases check detailBean first and show a wait toast while the details are still
		// loading.
		switch (v.getId()) {
			case R.id.button_detail_back_id:// back
				AppUtil.hideSoftInput(context);
				// If any panel is open, the first press only closes the panels and keeps the page;
				// otherwise the page finishes.
				boolean hasVisibleViews = false;
				for (int i = 0; i < hideableViews.size(); i++) {
					if (((View) hideableViews.get(i)).getVisibility() == View.VISIBLE) {
						hasVisibleViews = true;
					}
				}
				if (hasVisibleViews) {
					hideViews(hideableViews);
					break;
				}
				// Pages opened from a push message start MainActivity before finishing unless
				// UserPrefs reports main state "0".
				if (!StringUtil2.isEmpty(pushMsgId) && !"0".equals(UserPrefs.getMainState(this))) {
					Intent intent = new Intent();
					intent.setClass(this, MainActivity.class);
					startActivity(intent);
				}
				finish();
				break;
			case R.id.layout_center_detail_id:
				// Favouriting needs a network and a stored member ID; without a member ID the flag
				// makes onRestart send FavorTask once the user comes back from login.
				if (NetworkUtil.isNetworkAvailable(context)) {
					if (!TextUtils.isEmpty(UserPrefs.getMemberId(context))) {
						FavorTask favorTask = new FavorTask(this, UserPrefs.getMemberId(context), projectId, "0");
						favorTask.execute();
					}else {
						needLoginForFavorite = true;
						Toast.makeText(context, "您还没有登录，请登录", Toast.LENGTH_SHORT).show();
						startActivity(new Intent(context, LoginActivity.class));
					}
				}else {
					Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.detail_bottom_tab_sales_phone:
				// The phone panel opens only after the details have loaded and a sales phone is
				// present.
				if (detailBean == null) {
					Toast.makeText(this, "请稍等楼盘详情获取完成", Toast.LENGTH_LONG).show();
				}else if (!TextUtils.isEmpty(detailBean.getSalesPhone())) {
					hideViews(hideableViews);
					salesPhonePanel.setVisibility(View.VISIBLE);
				}else {
					Toast.makeText(context, "该楼盘暂无咨询电话，我们将及时添加", Toast.LENGTH_SHORT).show();
				}
				break;
			// The booking panel opens without a detail check; submitting it needs only projectId
			// and the form fields.
			case R.id.detail_bottom_tab_booking:
				hideViews(hideableViews);
				appointmentPanel.setVisibility(View.VISIBLE);
				break;
			case R.id.detail_bottom_tab_navigation:
				hideViews(hideableViews);
				if (detailBean != null) {
					// The stored coordinates are parsed and converted the same way as in showMap,
					// and the converted latitude and longitude are put into the navigation URI.
					LatLng latLng = CoordinateUtil.convertCoordinate(new MapBean(Double.parseDouble(detailBean.getLatitude()), Double.parseDouble(detailBean.getLongitude())));
					// Navigation only works when the external map app package is installed;
					// otherwise a toast asks the user to install it.
					if (AppUtil.isAppInstalled(context, "com.autonavi.minimap")) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setPackage("com.autonavi.minimap");
						intent.setData(Uri.parse("androidamap://navi?sourceApplication="+"找房通"+ "&poiname=" + detailBean.getProjectName() + "&poiid=" + detailBean.getProjectId() + "&lat=" + latLng.latitude + "&lon=" + latLng.longitude + "&dev=1&style=0"));
						startActivity(intent);
					}else {
						Toast.makeText(context, "请下载并安装《高德地图》App后重试", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(this, "请稍等楼盘详情获取完成", Toast.LENGTH_LONG).show();
				}
				break;
			// This bottom tab opens the share panel.
			case R.id.detail_bottom_tab_mortgage:
				hideViews(hideableViews);
				sharePanel.setVisibility(View.VISIBLE);
				break;
			case R.id.layout_coupons_id:
			if (detailBean != null) {
				Intent intent = new Intent();
				intent.setClass(context, PreferentialCouponsActivity.class);
				intent.putExtra("per_project_id", detailBean.getProjectId());
				context.startActivity(intent);
			}else {
				Toast.makeText(this, "请稍等楼盘详情获取完成", Toast.LENGTH_LONG).show();
			}
			break;
			case R.id.imageview_detail_loan_mortgage_id:
				if (detailBean != null) {
					// Chooses the extra from priceMode: "300" with mode 1 is sent as total_price
					// "300", "12000" with mode 0 as unit_price "12000", and any non-numeric text
					// sends an empty unit_price.
					String unitPrice = unitPriceText.getText().toString().trim();
					if (StringUtil2.isNumeric(unitPrice)) {
						if (priceMode == 0) {
							startActivity(new Intent(context, MortgageCalculatorActivity.class).putExtra("unit_price", unitPrice));
						}else {
							startActivity(new Intent(context, MortgageCalculatorActivity.class).putExtra("total_price", unitPrice));
						}
					}else {
						startActivity(new Intent(context, MortgageCalculatorActivity.class).putExtra("unit_price", ""));
					}
				}else {
					Toast.makeText(this, "请稍等楼盘详情获取完成", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.textview_detail_feature_1_id:
				openFilterResult(featureText1);
				break;
			case R.id.textview_detail_feature_2_id:
				openFilterResult(featureText2);
				break;
			case R.id.textview_detail_feature_3_id:
				openFilterResult(featureText3);
				break;
			case R.id.layout_detail_project_news_id:
				startActivity(new Intent(context, ProjectNewsActivity.class).putExtra("project_id", projectId));
				break;
			case R.id.layout_detail_phone_confirm_id:
				salesPhonePanel.setVisibility(View.GONE);
				break;
			case R.id.button_detail_sales_phone_call_id:
				// ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE
				// permission.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detailBean.getPhone())));
				break;
			case R.id.button_detail_cancel_id:
				salesPhonePanel.setVisibility(View.GONE);
				break;
			case R.id.layout_detail_feature_toggle_id:
				// On collapse the scroll view is moved to the bottom of the brief text, so the
				// view is not left past the end of the shortened content.
				if (featureExpanded) {
					featureDetailLayout.setVisibility(View.GONE);
					featureToggleText.setText("展开详情");
					featureToggleIcon.setImageResource(R.drawable.ic_detail_inquire_open);
					scrollView.scrollTo(0, projectBriefText.getBottom());
					featureExpanded = false;
				}else {
					featureDetailLayout.setVisibility(View.VISIBLE);
					featureToggleText.setText("收起详情");
					featureToggleIcon.setImageResource(R.drawable.ic_detail_inquire_close);
					featureExpanded = true;
				}
				break;
			// The map overlay and the map entry row both open DetailMapActivity with the raw
			// coordinate strings, unconverted.
			case R.id.layout_detail_map_cover_view_id:
				if (detailBean != null) {
					Intent intent = new Intent();
					intent.setClass(this, DetailMapActivity.class);
					intent.putExtra("lat", detailBean.getLatitude());
					intent.putExtra("lon", detailBean.getLongitude());
					startActivity(intent);
				}
				break;
			case R.id.layout_detail_public_transport_id:
				// Each of the three info rows opens TransportationInfoActivity with its own title
				// and text, or shows a toast when that text is empty.
				if (detailBean != null && !TextUtils.isEmpty(detailBean.getPublicTransport())) {
					Intent intent = new Intent();
					intent.setClass(context, TransportationInfoActivity.class);
					intent.putExtra("transportation_title", "公交信息");
					intent.putExtra("transportation_info", detailBean.getPublicTransport());
					startActivity(intent);
				}else {
					Toast.makeText(context, "该楼盘暂无公交信息", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.layout_detail_rail_transit_id:
				if (detailBean != null && !TextUtils.isEmpty(detailBean.getRailTransit())) {
					Intent intent = new Intent();
					intent.setClass(context, TransportationInfoActivity.class);
					intent.putExtra("transportation_title", "地铁信息");
					intent.putExtra("transportation_info", detailBean.getRailTransit());
					startActivity(intent);
				}else {
					Toast.makeText(context, "该楼盘暂无地铁信息", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.layout_detail_education_id:
				if (detailBean != null && !TextUtils.isEmpty(detailBean.getEducation())) {
					Intent intent = new Intent();
					intent.setClass(context, TransportationInfoActivity.class);
					intent.putExtra("transportation_title", "学校信息");
					intent.putExtra("transportation_info", detailBean.getEducation());
					startActivity(intent);
				}else {
					Toast.makeText(context, "该楼盘暂无学校信息", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.layout_detail_map_entry_id:
				if (detailBean != null) {
					Intent intent = new Intent();
					intent.setClass(this, DetailMapActivity.class);
					intent.putExtra("lat", detailBean.getLatitude());
					intent.putExtra("lon", detailBean.getLongitude());
					startActivity(intent);
				}
				break;
			case R.id.layout_detail_write_comment_id:
				// Without a member ID the flag is set so onRestart opens the editor once the user
				// comes back from login.
				if (!TextUtils.isEmpty(UserPrefs.getMemberId(context))) {
					// Request code 20; onActivityResult reloads comments when the editor returns
					// result code 20 or 10.
					startActivityForResult(new Intent(context, ProjectEditCommentActivity.class).putExtra("project_id", projectId), 20);
				}else {
					needLoginForComment = true;
					Toast.makeText(context, "您还没有登录，请登录", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(context, LoginActivity.class));
				}
				break;
			case R.id.layout_comment_more_id:
				// Request code 10, which onActivityResult pairs with result code 10 to reload the
				// comment preview.
				startActivityForResult(new Intent(context, ProjectCommentListActivity.class).putExtra("project_id", projectId), 10);
				break;
			case R.id.layout_detail_gallery_entry_id:
			{
				Intent intent = new Intent();
				intent.putExtra("detail_images_bean_list", detailImageBeanList);
				intent.putExtra("detail_image_index", 0);
				intent.setClass(this, DetailShowImagesPagerActivity.class);
				startActivity(intent);
			}
			break;
			case R.id.layout_detail_share_confirm_id:
				sharePanel.setVisibility(View.GONE);
				break;
			case R.id.textview_detail_share_house_id:// 分享楼盘
			{
				// Sharing needs the first gallery image in the disc cache and the loaded details.
				// Without authorization a WeiboShareAuth dialog is created with
				// ShareCallbackListener; with it, shareHouse runs at once.
				File cachedImageFile = getShareImageFile();
				if (cachedImageFile != null) {
					if (detailBean != null) {
						if (!ShareUtil.isWeiboAuthorized(this)) {
							shareDialog = new com.dradarix.share.WeiboShareAuth(context, activity, new ShareCallbackListener(this));
						}else {
							shareHouse();
						}
					}else {
						Toast.makeText(this, "请稍等楼盘详情获取完成", Toast.LENGTH_LONG).show();
					}
				}else {
					Toast.makeText(this, "请稍候楼盘主题图加载完成", Toast.LENGTH_LONG).show();
				}
			}
			break;
			case R.id.textview_detail_share_weixin_friend_id:			// 分享微信好友
			{
				File cachedImageFile = getShareImageFile();
				if (cachedImageFile != null) {
					if (detailBean != null) {
						hideViews(hideableViews);
						AppUtil.hideSoftInput(context);
						// Uses weiboShareHelper, built in onCreate with argument 0; the first
						// argument here is the only difference from the timeline case.
						weiboShareHelper.sendWxWebpageWithImage("Fre", getShareImageFile(), shareProjectName, shareProjectTrend, detailPageUrl);
					}else {
						Toast.makeText(this, "请稍等楼盘详情获取完成", Toast.LENGTH_LONG).show();
					}
				}else {
					Toast.makeText(this, "请稍候楼盘主题图加载完成", Toast.LENGTH_LONG).show();
				}
			}
			break;
			case R.id.textview_detail_share_weixin_timeline_id:			// 分享微信朋友圈
			{
				File cachedImageFile = getShareImageFile();
				if (cachedImageFile != null) {
					if (detailBean != null) {
						hideViews(hideableViews);
						AppUtil.hideSoftInput(context);
						// Same helper and arguments as the friend case except for the first string
						// argument.
						weiboShareHelper.sendWxWebpageWithImage("Fres", getShareImageFile(), shareProjectName, shareProjectTrend, detailPageUrl);
					}else {
						Toast.makeText(this, "请稍等楼盘详情获取完成", Toast.LENGTH_LONG).show();
					}
				}else {
					Toast.makeText(this, "请稍候楼盘主题图加载完成", Toast.LENGTH_LONG).show();
				}
			}
			break;
			case R.id.textview_detail_share_yixin_id:			// 分享易信
			{
				File cachedImageFile = getShareImageFile();
				if (cachedImageFile != null) {
					if (detailBean != null) {
						hideViews(hideableViews);
						AppUtil.hideSoftInput(context);
						// Uses wechatShareHelper, built in onCreate with argument 1.
						wechatShareHelper.sendYxWebpageWithImage("Fres", getShareImageFile(), shareProjectName, shareProjectTrend, detailPageUrl);
					}else {
						Toast.makeText(this, "请稍等楼盘详情获取完成", Toast.LENGTH_LONG).show();
					}
				}else {
					Toast.makeText(this, "请稍候楼盘主题图加载完成", Toast.LENGTH_LONG).show();
				}
			}
			break;
			case R.id.textview_detail_share_cancel_id:
				sharePanel.setVisibility(View.GONE);
				break;
			case R.id.layout_detail_appointment_confirm_id:
				AppUtil.hideSoftInput(context);
				appointmentPanel.setVisibility(View.GONE);
				break;
			case R.id.textview_detail_appointment_time_id:
				// The picker reports the chosen time through DateSelectListener, which is built
				// with this activity.
				DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(context, new DateSelectListener(this));
				dateTimePickerDialog.show();
				break;
			case R.id.textview_detail_submit_appointment_id:
				AppUtil.hideSoftInput(context);
				// Checks run in order and return from onClick at the first failure: name, gender,
				// phone, phone format, time. salesGender starts non-empty, so the gender check
				// passes unless GenderCheckListener changes it.
				String name = nameInput.getText().toString();
				String phone = phoneInput.getText().toString();
				String time = appointmentTimeText.getText().toString();
				if (TextUtils.isEmpty(name)) {
					Toast.makeText(context, "请填写您的姓名", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(salesGender)) {
					Toast.makeText(context, "请选择您的性别", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(context, "请填写您的手机号码", Toast.LENGTH_SHORT).show();
					return;
				}
				// The number must pass StringUtil2.isMobileNumber, not merely be non-empty.
				if (!StringUtil2.isMobileNumber(phone)) {
					Toast.makeText(context, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(time)) {
					Toast.makeText(context, "请填写预约时间", Toast.LENGTH_SHORT).show();
					return;
				}
				if (NetworkUtil.isNetworkAvailable(context)) {
					AppointmentTask appointmentTask = new AppointmentTask(this, projectId, name, salesGender, phone, time);
					appointmentTask.execute();
				}else {
					Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.layout_detail_video_3d_id:
				// The chosen tab gets detail_video_line and the other two get
				// detail_video_single_line.
				videoTabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.detail_video_line));
				view360TabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.detail_video_single_line));
				galleryTabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.detail_video_single_line));
				videoUrl = detailBean.getProjectVideo();
				// videoType 0 makes a background tap open MediaPlayerActivity.
				videoType = 0;
				loadBackgroundImage(detailBean.getProjectVideoImage());
				break;
			case R.id.layout_detail_video_360_id:
				videoTabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.detail_video_single_line));
				view360TabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.detail_video_line));
				galleryTabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.detail_video_single_line));
				videoUrl = detailBean.getProject360FullView();
				// videoType 2 makes a background tap open the 360 link in WebViewFlashActivity.
				videoType = 2;
				loadBackgroundImage(detailBean.getProject360FullViewImage());
				break;
			case R.id.layout_detail_gallery_id:
				videoTabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.detail_video_single_line));
				view360TabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.detail_video_single_line));
				galleryTabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.detail_video_line));
				// Only the type changes here; videoUrl keeps whatever link was set last, and
				// because 3 is not 0 a background tap then opens that link in
				// WebViewFlashActivity.
				videoType = 3;
				break;
			case R.id.layout_detail_background_image_id:
				// videoUrl is null until a video link is bound or the 360 tab is chosen, so the
				// tap only shows a wait toast.
				if (videoUrl != null) {
					// Type 0 plays videoUrl in MediaPlayerActivity; any other type opens it in
					// WebViewFlashActivity titled with the project name.
					if (videoType != 0) {
						String projectName = detailBean.getProjectName();
						startActivity(new Intent(context, WebViewFlashActivity.class).putExtra("webview_url", videoUrl).putExtra("webview_title", projectName));
					}else {
						Intent intent = new Intent();
						intent.setClass(this, MediaPlayerActivity.class);
						intent.putExtra("video_url", videoUrl);
						startActivity(intent);
					}
				}else {
					Toast.makeText(this, "请稍等楼盘详情获取完成", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.activity_detail);
		mapView = (MapView) findViewById(R.id.mapPageView);
		mapClickView = (View) findViewById(R.id.layout_detail_map_cover_view_id);
		// MapView needs its own onCreate with the saved state before getMap is used in setupMap;
		// the later lifecycle methods forward to it in the same way.
		mapView.onCreate(savedInstanceState);
		setupMap();

		activity = this;
		// Both sizes must be known before initViews, which sizes views from screenWidth.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		// Failed or empty image URLs show the default drawable; images are cached in memory and on
		// disc, and the disc cache is what getShareImageFile searches. RGB_565 uses 2 bytes per
		// pixel instead of 4, and images fade in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.detail_image_load_default)
				.showImageOnFail(R.drawable.detail_image_load_default)
				.resetViewBeforeLoading()
				.cacheOnDisc()
				.cacheInMemory()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();

		// Order matters: views must exist before bindListeners uses scrollView and genderGroup,
		// and before loadData starts the requests.
		initViews();
		bindListeners();
		loadData();
		// The two share helpers are created last; only the share click cases use them.
		weiboShareHelper = new com.dradarix.share.ThirdPartyShare(context, 0);
		wechatShareHelper = new com.dradarix.share.ThirdPartyShare(context, 1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The map view is destroyed along with the activity.
		mapView.onDestroy();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key repeats the back button logic: it returns false after only closing panels,
		// and true after finishing. Other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtil.hideSoftInput(context);
			boolean hasVisibleViews = false;
			for (int i = 0; i < hideableViews.size(); i++) {
				if (((View) hideableViews.get(i)).getVisibility() == View.VISIBLE) {
					hasVisibleViews = true;
				}
			}
			if (hasVisibleViews) {
				hideViews(hideableViews);
				return false;
			}else {
				if (!StringUtil2.isEmpty(pushMsgId) && !"0".equals(UserPrefs.getMainState(this))) {
					Intent intent = new Intent();
					intent.setClass(this, MainActivity.class);
					startActivity(intent);
				}
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing is forwarded to the map view.
		mapView.onPause();
		// The timer is stopped while paused, and onResume starts it again.
		stopAutoScroll();
		// Pairs with StatService.onResume in onResume so each visit to the page is measured.
		StatService.onPause(this);
	}

	@Override
	protected void onRestart() {
		// Runs when the user comes back to this activity, for example from LoginActivity; the
		// deferred favourite and comment actions run only if a member ID is now stored.
		if (!TextUtils.isEmpty(UserPrefs.getMemberId(context))) {
			if (needLoginForFavorite) {
				if (NetworkUtil.isNetworkAvailable(context)) {
					FavorTask favorTask = new FavorTask(this, UserPrefs.getMemberId(context), projectId, "0");
					favorTask.execute();
				}else {
					Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
			}
			if (needLoginForComment) {
				startActivityForResult(new Intent(context, ProjectEditCommentActivity.class).putExtra("project_id", projectId), 20);
				// Cleared after opening the editor, so it opens once per login request.
				needLoginForComment = false;
			}
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Restarts the carousel stopped in onPause; on the first resume galleryImages is still
		// empty, and the guard in startAutoScroll stops a second timer if one is already running.
		if (galleryImages.size() > 1) {
			startAutoScroll(galleryImages.size() - 1);
		}
		StatService.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The saved map state comes back through mapView.onCreate in onCreate.
		mapView.onSaveInstanceState(outState);
	}
}
