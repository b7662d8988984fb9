/*
 * Loads the first page of a project's messages and rebuilds the message list from it. The dialog
 * is shown on the UI thread and the request runs in the background. The response then sets offset,
 * totalCount, items and loadedCount on the activity before a new MineMessageAdapter is attached.
 * LoadMoreMessagesTask later appends to those same fields.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.adapter.MineMessageAdapter;
import com.dradarix.bean.MessageBean;
import com.dradarix.bean.MineMessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class LoadMessagesTask extends AsyncTask<String, Void, JSONObject> {
	final MineMessageActivity activity;

	LoadMessagesTask(MineMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
		}
		activity.progressDialog.setMessage(activity.getResources().getString(
				R.string.menu_detail_loading));
		activity.progressDialog.show();
	}

	@Override
	protected JSONObject doInBackground(String... projectID) {
		JSONObject result = null;

		try {
			// The first page; onPostExecute resets activity.offset to 0 after the response.
			result = activity.dataHelper.getMessageList(projectID[0],
					activity.pageSize, 0, AppUtil.getDeviceId(activity));
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		activity.progressDialog.dismiss();
		if (result != null) {
			try {
				// Load messages

				if (result.has("Message")) {
					if (result.getJSONObject("Message").length() > 0) {
						try {
							MessageBean message = new MessageBean(
									result.getJSONObject("Message"));
							Toast.makeText(activity.context,
									message.getDetail(), Toast.LENGTH_SHORT)
									.show();
							if ("301".equals(message.getCode())) {
								UserPrefs.clearLoginInfo(activity);
							}
						} catch (SystemException e) {

							e.printStackTrace();
						}
					}
				}

				if (result.has("TotalRecords")) {
					activity.offset = 0;
					String records = result.getString("TotalRecords");
					// An empty or "null" TotalRecords keeps the previous totalCount instead of
					// being parsed.
					if (records != null && !"".equals(records)
							&& !"null".equals(records)) {
						activity.totalCount = Integer.parseInt(records);
					}
					// For example, with pageSize 10 and 4 records, pull-to-load is switched off
					// because one page holds them all.
					if (activity.totalCount < activity.pageSize) {
						// 如果结果小于每页显示的数量
						activity.refreshListView.setPullLoadEnable(false);
					}
					// With zero records, items keeps its earlier value and headerView is shown as
					// the empty notice.
					if (activity.totalCount > 0) {
						activity.items = MineMessageBean.constructList(result
								.getJSONArray("MessageList"));
					} else {
						// 展示空白的文本
						activity.headerView.setVisibility(View.VISIBLE);
					}
					activity.loadedCount = activity.items.size();
					// For example, 7 of 7 loaded calls refreshList, while 10 of 25 leaves 15 still
					// to load.
					if (activity.loadedCount == activity.totalCount) {
						// 已加载全部数据
						activity.refreshList();
					}
					activity.messageAdapter = new MineMessageAdapter(
							activity, activity.items);

					activity.refreshListView
							.setAdapter(activity.messageAdapter);
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				// A JSON error while reading shows headerView as the empty notice; a null result
				// only dismisses the dialog.
				e.printStackTrace();
				activity.headerView.setVisibility(View.VISIBLE);
			}

			super.onPostExecute(result);
		}
	}

}
