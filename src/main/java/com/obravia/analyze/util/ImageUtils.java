/*
 * Bitmap size helpers that fit one image to another's dimensions before their pixels are combined.
 */
package com.obravia.analyze.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

public class ImageUtils {
	public static boolean isSameSize(@NonNull Bitmap bitmap1, @NonNull Bitmap bitmap2) {
		return bitmap2.getHeight() == bitmap1.getHeight() && bitmap2.getWidth() == bitmap1.getWidth();
	}

	/**
	 * Scales the x and y axes separately, so aspect ratio is not kept. A 200x100 original with a
	 * 400x400 target gives ratios 2 and 4. Filtering is turned on.
	 */
	@NonNull
	public static Bitmap scaleTo(
			@NonNull Bitmap targetBitmap,
			@NonNull Bitmap originalBitmap) {

		float ratioX = targetBitmap.getWidth() / (float) originalBitmap.getWidth();
		float ratioY = targetBitmap.getHeight() / (float) originalBitmap.getHeight();
		Matrix middleMatrix = new Matrix();
		middleMatrix.postScale(ratioX, ratioY);
		return Bitmap.createBitmap(originalBitmap, 0, 0,
				originalBitmap.getWidth(), originalBitmap.getHeight(),
				middleMatrix, true);
	}
}
