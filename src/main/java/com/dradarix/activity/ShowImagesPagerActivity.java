/*
 * Full-screen pager for browsing a list of images passed in the intent, starting at a given index.
 * onCreate reads the list and index and builds the image loading options. initViews then attaches
 * ShowImagesPagerAdapter and ShowImagesPageChangeListener to the pager and jumps to the start
 * index. The back, previous and next buttons all go through onClick, which steps the pager from
 * currentIndex.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.view.imagezoomviewpager.HackyViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览Activity
 * 
 */
public class ShowImagesPagerActivity extends Activity implements
		View.OnClickListener {

	HackyViewPager viewPager;
	ShowImagesPagerAdapter imageAdapter;

	List imageList = new ArrayList();

	private Button backButton;
	TextView indexView;
	// 标题
	TextView titleView;
	Button prevButton;
	Button nextButton;
	int currentIndex;
	Context context;
	private int screenWidth;

	/**
	 * One shared ImageLoader instance; displayOptions is built in onCreate before initViews
	 * creates the adapter.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	
	public void initViews() {
		backButton = (Button) findViewById(R.id.id_header_back_btn);
		indexView = (TextView) findViewById(R.id.id_header_right_text);
		titleView = (TextView) findViewById(R.id.id_header_text);
		prevButton = (Button) findViewById(R.id.ads_viewpager_preview_btn);
		prevButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.arrow_left_button));
		nextButton = (Button) findViewById(R.id.ads_viewpager_next_btn);
		backButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// Requires imageList to already hold the intent's list; onCreate assigns it before calling
		// initViews, and a missing extra would leave it null here.
		indexView.setText("1 / " + imageList.size());

		viewPager = (HackyViewPager) findViewById(R.id.id_viewpager);
		imageAdapter = new ShowImagesPagerAdapter(this, this, imageList);
		viewPager.setAdapter(imageAdapter);
		viewPager.setOnPageChangeListener(new ShowImagesPageChangeListener(this));
		viewPager.setCurrentItem(currentIndex);
	}
	
	public void initData() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_header_back_btn:
			finish();
			break;
		case R.id.ads_viewpager_preview_btn:
			// The previous button does nothing on the first page, so the pager is never given a
			// negative index.
			if (currentIndex > 0) {
				viewPager.setCurrentItem(currentIndex - 1);
			}
			break;
		case R.id.ads_viewpager_next_btn:
			if (currentIndex < imageList.size()) {
				viewPager.setCurrentItem(currentIndex + 1);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_img_viewpager);
		imageList = (List) getIntent().getSerializableExtra(
				"detail_images_bean_list");
		// Defaults to 0, the first image, when the launcher passes no index.
		currentIndex = getIntent().getIntExtra("detail_image_index", 0);
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		context = this;
		// Missing or failed image URIs show the default photo. Images are cached in memory and on
		// disk, decoded at exact size in RGB_565 (2 bytes per pixel instead of 4 for ARGB_8888),
		// and faded in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
        .showImageForEmptyUri(R.drawable.list_header_default_photo)// 设置图片Uri为空或是错误的时候显示的图片
        .showImageOnFail(R.drawable.list_header_default_photo)
		.resetViewBeforeLoading().cacheOnDisc().cacheInMemory()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		
		initViews();
		initData();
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
}
