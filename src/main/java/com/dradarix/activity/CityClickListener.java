package com.dradarix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradarix.R;
import com.dradarix.util.UserPrefs;

class CityClickListener implements View.OnClickListener {
	final CityActivity activity;

	CityClickListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		TextView tView = (TextView) view
				.findViewById(R.id.cityName);
		// The tapped view's id is saved as the city id, and its cityName text as the city name.
		UserPrefs.setCityId(activity, view.getId());
		UserPrefs.setCityName(activity, tView.getText().toString());
		activity.firstRun = false;
		// In select-city mode this opens MainActivity; otherwise it returns result code 3 to the
		// caller.
		if (activity.selectCityMode) {
			UserPrefs.setCityChosen(activity, true);
			// 跳转到首页
			Intent intent = new Intent();
			intent.setClass(activity, MainActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			activity.setResult(3, intent);
		}
		// 关闭当前界面
		activity.finish();
	}

}
