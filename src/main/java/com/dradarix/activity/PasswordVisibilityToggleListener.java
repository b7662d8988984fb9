/*
 * Click listener that toggles whether RegisterActivity's confirmInput shows its text. It uses the
 * isSending field as the visible flag and switches clearAccountIcon to match.
 */
package com.dradarix.activity;

import android.view.View;

class PasswordVisibilityToggleListener
  implements View.OnClickListener
{
  final RegisterActivity activity;
  
  PasswordVisibilityToggleListener(RegisterActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    // 129: hidden password text, 145: visible password text
    if (this.activity.isSending)
    {
      this.activity.isSending = false;
      this.activity.confirmInput.setInputType(129);
      this.activity.clearAccountIcon.setImageResource(2130837547);
      return;
    }
    // confirmInput is the field RegisterSubmitListener reads as the password, so this toggle
    // changes what the user can see of the password.
    this.activity.isSending = true;
    this.activity.confirmInput.setInputType(145);
    this.activity.clearAccountIcon.setImageResource(2130837734);
  }
}
