/*
 * Item-click listener bound to a RecommendAppActivity; its onItemClick body is empty, so any item
 * click it receives changes nothing.
 */
package com.dradarix.activity;

import android.view.View;
import android.widget.AdapterView;

class RecommendAppItemClickListener
  implements AdapterView.OnItemClickListener
{
  final RecommendAppActivity activity;
  
  RecommendAppItemClickListener(RecommendAppActivity activity)
  {
    this.activity = activity;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
