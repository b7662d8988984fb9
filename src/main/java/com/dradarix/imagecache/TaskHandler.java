/*
 * Dispatches TaskMessage objects on this Handler's thread. Result messages pass params[0] to
 * finish, and progress messages pass the whole params array to onProgressUpdate. Any other code is
 * ignored.
 */
package com.dradarix.imagecache;

import android.os.Handler;
import android.os.Message;

/**
 * 通过消息发送到主线程进行回调,
 * 通知主线程已完成，可以更新UI
 */
class TaskHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		TaskMessage taskMesg = (TaskMessage) msg.obj;
		switch (msg.what) {
		case AsyncTask.MESSAGE_POST_RESULT:
			// There is only one result
			// 进行后台任务完成，ui更新
			taskMesg.task.finish(taskMesg.params[0]);
			break;
		case AsyncTask.MESSAGE_PROGRESS_UPDATE:
			// 通知主线程进程更新进度
			taskMesg.task.onProgressUpdate(taskMesg.params);
			break;
		default:
			break;
		}
	}
}
