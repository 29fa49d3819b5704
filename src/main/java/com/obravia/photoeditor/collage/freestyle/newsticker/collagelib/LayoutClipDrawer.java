/*
 * Paints a collage cell's image clipped to a path. draw works at view size: inside an offscreen
 * layer it paints a canvas-sized mask of clipPath, then paints the layout's bitmap with SRC_IN so
 * only masked pixels survive, and afterwards adds the optional darkening and mask colour.
 * drawScaled rebuilds the outline of a line or shape layout in output coordinates, rescales a copy
 * of the image matrix to match, and repeats the mask-then-SRC_IN compositing. Each of the three
 * render helpers allocates a fresh bitmap the size of the target canvas on every call.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LinePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ShapePathImageLayout;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.util.List;

public class LayoutClipDrawer implements ClipDrawer {

    /**
     * Supplies the bitmap, image matrix, size, flags and geometry for both drawing paths.
     */
    public ImageLayout layout;
    /**
     * Outline used by draw for the mask and for the darkening overlay; setClipPath can replace it.
     */
    public Path clipPath;

    public LayoutClipDrawer(ImageLayout _layout, Path path) {
        layout = _layout;
        clipPath = path;
    }

    public void setClipPath(Path path) {
        clipPath = path;
    }

    /**
     * Fills maskPath with an anti-aliased paint in its default opaque black, onto a new
     * transparent ARGB_8888 bitmap; a null path yields a fully transparent bitmap. Each call
     * allocates width × height × 4 bytes, so 1080 × 1080 takes about 4.7 MB.
     */
    public Bitmap renderPathMask(int width, int height, Path maskPath) {
        Bitmap compositeBitmap = Bitmap.createBitmap(width,
                height,
                Bitmap.Config.ARGB_8888);
        Canvas compositeCanvas = new Canvas(compositeBitmap);
        Paint compositePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (maskPath != null) {
            compositeCanvas.drawPath(maskPath, compositePaint);
        }

        return compositeBitmap;
    }

    /**
     * Draws bitmap through matrix onto a new transparent bitmap of the given size. The result
     * stays empty while clipPath is null, although the path itself is not applied here.
     */
    public Bitmap renderBitmapMasked(int width, int height, Bitmap bitmap, Matrix matrix) {
        Bitmap compositeBitmap = Bitmap.createBitmap(width,
                height,
                Bitmap.Config.ARGB_8888);
        Canvas compositeCanvas = new Canvas(compositeBitmap);
        Paint compositePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (clipPath != null) {
            compositeCanvas.drawBitmap(bitmap,
                    matrix,
                    compositePaint);
        }

        return compositeBitmap;
    }

    /**
     * Works like renderBitmapMasked but uses the layout's own bitmap and image matrix. The result
     * is left empty when that bitmap is null or recycled.
     */
    public Bitmap renderLayoutBitmap(int width, int height) {
        Bitmap compositeBitmap = Bitmap.createBitmap(width,
                height,
                Bitmap.Config.ARGB_8888);
        Canvas compositeCanvas = new Canvas(compositeBitmap);
        Paint compositePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Bitmap bitmap = layout.getmBitmap();
        if (bitmap != null && (!bitmap.isRecycled())) {
            compositeCanvas.drawBitmap(layout.getmBitmap(),
                    layout.getImageMatrix(),
                    compositePaint);
        }

        return compositeBitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        // The layer keeps the SRC_IN step below from blending with whatever the canvas already
        // holds; it starts transparent and is composited back at restoreToCount.
        int saved = canvas.saveLayer(0, 0, layout.getWidth(), layout.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Turns on anti-aliasing and bitmap filtering for every later draw on this canvas,
        // including draws made after this method returns.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(100);
        paint.setAntiAlias(true);

        Bitmap bitmap = layout.getmBitmap();

        // The mask comes first, and its opaque pixels become the destination for the next pass.
        // With clipPath null no mask is drawn, so the SRC_IN pass finds no destination pixels and
        // the image does not appear.
        if (clipPath != null && bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(renderPathMask(canvas.getWidth(), canvas.getHeight(), clipPath),
                    0,
                    0,
                    paint);
        }

        // SRC_IN keeps source pixels only where the layer already has alpha, so the image is cut
        // to the mask's shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(renderLayoutBitmap(canvas.getWidth(), canvas.getHeight()),
                    0,
                    0,
                    paint);
        }

        paint.setXfermode(null);
        // Merges the clipped layer back onto the canvas before the overlays are painted.
        canvas.restoreToCount(saved);

        if (layout.isAvoid()) {
            // A path-shaped overlay is used for line layouts and shape layouts that have a
            // path. Every other case darkens the whole canvas.
            if ((layout instanceof LinePathImageLayout ||
                    layout instanceof ShapePathImageLayout) && clipPath != null) {
                Paint avoidPaint = new Paint();
                avoidPaint.setStyle(Paint.Style.FILL);
                avoidPaint.setColor(Color.parseColor("#99000000"));
                canvas.drawPath(clipPath, avoidPaint);
            } else {
                canvas.drawColor(Color.parseColor("#99000000"));
            }
        }

        // Drawn after the restore, so the mask colour covers the whole canvas, not only the
        // clipped shape.
        if (layout.isMaskColor()) {
            canvas.drawColor(layout.getMaskColor());
        }
    }

    @Override
    public void drawScaled(Canvas canvas, int width, int height, int scaledWidth, int scaledHeight) {
        // Maps view coordinates to output coordinates as value × width / scaledWidth horizontally
        // and value × height / scaledHeight vertically; width 2000 with scaledWidth 1000 turns x
        // 150 into 300. A layout of any other type draws nothing.
        if (layout instanceof LinePathImageLayout) {
            LinePathImageLayout lineLayout = (LinePathImageLayout) layout;

            RectF layoutRect = new RectF();
            lineLayout.getInnerRect(layoutRect);

            Matrix matrix = null;

            // The result is unused; the call throws NullPointerException when no ScreenAdapter
            // instance has been created.
            ScreenAdapter.getInstance();

            // A layout without a drawable draws nothing.
            FastBitmapDrawable drawable = (FastBitmapDrawable) lineLayout.getDrawable();
            if (drawable == null) {
                return;
            }

            Bitmap bitmap = drawable.getBitmap();
            if (bitmap == null || bitmap.isRecycled()) return;
            Matrix bitmapMatrix = lineLayout.getImageViewMatrix();
            matrix = new Matrix();
            // Copies the view matrix so the translate and scale below leave the layout's own
            // matrix unchanged.
            matrix.set(bitmapMatrix);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);


            // A fresh transparent layer over the whole canvas holds the mask-and-SRC_IN
            // compositing.
            int saved = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            Path path = new Path();
            // A nonzero round value switches to the curved outline.
            if (lineLayout.getLayoutRound() != 0) {
                List<PointF> pointFList = lineLayout.getBezierPointList();

                boolean isFirst = true;
                // the list holds triples: a line point followed by a quad control point and end point
                for (int i = 0; i < pointFList.size(); i++) {
                    float x1 = ScreenAdapter.scaleValue(pointFList.get(i).x, width, scaledWidth);
                    float y1 = ScreenAdapter.scaleValue(pointFList.get(i).y, height, scaledHeight);
                    if (isFirst) {
                        path.moveTo(x1, y1);
                        isFirst = false;
                    }
                    path.lineTo(x1, y1);
                    i++;

                    float x2 = ScreenAdapter.scaleValue(pointFList.get(i).x, width, scaledWidth);
                    float y2 = ScreenAdapter.scaleValue(pointFList.get(i).y, height, scaledHeight);
                    i++;

                    float x3 = ScreenAdapter.scaleValue(pointFList.get(i).x, width, scaledWidth);
                    float y3 = ScreenAdapter.scaleValue(pointFList.get(i).y, height, scaledHeight);

                    // Draws a quadratic curve from the line point to the third entry, pulled
                    // toward the second.
                    path.quadTo(x2, y2, x3, y3);

                }
            } else {
                List<PointF> pointFList = lineLayout.getVertexPointList();
                boolean isFirst = true;
                // Builds a straight polygon through the vertices in list order; it is closed after
                // the loop.
                for (PointF p : pointFList) {
                    float x1 = ScreenAdapter.scaleValue(p.x, width, scaledWidth);
                    float y1 = ScreenAdapter.scaleValue(p.y, height, scaledHeight);
                    if (isFirst) {
                        path.moveTo(x1, y1);
                        isFirst = false;
                    }
                    String s = "name " + lineLayout.getName() + " x " + x1 + " y " + y1;
                    path.lineTo(x1, y1);
                }
            }

            path.close();
            // A single factor taken from the width ratio scales the image on both axes.
            float alpha = ((float) width) / ((float) scaledWidth);
            // Translation comes before scaling, so the inner-rect offset is scaled too: left 100
            // with alpha 2 places the image at x 200.
            matrix.postTranslate(layoutRect.left, layoutRect.top);
            matrix.postScale(alpha, alpha);

            // Mask from the rebuilt path, then the copied bitmap with SRC_IN, the same order draw
            // uses.
            canvas.drawBitmap(renderPathMask(canvas.getWidth(), canvas.getHeight(), path),
                    0, 0, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(renderBitmapMasked(canvas.getWidth(), canvas.getHeight(), bitmap, matrix),
                    0, 0, paint);

            canvas.restoreToCount(saved);
        } else if (layout instanceof ShapePathImageLayout) {
            ShapePathImageLayout shapeLayout = (ShapePathImageLayout) layout;

            RectF layoutRect = new RectF();
            shapeLayout.getInnerRect(layoutRect);

            Matrix matrix = null;

            ScreenAdapter.getInstance();

            FastBitmapDrawable drawable = (FastBitmapDrawable) shapeLayout.getDrawable();
            // A null drawable skips drawing entirely.
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap == null || bitmap.isRecycled()) return;
                Matrix bitmapMatrix = shapeLayout.getImageViewMatrix();
                matrix = new Matrix();
                matrix.set(bitmapMatrix);
                Paint paint = new Paint();
                paint.setColor(Color.BLUE);
                paint.setStyle(Paint.Style.FILL);

                int saved = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

                // Copies the layout's draw path so the transform below leaves the original
                // untouched.
                Path path = new Path(shapeLayout.getDrawPath());
                float alpha = ((float) width) / ((float) scaledWidth);
                // Scales by alpha first and then translates by the scaled inner-rect corner. With
                // alpha 2 and inner left 100, a path x of 10 becomes 10 × 2 + 200 = 220.
                Matrix matrix1 = new Matrix();
                matrix1.setScale(alpha, alpha);
                RectF innerRect = new RectF();
                shapeLayout.getInnerRect(innerRect);

                matrix1.postTranslate(ScreenAdapter.scaleValue(innerRect.left, width, scaledWidth),
                        ScreenAdapter.scaleValue(innerRect.top, height, scaledHeight));

                path.transform(matrix1);

                path.close();
                canvas.drawBitmap(renderPathMask(canvas.getWidth(), canvas.getHeight(), path), 0, 0,
                        paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                // Uses the same translate-then-scale order, so the image gets the same offset as
                // the path (100 × 2 = 200).
                matrix.postTranslate(layoutRect.left, layoutRect.top);
                matrix.postScale(alpha, alpha);

                canvas.drawBitmap(renderBitmapMasked(canvas.getWidth(), canvas.getHeight(), bitmap, matrix), 0, 0, paint);

                canvas.restoreToCount(saved);
            }
        }
    }
}
