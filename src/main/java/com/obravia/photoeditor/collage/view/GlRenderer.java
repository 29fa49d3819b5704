package com.obravia.photoeditor.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.obravia.photoeditor.collage.editor.sticker.Sticker;

/**
 * Drives the editor view: the brush (colour, blur and texture strokes, the eraser, undo and redo),
 * the filter rules of the filter and adjust panels, and the capture of the photo with its filter,
 * stickers and strokes.
 */
public class GlRenderer {
    private final PhotoEditorView view;
    private final BrushDrawingView brushView;
    private final boolean scalable;

    public static class Builder {
        private final Context context;
        private final PhotoEditorView view;
        private boolean scalable;

        public Builder(Context context, PhotoEditorView view) {
            this.context = context;
            this.view = view;
        }

        public Builder setScalable(boolean scalable) {
            this.scalable = scalable;
            return this;
        }

        public GlRenderer build() {
            return new GlRenderer(view, scalable);
        }
    }

    private GlRenderer(PhotoEditorView view, boolean scalable) {
        this.view = view;
        this.scalable = scalable;
        brushView = view.getBrushDrawingView();
    }

    public void setListener(PhotoEditorListener listener) {
        brushView.setListener(listener);
    }

    public void setDrawingEnabled(boolean enabled) {
        view.setDrawingEnabled(enabled);
    }

    /** 1 colour brush, 2 blur brush, 3 texture brush. */
    public void setDrawMode(int mode) {
        brushView.setMode(mode);
    }

    public void setEraserMode() {
        brushView.setEraser();
    }

    public void setBrush(BrushModel brush) {
        brushView.setBrush(brush);
    }

    public void setMagicBrush(MagicBrush brush) {
        setBrush(brush);
    }

    public void setBrushSize(float size) {
        brushView.setBrushSize(size);
    }

    public void setEraserSize(float size) {
        brushView.setEraserSize(size);
    }

    /** The eraser size slider let go: the eraser takes over from the brush. */
    public void applyEraserSize() {
        brushView.setEraser();
    }

    public void setColor(int color) {
        brushView.setColor(color);
    }

    public boolean undo() {
        return brushView.undo();
    }

    public boolean redo() {
        return brushView.redo();
    }

    public void clearDrawing() {
        brushView.clear();
    }

    public BrushDrawingView getBrushView() {
        return brushView;
    }

    /** Drops the filter being tried and shows the photo as it is. */
    public void refresh() {
        view.setFilterEffect("");
        view.setFilterIntensity(1f);
    }

    public void applyFilter(String config) {
        view.setFilterEffect(config);
    }

    public void setFilterEffect(String config) {
        view.setFilterEffect(config);
    }

    public void setAdjustFilter(String config) {
        view.setFilterEffect(config);
    }

    /** The photo with its filter, brush strokes and stickers, at the photo's size. */
    public void captureBitmap(BitmapCallback callback) {
        view.getFilteredBitmap(filtered -> {
            Bitmap result = brushView.mergeInto(filtered);
            int width = view.getGLSurfaceView().getRenderViewport().width;
            if (width > 0 && !view.getStickers().isEmpty()) {
                Canvas canvas = new Canvas(result);
                float scale = result.getWidth() / (float) width;
                canvas.scale(scale, scale);
                canvas.translate(-view.getGLSurfaceView().getRenderViewport().x, -view.getGLSurfaceView().getRenderViewport().y);
                for (Sticker sticker : view.getStickers()) sticker.draw(canvas);
            }
            callback.onBitmapReady(result);
        });
    }
}
