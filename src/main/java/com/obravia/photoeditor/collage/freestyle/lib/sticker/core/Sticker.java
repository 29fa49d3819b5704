/*
 * Base for anything drawn as a sticker: it owns the bitmap, a Paint, the drawMatrix it is drawn
 * with, and layering and offset state. StickerItem computes drawMatrix and then calls
 * drawInCanvas. Width and height come from fixedWidth and fixedHeight when hasFixedSize is set,
 * else from the bitmap, and are 0 when there is no bitmap.
 */
package com.obravia.photoeditor.collage.freestyle.lib.sticker.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Sticker {
    public Bitmap bitmap;

    public boolean bitmapLocked = false;
    public boolean hasFixedSize = false;
    public boolean repositionNeeded = false;
    public boolean dirty = false;
    public Paint paint = new Paint();
    /**
     * Replaced by referenceWidth over the bitmap's longer side on each unlocked setBitmap.
     * StickerItem caps the scale of "fordiy" stickers to this value.
     */
    public float scaleFactor = 2f;
    public String type = "default";
    public Matrix drawMatrix = new Matrix();
    public int offsetX;
    public int offsetY;
    public int initialZIndex;
    public int zIndex;
    public int fixedWidth;
    public int fixedHeight;

    /**
     * Null or recycled bitmaps are ignored. A locked sticker only swaps the bitmap and keeps its
     * scaleFactor and paint. An unlocked one recomputes scaleFactor, e.g. 480 / 240 = 2 for a
     * 240x120 bitmap, turns off anti-aliasing and filtering, and sets the paint to opaque white.
     */
    public void setBitmap(Bitmap newBitmap) {
        String message = "setBitmap " + "bitmap2" + newBitmap;
        if (newBitmap == null) {
            return;
        }
        if (newBitmap.isRecycled()) {
            return;
        }

        if (bitmapLocked) {
            this.bitmap = newBitmap;
        } else {
            if (this.bitmap != null) {
                this.bitmap = null;
            }
            this.bitmap = newBitmap;

            if (this.bitmap != null) {
                scaleFactor = StickerItem.referenceWidth / ((float) Math.max(this.bitmap.getWidth(), this.bitmap.getHeight()));
                float defaultSize = StickerItem.defaultSize;
                int max = Math.max(this.bitmap.getWidth(), this.bitmap.getHeight());
            }
            paint.setAntiAlias(false);
            paint.setFilterBitmap(false);
            paint.setColor(-1);
        }
    }

    public void setDirty(boolean flag) {
        dirty = flag;
    }

    /**
     * Both z-indices start at startZIndex. Paint smoothing stays on until an unlocked setBitmap
     * turns it off.
     */
    public Sticker(int startZIndex) {
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        initialZIndex = startZIndex;
        zIndex = startZIndex;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getHeight() {
        if (hasFixedSize) {
            return fixedHeight;
        } else {
            return bitmap != null ? bitmap.getHeight() : 0;
        }
    }

    public boolean isBitmapLocked() {
        return bitmapLocked;
    }

    public int getZIndex() {
        return zIndex;
    }

    public int getInitialZIndex() {
        return initialZIndex;
    }

    public Matrix getDrawMatrix() {
        return drawMatrix;
    }

    public int getWidth() {
        if (hasFixedSize) {
            return fixedWidth;
        } else {
            return bitmap != null ? bitmap.getWidth() : 0;
        }
    }

    public boolean isRepositionNeeded() {
        return repositionNeeded;
    }

    public boolean isDirty() {
        return dirty;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /**
     * Draws with whatever drawMatrix holds, so the caller must set it first. Nothing is drawn for
     * a missing or recycled bitmap.
     */
    public void drawInCanvas(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        } else {
            canvas.drawBitmap(bitmap, drawMatrix, paint);
            String widthMessage = "drawInCanvas: " + "width " + bitmap.getWidth();
            String heightMessage = "drawInCanvas: " + "height " + bitmap.getHeight();
        }


    }

    /**
     * Bakes matrix into a new filtered bitmap and routes it through setBitmap. Size, and when
     * unlocked also scaleFactor and paint, then follow the new bitmap.
     */
    public void transformBitmap(Matrix matrix) {
        if (bitmap != null) {
            setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    // The offset is only stored when it is not zero
    public void setOffset(boolean repositionNeeded, int offsetX, int offsetY) {
        if (offsetX != 0 || offsetY != 0) {
            this.repositionNeeded = repositionNeeded;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }

    /**
     * Also clears both offsets, so a later reposition starts from zero.
     */
    public void setRepositionNeeded(boolean flag) {
        repositionNeeded = flag;
        offsetX = 0;
        offsetY = 0;
    }
}
