/*
 * Click listener that flips RegisterActivity.isAgreed and swaps clearPasswordIcon's image to
 * match; RegisterSubmitListener ignores submit clicks while the flag is false.
 */
package com.dradarix.activity;

import android.view.View;

class AgreementToggleListener
  implements View.OnClickListener
{
  final RegisterActivity activity;
  
  AgreementToggleListener(RegisterActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    if (this.activity.isAgreed)
    {
      this.activity.isAgreed = false;
      this.activity.clearPasswordIcon.setImageResource(2130837504);
      return;
    }
    this.activity.isAgreed = true;
    this.activity.clearPasswordIcon.setImageResource(2130837505);
  }
}
