/*
 * Click listener that closes RecommendAppActivity by calling finish on it.
 */
package com.dradarix.activity;

import android.view.View;

class RecommendAppFinishListener
  implements View.OnClickListener
{
  final RecommendAppActivity activity;
  
  RecommendAppFinishListener(RecommendAppActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
