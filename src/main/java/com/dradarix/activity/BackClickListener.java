/*
 * Click handler that closes the DetailMapActivity it was given by calling finish.
 */
package com.dradarix.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final DetailMapActivity activity;

    BackClickListener(DetailMapActivity atv) {
        activity = atv;
    }
}
