package com.dradarix.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class MineMindItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final MineMindActivity activity;

	MineMindItemLongClickListener(MineMindActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The header row (0) is ignored. The negative button "是" confirms unfollowing, and the
		// positive "否" cancels. A long click on a project row is consumed; the header's is not.
		if (position > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity).setTitle("提示")
					.setPositiveButton("否",
							new CancelDialogClickListener(this)).setNegativeButton("是",
							new ConfirmUnfollowClickListener(this,position));
			
			builder.setMessage("您确定要取消关注此楼盘？");
			builder.show();
		}
		return position > 0;
	}

}
