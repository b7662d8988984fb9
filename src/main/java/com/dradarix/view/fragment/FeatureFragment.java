/*
 * Builds the feature tab screen. onCreateView inflates the layout and creates the ApiClient, then
 * calls bindViews, initContent and setListeners in that order, because initContent and
 * setListeners use the views that bindViews looks up. initContent sets the title text and the
 * button background, and starts a FeatureLoadTask that is handed this fragment. onPause and
 * onResume forward to StatService, so page time is counted only while the fragment is in the
 * foreground.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.FeatureAdapter;
import com.dradarix.api.ApiClient;

public class FeatureFragment extends Fragment {

	private TextView titleView;
	private Button featureButton;
	private Button extraButton;
	GridView featureGrid;

	ApiClient dataHelper;
	FeatureAdapter adapter;
	ProgressDialog progressDialog;

	public void initContent() {
		titleView.setText("特色找房");
		featureButton.setBackgroundResource(R.drawable.home_top_btn_left);
		new FeatureLoadTask(this).execute();
		featureGrid.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 屏蔽GridView选中效果

	}

	public void bindViews(View view) {
		featureButton = (Button) view.findViewById(R.id.main_menu_feature);
		extraButton = (Button) view.findViewById(R.id.main_more_feature);
		// The second header button is looked up only so it can be hidden, which leaves one header
		// button on this screen.
		extraButton.setVisibility(View.GONE);
		titleView = (TextView) view.findViewById(R.id.main_title_feature);
		featureGrid = (GridView) view.findViewById(R.id.feature_list);
	}

	public void setListeners() {
		featureButton.setOnClickListener(new FeatureClickListener(this));
		featureGrid.setOnItemClickListener(new FeatureItemClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means any layout parameters declared on the root element of
		// fragment_feature are not applied.
		View contentView = inflater.inflate(R.layout.fragment_feature, null);

		dataHelper = new ApiClient(getActivity());

		bindViews(contentView);
		initContent();
		setListeners();

		return contentView;
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
