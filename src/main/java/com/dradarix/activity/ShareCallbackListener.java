/*
 * Continues a share from the detail activity once authorization reports success; a failed
 * authorization does nothing.
 */
package com.dradarix.activity;

import com.dradarix.share.AuthResultCallback;

class ShareCallbackListener implements AuthResultCallback {

    final DetailActivity activity;
    
    ShareCallbackListener(DetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAuthResult(boolean isSuccess) {
        if (isSuccess)
            activity.shareHouse();
    }

}
