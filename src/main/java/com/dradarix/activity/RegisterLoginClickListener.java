/*
 * Click listener that calls AppUtil.removeActivity with RegisterActivity's context, starts
 * LoginActivity, and then finishes the register screen.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;

import com.dradarix.util.AppUtil;

class RegisterLoginClickListener
  implements View.OnClickListener
{
  final RegisterActivity activity;
  
  RegisterLoginClickListener(RegisterActivity activity)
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
