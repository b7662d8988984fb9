/*
 * Leaves registration for login: after calling AppUtil.removeActivity with the activity's context,
 * it starts LoginActivity explicitly and finishes RegisterActivity, the same steps as
 * RegisterLoginClickListener.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

import com.dradarix.util.AppUtil;

class RegisterLoginNavListener
  implements View.OnClickListener
{
  final RegisterActivity activity;
  
  RegisterLoginNavListener(RegisterActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    AppUtil.removeActivity(this.activity.context);
    Intent intent = new Intent();
    intent.setClass(this.activity, LoginActivity.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
