/*
 * Text watcher that marks ProjectEditCommentActivity's submit button as ready or not ready while
 * the comment text changes.
 */
package com.dradarix.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dradarix.util.DensityUtil;
import com.dradarix.util.StringUtil2;

/**
 * Swaps the submit button background at four or more characters, as counted by
 * StringUtil2.getDisplayLength.
 */
class CommentTextWatcher
  implements TextWatcher
{
  final ProjectEditCommentActivity activity;
  
  CommentTextWatcher(ProjectEditCommentActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Runs after every edit. A display length of 3 keeps drawable 2130837527, and a length of 4
   * switches to 2130837528.
   */
  public void afterTextChanged(Editable editable)
  {
    if (StringUtil2.getDisplayLength(editable.toString()) >= 4)
    {
      this.activity.submitButton.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837528));
      // Setting a background drawable can replace the view's padding with the drawable's own, so
      // the 10dp top and bottom padding is applied again after each swap.
      this.activity.submitButton.setPadding(0, DensityUtil.dip2px(this.activity.context, 10.0F), 0, DensityUtil.dip2px(this.activity.context, 10.0F));
      return;
    }
    this.activity.submitButton.setBackgroundDrawable(this.activity.getResources().getDrawable(2130837527));
    this.activity.submitButton.setPadding(0, DensityUtil.dip2px(this.activity.context, 10.0F), 0, DensityUtil.dip2px(this.activity.context, 10.0F));
  }
  
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence text, int start, int before, int count) {}
}
