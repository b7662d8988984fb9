/*
 * Dispatches taps on the settings list by position. Two entries ask for confirmation before
 * clearing the cache or the search history, one checks for a newer version, and two open separate
 * screens. The dialog button listeners receive this object and reach the fragment through its
 * fragment field.
 */
package com.dradarix.view.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradarix.R;
import com.dradarix.activity.SettingAboutActivity;
import com.dradarix.activity.SettingFeedBackActivity;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
	
	final SettingFragment fragment;

	SettingItemClickListener(SettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (position) {
		case 0: // 清除缓存
			// The positive button carries the cancel label and the negative button performs the
			// clear. Swapping the listeners would reverse which button confirms.
			AlertDialog.Builder alert = new AlertDialog.Builder(fragment.getActivity())
			.setTitle("提示")
			.setPositiveButton("取消", new CancelClickListener(this))
			.setNegativeButton("确认", new ConfirmClearCacheListener(this));
			alert.setMessage("确认需要清除项目缓存？");
			alert.show();
			break;
		case 1: // 清空历史
			AlertDialog.Builder clearHistoryAlert = new AlertDialog.Builder(fragment.getActivity())
			.setTitle("提示")
			.setPositiveButton("取消", new CancelClearHistoryListener(this))
			.setNegativeButton("确认", new ConfirmClearHistoryListener(this));
			clearHistoryAlert.setMessage("确认需要清除搜索记录？");
			clearHistoryAlert.show();
			break;
		case 2: // 版本
			// The progress dialog is created and shown before the version task starts, because
			// CheckVersionTask dismisses it in onPostExecute; keep this order.
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
			fragment.progressDialog.setMessage(fragment.getActivity().getResources().getString(
					R.string.data_dialog_message));
			fragment.progressDialog.show();
			// 查询线上版本信息
			(new CheckVersionTask(fragment)).execute(new Void[0]);
			break;
		case 3: // 关于
			Intent it = new Intent();
			it.setClass(fragment.getActivity(), SettingAboutActivity.class);
			fragment.startActivity(it);
			break;
		case 4: // 意见
			Intent feedbackIntent = new Intent();
			feedbackIntent.setClass(fragment.getActivity(), SettingFeedBackActivity.class);
			fragment.startActivity(feedbackIntent);
			break;
		default:
			break;
		}
	}
}
