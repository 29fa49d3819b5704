package com.obravia.photoeditor.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.obravia.photoeditor.collage.editor.sticker.StickerView;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * The editor's photo: the picture shown through the filter engine's view (the filter and its
 * strength are applied there), the brush strokes over it, and the stickers over both.
 */
public class PhotoEditorView extends StickerView {
    private final ImageGLSurfaceView glSurfaceView;
    private final BrushDrawingView brushDrawingView;
    private Bitmap currentBitmap;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glSurfaceView = new ImageGLSurfaceView(context, null);
        addView(glSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(context, glSurfaceView);
        addView(brushDrawingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImageSource(Bitmap bitmap) {
        currentBitmap = bitmap;
        glSurfaceView.setImageBitmap(bitmap);
    }

    /** The photo as it was handed in, without the filter being tried on it. */
    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public void setFilterEffect(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    /** The photo with the current filter and strength applied. */
    public void getFilteredBitmap(BitmapCallback callback) {
        glSurfaceView.getResultBitmap(callback::onBitmapReady);
    }

    /** While drawing, touches go to the brush instead of the stickers. */
    public void setDrawingEnabled(boolean enabled) {
        brushDrawingView.setDrawingEnabled(enabled);
        brushDrawingView.bringToFront();
    }

    /** Without gestures the stickers can't be moved or selected. */
    public void setGestureEnabled(boolean enabled) {
        setLocked(!enabled);
    }
}
