/*
 * Holds a sticker's drawable, a matrix that maps the drawable's own pixel box onto the view, and
 * the slider values kept for it. draw, getMappedBound and contains all use that one matrix with
 * the drawable's intrinsic size, so moving, scaling or turning a sticker only means changing the
 * matrix. getOriginalBitmap keeps the first bitmap it sees, which resetDrawable brings back.
 */
package com.obravia.photoeditor.collage.editor.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A picture laid over the photo: its drawable, where it lies (a matrix), and the values the
 * editor's sticker sliders keep for it (alpha, hue, contrast, saturation, exposure, sharpness,
 * shadow, vibrance).
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private boolean visible = true;
    private boolean flipped;
    private Bitmap originalBitmap;
    private int alpha = 255;
    /**
     * Slider values: contrast and saturation start at 130 and the others at 0; alpha runs 0 to
     * 255, the range Drawable.setAlpha takes.
     */
    private int hue, contrast = 130, saturation = 130, exposure, sharpness, shadow, vibrance;

    private Drawable drawable;

    public Drawable getDrawable() {
        return drawable;
    }

    public Sticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public int getWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    public int getHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    /** The picture the sticker had when it was made; the slider filters start from it. */
    public Bitmap getOriginalBitmap() {
        // The bitmap is captured on the first call only, so later setDrawable calls do not change
        // it; while the drawable is not a BitmapDrawable the result is null.
        if (originalBitmap == null && getDrawable() instanceof BitmapDrawable) {
            originalBitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        }
        return originalBitmap;
    }

    /** Puts the first picture back, dropping what the sliders did. */
    public void resetDrawable() {
        Bitmap original = getOriginalBitmap();
        if (original != null) setDrawable(new BitmapDrawable(null, original));
    }

    public void draw(Canvas canvas) {
        if (!visible) return;
        // save and restore bracket the matrix so the next sticker drawn starts from the canvas as
        // it was.
        canvas.save();
        canvas.concat(matrix);
        Drawable drawable = getDrawable();
        // Bounds are the intrinsic size at the origin, the same box getMappedBound and contains
        // use.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
        canvas.restore();
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /** Where the sticker lies on the view. */
    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        // mapRect gives the axis-aligned box around the mapped corners, so a turned sticker's
        // bound is larger than the sticker itself.
        matrix.mapRect(bound);
        return bound;
    }

    public boolean contains(float x, float y) {
        // The touch point is mapped back into the drawable's own pixels. Example: scale 2 then
        // translate (100, 50), sticker 40 by 30; the point (150, 80) maps to (25, 15), which is
        // inside. A matrix that cannot be inverted, such as scale 0, hits nothing.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getExposure() {
        return exposure;
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    public int getSharpness() {
        return sharpness;
    }

    public void setSharpness(int sharpness) {
        this.sharpness = sharpness;
    }

    public int getShadow() {
        return shadow;
    }

    public void setShadow(int shadow) {
        this.shadow = shadow;
    }

    public int getVibrance() {
        return vibrance;
    }

    public void setVibrance(int vibrance) {
        this.vibrance = vibrance;
    }
}
