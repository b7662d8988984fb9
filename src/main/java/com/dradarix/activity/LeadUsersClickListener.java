/*
 * Click handler attached to each guide image; a tap on any page other than index 5 does nothing.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

import com.dradarix.util.UserPrefs;

class LeadUsersClickListener implements View.OnClickListener {
	
	final LeadUsersPagerAdapter adapter;
	
	LeadUsersClickListener(LeadUsersPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// only the last guide page leaves the guide
		if (adapter.activity.currentPage == 5) {
			UserPrefs.setGuideShown(adapter.activity, true);
			// With no stored city id (0), the user goes to CityActivity with "select_city" set;
			// otherwise the user goes straight to MainActivity. The guide finishes either way, so
			// back does not return to it.
			if (UserPrefs.getCityId(adapter.activity) == 0) {
				Intent intent = new Intent();
				intent.setClass(adapter.activity, CityActivity.class);
				intent.putExtra("select_city", true);
				adapter.activity.startActivity(intent);
			} else {
				Intent intent = new Intent();
				intent.setClass(adapter.activity, MainActivity.class);
				adapter.activity.startActivity(intent);
			}
			adapter.activity.finish();
		}
	}
}
