/*
 * Runs image segmentation on a source bitmap and turns the per-pixel mask into a new ARGB bitmap
 * of the same size. With backgroundLabel -1, each label is painted in a fixed colour. Otherwise,
 * pixels with the background label become fillColor, or become the matching pixels of a background
 * image scaled to the source size. The result goes to the listener and to maskCallback when they
 * are set, and analysis failures reach only the listener.
 */
package com.obravia.analyze.transactor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obravia.analyze.callback.BitmapCallback;
import com.obravia.analyze.camera.CameraInfo;
import com.obravia.analyze.util.ImageUtils;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

public class SegmentationTransactor extends BaseTransactor<MLImageSegmentation> {

	public final MLImageSegmentationAnalyzer analyzer;
	public Context context;
	public Bitmap sourceBitmap;
	/**
	 * Starts null and can only be set through the public field. applyBackground may replace it
	 * with a copy scaled to the source size.
	 */
	public Bitmap backgroundBitmap;
	/**
	 * Mask value that counts as background. It is compared with signed mask bytes, so only -128 to
	 * 127 can ever match.
	 */
	public int backgroundLabel;
	/**
	 * Colour given to background pixels when no background image is set. It starts as opaque
	 * white.
	 */
	public int fillColor;
	public SegmentationListener listener;
	public BitmapCallback maskCallback;

	public SegmentationTransactor(Context context, MLImageSegmentationSetting setting, Bitmap sourceBitmap, int backgroundLabel) {
		this.context = context;
		analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
		this.sourceBitmap = sourceBitmap;
		this.backgroundBitmap = null;
		this.backgroundLabel = backgroundLabel;
		this.fillColor = 0xFFFFFFFF;
	}

	@Override
	public Task<MLImageSegmentation> createTask(MLFrame frame) {
		return analyzer.asyncAnalyseFrame(frame);
	}

	@Override
	public void onDetected(@Nullable Bitmap latestFrame, @NonNull MLImageSegmentation result, @NonNull CameraInfo cameraInfo) {
		if (result == null) {
			return;
		}
		try {
			byte[] masks = result.getMasks();
			if (masks == null) return;

			int[] colors;
			// Example: with backgroundLabel 0 and no background image, a pixel whose mask value is
			// 0 becomes fillColor, and every other pixel keeps its source colour.
			if (backgroundLabel == -1) {
				colors = colorizeMasks(result.getMasks());
			} else if (backgroundBitmap == null) {
				colors = applyFillColor(result.getMasks());
			} else {
				colors = applyBackground(result.getMasks());
			}

			// The colour array is read with the source width as its stride, so the mask needs one
			// byte per source pixel in row order. If the array is too short, createBitmap throws
			// and the catch below prints the error.
			Bitmap newBitmap = Bitmap.createBitmap(
					colors,
					0,
					sourceBitmap.getWidth(),
					sourceBitmap.getWidth(),
					sourceBitmap.getHeight(),
					Bitmap.Config.ARGB_8888);

			// Notify callback
			if (listener != null) {
				listener.onSuccess(newBitmap);
			}

			// Notify maskCallback if available
			if (maskCallback != null) {
				// Gets the same bitmap instance that the listener received.
				maskCallback.onResult(newBitmap);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(@NonNull Exception e) {
		String message = "Image segmentation detection failed: " + e.getMessage();
		// Only the listener hears of failures, and exceptions thrown inside onDetected never reach
		// onFailed.
		if (listener != null) {
			listener.onFailed();
		}
	}

	public void setListener(SegmentationListener listener) {
		this.listener = listener;
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}

	/**
	 * Copies every source pixel once, then keeps each one or swaps in fillColor by mask index. For
	 * example, with backgroundLabel 0, the mask {0, 1} over pixels {p0, p1} gives {fillColor, p1}.
	 */
	public final int[] applyFillColor(byte[] masks) {
		int[] colors = new int[masks.length];
		int[] pixels = new int[sourceBitmap.getWidth() * sourceBitmap.getHeight()];
		sourceBitmap.getPixels(pixels, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
		for (int i = 0; i < masks.length; i++) {
			if (masks[i] == backgroundLabel) {
				colors[i] = this.fillColor;
			} else {
				colors[i] = pixels[i];
			}
		}
		return colors;
	}

	/**
	 * A background image whose size differs is rescaled once and stored back, so later calls skip
	 * the scaling. With no background image, backgroundPixels stays zero-filled, so background
	 * pixels come out as 0.
	 */
	public final int[] applyBackground(byte[] masks) {
		if (backgroundBitmap != null && !ImageUtils.isSameSize(sourceBitmap, backgroundBitmap)) {
			backgroundBitmap = ImageUtils.scaleTo(sourceBitmap, backgroundBitmap);
		}
		int[] colors = new int[masks.length];
		int size = sourceBitmap.getWidth() * sourceBitmap.getHeight();
		int[] pixels = new int[size];
		int[] backgroundPixels = new int[size];
		sourceBitmap.getPixels(pixels, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
		if (backgroundBitmap != null) {
			// Reading with the source's width and height relies on the rescale above having given
			// both bitmaps the same size.
			backgroundBitmap.getPixels(backgroundPixels, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
		}
		String message = "changeBackground: backgroundBitmap " + backgroundBitmap;

		for (int i = 0; i < masks.length; i++) {
			if (masks[i] == backgroundLabel) {
				colors[i] = backgroundPixels[i];
			} else {
				colors[i] = pixels[i];
			}
		}
		return colors;
	}

	/**
	 * Gets the composited bitmap on success, or a bare onFailed call when the analysis task fails.
	 */
	public interface SegmentationListener {
		void onSuccess(Bitmap newBitmap);

		void onFailed();
	}

	/**
	 * Maps labels 1 to 10 to fixed colours and any other value, including 0 and negative bytes, to
	 * white. For example, the mask {7, 0} gives {RED, WHITE}. The source pixels are not used.
	 */
	public final int[] colorizeMasks(byte[] masks) {
		int[] colors = new int[masks.length];
		for (int i = 0; i < masks.length; i++) {
			if (masks[i] == 1) {
				colors[i] = Color.BLACK;
			} else if (masks[i] == 2) {
				colors[i] = Color.BLUE;
			} else if (masks[i] == 3) {
				colors[i] = Color.DKGRAY;
			} else if (masks[i] == 4) {
				colors[i] = Color.YELLOW;
			} else if (masks[i] == 5) { // Gray
				colors[i] = Color.LTGRAY;
			} else if (masks[i] == 6) {
				colors[i] = Color.CYAN;
			} else if (masks[i] == 7) { // RED
				colors[i] = Color.RED;
			} else if (masks[i] == 8) { // Gray
				colors[i] = Color.GRAY;
			} else if (masks[i] == 9) {
				colors[i] = Color.MAGENTA;
			} else if (masks[i] == 10) {
				colors[i] = Color.GREEN;
			} else {
				colors[i] = Color.WHITE;
			}
		}
		return colors;
	}
}
