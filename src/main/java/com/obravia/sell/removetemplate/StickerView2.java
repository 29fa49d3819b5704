/*
 * Draws a list of stickers, each placed by its own matrix, and decides which one a tap picks. On
 * ACTION_DOWN, findSticker checks stickers from the top of the list down: it maps the touch point
 * through each sticker's inverted matrix and keeps the first hit in handlingSticker. On ACTION_UP,
 * if the finger has stayed within touch slop, that sticker is checked and the listener is told.
 * Adding or replacing a sticker sets its matrix to a plain translation. The public stickers list
 * and handlingSticker are the state that drawing, touch and the mutators all share.
 */
package com.obravia.sell.removetemplate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows stickers in order, the last on top; a sticker that is not hidden gets a frame. A tap picks
 * the topmost sticker under the finger that is not deleted, marks it checked and tells the
 * listener.
 */
public class StickerView2 extends View {
    /**
     * Deleted stickers stay in the list, but drawing and hit-testing skip them, so indices used by
     * replaceSticker still count them.
     */
    public List<DrawableSticker> stickers = new ArrayList<>();
    /**
     * Reset on every ACTION_DOWN, to null when the touch hits nothing, so a tap on empty space
     * drops the previous pick.
     */
    public DrawableSticker handlingSticker;
    private StickerListener stickerListener;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Where the finger went down; compared with the ACTION_UP position to tell a tap from a drag.
     */
    private float downX;
    private float downY;

    public StickerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        // The stroke is drawn after the sticker's matrix is applied, so this width scales with the
        // sticker.
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    public void setStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    public void addSticker(DrawableSticker sticker) {
        addStickerAt(sticker, 0, 0);
    }

    public void addStickerAt(DrawableSticker sticker, float x, float y) {
        // setTranslate replaces the whole matrix, so any scale or rotation the sticker carried is
        // lost.
        sticker.getMatrix().setTranslate(x, y);
        stickers.add(sticker);
        if (stickerListener != null) {
            stickerListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * Puts the sticker in the place of the one at the index, at (x, y); with keepState it takes
     * over the old one's frame state.
     */
    public void replaceSticker(DrawableSticker sticker, boolean keepState, int index, float x, float y) {
        // An out-of-range index does nothing and tells no listener.
        if (index < 0 || index >= stickers.size()) {
            return;
        }
        if (keepState) {
            sticker.setHidden(stickers.get(index).isHidden());
        }
        // Compared by identity, so a tap that is in progress lands on the replacement instead of
        // the sticker that is gone.
        if (handlingSticker == stickers.get(index)) {
            handlingSticker = sticker;
        }
        sticker.getMatrix().setTranslate(x, y);
        stickers.set(index, sticker);
        invalidate();
    }

    public void clearStickers() {
        stickers.clear();
        // Cleared so that no pick points at a sticker no longer in the list; the listener is not
        // told.
        handlingSticker = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawableSticker sticker : stickers) {
            if (sticker.isDeleted()) {
                continue;
            }
            // save and restore keep each sticker's matrix from adding onto the next one's.
            canvas.save();
            canvas.concat(sticker.getMatrix());
            sticker.getDrawable().draw(canvas);
            if (!sticker.isHidden()) {
                // The bounds are in the drawable's own space, and the canvas is already
                // transformed, so the frame follows the sticker's shape.
                canvas.drawRect(sticker.getDrawable().getBounds(), framePaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every other action, such as move or cancel, is consumed but changes nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            handlingSticker = findSticker(downX, downY);
            if (handlingSticker != null && stickerListener != null) {
                stickerListener.onStickerTouchedDown(handlingSticker);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && handlingSticker != null
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // With a slop of 24 px, a move of (10, 10) gives a distance of 14.1 and counts as a
            // tap; (20, 20) gives 28.3 and does not. Checked is only ever set to true here.
            handlingSticker.setChecked(true);
            if (stickerListener != null) {
                stickerListener.onStickerClicked(handlingSticker);
                stickerListener.onUpdateSticker(handlingSticker);
            }
            invalidate();
        }
        // Returning true for every event keeps the rest of the gesture, including ACTION_UP,
        // coming to this view.
        return true;
    }

    private DrawableSticker findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        // Searches from the end of the list, because later stickers are drawn on top.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            DrawableSticker sticker = stickers.get(i);
            // A matrix that cannot be inverted, such as one with zero scale, has no way to map the
            // point back, so that sticker cannot be hit.
            if (sticker.isDeleted() || !sticker.getMatrix().invert(inverse)) {
                continue;
            }
            point[0] = x;
            point[1] = y;
            // Puts the touch into sticker space: with a translation of (100, 50), a touch at (130,
            // 70) becomes (30, 20).
            inverse.mapPoints(point);
            // ImageSticker decides with its own contains on whole-pixel coordinates; any other
            // sticker is hit anywhere inside its drawable's bounds rectangle.
            boolean on = sticker instanceof ImageSticker
                    ? ((ImageSticker) sticker).contains((int) point[0], (int) point[1])
                    : new RectF(sticker.getDrawable().getBounds()).contains(point[0], point[1]);
            if (on) {
                return sticker;
            }
        }
        return null;
    }

    public interface StickerListener {
        void onStickerAdded(@NonNull DrawableSticker sticker);

        void onStickerClicked(@NonNull DrawableSticker sticker);

        void onStickerDragFinished(@NonNull DrawableSticker sticker);

        void onStickerTouchedDown(@NonNull DrawableSticker sticker);

        void onStickerZoomFinished(@NonNull DrawableSticker sticker);

        void onStickerDoubleTapped(@NonNull DrawableSticker sticker);

        void onUpdateSticker(@NonNull DrawableSticker sticker);

        void onShowObjectFragment();
    }
}
