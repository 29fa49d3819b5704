/*
 * Keeps the mask as one alpha value from 0 to 255 per photo pixel and mirrors it in an overlay
 * bitmap tinted by tint, so drawing takes only two bitmap draws. setImages must run first: it sets
 * the photo, the mask and the overlay, and fitPicture stores the photo-to-view mapping in toView,
 * which is recomputed on every size change. Touches are mapped back through the inverse of toView
 * and stamped into mask and overlay together. getCutOut multiplies the photo's own alpha by the
 * mask.
 */
package com.obravia.libmaskpeople;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a photo with its mask tinted over it, fitted into the view. Strokes of the finger paint
 * the mask in (brush) or wipe it out (eraser) with a round tip.
 */
public class MaskView extends View {
    /** The tint the mask is shown in, half transparent. */
    public static final int MASK_TINT = 0x80FF3D3D;

    /**
     * The photo, null until setImages runs; onDraw and onTouchEvent do nothing while it is null,
     * and every size used for mask and overlay comes from it.
     */
    private Bitmap source;
    /** Mask alpha per picture pixel, in row order. */
    private int[] mask;
    /**
     * A mutable bitmap the size of the photo that shows mask through tint; stamp rewrites one of
     * its pixels whenever it changes the matching mask entry, so the two stay in step.
     */
    private Bitmap overlay;
    /**
     * A uniform scale plus a centring offset, set by fitPicture; it stays the identity until both
     * a photo and a laid-out size exist.
     */
    private final Matrix toView = new Matrix();
    /**
     * When true, stamp writes 0 into the mask (eraser); when false, it writes 255 (brush).
     */
    private boolean erasing;
    /** Radius of the tip on screen, in view pixels. */
    private float tipRadius;
    /**
     * The previous touch point in photo pixels, where the next ACTION_MOVE segment starts.
     */
    private float lastX, lastY;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default tip is 15 dp, converted to view pixels.
        tipRadius = 15f * getResources().getDisplayMetrics().density;
    }

    /** The mask is the alpha of the given picture, stretched to the photo's size. */
    public void setImages(Bitmap source, Bitmap maskPicture) {
        this.source = source;
        int width = source.getWidth();
        int height = source.getHeight();
        // A mask picture of another size is stretched with filtering to the photo's size; for
        // example, a 500x500 mask over a 1000x1000 photo becomes 1000x1000.
        if (maskPicture.getWidth() != width || maskPicture.getHeight() != height) {
            maskPicture = Bitmap.createScaledBitmap(maskPicture, width, height, true);
        }
        mask = new int[width * height];
        maskPicture.getPixels(mask, 0, width, 0, 0, width, height);
        int[] tinted = new int[mask.length];
        for (int i = 0; i < mask.length; i++) {
            // The unsigned shift keeps only the alpha byte as 0 to 255; a signed shift would turn
            // an opaque pixel into -1.
            mask[i] >>>= 24;
            tinted[i] = tint(mask[i]);
        }
        // createBitmap from an int array gives an immutable bitmap, so the mutable copy is what
        // lets stamp call setPixel.
        overlay = Bitmap.createBitmap(tinted, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        // Fits now in case the view is already laid out; otherwise onSizeChanged does it later.
        fitPicture();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        fitPicture();
    }

    /** Scales the photo to fit the view, centred. */
    private void fitPicture() {
        if (source == null || getWidth() == 0 || getHeight() == 0) return;
        // The smaller ratio makes the whole photo fit. For example, a 1080x1920 view and a
        // 2000x1000 photo give min(0.54, 1.92) = 0.54.
        float scale = Math.min(getWidth() / (float) source.getWidth(), getHeight() / (float) source.getHeight());
        toView.setScale(scale, scale);
        // The leftover space is split evenly. In that example, the photo is 1080x540 on screen and
        // is moved down by (1920 - 540) / 2 = 690.
        toView.postTranslate((getWidth() - source.getWidth() * scale) / 2f, (getHeight() - source.getHeight() * scale) / 2f);
    }

    public void setErasing(boolean erasing) {
        this.erasing = erasing;
    }

    public void setTipRadius(float tipRadius) {
        this.tipRadius = tipRadius;
    }

    /** The photo kept where the mask is, transparent elsewhere. */
    public Bitmap getCutOut() {
        // Needs setImages to have run, since source and mask are read without a null check.
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[mask.length];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Scales each photo pixel's alpha by its mask value and keeps its RGB. An opaque pixel
            // with mask 128 gets alpha 128, and with mask 0 it becomes fully transparent.
            pixels[i] = ((pixels[i] >>> 24) * mask[i] / 255) << 24 | (pixels[i] & 0xffffff);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null) return;
        canvas.drawBitmap(source, toView, null);
        canvas.drawBitmap(overlay, toView, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) return false;
        // Inverting toView turns screen touches, and the tip radius with them, into photo pixels,
        // the space that mask and overlay are indexed in.
        Matrix toPicture = new Matrix();
        toView.invert(toPicture);
        float[] point = {event.getX(), event.getY()};
        toPicture.mapPoints(point);
        // Under a uniform scale, mapRadius divides by that scale, so a 45-pixel tip at scale 0.54
        // covers about 83 photo pixels.
        float radius = toPicture.mapRadius(tipRadius);
        // ACTION_DOWN stamps a single disc; up and cancel stamp nothing but still update the last
        // point and redraw.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stamp(point[0], point[1], radius);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Round tips along the stroke, close enough to leave no gaps.
            float distance = (float) Math.hypot(point[0] - lastX, point[1] - lastY);
            // Stamps are spaced at most half a radius apart, and never less than one pixel. A
            // 50-pixel move with radius 10 gives ceil(50 / 5) = 10 stamps.
            int steps = Math.max(1, (int) Math.ceil(distance / Math.max(1f, radius / 2f)));
            // The loop starts at s = 1 because the previous point was already stamped by the
            // earlier event.
            for (int s = 1; s <= steps; s++) {
                stamp(lastX + (point[0] - lastX) * s / steps, lastY + (point[1] - lastY) * s / steps, radius);
            }
        }
        // The point is stored in photo coordinates, so the next segment is measured in the same
        // space as the stamps.
        lastX = point[0];
        lastY = point[1];
        invalidate();
        return true;
    }

    private void stamp(float cx, float cy, float radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        // These four lines take the disc's bounding box and clip it to the photo; a tip wholly off
        // the photo gives left > right or top > bottom, and the method returns.
        int left = Math.max(0, (int) Math.floor(cx - radius));
        int right = Math.min(width - 1, (int) Math.ceil(cx + radius));
        int top = Math.max(0, (int) Math.floor(cy - radius));
        int bottom = Math.min(height - 1, (int) Math.ceil(cy + radius));
        if (left > right || top > bottom) return;
        int value = erasing ? 0 : 255;
        for (int y = top; y <= bottom; y++) {
            for (int x = left; x <= right; x++) {
                // Compares squared distances to test whether a pixel lies inside the circle.
                // Pixels already at the target value are skipped, so the overlay is rewritten only
                // where the mask changes.
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius && mask[y * width + x] != value) {
                    mask[y * width + x] = value;
                    overlay.setPixel(x, y, tint(value));
                }
            }
        }
    }

    private static int tint(int maskAlpha) {
        // Scales the tint's own alpha by the mask alpha and keeps its RGB: mask 255 gives the
        // tint's alpha of 128, and mask 0 gives full transparency, so the overlay shows nothing
        // outside the mask.
        return ((MASK_TINT >>> 24) * maskAlpha / 255) << 24 | (MASK_TINT & 0xffffff);
    }
}
