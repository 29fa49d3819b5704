package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res.StickerResources;
import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lies over the photo (BaseMatrixImageView) and marks what to cut out of it: in draw mode an
 * outline drawn with one finger, in shape mode a shape mask that one finger moves and two fingers
 * resize. createResultBitmap cuts the photo to that mark, leaving everything outside transparent.
 * The outline is kept in the photo's own pixels, so it follows the photo when two fingers pan or
 * zoom it.
 */
public class CutoutView extends View {
    /** setMaskBitmap modes: centre the shape at its default size, or keep the current frame. */
    public static final int MASK_CENTRED = 0;
    public static final int MASK_KEEP_FRAME = 1;
    /** The default shape's larger side against the smaller side of this view. */
    public static final float MASK_SIZE = 0.6f;

    /** The outline, as points of the photo. */
    public final List<PointF> outline = new ArrayList<>();
    public boolean drawMode = true;
    public boolean drawing;
    public Bitmap maskBitmap;
    /** Where the shape lies, in this view's coordinates. */
    public RectF maskRect;
    public PointF lastTouch;
    public float lastSpan;
    /** The gap between the layout that passes the touches on and this view. */
    public float offsetX, offsetY;
    public BaseMatrixImageView imageView;
    public OnPointerMoveListener onPointerMoveListener;
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public CutoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.parseColor("#4285f4"));
        maskPaint.setAlpha(160);
    }

    public interface OnPointerMoveListener {
        void onPointerMove();
    }

    public void setOnPointerMoveListener(OnPointerMoveListener onPointerMoveListener) {
        this.onPointerMoveListener = onPointerMoveListener;
    }

    /**
     * Nothing here depends on where the view sits in the window: touches arrive in the layout's
     * coordinates, and setBitmapWidthAndHeight gives the offset from those.
     */
    public void setLocationParram(Activity activity, int[] location) {
    }

    /**
     * The layout centres this view inside itself: offsetX and offsetY are the gaps on the left and
     * at the top, taken off every touch. fillsHeight says which of the two is zero.
     */
    public void setBitmapWidthAndHeight(boolean fillsHeight, float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setDraw(boolean canDraw) {
        drawMode = canDraw;
        drawing = false;
        invalidate();
    }

    /**
     * True while the view is still in its ready state, with no outline that encloses anything.
     */
    public Boolean isReady() {
        return outline.size() < 3;
    }

    public void clear() {
        outline.clear();
        drawing = false;
        invalidate();
    }

    /**
     * Takes shape index of StickerResources (shape/res/NN.png) as the mask. A shape picked from
     * the list (isFree) takes over the frame of the one before.
     */
    public void setMaskBitmap(int index, Boolean isFree) {
        ImageRes shape = (ImageRes) StickerResources.getInstance(getContext()).getResource(index);
        setMaskBitmap(shape.getBitmap(), isFree ? MASK_KEEP_FRAME : MASK_CENTRED);
    }

    public void setMaskBitmap(Bitmap maskBitmap) {
        setMaskBitmap(maskBitmap, MASK_CENTRED);
    }

    public void setMaskBitmap(Bitmap maskBitmap, int mode) {
        this.maskBitmap = maskBitmap;
        if (maskBitmap == null) {
            return;
        }
        float aspect = (float) maskBitmap.getHeight() / maskBitmap.getWidth();
        if (mode == MASK_KEEP_FRAME && maskRect != null) {
            float side = Math.max(maskRect.width(), maskRect.height());
            placeMask(maskRect.centerX(), maskRect.centerY(), side, aspect);
        } else if (getWidth() > 0 && getHeight() > 0) {
            placeMask(getWidth() / 2f, getHeight() / 2f, MASK_SIZE * Math.min(getWidth(), getHeight()), aspect);
        } else {
            maskRect = null;
        }
        invalidate();
    }

    /**
     * A frame of the mask's aspect (height over width) whose larger side is side.
     */
    public void placeMask(float centerX, float centerY, float side, float aspect) {
        float width = aspect > 1 ? side / aspect : side;
        float height = aspect > 1 ? side : side * aspect;
        maskRect = new RectF(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (maskRect == null && maskBitmap != null) {
            setMaskBitmap(maskBitmap, MASK_CENTRED);
        }
    }

    /**
     * Gets every touch the layout receives, before the photo view does.
     */
    public void setOnTouchEvent(MotionEvent event, BaseMatrixImageView imageView) {
        this.imageView = imageView;
        float x = event.getX() - offsetX;
        float y = event.getY() - offsetY;
        if (drawMode) {
            drawOutline(event, x, y);
        } else {
            moveMask(event, x, y);
        }
        invalidate();
    }

    /**
     * A new one-finger stroke replaces the outline. A second finger ends the stroke and leaves
     * the gesture to the photo view.
     */
    public void drawOutline(MotionEvent event, float x, float y) {
        Matrix toPhoto = new Matrix();
        if (imageView == null || imageView.getBaseMatrix() == null || !imageView.getBaseMatrix().invert(toPhoto)) {
            return;
        }
        float[] point = {x, y};
        toPhoto.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                outline.clear();
                outline.add(new PointF(point[0], point[1]));
                drawing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing && event.getPointerCount() == 1) {
                    outline.add(new PointF(point[0], point[1]));
                    if (onPointerMoveListener != null) {
                        onPointerMoveListener.onPointerMove();
                    }
                }
                break;
            default:
                drawing = false;
                break;
        }
    }

    public void moveMask(MotionEvent event, float x, float y) {
        if (maskRect == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = maskRect.contains(x, y) ? new PointF(x, y) : null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                lastTouch = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && lastSpan > 0) {
                    float span = span(event);
                    float factor = span / lastSpan;
                    float width = maskRect.width() * factor;
                    float height = maskRect.height() * factor;
                    float cx = maskRect.centerX();
                    float cy = maskRect.centerY();
                    maskRect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
                    lastSpan = span;
                } else if (event.getPointerCount() == 1 && lastTouch != null) {
                    maskRect.offset(x - lastTouch.x, y - lastTouch.y);
                    lastTouch.set(x, y);
                }
                break;
            default:
                lastTouch = null;
                lastSpan = 0;
                break;
        }
    }

    public static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    /**
     * The outline in this view's coordinates, as the photo is shown now.
     */
    public Path getPath() {
        Path path = new Path();
        if (outline.isEmpty() || imageView == null || imageView.getBaseMatrix() == null) {
            return path;
        }
        float[] points = new float[outline.size() * 2];
        for (int i = 0; i < outline.size(); i++) {
            points[2 * i] = outline.get(i).x;
            points[2 * i + 1] = outline.get(i).y;
        }
        imageView.getBaseMatrix().mapPoints(points);
        path.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        if (!drawing) {
            path.close();
        }
        return path;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawMode) {
            canvas.drawPath(getPath(), outlinePaint);
        } else if (maskBitmap != null && maskRect != null) {
            canvas.drawBitmap(maskBitmap, null, maskRect, maskPaint);
            canvas.drawRect(maskRect, outlinePaint);
        }
    }

    /**
     * Cuts photo, shown through matrix in a view of viewWidth x viewHeight, to the outline or the
     * shape. The result covers the part of the photo that the mark and the view both cover, and
     * is transparent outside the mark; it is a 1x1 transparent bitmap when nothing is covered.
     * shownCorners, the photo's corners on screen, are implied by matrix.
     */
    public Bitmap createResultBitmap(Bitmap photo, Matrix matrix, float[] shownCorners, int viewWidth, int viewHeight) {
        Matrix toPhoto = new Matrix();
        if (matrix != null) {
            matrix.invert(toPhoto);
        }
        RectF visible = new RectF(0, 0, viewWidth, viewHeight);
        toPhoto.mapRect(visible);
        RectF mark = new RectF();
        if (drawMode) {
            if (outline.size() < 3) {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
            mark.set(outline.get(0).x, outline.get(0).y, outline.get(0).x, outline.get(0).y);
            for (PointF point : outline) {
                mark.union(point.x, point.y);
            }
        } else {
            if (maskBitmap == null || maskRect == null) {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
            toPhoto.mapRect(mark, maskRect);
        }
        Rect area = new Rect();
        mark.roundOut(area);
        Rect shown = new Rect();
        visible.roundOut(shown);
        if (!area.intersect(shown) || !area.intersect(0, 0, photo.getWidth(), photo.getHeight())) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        int width = area.width();
        int height = area.height();
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, area.left, area.top, width, height);
        if (drawMode) {
            keepInsideOutline(pixels, area);
        } else {
            applyMask(pixels, area, mark);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Clears the pixels whose centres lie outside the closed outline (even-odd rule), row by row.
     */
    public void keepInsideOutline(int[] pixels, Rect area) {
        int width = area.width();
        float[] crossings = new float[outline.size()];
        for (int row = 0; row < area.height(); row++) {
            float y = area.top + row + 0.5f;
            int count = 0;
            for (int i = 0; i < outline.size(); i++) {
                PointF a = outline.get(i);
                PointF b = outline.get((i + 1) % outline.size());
                if ((a.y <= y) != (b.y <= y)) {
                    crossings[count++] = a.x + (y - a.y) / (b.y - a.y) * (b.x - a.x);
                }
            }
            Arrays.sort(crossings, 0, count);
            int next = 0;
            boolean inside = false;
            for (int column = 0; column < width; column++) {
                float x = area.left + column + 0.5f;
                while (next < count && crossings[next] <= x) {
                    inside = !inside;
                    next++;
                }
                if (!inside) {
                    pixels[row * width + column] = Color.TRANSPARENT;
                }
            }
        }
    }

    /**
     * Gives each pixel the mask's opacity at that spot, the mask stretched over mark (in the
     * photo's coordinates).
     */
    public void applyMask(int[] pixels, Rect area, RectF mark) {
        int maskWidth = maskBitmap.getWidth();
        int maskHeight = maskBitmap.getHeight();
        int[] mask = new int[maskWidth * maskHeight];
        maskBitmap.getPixels(mask, 0, maskWidth, 0, 0, maskWidth, maskHeight);
        int width = area.width();
        for (int row = 0; row < area.height(); row++) {
            int maskY = (int) ((area.top + row + 0.5f - mark.top) / mark.height() * maskHeight);
            for (int column = 0; column < width; column++) {
                int maskX = (int) ((area.left + column + 0.5f - mark.left) / mark.width() * maskWidth);
                int alpha = 0;
                if (maskX >= 0 && maskX < maskWidth && maskY >= 0 && maskY < maskHeight) {
                    alpha = Color.alpha(mask[maskY * maskWidth + maskX]);
                }
                int pixel = pixels[row * width + column];
                pixels[row * width + column] = (Color.alpha(pixel) * alpha / 255) << 24 | (pixel & 0xffffff);
            }
        }
    }
}
