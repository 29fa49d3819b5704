package com.obravia.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.imagevideostudio.photoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Names and bitmap helpers of the remove-object tool (RemoveProjectNew and its object list).
 */
public class AppConfig {
    public static final String TASK_INPAINT = "inpaint";
    public static final String TASK_SEGMENTATION = "segmentation";
    public static final String KEY_BACKGROUND = "background";
    public static final String KEY_DISPLAY_BITMAP = "display_bitmap";
    public static final int PEN_MODE_PAINT = 0;
    public static final int PEN_MODE_ERASE = 1;
    public static final String TAG_OBJECT_FRAGMENT = "ObjectFragment";

    // Broadcasts between the tool, its drawing view and its object list
    public static final String ACTION_SELECTION_CHANGED = "com.obravia.removeobject.SELECTION_CHANGED";
    public static final String ACTION_ENABLE_REMOVE = "com.obravia.removeobject.ENABLE_REMOVE";
    public static final String ACTION_UPDATE_OBJECTS = "com.obravia.removeobject.UPDATE_OBJECTS";
    public static final String ACTION_RESET_SELECTION = "com.obravia.removeobject.RESET_SELECTION";
    public static final String ACTION_SELECT_PRIMARY = "com.obravia.removeobject.SELECT_PRIMARY";
    public static final String ACTION_SELECT_SECONDARY = "com.obravia.removeobject.SELECT_SECONDARY";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_AUTO_SELECT = "auto_select";
    public static final String EXTRA_PRIMARY_INDEX = "primary_index";
    public static final String EXTRA_SECONDARY_INDEX = "secondary_index";

    /**
     * Writes the bitmap as a PNG into the cache folder and returns its path ("" if it fails).
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "remove_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Bitmap createColorBitmap(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The second bitmap drawn over the first, on a copy the first's size.
     */
    public static Bitmap combineBitmaps(Bitmap bottom, Bitmap top) {
        Bitmap result = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bottom, 0, 0, null);
        canvas.drawBitmap(top, 0, 0, null);
        return result;
    }

    public static Bitmap stringToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The source's pixels where the mask (same size) is opaque, clear elsewhere.
     */
    public static Bitmap applyMask(Bitmap source, Bitmap mask) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] maskPixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        mask.getPixels(maskPixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(maskPixels[i]) == 0) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * A clear bitmap the source's size with the mask placed at (x, y), cut at the edges.
     */
    public static Bitmap placeMask(Bitmap mask, Bitmap source, int x, int y) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] maskPixels = new int[mask.getWidth() * mask.getHeight()];
        mask.getPixels(maskPixels, 0, mask.getWidth(), 0, 0, mask.getWidth(), mask.getHeight());
        for (int my = 0; my < mask.getHeight(); my++) {
            for (int mx = 0; mx < mask.getWidth(); mx++) {
                if (x + mx >= 0 && x + mx < w && y + my >= 0 && y + my < h) {
                    pixels[(y + my) * w + x + mx] = maskPixels[my * mask.getWidth() + mx];
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * The object's sticker: its shape in the highlight colour, half see-through, clear around it.
     * Drawn over the photo at the object's box (x, y).
     */
    public static Bitmap createStickerMask(Bitmap object, int x, int y, Context context) {
        int w = object.getWidth();
        int h = object.getHeight();
        int highlight = ContextCompat.getColor(context, R.color.ball2) & 0x00FFFFFF | 0x99000000;
        int[] pixels = new int[w * h];
        object.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.alpha(pixels[i]) == 0 ? Color.TRANSPARENT : highlight;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
