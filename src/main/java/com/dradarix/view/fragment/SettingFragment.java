/*
 * Settings screen that fills a list with an IconTextAdapter built from the setting_items string
 * array and five icons, and wires back-button and item-click listeners that receive this fragment.
 * onCreateView creates the ApiClient, then calls initViews before initData and setListeners,
 * because both of those use the fields initViews assigns. StatService is notified on each pause
 * and resume.
 */
package com.dradarix.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dradarix.R;
import com.dradarix.adapter.IconTextAdapter;
import com.dradarix.api.ApiClient;

public class SettingFragment extends Fragment
{

	private TextView titleText;
	private Button backButton;
	private Button rightButton;
	private ListView listView;

	/**
	 * Package-visible so other classes in this package can reach it; this class never creates it.
	 */
	ProgressDialog progressDialog;

	/**
	 * Created in onCreateView before the views, so it exists before any listener is attached.
	 */
	ApiClient dataManager;

	public void initData()
	{
		titleText.setText("设置");
		backButton.setBackgroundResource(R.drawable.back_arrow);
		String[] texts = getActivity().getResources().getStringArray(R.array.setting_items);
		// The icons are listed in a fixed order next to the texts read from resources, so editing
		// one list means checking the other.
		int[] images = new int[] { R.drawable.setting_feedback, R.drawable.setting_update, R.drawable.setting_init, R.drawable.setting_about, R.drawable.setting_share };
		IconTextAdapter adapter = new IconTextAdapter(getActivity(), texts, images);
		listView.setAdapter(adapter);
	}

	public void initViews(View v)
	{
		backButton = (Button) v.findViewById(R.id.top_back);
		rightButton = (Button) v.findViewById(R.id.top_right);
		rightButton.setVisibility(View.GONE);
		titleText = (TextView) v.findViewById(R.id.top_title);
		listView = (ListView) v.findViewById(R.id.setting_list);
	}

	public void setListeners()
	{
		backButton.setOnClickListener(new SettingBackClickListener(this));
		listView.setOnItemClickListener(new SettingItemClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.setting_list, null);
		dataManager = new ApiClient(getActivity());
		initViews(view);
		initData();
		setListeners();
		return view;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		StatService.onResume(this);
	}
}
