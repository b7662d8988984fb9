/*
 * Pages through a list of images in a zoomable pager, with back, previous and next buttons, an "n
 * / total" indicator and the current image's description. onCreate reads the image list and start
 * index from the intent and builds the image loader's display options. bindViews then wires the
 * buttons, the adapter and the page-change listener, and hook runs last, doing nothing. onClick
 * reads currentIndex to pick the target page, and bindViews reads it to style the buttons.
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
import com.dradarix.bean.DetailImageInfoBean;
import com.dradarix.view.imagezoomviewpager.HackyViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图多页展示的Activity
 * 
 */
public class DetailShowImagesPagerActivity extends Activity implements
		android.view.View.OnClickListener {

	/**
	 * 返回按钮
	 */
	private Button backButton;
	/**
	 * 「上一张」按钮
	 */
	Button prevButton;
	/**
	 * 「下一张」按钮
	 */
	Button nextButton;
	/**
	 * 图片页指示文字
	 */
	TextView pageIndicator;
	/**
	 * 当前图片的描述
	 */
	TextView descriptionText;

	/** 当前图片位置标识 */
	int currentIndex;
	/** 屏幕宽度 */
	private int screenWidth;

	/**
	 * 展示的图片信息集合
	 */
	List images = new ArrayList();

	/**
	 * This loader instance is shared; displayOptions is filled in onCreate before bindViews
	 * creates the adapter that is handed this activity.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	/**
	 * 页面容器
	 */
	HackyViewPager pager;
	/**
	 * 页面适配器
	 */
	PhotoPagerAdapter pagerAdapter;
	/** Activity上下文 */
	Context context;

	/**
	 * 绑定视图
	 */
	public void bindViews() {
		backButton = (Button) findViewById(R.id.detail_show_back_button);
		pageIndicator = (TextView) findViewById(R.id.detail_show_indicator);
		descriptionText = (TextView) findViewById(R.id.detail_show_description);
		prevButton = (Button) findViewById(R.id.detail_show_prev_button);
		// The prev button starts with the default background; the two checks below replace it for
		// the last page and for middle pages.
		prevButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.default_background));
		nextButton = (Button) findViewById(R.id.detail_show_next_button);
		backButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		// The indicator is one-based: currentIndex 0 with 5 images reads "1 / 5".
		pageIndicator.setText(currentIndex + 1 + " / " + images.size());

		pager = (HackyViewPager) findViewById(R.id.detail_show_images_pager);
		pagerAdapter = new PhotoPagerAdapter(this, this, images);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(currentIndex);
		// images.get(currentIndex) requires the intent's index to lie inside the list.
		descriptionText.setText(((DetailImageInfoBean) images
				.get(currentIndex)).getDescription());
		// At index 0 neither branch runs, so next keeps its layout background and prev keeps
		// default_background; with a single image, index 0 is also the last page and this branch
		// applies.
		if (currentIndex == images.size() - 1) {
			nextButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.default_background_appear));
			prevButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_enabled));
		}
		if (currentIndex > 0 && currentIndex < images.size() - 1) {
			nextButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_hover));
			prevButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tab_enabled));
		}
		pager.setOnPageChangeListener(new DetailPageChangeListener(this));
	}

	/**
	 * 预留方法，当前为空
	 */
	public void hook() {
	}

	/**
	 * 单击事件监听器
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_show_back_button:
			finish();
			break;
		case R.id.detail_show_next_button:
			// onClick only sets the pager's page; currentIndex itself is not changed here.
			if (currentIndex < images.size()) {
				pager.setCurrentItem(currentIndex + 1);
			}
			break;
		case R.id.detail_show_prev_button:
			if (currentIndex > 0) {
				pager.setCurrentItem(currentIndex - 1);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_show_images_pager);

		images = (List) getIntent().getSerializableExtra(
				"detail_images_bean_list");
		currentIndex = getIntent().getIntExtra("detail_image_index", 0);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		context = this;
		// Empty and failed URIs both show ic_empty; images are cached in memory and on disk,
		// scaled exactly, decoded as RGB_565 and faded in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_empty)
				.resetViewBeforeLoading().cacheOnDisc().cacheInMemory()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		// bindViews runs after images and currentIndex are set, since it reads both.
		bindViews();
		hook();
	}

	@Override
	protected void onPause() {
		// Analytics pause and resume are reported alongside the matching lifecycle callbacks.
		super.onPause();
		/* 百度统计 */
		StatService.onPause(this);
		/* END百度统计 */
	}

	@Override
	protected void onResume() {
		super.onResume();
		/* 百度统计 */
		StatService.onResume(this);
		/* END百度统计 */
	}
}
