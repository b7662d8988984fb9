/*
 * When the user confirms the clear-history dialog, erases the saved search keywords from the local
 * database.
 */
package com.dradarix.view.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dradarix.db.AppDatabaseHelper;

import java.sql.SQLException;

class ConfirmClearHistoryListener implements DialogInterface.OnClickListener {
	
	final SettingItemClickListener parent;

	ConfirmClearHistoryListener(SettingItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// A new helper is built on every click from the settings fragment's activity. A
			// SQLException is logged and reported by toast, and success shows no message.
			AppDatabaseHelper helper = new AppDatabaseHelper(parent.fragment.getActivity());
			helper.clearSearchKeys(parent.fragment.getActivity());
		} catch (SQLException e) {
			e.printStackTrace();
			Toast.makeText(parent.fragment.getActivity(), "搜索记录清除失败……", Toast.LENGTH_SHORT).show();
		}
	}
}
