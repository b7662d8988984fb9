/*
 * Lets the user pick one of the four map category modes that MapActivity uses. It reads the
 * current mode from the "type" extra, shows that mode's label as the title with the other three on
 * the tabs, and attaches a listener to each tab. returnTypeResult hands a chosen mode back with
 * result code 6, which MapActivity.onActivityResult checks before switching.
 */
package com.dradarix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;

public class MapSearchTypeActivity extends Activity {

	int typeIndex;
	private ImageView backImage;
	private TextView titleText;
	private TextView headerText;
	private Button firstTabButton;
	private Button secondTabButton;
	private Button thirdTabButton;

	public void bindViews() {
		backImage = (ImageView) findViewById(R.id.back_icon);
		titleText = (TextView) findViewById(R.id.map_filter_text);
		headerText = (TextView) findViewById(R.id.tab_bar_text);
		firstTabButton = (Button) findViewById(R.id.left_button);
		secondTabButton = (Button) findViewById(R.id.mid_button);
		thirdTabButton = (Button) findViewById(R.id.right_button);
	}

	/**
	 * The intent is only the result payload; MapActivity reads "MapType" from it and does not read
	 * the null "MarkerInfo" on this path.
	 */
	public void returnTypeResult(int type) {
		Intent intent = new Intent();
		intent.setClass(this, MapActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("MapType", type);
		bundle.putSerializable("MarkerInfo", null);
		intent.putExtras(bundle);
		setResult(6, intent);
		this.finish();
	}

	/**
	 * Needs a "type" extra; the labels per mode match MapActivity.setupFilterTabs, and a value
	 * outside 0 to 3 leaves the tabs as the layout defines them, with no listeners.
	 */
	public void setupTabs() {
		Intent intent = getIntent();
		typeIndex = intent.getExtras().getInt("type");
		headerText.setText("地图找房");
		switch (typeIndex) {
		case 1:
			titleText.setText("优惠");
			firstTabButton.setText("新盘");
			secondTabButton.setText("推荐");
			thirdTabButton.setText("全部");
			firstTabButton.setOnClickListener(new SearchType2ListenerC(this));
			secondTabButton.setOnClickListener(new SearchType3ListenerB(this));
			thirdTabButton.setOnClickListener(new SearchType0ListenerB(this));
			break;
		case 2:
			titleText.setText("新盘");
			firstTabButton.setText("优惠");
			secondTabButton.setText("推荐");
			thirdTabButton.setText("全部");
			firstTabButton.setOnClickListener(new SearchType1ListenerC(this));
			secondTabButton.setOnClickListener(new SearchType3ListenerC(this));
			thirdTabButton.setOnClickListener(new SearchType0ListenerC(this));
			break;
		case 0:
			titleText.setText("全部");
			firstTabButton.setText("新盘");
			secondTabButton.setText("优惠");
			thirdTabButton.setText("推荐");
			firstTabButton.setOnClickListener(new SearchType2ListenerA(this));
			secondTabButton.setOnClickListener(new SearchType1ListenerB(this));
			thirdTabButton.setOnClickListener(new SearchType3ListenerA(this));
			break;
		case 3:
			titleText.setText("推荐");
			firstTabButton.setText("新盘");
			secondTabButton.setText("优惠");
			thirdTabButton.setText("全部");
			firstTabButton.setOnClickListener(new SearchType2ListenerB(this));
			secondTabButton.setOnClickListener(new SearchType1ListenerA(this));
			thirdTabButton.setOnClickListener(new SearchType0ListenerA(this));
		}
	}

	public void bindListeners() {
		backImage.setOnClickListener(new FinishSearchTypeListener(this));
	}

	/**
	 * bindViews must run first, because setupTabs and bindListeners use the fields it fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_search_type);
		bindViews();
		setupTabs();
		bindListeners();
	}

	/**
	 * Statistics for this page pause and resume with the activity through StatService.
	 */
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
