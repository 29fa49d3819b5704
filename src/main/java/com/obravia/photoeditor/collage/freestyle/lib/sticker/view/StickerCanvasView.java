/*
 * Wires a StickerManager to this view. The constructor builds the manager, attaches a controller,
 * registers the view as its listener, gives it a background drawer sized to the view, and then
 * enables it. Drawing and touches go straight to the manager, and the view redraws after every
 * touch and every deletion. Of the listener callbacks, only the delete request acts; the rest are
 * empty hooks.
 */
package com.obravia.photoeditor.collage.freestyle.lib.sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.Sticker;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.BackgroundDrawer;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.StickerController;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.StickerListener;

/**
 * The view that shows a StickerManager's stickers, feeds it the touches, and removes a sticker
 * when its delete handle is tapped. Subclasses choose the StickerController through
 * createImageTransformPanel, which runs from this constructor.
 */
public class StickerCanvasView extends View implements StickerListener {
    public StickerManager controller;

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new StickerManager();
        controller.attach(createImageTransformPanel(), false);
        controller.setStickerListener(this);
        // Exports at the size of this view, with nothing under the stickers.
        controller.setBackgroundDrawer(new BackgroundDrawer() {
            @Override
            public int getWidth() {
                return StickerCanvasView.this.getWidth();
            }

            @Override
            public int getHeight() {
                return StickerCanvasView.this.getHeight();
            }

            @Override
            public float getScaleX() {
                return StickerCanvasView.this.getWidth();
            }

            @Override
            public float getScaleY() {
                return StickerCanvasView.this.getHeight();
            }

            @Override
            public void drawBackground(Canvas canvas) {
            }
        });
        controller.enable();
    }

    /**
     * A subclass override runs inside the superclass constructor, so that subclass's own field
     * initialisers have not run yet when it is called.
     */
    public StickerController createImageTransformPanel() {
        return new StickerController(getContext());
    }

    public void refresh() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        controller.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view redraws on every event, handled or not, and returns the manager's answer;
        // returning false on a down event hands the rest of that gesture to other views.
        boolean handled = controller.onTouchEvent(event, false);
        invalidate();
        return handled;
    }

    @Override
    public void onDeleteRequested(Sticker sticker) {
        // The manager removes its selected sticker; the sticker argument is not read here.
        controller.deleteSelected();
        invalidate();
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
    }

    @Override
    public void onStickerDown(Sticker sticker) {
    }

    @Override
    public void onCanvasDown() {
    }

    @Override
    public void onStickerTapped(Sticker sticker) {
    }

    @Override
    public void onStickerLongPress(Sticker sticker) {
    }

    @Override
    public void onStickerDoubleTap(Sticker sticker) {
    }

    @Override
    public void onEditRequested(Sticker sticker) {
    }

    @Override
    public void onResizeRequested(Sticker sticker) {
    }
}
