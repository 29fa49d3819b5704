/*
 * Takes a bitmap to run an analysis on.
 */
package com.obravia.analyze.transactor;

import android.graphics.Bitmap;

public interface BitmapAnalyzer {
	void analyze(Bitmap bitmap);
}
