/*
 * Routes taps on the fragment's list by row position. Rows 0 and 1 open the likes and history
 * screens for anyone. Rows 2 and 3 open the mind and message screens when a member id is stored,
 * and LoginActivity otherwise. Row 4 opens the password screen or only shows the
 * add_purchase_not_loggin toast. Positions outside 0 to 4 do nothing.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.activity.LoginActivity;
import com.dradarix.activity.MineHistoryActivity;
import com.dradarix.activity.MineLikeActivity;
import com.dradarix.activity.MineMessageActivity;
import com.dradarix.activity.MineMindActivity;
import com.dradarix.activity.MinePasswordActivity;
import com.dradarix.util.UserPrefs;

class MineItemClickListener implements OnItemClickListener {

	MineItemClickListener(final MineFragment fragment) {
		this.fragment = fragment;
	}

	private final MineFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each case is tied to the row order of the list, so reordering the rows means editing
		// these cases.
		switch (position) {
		case 0:
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), MineLikeActivity.class);
			fragment.startActivity(intent);
			break;
		case 1:
			Intent historyIntent = new Intent();
			historyIntent.setClass(fragment.getActivity(), MineHistoryActivity.class);
			fragment.startActivity(historyIntent);
			break;
		// The braces give cases 2 and 3 their own scope, so each case can declare its own userId.
		case 2: {
			String userId = UserPrefs.getMemberId(fragment.getActivity());
			if (!"".equals(userId)) {
				Intent mindIntent = new Intent();
				mindIntent.setClass(fragment.getActivity(), MineMindActivity.class);
				fragment.startActivity(mindIntent);
			} else {
				Intent loginIntent = new Intent();
				loginIntent.setClass(fragment.getActivity(), LoginActivity.class);
				fragment.startActivity(loginIntent);
			}
			break;
		}
		case 3: {
			String userId = UserPrefs.getMemberId(fragment.getActivity());
			if (!"".equals(userId)) {
				Intent messageIntent = new Intent();
				messageIntent.setClass(fragment.getActivity(), MineMessageActivity.class);
				fragment.startActivity(messageIntent);
			} else {
				Intent loginIntent = new Intent();
				loginIntent.setClass(fragment.getActivity(), LoginActivity.class);
				fragment.startActivity(loginIntent);
			}
			break;
		}
		// Unlike rows 2 and 3, a tap here with no member id stays on this screen and only shows a
		// toast.
		case 4:
			if (!"".equals(UserPrefs.getMemberId(fragment.getActivity()))) {
				Intent passwordIntent = new Intent();
				passwordIntent.setClass(fragment.getActivity(), MinePasswordActivity.class);
				fragment.startActivity(passwordIntent);
			} else {
				Toast.makeText(fragment.getActivity(), R.string.add_purchase_not_loggin, Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

}
