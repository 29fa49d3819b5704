/*
 * Touches are mapped from view pixels to photo pixels through the inverse of the fit matrix, so
 * strokes are kept and drawn at the photo's resolution. While the finger moves, a stroke paints
 * straight into the working mask; on lift it joins the list in force and the redo list empties.
 * Undo, redo, clearing and a new base layer all rebuild the mask by copying the base layer and
 * replaying the strokes in force. onDraw fits the photo into the view and lays the mask over it at
 * half opacity.
 */
package com.imagevideostudio.photoeditor.view.graffiti;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.imagevideostudio.photoeditor.R;
import com.obravia.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a photo fitted into the view and lets the finger paint a mask over it (HAND) or wipe it
 * away (ERASER). The mask is a bitmap the photo's size: a base layer (set from outside) with the
 * strokes on it. Strokes can be undone (getPathDraw holds those in force) and redone
 * (getPathEraser holds those undone). At the end of each stroke it broadcasts
 * AppConfig.ACTION_ENABLE_REMOVE.
 */
public class GraffitiView extends View {
    public enum PenType {HAND, ERASER}

    private Bitmap bmp;
    private Bitmap baseMask;
    /**
     * The working mask: the base layer plus the strokes, drawn on and returned to callers.
     */
    private Bitmap mGraffitiBitmap;
    private final List<Stroke> pathDraw = new ArrayList<>();
    private final List<Stroke> pathEraser = new ArrayList<>();
    private final GraffitiListener listener;
    private boolean drawableOutside;
    private PenType pen = PenType.HAND;
    /**
     * Brush width in view pixels; each new stroke turns it into photo pixels.
     */
    private int paintSize = 30;
    private final int maskColor;
    private Stroke current;
    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GraffitiView(Context context, Bitmap bitmap, GraffitiListener listener, boolean drawableOutside) {
        super(context);
        this.listener = listener;
        this.drawableOutside = drawableOutside;
        maskColor = ContextCompat.getColor(context, R.color.ball2);
        maskPaint.setAlpha(128);
        setBmp(bitmap);
    }

    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
    }

    /**
     * Shows another photo; a photo of another size starts a blank mask.
     */
    public void setBmp(Bitmap bitmap) {
        // True for the first photo, or when the width or height differ; a photo of the same size
        // keeps the mask and the strokes.
        boolean resized = bmp == null || bmp.getWidth() != bitmap.getWidth() || bmp.getHeight() != bitmap.getHeight();
        bmp = bitmap;
        if (resized) {
            setGraffitiBitmap(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888));
        }
        invalidate();
    }

    /**
     * Makes the bitmap the mask's base layer and the mask; the strokes stay for undo and redo.
     */
    public void setGraffitiBitmap(Bitmap bitmap) {
        // Both are copies, so strokes never paint into the caller's bitmap.
        baseMask = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        mGraffitiBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    public Bitmap getmGraffitiBitmap() {
        return mGraffitiBitmap;
    }

    /**
     * Adds the selection of the object list, the photo's size, to the base layer.
     */
    public void setBitmapMaskFromStickerView(Bitmap mask) {
        // baseMask is immutable, so the mask is drawn onto a mutable copy at the top-left corner,
        // and the strokes are then replayed over the new base.
        Bitmap base = baseMask.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(base).drawBitmap(mask, 0, 0, null);
        baseMask = base;
        redraw();
    }

    public void clearPaths() {
        pathDraw.clear();
        pathEraser.clear();
        redraw();
    }

    public void undo() {
        if (!pathDraw.isEmpty()) {
            // The stroke moves to the redo list and the mask is rebuilt, since strokes may overlap
            // and can't be taken off the pixels one by one.
            pathEraser.add(pathDraw.remove(pathDraw.size() - 1));
            redraw();
        }
    }

    public void redo() {
        if (!pathEraser.isEmpty()) {
            pathDraw.add(pathEraser.remove(pathEraser.size() - 1));
            redraw();
        }
    }

    public List<Stroke> getPathDraw() {
        return pathDraw;
    }

    public List<Stroke> getPathEraser() {
        return pathEraser;
    }

    public void setPen(PenType pen) {
        this.pen = pen;
    }

    public void setPaintSize(int paintSize) {
        this.paintSize = paintSize;
    }

    public int getPaintSize() {
        return paintSize;
    }

    private void redraw() {
        mGraffitiBitmap = baseMask.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mGraffitiBitmap);
        for (Stroke stroke : pathDraw) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        invalidate();
    }

    private void fit() {
        // Fits the whole photo and centres it: a 1080x1920 view and a 2000x1000 photo give scale
        // 0.54, a 1080x540 image moved down by (1920-540)/2 = 690.
        float scale = Math.min((float) getWidth() / bmp.getWidth(), (float) getHeight() / bmp.getHeight());
        toView.setScale(scale, scale);
        toView.postTranslate((getWidth() - bmp.getWidth() * scale) / 2, (getHeight() - bmp.getHeight() * scale) / 2);
        // The inverse maps a touch back to photo pixels.
        toView.invert(toBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fit();
        canvas.drawBitmap(bmp, toView, null);
        canvas.drawBitmap(mGraffitiBitmap, toView, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refitted here too, so touches use the view's current size even before a draw.
        fit();
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean inside = point[0] >= 0 && point[1] >= 0 && point[0] < bmp.getWidth() && point[1] < bmp.getHeight();
                if (!drawableOutside && !inside) {
                    current = null;
                    // Returning false on the down event means the later events of this gesture
                    // don't come to this view, so a touch outside the photo draws nothing.
                    return false;
                }
                // mapRadius(1) of the inverse is 1/scale: a size of 30 at scale 0.54 gives a width
                // near 55.6 photo pixels, so the brush looks 30 view pixels wide at any zoom.
                current = new Stroke(pen, paintSize * toBitmap.mapRadius(1f), maskColor);
                current.path.moveTo(point[0], point[1]);
                // A line to the same point lets a tap with no move still paint a round dot.
                current.path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.path.lineTo(point[0], point[1]);
                    pathDraw.add(current);
                    // A new stroke ends the redo history.
                    pathEraser.clear();
                    current = null;
                    getContext().sendBroadcast(new Intent(AppConfig.ACTION_ENABLE_REMOVE));
                    if (listener != null) {
                        listener.onStrokeFinished();
                    }
                }
                break;
            default:
                // Other actions, such as a second finger, are taken but draw nothing.
                return true;
        }
        if (current != null) {
            // The whole stroke so far is painted over the mask on each event, so it shows at once
            // without a rebuild.
            new Canvas(mGraffitiBitmap).drawPath(current.path, current.paint);
        }
        invalidate();
        return true;
    }

    /**
     * One finger stroke on the mask, in photo pixels.
     */
    public static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(PenType pen, float width, int color) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(width);
            paint.setColor(color);
            if (pen == PenType.ERASER) {
                // CLEAR makes the stroke's pixels transparent, base layer included, whatever the
                // colour.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
        }
    }

    public interface GraffitiListener {
        void onStrokeFinished();
    }
}
