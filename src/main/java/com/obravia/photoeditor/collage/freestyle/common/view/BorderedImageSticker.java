/*
 * A sticker that draws a bitmap through its drawMatrix, optionally set inside a filled frame and
 * with an outline around it. setBitmap stores the source bitmap and clears the shared gradient. It
 * then either uses the source as displayBitmap or builds a framed copy through applyFill, and sets
 * scaleFactor from the longer side. drawInCanvas paints displayBitmap and draws the outline first
 * only when the sticker is not dirty and showOutline is on. Any call to setDirty turns the outline
 * off until setShowOutline(true) is called again.
 */
package com.obravia.photoeditor.collage.freestyle.common.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.Uri;

import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.Sticker;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.StickerItem;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.BitmapUriHolder;

public class BorderedImageSticker extends Sticker {

    /**
     * What drawInCanvas paints. It is the source bitmap itself when fillMode is 0, otherwise a new
     * bitmap of the same size with the source inset; while it is null nothing is drawn.
     */
    public Bitmap displayBitmap;
    public Uri uri;
    public BitmapUriHolder layoutDraw;
    /**
     * Any nonzero value, including ones not listed, takes the framed path in applyFill; an
     * unlisted value just uses a default Paint for the frame.
     */
    public int fillMode = 0;// 1 gradient 2 white 3 black
    /**
     * Shared by applyFill and drawOutline and sized from whichever bitmap was present when it was
     * built; setBitmap nulls it so the next use rebuilds it for the new size.
     */
    public Shader gradientShader;
    public boolean gradientEnabled = false;
    /**
     * Starts true, but setDirty clears it, so the outline only shows after setShowOutline(true)
     * follows the last setDirty call.
     */
    public boolean showOutline = true;
    public int strokeColor = Color.WHITE;
    /**
     * Stored as given by setStrokeWidth and handed straight to Paint.setStrokeWidth, so it is in
     * canvas pixels before drawMatrix.
     */
    public float strokeWidth = 2f;

    public BorderedImageSticker(int id) {
        super(id);
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void setDirty(boolean dirty) {
        super.setDirty(dirty);
        this.showOutline = false;
    }

    public void setGradientEnabled(boolean activate) {
        this.gradientEnabled = activate;
    }

    public void setShowOutline(boolean activate) {
        this.showOutline = activate;
    }

    /**
     * Needs a non-null bitmap whenever fillMode is not 0, since its size is read. The frame colour
     * is painted over the whole bitmap, then the source is scaled into a rect inset by the stroke.
     * For example, a 300 by 200 source with a 6 px inset is drawn into (6, 6, 294, 194), leaving a
     * 6 px band of fill on each side.
     */
    public void applyFill() {
        if (this.fillMode == 0) {
            this.displayBitmap = null;
            this.displayBitmap = this.bitmap;
            return;
        }
        Paint paint = new Paint();
        if (this.fillMode == 2) {
            paint.setColor(Color.WHITE);
        } else if (this.fillMode == 3) {
            paint.setColor(Color.BLACK);
        } else if (this.fillMode == 1) {
            // The gradient is sized from the source bitmap. It is built once per bitmap and
            // reused, including by drawOutline.
            if (this.gradientShader == null) {
                this.gradientShader = new LinearGradient(0, 0,
                        this.bitmap.getWidth(), this.bitmap.getHeight(), new int[]{
                        Color.parseColor("#f93522"),
                        Color.parseColor("#f7f03e"),
                        Color.parseColor("#43ef78"),
                        Color.parseColor("#3288f9")}, null,
                        Shader.TileMode.MIRROR);
            }
            paint.setShader(this.gradientShader);
        }
        int stroke = DensityUtils.dpToPx(App.appContext, 3f);
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();

        Bitmap bmp = null;
        // If the 4-byte-per-pixel bitmap cannot be allocated, a 2-byte-per-pixel one is tried; if
        // that also fails the error is not caught here.
        try {
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError orrorOom) {
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bmp);
        Rect backgroundRect = new Rect(0, 0, width, height);
        canvas.drawRect(backgroundRect, paint);
        Rect foregroundRect = new Rect(stroke, stroke, width - stroke, height
                - stroke);
        Paint drawPatin = new Paint();
        drawPatin.setAntiAlias(true);
        // A null source rect means the whole source is scaled to fit the inset rect, so the aspect
        // ratio can change slightly when the inset trims both axes by the same amount.
        canvas.drawBitmap(this.bitmap, null, foregroundRect, drawPatin);
        this.displayBitmap = null;
        this.displayBitmap = bmp;
    }

    public BitmapUriHolder getLayoutDraw() {
        return layoutDraw;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Left empty; callers can invoke it without effect.
     */
    public void onLayoutChanged(boolean dynamic, int scale) {

    }

    public void setStrokeColor(int currentColor) {
        this.strokeColor = currentColor;
    }

    public void setStrokeWidth(float percent) {
        this.strokeWidth = percent;
    }

    public Paint strokePaint;

    /**
     * Maps the four corners of the source bitmap through drawMatrix in the order top-left,
     * top-right, bottom-right, bottom-left, so the stroked quadrilateral follows any scale or
     * rotation of the sticker. It uses the source size, which applyFill keeps equal to
     * displayBitmap's size. A missing gradient is built from displayBitmap here, so displayBitmap
     * must be non-null when gradientEnabled is set.
     */
    public void drawOutline(Canvas canvas) {
        // The stroke width is read on every draw, so calls to setStrokeWidth take effect.
        if (this.strokePaint == null) {
            this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.strokePaint.setStyle(Paint.Style.STROKE);
        }
        strokePaint.setStrokeWidth(strokeWidth);
        if (this.gradientEnabled) {
            if (this.gradientShader == null) {
                this.gradientShader = new LinearGradient(0, 0,
                        this.displayBitmap.getWidth(),
                        this.displayBitmap.getHeight(), new int[]{
                        Color.parseColor("#f93522"),
                        Color.parseColor("#f7f03e"),
                        Color.parseColor("#43ef78"),
                        Color.parseColor("#3288f9")}, null,
                        Shader.TileMode.MIRROR);
            }

            this.strokePaint.setShader(this.gradientShader);
        } else {
            this.strokePaint.setShader(null);
        }
        // When a shader is set it supplies the colours, but the alpha of this colour still applies
        // to the stroke.
        this.strokePaint.setColor(this.strokeColor);
        float sx = 0;
        float sy = 0;
        float ex = sx + this.bitmap.getWidth();
        float ey = sy + this.bitmap.getHeight();

        float[] pointsBmp = new float[]{sx, sy, ex, sy, ex,
                ey, sx, ey};
        // Transforms the corner array in place from bitmap space to canvas space.
        this.drawMatrix.mapPoints(pointsBmp);
        Path clipPath = new Path();
        clipPath.moveTo(pointsBmp[0], pointsBmp[1]);
        clipPath.lineTo(pointsBmp[2], pointsBmp[3]);
        clipPath.lineTo(pointsBmp[4], pointsBmp[5]);
        clipPath.lineTo(pointsBmp[6], pointsBmp[7]);
        clipPath.close();
        canvas.drawPath(clipPath, this.strokePaint);

    }

    @Override
    public void drawInCanvas(Canvas canvas) {
        // Clears no flags and adds anti-aliasing and bitmap filtering to every paint used on this
        // canvas; the filter stays on the canvas after this method returns.
        final PaintFlagsDrawFilter pfd_fast_aa = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd_fast_aa);
        if (this.displayBitmap != null) {
            // The stroke is centred on the image edge, so drawing it before the bitmap lets the
            // image cover its inner half.
            if (!this.dirty && this.showOutline)
                drawOutline(canvas);
            canvas.drawBitmap(this.displayBitmap, this.drawMatrix, this.paint);
        }

    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        if (this.bitmap != null) {
            this.bitmap = null;
            this.displayBitmap = null;
        }
        this.bitmap = bitmap;
        this.gradientShader = null;
        // With fillMode nonzero a null bitmap reaches applyFill, which reads its size, so a null
        // bitmap is only accepted in mode 0.
        if (this.fillMode == 0) {
            this.displayBitmap = bitmap;
        } else {
            applyFill();
        }
        if (this.bitmap != null) {
            this.scaleFactor = StickerItem.referenceWidth
                    / Math.max(this.bitmap.getWidth(),
                    this.bitmap.getHeight());
            float w = (float) StickerItem.defaultSize;
            Math.max(this.bitmap.getWidth(),
                    this.bitmap.getHeight());
        }
    }

    public void setLayoutDraw(BitmapUriHolder layoutDraw) {
        this.layoutDraw = layoutDraw;
    }

    /**
     * Both of these are empty.
     */
    public void setInteractive(boolean interactive) {
    }

    public void setVisibleState(boolean visible) {
    }
}
