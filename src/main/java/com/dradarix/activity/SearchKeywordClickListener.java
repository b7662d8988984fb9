/*
 * Click listener that hides the soft keyboard and opens SearchKeyActivity with the current
 * keyword, expecting a result back.
 */
package com.dradarix.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeywordClickListener
  implements View.OnClickListener
{
  final SearchActivity activity;
  
  SearchKeywordClickListener(SearchActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.titleView.getWindowToken(), 0);
    // The keyboard is hidden first, using titleView's window token; request code 4 is the code the
    // returned result will carry back to SearchActivity.
    Intent intent = new Intent();
    intent.setClass(this.activity, SearchKeyActivity.class);
    intent.putExtra("search_keyword", this.activity.keywordView.getText().toString());
    this.activity.startActivityForResult(intent, 4);
  }
}
