/*
 * Extends the sticker canvas so that its transform controller applies a released gesture's
 * rotation and offset to the current sticker. createImageTransformPanel builds the controller,
 * keeps it in a field, and installs a release listener. That listener concatenates a rotation
 * matrix and then a translation matrix onto the selected sticker, tells the translate listener
 * about any nonzero offset, locks the controller and redraws the view. setShowMask supplies the
 * translate listener, which may be null.
 */
package com.obravia.photoeditor.collage.freestyle.lib.sticker.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.StickerController;

public class MyStickerCanvasView extends StickerCanvasView {
    public TranslateListener maskListener;
    public StickerController imageTransformPanel;

    public MyStickerCanvasView(Context context) {
        this(context, null);
    }

    public MyStickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public StickerController createImageTransformPanel() {
		imageTransformPanel = new StickerController(getContext());
		imageTransformPanel.initialize(getContext());
		imageTransformPanel.setListener(new StickerController.ReleaseListener() {
            @Override
            public void onStickerRelease(float degrees, float dx, float dy) {
                // Returns without locking or redrawing when there is neither a rotation nor an
                // offset.
                if (degrees == 0f && dx == 0f && dy == 0f) {
                    return;
                }

                // Each part gets its own fresh matrix and is handed to the sticker separately,
                // rotation first.
                if (degrees != 0f) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);
                    imageTransformPanel.getSticker().concatRotation(matrix);
                }

                if (dx != 0f || dy != 0f) {
                    Matrix matrix = new Matrix();
                    matrix.postTranslate(dx, dy);
                    imageTransformPanel.getSticker().concatTranslation(matrix);
                    // The translate listener hears only about moves; a pure rotation does not
                    // notify it.
                    if (maskListener != null) {
                        maskListener.onTranslate();
                    }
                }
                // Reached only when some rotation or offset was applied, so the controller is set
                // locked and the view redrawn only after a real change.
                imageTransformPanel.setLocked(true);
                MyStickerCanvasView.this.invalidate();
            }
        });
        return imageTransformPanel;
	}

    public StickerController getImageTransformPanel() {
        return imageTransformPanel;
    }

    public void setShowMask(TranslateListener maskListener) {
        this.maskListener = maskListener;
    }

    public interface TranslateListener {
        void onTranslate();
    }
}
