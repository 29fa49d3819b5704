/*
 * Records finger strokes over the photo, keeps them for undo and redo, and paints them into a copy
 * of the photo when the picture is saved. A touch-down creates a Stroke whose Paint reflects the
 * brush settings at that moment. Later settings affect only new strokes. Drawn strokes go on one
 * list and undone strokes on another, and a new stroke empties the second list. mergeInto maps the
 * strokes from view coordinates onto the photo's pixels using the viewport of the GL view.
 */
package com.obravia.photoeditor.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import org.wysaid.view.ImageGLSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The strokes of the editor's brush, drawn over the photo: colour (mode 1), blur (2), texture
 * (3) and the eraser, which clears what the strokes before it painted. Undo and redo move strokes
 * between two stacks.
 */
public class BrushDrawingView extends View {
    /**
     * These are the mode numbers that the renderer's setDrawMode passes in; any other value paints
     * plain colour.
     */
    public static final int COLOR = 1, BLUR = 2, TEXTURE = 3;

    /**
     * A stroke keeps its own Paint, so changing colour, size or mode never repaints strokes that
     * are already drawn.
     */
    public static class Stroke {
        public final Path path = new Path();
        public final Paint paint;
        public final boolean eraser;

        Stroke(Paint paint, boolean eraser) {
            this.paint = paint;
            this.eraser = eraser;
        }
    }

    /**
     * The strokes are drawn in list order, so an eraser stroke clears only the strokes that come
     * before it.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> redoStrokes = new ArrayList<>();
    /**
     * Holds the stroke between touch-down and touch-up and is null at other times, so a move
     * without a down adds nothing.
     */
    private Stroke current;
    private PhotoEditorListener listener;
    /**
     * Starts false, and while it is false onTouchEvent returns false so touches reach the views
     * underneath.
     */
    private boolean enabled;
    private boolean eraser;
    private int mode = COLOR;
    private int color = Color.RED;
    private float brushSize = 25f;
    private float eraserSize = 50f;
    private BrushModel brush;

    private final ImageGLSurfaceView photoView;

    public BrushDrawingView(Context context, ImageGLSurfaceView photoView) {
        super(context);
        this.photoView = photoView;
        // A software layer gives the view its own bitmap, so CLEAR strokes make pixels transparent
        // and the photo below shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    void setListener(PhotoEditorListener listener) {
        this.listener = listener;
    }

    void setDrawingEnabled(boolean enabled) {
        this.enabled = enabled;
        // Turning drawing on also leaves eraser mode, so the next stroke paints.
        if (enabled) eraser = false;
        setVisibility(VISIBLE);
    }

    void setMode(int mode) {
        this.mode = mode;
        eraser = false;
    }

    void setEraser() {
        eraser = true;
        // Choosing the eraser also turns on touch handling, so it works even if drawing was off.
        enabled = true;
    }

    void setColor(int color) {
        this.color = color;
    }

    void setBrushSize(float size) {
        brushSize = size;
    }

    void setEraserSize(float size) {
        eraserSize = size;
    }

    void setBrush(BrushModel brush) {
        this.brush = brush;
    }

    public List<Stroke> getStrokes() {
        return strokes;
    }

    /**
     * This reads the current fields, so a stroke takes the settings that are in effect when it
     * begins. The eraser ignores colour and mode, and uses its own width and CLEAR.
     */
    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraser) {
            paint.setStrokeWidth(eraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            return paint;
        }
        paint.setStrokeWidth(brushSize);
        paint.setColor(color);
        if (mode == BLUR) {
            // The blur radius is half the brush width; a 25 px brush gets a 12.5 px soft edge.
            paint.setMaskFilter(new BlurMaskFilter(brushSize / 2f, BlurMaskFilter.Blur.NORMAL));
        } else if (mode == TEXTURE && brush != null && brush.getTexture() != null) {
            paint.setShader(new BitmapShader(brush.getTexture(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint(), eraser);
                current.path.moveTo(x, y);
                // A line to the same point lets a tap with no movement leave a round dot, thanks
                // to the round cap.
                current.path.lineTo(x, y);
                strokes.add(current);
                // A new stroke ends the redo history, as in most undo models.
                redoStrokes.clear();
                if (listener != null) listener.onViewStartChange(ViewType.BRUSH_DRAWING);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) current.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                if (listener != null) {
                    listener.onViewStopChange(ViewType.BRUSH_DRAWING);
                    // Reports the stroke count after the touch ends, with a stroke counted as one
                    // added view.
                    listener.onViewAdded(ViewType.BRUSH_DRAWING, strokes.size());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Stroke stroke : strokes) canvas.drawPath(stroke.path, stroke.paint);
    }

    boolean undo() {
        if (strokes.isEmpty()) return false;
        // Moves the newest stroke onto the redo list, so redo can bring back exactly that stroke.
        redoStrokes.add(strokes.remove(strokes.size() - 1));
        if (listener != null) listener.onViewRemoved(ViewType.BRUSH_DRAWING, strokes.size());
        invalidate();
        return true;
    }

    boolean redo() {
        if (redoStrokes.isEmpty()) return false;
        strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
        if (listener != null) listener.onViewAdded(ViewType.BRUSH_DRAWING, strokes.size());
        invalidate();
        return true;
    }

    /**
     * Empties both lists, so there is nothing to undo or redo afterwards.
     */
    void clear() {
        strokes.clear();
        redoStrokes.clear();
        invalidate();
    }

    /**
     * A copy of the photo with the strokes painted in, scaled from where the photo lies on the view
     * onto the photo's pixels.
     */
    public Bitmap mergeInto(Bitmap photo) {
        // The viewport is where the photo is drawn inside the view, in view pixels, and stroke
        // points use that same space.
        ImageGLSurfaceView.Viewport viewport = photoView.getRenderViewport();
        RectF area = new RectF(viewport.x, viewport.y, viewport.x + viewport.width, viewport.y + viewport.height);
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        // With no strokes or an empty viewport, the plain copy is returned; this also avoids
        // mapping from a zero-sized rectangle.
        if (strokes.isEmpty() || area.width() <= 0 || area.height() <= 0) return result;
        // Strokes are painted on a separate transparent layer, so eraser strokes clear only
        // earlier strokes and never the photo's pixels.
        Bitmap layer = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas layerCanvas = new Canvas(layer);
        Matrix toPhoto = new Matrix();
        // FILL scales each axis separately. With the area at (100,200) sized 880x1320 and a photo
        // of 1080x1620, the view point (540,860) maps to (540,810), the photo's centre.
        toPhoto.setRectToRect(area, new RectF(0, 0, photo.getWidth(), photo.getHeight()), Matrix.ScaleToFit.FILL);
        layerCanvas.concat(toPhoto);
        for (Stroke stroke : strokes) layerCanvas.drawPath(stroke.path, stroke.paint);
        // Parts of strokes that lie outside the viewport fall outside the layer and are lost.
        new Canvas(result).drawBitmap(layer, 0, 0, null);
        return result;
    }
}
