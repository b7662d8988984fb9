/*
 * Loads one page of a project's comments in the background and shows them in
 * ProjectCommentListActivity. onPreExecute shows the activity's shared progress dialog on the
 * first load only, doInBackground asks activityHelper for the page, and onPostExecute dismisses
 * the dialog and then either shows the summary or appends to the adapter. The task updates the
 * activity's loadedCount and totalCount and calls stopLoadMore when they become equal. A null
 * result, an empty list and a JSON error each end in their own toast.
 */
package com.dradarix.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradarix.bean.CommentBean;
import com.dradarix.config.SystemException;
import com.dradarix.util.AppUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CommentListLoadTask
  extends AsyncTask<Void, Void, JSONObject>
{
  final ProjectCommentListActivity activity;
  private int offset;
  private int pageSize;
  private String projectId;
  
  /**
   * A pageSize of 0 marks the first load, and both onPreExecute and showComments branch on it.
   */
  public CommentListLoadTask(ProjectCommentListActivity activity, String projectId, int offset, int pageSize)
  {
    this.activity = activity;
    this.projectId = projectId;
    this.pageSize = pageSize;
    this.offset = offset;
  }
  
  protected JSONObject loadComments(Void... params)
  {
    JSONObject result = null;
    try
    {
      // A SystemException from the helper is printed and turned into a null result, which
      // showComments reports with a toast.
      result = this.activity.activityHelper.getCommentList(this.projectId, this.offset, this.pageSize, AppUtil.getDeviceId(this.activity));
      return result;
    }
    catch (SystemException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  protected void showComments(JSONObject result)
  {
    super.onPostExecute(result);
    if (this.activity.progressDialog != null) {
      this.activity.progressDialog.dismiss();
    }
    if (result != null) {
      try
      {
        if ((result.has("Comments")) && (result.getJSONArray("Comments").length() > 0))
        {
          ArrayList comments = CommentBean.resolveCommentBeanList(result.getJSONArray("Comments"));
          String totals = result.getString("Totals");
          // totalCount changes only when Totals holds a value; an empty or literal "null" string
          // leaves the previous total in place.
          if ((totals != null) && (!"".equals(totals)) && (!"null".equals(totals))) {
            this.activity.totalCount = Integer.valueOf(totals).intValue();
          }
          // The first load shows the summary, later loads append to the adapter
          if (this.pageSize == 0)
          {
            this.activity.loadedCount = comments.size();
            String score = result.getString("Score");
            this.activity.showCommentSummary(comments, totals, score);
          }
          else if (this.activity.commentAdapter != null)
          {
            this.activity.commentAdapter.addComments(comments);
            ProjectCommentListActivity listActivity = this.activity;
            listActivity.loadedCount = (comments.size() + listActivity.loadedCount);
          }
          // Example: Totals is 25 and the first load brings 20, so loadedCount is 20; a later page
          // of 5 raises it to 25, which equals totalCount, so loading more stops.
          if (this.activity.loadedCount == this.activity.totalCount) {
            this.activity.stopLoadMore();
          }
          return;
        }
        // A missing or empty Comments array gets its own toast, separate from the JSON-error and
        // null-result toasts below.
        Toast.makeText(this.activity.context, 2131361888, 0).show();
        return;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        Toast.makeText(this.activity.context, 2131361884, 0).show();
        return;
      }
    }
    Toast.makeText(this.activity.context, 2131361886, 0).show();
  }
  
  @Override
  protected JSONObject doInBackground(Void... params)
  {
    return loadComments(params);
  }
  
  @Override
  protected void onPostExecute(JSONObject result)
  {
    showComments(result);
  }
  
  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    if (this.pageSize == 0)
    {
      if (this.activity.progressDialog == null) {
        this.activity.progressDialog = new ProgressDialog(this.activity.context);
      }
      this.activity.progressDialog.setMessage(this.activity.getResources().getString(2131361843));
      this.activity.progressDialog.show();
    }
  }
}
