/*
 * RetainFragment calls setRetainInstance(true) in onCreate, so the same fragment instance survives
 * when its activity is recreated on a configuration change. The default compress format is fixed
 * at JPEG.
 */
package com.dradarix.imagecache;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ImageCache {
	
    private static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
 
 
    /**
     * 获取任务的Fragment
     */
    public static class RetainFragment extends Fragment {

        /**
         * Empty constructor as per the Fragment documentation
         */
        public RetainFragment() {}

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            //在创建fragment的时候，保留活动。
            setRetainInstance(true);
        }
    }
    

}
