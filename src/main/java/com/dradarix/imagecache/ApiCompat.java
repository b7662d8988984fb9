package com.dradarix.imagecache;

import android.os.Build;

public class ApiCompat {
    /**
     * 是否honeycomb(蜂巢模型)
     * @return true if the version of API is 11 or higher.
     */
    public static boolean isHoneycombOrLater() {
        // HONEYCOMB is API level 11.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
