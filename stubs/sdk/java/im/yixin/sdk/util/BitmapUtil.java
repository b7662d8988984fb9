// Stand-in for the Yixin SDK's helper: encodes a bitmap (a share thumbnail) as PNG bytes.
package im.yixin.sdk.util;

import android.graphics.Bitmap;

public class BitmapUtil {
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean recycle) {
		return com.tencent.mm.sdk.platformtools.Util.bmpToByteArray(bitmap, recycle);
	}
}
