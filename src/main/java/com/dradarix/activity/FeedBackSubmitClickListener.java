/*
 * Handles the feedback submit click. It reads the activity's feedback text and, when the text is
 * non-empty, starts a FeedBackSubmitTask with it; otherwise it shows a short toast and sends
 * nothing.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.Toast;

class FeedBackSubmitClickListener implements View.OnClickListener {
	final SettingFeedBackActivity activity;
	
	FeedBackSubmitClickListener(SettingFeedBackActivity activity) {
		this.activity = activity;
	}

    public void onClick(View v) {
        String content = activity.feedbackEdit.getText().toString();
        if (content != null && !"".equals(content)) {
            FeedBackSubmitTask feedBackSubmitTask = new FeedBackSubmitTask(activity);
            // A new task is built on each click because an AsyncTask instance can be executed only
            // once.
            feedBackSubmitTask.execute(new String[]{content});
        } else {
        	Toast.makeText(activity, "反馈内容不可以为空！", Toast.LENGTH_SHORT).show();
        }
    }
}
