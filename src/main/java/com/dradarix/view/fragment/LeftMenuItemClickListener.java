/*
 * Maps taps on the side menu list to screens. Most positions replace the main activity's content
 * with a new fragment and then close the menu, while one opens a separate activity. Positions are
 * fixed indexes into the menu list, so reordering the menu items means changing the case numbers
 * here.
 */
package com.dradarix.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.activity.MainActivity;
import com.dradarix.activity.PurchaseActivity;

class LeftMenuItemClickListener implements AdapterView.OnItemClickListener {
	
	final LeftFragment fragment;

	LeftMenuItemClickListener(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView row, View view, int position, long id) {
		// Every case casts the host to MainActivity, so this listener works only inside that
		// activity, and each tap builds a new fragment instance.
		switch (position) {
		case 0:
			((MainActivity) fragment.getActivity())
					.switchFragment(new MainFragment());
			((MainActivity) fragment.getActivity()).toggleMenu();
			break;
		case 1:
			((MainActivity) fragment.getActivity())
					.switchFragment(new NewFragment());
			((MainActivity) fragment.getActivity()).toggleMenu();
			break;
		case 2:
			((MainActivity) fragment.getActivity())
					.switchFragment(new PreferentialFragment());
			((MainActivity) fragment.getActivity()).toggleMenu();
			break;
		// Starts PurchaseActivity as its own screen instead of swapping fragments and does not
		// toggle the menu, so the menu keeps its current state.
		case 3: // 认筹
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), PurchaseActivity.class);
			fragment.startActivity(intent);
			break;
		case 4:
			((MainActivity) fragment.getActivity())
					.switchFragment(new ThemeFragment());
			((MainActivity) fragment.getActivity()).toggleMenu();
			break;
		case 5:
			((MainActivity) fragment.getActivity())
					.switchFragment(new FeatureFragment());
			((MainActivity) fragment.getActivity()).toggleMenu();
			break;
		case 6:
			((MainActivity) fragment.getActivity())
					.switchFragment(new MortgageCalculator());
			((MainActivity) fragment.getActivity()).toggleMenu();
			break;
		case 7: // 二维码扫描
			((MainActivity) fragment.getActivity())
					.switchFragment(new ScanFragment());
			((MainActivity) fragment.getActivity()).toggleMenu();
			break;
		case 8: //设置
			((MainActivity) fragment.getActivity())
					.switchFragment(new SettingFragment());
			((MainActivity) fragment.getActivity()).toggleMenu();
			break;
		// Positions beyond 8 do nothing.
		default:
			break;
		}
	}
}
