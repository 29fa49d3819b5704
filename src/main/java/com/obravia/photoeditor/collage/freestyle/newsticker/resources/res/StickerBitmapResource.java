/*
 * Decodes sticker images into bitmaps, either from the app's assets or from a file path, at a
 * chosen downsampling factor. The loadBitmap helpers pick a sample size and a source, from the
 * icon file name or a static list offset, and then pass both to decodeBitmap. getBitmap instead
 * chooses its decoder from the resource's source type.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.resources.res;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;
import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res.SourceType;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class StickerBitmapResource extends ImageRes {
	/**
	 * Sample size that loadBitmapScaled and loadBitmapAuto start from before their name checks; a
	 * larger value decodes a smaller, cheaper bitmap.
	 */
	public static int defaultSampleSize = 3;

	public Bitmap loadBitmap(String uri, int sampleSize) {

		return decodeBitmap(getResources(), uri, isOnline(), sampleSize);

	}

	public Bitmap loadBitmapById(int sampleSize) {
		return decodeBitmap(getResources(), getIconFileName(), isOnline(), sampleSize);
	}

	public Bitmap loadBitmapByPath(String uri) {
		// A fixed sample size of 2 decodes the image at about half its width and height.
		return decodeBitmap(getResources(), uri, isOnline(), 2);
	}

	@Override
	public Bitmap getBitmap() {
		Bitmap bitmap = null;

		// The first three checks read imageType, but the third reads iconType and decodes the icon
		// file at full size; any other case falls back to the parent class.
		if (imageType == null) {
			return null;
		} else if (imageType == SourceType.RES) {
			return BitmapLoader2.decodeResource(getResources(), iconID);
		} else if (imageType == SourceType.ASSERT) {
			bitmap = BitmapLoader2.decodeAsset(getResources(), imageFileName, 1);
		} else if (iconType == SourceType.CACHE) {
			BitmapFactory.Options loadOpts = new BitmapFactory.Options();
			loadOpts.inJustDecodeBounds = true;
			loadOpts.inSampleSize = 1;
			loadOpts.inPurgeable = true;
			loadOpts.inInputShareable = true;
			// Only the last inJustDecodeBounds value counts, so decodeFile returns pixels rather
			// than bounds only.
			loadOpts.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(getIconFileName(), loadOpts);
		} else {
			return super.getBitmap();
		}
		return bitmap;
	}

	public Bitmap loadBitmapScaled() {
		int sampleSize = defaultSampleSize;
		// "emoji" also contains "moji", so emoji names get sample size 2 here too.
		if (getIconFileName().contains("moji") || getIconFileName().contains("fresh")) {
			sampleSize = 2;
		}
		// This check runs last, so while listOffset is below 100 it overrides the name rule; a
		// "moji" file then still decodes at 4.
		if (StickerForNew.listOffset < 100) {
			sampleSize = 4;
		}
		return decodeBitmap(getResources(), getIconFileName(), isOnline(), sampleSize);
	}

	public Bitmap loadBitmapAuto() {
		int decodeStep = defaultSampleSize;
		if (getIconFileName().contains("moji") || getIconFileName().contains("fresh")) {
			decodeStep = 2;
		}
		String s = getIconFileName();
		// Names containing "foto" or "emoji" are opened as assets; all other names are treated as
		// file paths.
		if ((s.contains("foto")) || (s.contains("emoji"))) {
			return decodeBitmap(getResources(), getIconFileName(), false, decodeStep);
		} else {
			return decodeBitmap(getResources(), getIconFileName(), true, decodeStep);
		}
	}

	public Bitmap decodeBitmap(Resources res, String name, boolean isOnline, int sampleSize) {
		Bitmap bitmap = null;

		BitmapFactory.Options loadOpts = new BitmapFactory.Options();
		loadOpts.inJustDecodeBounds = true;
		// RGB_565 uses 2 bytes per pixel and has no alpha channel.
		loadOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		loadOpts.inSampleSize = sampleSize;
		loadOpts.inPurgeable = true;
		loadOpts.inInputShareable = true;
		loadOpts.inJustDecodeBounds = false;

		// A missing or unreadable asset leaves bitmap null, and the stream is closed in the
		// finally block either way.
		if (!isOnline) {
			InputStream is = null;
			try {
				is = res.getAssets().open(name);

				bitmap = BitmapFactory.decodeStream(is, null, loadOpts);
			} catch (Exception e) {
				// asset missing or unreadable: no bitmap
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			File f = new File(name);
			// A path that doesn't exist returns null without decoding, as do an exception or
			// OutOfMemoryError during decoding.
			if (f.exists()) {
				try {
					bitmap = BitmapFactory.decodeFile(name, loadOpts);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					return null;
				}
			} else {
				return null;
			}
		}
		return bitmap;
	}
}
