/*
 * Loads one page of comments for a detail target in the background and hands them to
 * DetailActivity for display. The constructor touches views, so it must run on the UI thread; it
 * raises the activity's commentLoading flag and shows the loading view, and onPostExecute always
 * clears both again. Any non-null reply sets commentLoaded, which stops the scroll listener from
 * asking again, even when the reply held no comments or failed to parse.
 */
package com.dradarix.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.dradarix.R;
import com.dradarix.bean.CommentBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadTask extends AsyncTask<Void, Void, JSONObject> {
    
    final DetailActivity activity;
    private String targetId;
    private int page;
    private int type;

    public CommentLoadTask(DetailActivity activity, String targetId,
            int typeId, int pageNumber) {
        this.activity = activity;
        this.targetId = targetId;
        page = pageNumber;
        type = typeId;
        activity.commentLoading = true;
        activity.commentLoadingView.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected JSONObject doInBackground(Void... params) {
        JSONObject json = null;
        // A SystemException from the helper yields null, and onPostExecute reports that with a
        // toast.
        try {
            json = activity.favoriteHelper.getCommentList(targetId, type, page,
                    AppUtil.getDeviceId(activity));
        } catch (SystemException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        super.onPostExecute(json);
        if (json != null) {
            activity.commentLoaded = true;
            try {
                // Totals and Score are read as strings. If either is missing, the JSONException
                // path shows the failure toast, but commentLoaded stays true.
                if (json.has("Comments")
                        && json.getJSONArray("Comments").length() > 0) {
                    ArrayList<CommentBean> comments = CommentBean
                            .resolveCommentBeanList(json
                                    .getJSONArray("Comments"));
                    String commentCount = json.getString("Totals");
                    String gradeAverage = json.getString("Score");
                    activity.showComments(comments, commentCount, gradeAverage);
                } else {
                    Toast.makeText(activity.context, R.string.toast_comment_no_more, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity.context, R.string.toast_comment_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            // When there is no reply at all, the toast shows the text at this raw resource id.
            Toast.makeText(activity.context, 2131361886, Toast.LENGTH_SHORT).show();
        }
        activity.commentLoading = false;
        activity.commentLoadingView.setVisibility(View.GONE);
    }

}
