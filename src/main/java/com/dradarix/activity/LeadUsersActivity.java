/*
 * Shows a swipeable guide with a row of dot indicators. bindViews sets the pager adapter and adds
 * six non-clickable radio-button dots. It then opens the pager at currentPage, which starts at 0,
 * and leaves page changes to LeadUsersPageChangeListener.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.util.DensityUtil;

/**
 * 用户引导页，可以左右滑动
 * 
 */
public class LeadUsersActivity extends Activity {
	/**
	 * 左右滑动的控件
	 */
	private ViewPager pager;
	/**
	 * ViewPager的适配器
	 */
	private LeadUsersPagerAdapter pagerAdapter;
	/**
	 * 指示器所在的RadioGroup
	 */
	RadioGroup indicatorGroup;
	/**
	 * 当前显示的页面
	 */
	int currentPage;

	private boolean loaded = false;

	/**
	 * 根据页面数量，动态添加指示器
	 * 
	 * @param i 页面数量
	 */
	private void addIndicators(int i) {

		if (i > 0) {
			for (int k = 0; k < i; k++) {
				// Each dot is 20 dp square, converted to pixels for the screen density;
				// setClickable(false) stops taps from changing the checked dot.
				RadioButton radioButton = new RadioButton(this);
				radioButton.setClickable(false);
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						DensityUtil.dip2px(this, 20.0F),
						DensityUtil.dip2px(this, 20.0F));
				radioButton.setButtonDrawable(R.drawable.indicator);
				indicatorGroup.addView(radioButton, params);
			}
		}

		// The first dot starts checked, which matches page 0.
		RadioButton radio = (RadioButton) indicatorGroup.getChildAt(0);
		radio.setChecked(true);
	}

	/**
	 * 绑定控件
	 */
	public void bindViews() {
		pager = (ViewPager) findViewById(R.id.lead_users_pages);
		indicatorGroup = (RadioGroup) findViewById(R.id.lead_users_indicator_group);
		pagerAdapter = new LeadUsersPagerAdapter(this, this);
		pager.setAdapter(pagerAdapter);
		// The dot count is fixed at six here rather than taken from the adapter.
		addIndicators(6);
		pager.setCurrentItem(currentPage);
		pager.setOnPageChangeListener(new LeadUsersPageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lead_users_frame);

		bindViews();
	}

	@Override
	protected void onPause() {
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
