/*
 * Turns a sticker bitmap into a surface where finger strokes are recorded as paths and rendered
 * over it. A touch runs startStroke, then any number of continueStroke calls, then finishStroke.
 * Each of these rebuilds cachedBitmap from the plain bitmap plus all strokes, drawInCanvas shows
 * that result, and a StateListener learns whether strokes exist. setBitmap must run first, because
 * it builds the paint and shader that startStroke copies.
 */
package com.obravia.photoeditor.collage.freestyle.lib.sticker.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import java.util.Iterator;
import java.util.LinkedList;

public class DoodleSticker extends Sticker {
    public Bitmap sourceBitmap;
    public Bitmap cachedBitmap;
    public LinkedList<Stroke> strokes;
    public LinkedList<Stroke> undoneStrokes;
    public Stroke currentStroke;
    public BitmapShader shader;
    public Paint strokePaint;

    public boolean cursorVisible;
    public Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PointF lastPoint;
    /**
     * Applied to a copy of each stored path in redraw, so the stored paths keep their original
     * coordinates.
     */
    public Matrix pathMatrix;
    public DoodleSticker.StateListener listener;


    @Override
    public void setBitmap(Bitmap newBitmap) {

        if (newBitmap == null || newBitmap.isRecycled()) {
            return;
        }


        if (this.bitmap != null) {
            this.bitmap = null;
            this.cachedBitmap = null;
            this.sourceBitmap = null;
        }

        this.bitmap = newBitmap;
        this.cachedBitmap = newBitmap;
        this.sourceBitmap = newBitmap;

        if (this.bitmap != null) {
            // scaleFactor is referenceWidth divided by the bitmap's longer side, e.g. 480 / 960 =
            // 0.5 for a 960x640 bitmap.
            super.scaleFactor = StickerItem.referenceWidth / ((float) Math.max(this.bitmap.getWidth(), this.bitmap.getHeight()));
            float defaultSize = StickerItem.defaultSize;
            int max = Math.max(this.bitmap.getWidth(), this.bitmap.getHeight());
        }
        this.paint.setAntiAlias(false);
        this.paint.setFilterBitmap(false);
        this.strokePaint = new Paint(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        // Strokes paint the source bitmap itself through a repeating shader
        this.shader = new BitmapShader(this.sourceBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // With alpha 0 and the SRC transfer mode, a stroke writes transparent pixels in place of
        // what lies below it, so strokes clear the bitmap where they pass. startStroke copies this
        // paint for every stroke.
        this.strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        this.strokePaint.setAlpha(0);
        this.cursorPaint.setColor(-1);
        this.cursorPaint.setAlpha(200);
    }

    /**
     * The first value sent is true when undoneStrokes is non-empty (redoable), and the second is
     * true when strokes is non-empty (undoable).
     */
    public final void notifyStateChanged() {
        if (this.listener != null) {
            boolean flag1;
            boolean flag2;
            if (this.undoneStrokes != null && this.undoneStrokes.size() > 0) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            if (this.strokes != null && this.strokes.size() > 0) {
                flag2 = true;
            } else {
                flag2 = false;
            }
            listener.onStateChanged(flag1, flag2);
        }
    }

    /**
     * Starts from a fresh ARGB_8888 bitmap of getWidth by getHeight, draws the unmodified bitmap,
     * then replays every finished stroke and the current one. The result therefore never depends
     * on an earlier cachedBitmap, but all strokes are replayed on each touch event.
     */
    public final void redraw() {
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, null);
        if (this.strokes != null && this.strokes.size() > 0) {

            Iterator iterator = this.strokes.iterator();
            while (iterator.hasNext()) {
                Stroke stroke = (Stroke) iterator.next();
                if (stroke.path == null) {
                    continue;
                }
                Path path = new Path(stroke.path);
                path.transform(this.pathMatrix);
                canvas.drawPath(path, stroke.paint);
            }
        }
        if (this.currentStroke != null && this.currentStroke.path != null) {
            Path path = new Path(this.currentStroke.path);
            path.transform(this.pathMatrix);
            canvas.drawPath(path, this.currentStroke.paint);
        }
        this.cachedBitmap = null;
        this.cachedBitmap = result;
        notifyStateChanged();
    }

    @Override
    public void drawInCanvas(Canvas canvas) {
        if (this.cachedBitmap != null && !this.cachedBitmap.isRecycled()) {
            canvas.drawBitmap(this.cachedBitmap, this.drawMatrix, this.paint);
        }
        // The cursor is a circle whose radius equals the stroke width, centred on lastPoint and
        // drawn without drawMatrix.
        if (this.cursorVisible && this.lastPoint != null) {
            canvas.drawCircle(this.lastPoint.x, this.lastPoint.y, this.strokePaint.getStrokeWidth(), this.cursorPaint);
        }

    }

    public void startStroke(float x, float y) {
        // Strokes are drawn slightly above the touch point
        PointF pointf = new PointF(x, y - 10.0f);
        if (this.strokes == null) {
            this.strokes = new LinkedList();
        }
        if (this.undoneStrokes == null) {
            this.undoneStrokes = new LinkedList();
        }
        // A current stroke left over from a start without a finish is reused, and the new moveTo
        // begins another contour in the same path.
        if (this.currentStroke == null) {
            this.currentStroke = new Stroke();
        }
        this.currentStroke.paint = new Paint(this.strokePaint);
        this.currentStroke.paint.setShader(this.shader);
        this.currentStroke.paint.setStrokeWidth(this.strokePaint.getStrokeWidth());
        try {
            // The blur radius is 30% of the stroke width, e.g. 6 for a width of 20, which gives
            // soft edges. A failure here only leaves the stroke unblurred.
            currentStroke.paint.setMaskFilter(new BlurMaskFilter(0.3f * strokePaint.getStrokeWidth(), BlurMaskFilter.Blur.NORMAL));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.currentStroke.path.moveTo(pointf.x, pointf.y);
        this.lastPoint = pointf;
        redraw();
    }

    public void continueStroke(float x, float y) {
        PointF pointf = new PointF(x, y - 10.0f);
        // Adds a quadratic segment with the previous point as control and the midpoint as end. For
        // example, with last point (0,0), a touch at (10,30) shifts to (10,20), so the curve ends
        // at (5,10). Requires startStroke to have set currentStroke and lastPoint.
        currentStroke.path.quadTo(lastPoint.x, lastPoint.y, (pointf.x + this.lastPoint.x) / 2.0f, (pointf.y + this.lastPoint.y) / 2.0f);
        lastPoint = pointf;
        redraw();
    }

    /**
     * Requires a prior startStroke, which creates strokes and currentStroke. Clearing
     * currentStroke makes the next start begin a fresh Stroke.
     */
    public void finishStroke() {
        strokes.add(currentStroke);
        currentStroke = null;
        redraw();
    }

    public void setCursorVisible(boolean flag) {
        cursorVisible = flag;
    }

    public static interface StateListener {

        public abstract void onStateChanged(boolean redoable, boolean undoable);
    }

    public class Stroke {
        public Paint paint;
        public Path path;

        public Stroke() {
            path = new Path();
        }
    }

    protected DoodleSticker() {
        super(0);

    }
}
