/*
 * Receives a finished bitmap, such as a segmentation result.
 */
package com.obravia.analyze.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onResult(Bitmap bitmap);
}
