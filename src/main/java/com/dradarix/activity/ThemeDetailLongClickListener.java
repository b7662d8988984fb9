/*
 * Consumes every long press on its view by returning true, so no further long-click handling takes
 * place.
 */
package com.dradarix.activity;

import android.view.View;

class ThemeDetailLongClickListener implements View.OnLongClickListener {
    
    final ThemeDetailActivity activity;

    ThemeDetailLongClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
    
}
