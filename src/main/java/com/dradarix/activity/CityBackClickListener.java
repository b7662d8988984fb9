/*
 * Handles the back button on the city screen. In select-city mode it takes two presses within 2000
 * ms to leave, and stored city data is cleared before finishing; in any other mode one press
 * finishes.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.Toast;

import com.dradarix.db.AppDatabaseHelper;

import java.sql.SQLException;

class CityBackClickListener implements View.OnClickListener {
	
	final CityActivity activity;
	
	CityBackClickListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectCityMode) {
			long curTime = System.currentTimeMillis();
			// Example: with lastTime at 10000, a press at 11500 gives 1500, which is not over
			// 2000, so the app exits. A press at 12500 gives 2500, so the toast shows and lastTime
			// becomes 12500.
			if ((curTime - activity.lastTime) > 2000) {
				Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT)
						.show();
				activity.lastTime = curTime;
			} else {
				// A SQLException while clearing is only printed, and the activity still finishes.
				try {
					AppDatabaseHelper helper = new AppDatabaseHelper(
							activity);
					helper.clearCityData();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				activity.finish();
			}
		} else {
			activity.finish();
		}

	}
	
}
