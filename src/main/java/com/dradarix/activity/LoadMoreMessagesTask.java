/*
 * Fetches one more page of a project's messages and appends it to the list that LoadMessagesTask
 * built. It shows no dialog and reads activity.offset without changing it. It updates loadedCount,
 * items and messageAdapter in place, so the first load must have set those fields.
 */
package com.dradarix.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.bean.MessageBean;
import com.dradarix.bean.MineMessageBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;
import com.dradarix.util.UserPrefs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LoadMoreMessagesTask extends
		AsyncTask<String, Void, JSONObject> {
	final MineMessageActivity activity;

	LoadMoreMessagesTask(MineMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected JSONObject doInBackground(String... projectId) {
		JSONObject result = null;
		try {
			// The project ID is expected as projectId[0]; the page starts at activity.offset and
			// holds up to pageSize messages.
			result = activity.dataHelper.getMessageList(projectId[0],
					activity.pageSize, activity.offset,
					AppUtil.getDeviceId(activity));
		} catch (SystemException e) {

			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		if (result != null) {
			try {
				// Load messages

				if (result.has("Message")) {
					if (result.getJSONObject("Message").length() > 0) {
						try {
							MessageBean message = new MessageBean(result
									.getJSONObject("Message"));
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
				// Without MessageList nothing is appended and loadedCount stays as it was.
				if (result.has("MessageList")) {
					List<MineMessageBean> items = MineMessageBean
							.constructList(result
									.getJSONArray("MessageList"));
					if (items != null) {
						// For example, with totalCount 25 and 20 already loaded, a page of 5
						// brings loadedCount to 25 and calls refreshList.
						activity.loadedCount += items
								.size();
						if (activity.loadedCount == activity.totalCount) {
							// 已加载全部数据
							activity.refreshList();
						}
						activity.items.addAll(items);
						activity.messageAdapter
								.notifyDataSetChanged();
					}
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 加载完后调用这个方法
			super.onPostExecute(result);
		}

	}

}
