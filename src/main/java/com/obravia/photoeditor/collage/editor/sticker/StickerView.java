/*
 * Keeps an ordered list of stickers drawn over the layout's children, one selected sticker, and
 * corner icons drawn around it. onInterceptTouchEvent claims a press only when it lands on an icon
 * or a sticker; onTouchEvent then either hands the gesture to the icon's event or drags the
 * selected sticker. Every change rebuilds the matrix from a snapshot taken at the press, so
 * zoomAndRotateCurrentSticker is meant to be called by an icon during that same gesture. locked
 * turns off both touch handling and the selection frame.
 */
package com.obravia.photoeditor.collage.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that lays stickers over its children: a touch selects the top sticker under the finger,
 * dragging moves it, the corner icons of the selected sticker delete, scale and turn, flip, edit
 * or centre it. The listener hears of each step.
 */
public class StickerView extends RelativeLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerEditClicked(@NonNull Sticker sticker);

        void onStickersCleared();

        void onTouchDown(float x, float y);

        void onTouchMove(float x, float y);

        void onTouchUp(float x, float y);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker; a press on empty space clears it, while lastHandlingSticker keeps the
     * last one selected.
     */
    private Sticker handlingSticker;
    private Sticker lastHandlingSticker;
    private StickerIcon touchedIcon;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean constrained;
    private boolean helperBoxVisible = true;
    /**
     * Where the press was and the sticker's matrix at that moment; each move rebuilds the matrix
     * from these rather than adding deltas, so small steps do not pile up.
     */
    private float downX, downY;
    private final Matrix downMatrix = new Matrix();
    /**
     * Set by any move while a sticker is held, which turns the release into a drag end rather than
     * a click.
     */
    private boolean moved;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, then stickers in list order, so later stickers cover earlier ones and
        // all cover the children.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) sticker.draw(canvas);
        if (handlingSticker != null && !locked && helperBoxVisible) {
            RectF bound = handlingSticker.getMappedBound();
            canvas.drawRect(bound, borderPaint);
            for (StickerIcon icon : icons) {
                // Icons are placed from the current bound every frame, so they follow the sticker
                // as it moves.
                placeIcon(icon, bound);
                icon.getDrawable().setBounds((int) icon.x - StickerIcon.RADIUS, (int) icon.y - StickerIcon.RADIUS,
                        (int) icon.x + StickerIcon.RADIUS, (int) icon.y + StickerIcon.RADIUS);
                icon.getDrawable().draw(canvas);
            }
        }
    }

    private void placeIcon(StickerIcon icon, RectF bound) {
        int position = icon.getPosition();
        // Example: position 3 takes the bound's right and bottom; 0 and 2 take the left side, 0
        // and 1 the top.
        icon.x = position == 0 || position == 2 ? bound.left : bound.right;
        icon.y = position < 2 ? bound.top : bound.bottom;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the press is intercepted, and only when it hits an icon or a sticker; other presses
        // reach the children, and once a press is taken the rest of the gesture comes to
        // onTouchEvent.
        if (locked || event.getAction() != MotionEvent.ACTION_DOWN) return false;
        return findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return super.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                if (listener != null) listener.onTouchDown(x, y);
                // Icons are tested before stickers, so an icon over another sticker wins; findIcon
                // finds one only when a sticker is selected, so handlingSticker is set on the next
                // line.
                touchedIcon = findIcon(x, y);
                if (touchedIcon != null) {
                    downMatrix.set(handlingSticker.getMatrix());
                    if (touchedIcon.getIconEvent() != null) touchedIcon.getIconEvent().onActionDown(this, event);
                    return true;
                }
                // A press on no sticker sets null here, which deselects and hides the frame.
                handlingSticker = findSticker(x, y);
                if (handlingSticker != null) {
                    lastHandlingSticker = handlingSticker;
                    downMatrix.set(handlingSticker.getMatrix());
                    if (listener != null) listener.onStickerTouchedDown(handlingSticker);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (listener != null) listener.onTouchMove(x, y);
                if (touchedIcon != null) {
                    if (touchedIcon.getIconEvent() != null) touchedIcon.getIconEvent().onActionMove(this, event);
                } else if (handlingSticker != null) {
                    moved = true;
                    // Example: press at (100, 100), finger now at (130, 90): the press-time matrix
                    // is moved by (30, -10).
                    handlingSticker.getMatrix().set(downMatrix);
                    handlingSticker.getMatrix().postTranslate(x - downX, y - downY);
                    if (constrained) constrain(handlingSticker);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onTouchUp(x, y);
                if (touchedIcon != null) {
                    if (touchedIcon.getIconEvent() != null) touchedIcon.getIconEvent().onActionUp(this, event);
                    // Cleared so the next gesture starts without an icon.
                    touchedIcon = null;
                } else if (handlingSticker != null && listener != null) {
                    // A release after any move reports a drag end; without one it reports a click.
                    if (moved) listener.onStickerDragFinished(handlingSticker);
                    else listener.onStickerClicked(handlingSticker);
                }
                invalidate();
                return true;
            // Other actions, such as a second finger, are taken but change nothing.
            default:
                return true;
        }
    }

    private StickerIcon findIcon(float x, float y) {
        if (handlingSticker == null || !helperBoxVisible) return null;
        RectF bound = handlingSticker.getMappedBound();
        for (StickerIcon icon : icons) {
            placeIcon(icon, bound);
            // contains tests the squared distance against 30 * 30 * 2 = 1800, so a touch within
            // about 42 pixels of the corner counts.
            if (icon.contains(x, y)) return icon;
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // Searched from the end, the top of the drawing order, so the sticker seen on top is the
        // one picked; hidden stickers are passed over.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker.isVisible() && sticker.contains(x, y)) return sticker;
        }
        return null;
    }

    /** Keeps the sticker's centre inside the view. */
    private void constrain(Sticker sticker) {
        RectF bound = sticker.getMappedBound();
        // Example: width 1080 and centre x 1100 give dx = 0 - 20 = -20; centre x -15 gives dx =
        // 15; a centre inside gives 0.
        float dx = Math.max(0, -bound.centerX()) - Math.max(0, bound.centerX() - getWidth());
        float dy = Math.max(0, -bound.centerY()) - Math.max(0, bound.centerY() - getHeight());
        sticker.getMatrix().postTranslate(dx, dy);
    }

    /**
     * Adds the sticker in the middle of the view, at most half the view's size, and selects it; the
     * view takes touches again, so the new sticker can be handled.
     */
    public StickerView addSticker(@NonNull Sticker sticker) {
        locked = false;
        // Before layout the view has no size, so the sticker's own size stands in and it is placed
        // at half size within that.
        float width = getWidth() > 0 ? getWidth() : sticker.getWidth();
        float height = getHeight() > 0 ? getHeight() : sticker.getHeight();
        // Scale only shrinks. Example: view 1000 by 800, sticker 1200 by 400: min(500 / 1200, 400
        // / 400) gives about 0.417, so the sticker becomes 500 by about 167 and is moved to (250,
        // about 317). Math.max(1, ...) keeps a zero-size drawable from dividing by zero.
        float scale = Math.min(1f, Math.min(width / 2f / Math.max(1, sticker.getWidth()), height / 2f / Math.max(1, sticker.getHeight())));
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((width - sticker.getWidth() * scale) / 2f, (height - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        lastHandlingSticker = sticker;
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
        return this;
    }

    /** The stickers, bottom first; callers may remove from it. */
    public List<Sticker> getStickers() {
        // The live list, not a copy; its order is the drawing order.
        return stickers;
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public void setHandlingSticker(Sticker sticker) {
        // Passing null deselects but keeps lastHandlingSticker.
        if (sticker != null) lastHandlingSticker = sticker;
        handlingSticker = sticker;
        invalidate();
    }

    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    /** Shows again the sticker that was hidden for editing. */
    public void showLastHandlingSticker() {
        if (lastHandlingSticker != null) lastHandlingSticker.setVisible(true);
        invalidate();
    }

    /** Puts the sticker where it is back in place after its picture changed. */
    public void updateSticker(Sticker sticker) {
        // A sticker already in the list keeps its place in the drawing order; a new one goes on
        // top.
        if (!stickers.contains(sticker)) stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    public void refreshStickers() {
        invalidate();
    }

    public void setIcons(List<StickerIcon> icons) {
        // A copy, so later changes to the caller's list do not change the icons.
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setHelperBoxVisible(boolean visible) {
        helperBoxVisible = visible;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void removeCurrentSticker() {
        if (handlingSticker == null) return;
        Sticker removed = handlingSticker;
        stickers.remove(removed);
        handlingSticker = null;
        if (listener != null) listener.onStickerDeleted(removed);
        // onStickerDeleted comes first, then onStickersCleared when that was the last sticker.
        if (stickers.isEmpty() && listener != null) listener.onStickersCleared();
        invalidate();
    }

    public void flipCurrentSticker() {
        if (handlingSticker == null) return;
        RectF bound = handlingSticker.getMappedBound();
        // Mirrored about the centre of its bound, so the sticker stays where it was.
        handlingSticker.getMatrix().postScale(-1, 1, bound.centerX(), bound.centerY());
        handlingSticker.setFlipped(!handlingSticker.isFlipped());
        if (listener != null) listener.onStickerFlipped(handlingSticker);
        invalidate();
    }

    public void editCurrentSticker() {
        if (handlingSticker != null && listener != null) listener.onStickerEditClicked(handlingSticker);
    }

    public void alignCurrentSticker() {
        if (handlingSticker == null) return;
        RectF bound = handlingSticker.getMappedBound();
        // Centres horizontally only; the vertical position is kept.
        handlingSticker.getMatrix().postTranslate(getWidth() / 2f - bound.centerX(), 0);
        invalidate();
    }

    /** Scales and turns the selected sticker about its centre so its corner follows the finger. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) return;
        // Reset to the press-time matrix, so the centre below is the sticker's centre at the press
        // and each call measures from the same start.
        handlingSticker.getMatrix().set(downMatrix);
        RectF bound = handlingSticker.getMappedBound();
        float cx = bound.centerX(), cy = bound.centerY();
        // Scale is the ratio of the finger's distance from the centre now to that at the press,
        // and the angle is the change in its direction. Example: centre (200, 200), press (300,
        // 200), finger (200, 400): distances 100 and 200 give scale 2, and the angle turns by 90
        // degrees. A press at the very centre gives scale 1.
        double before = Math.hypot(downX - cx, downY - cy), after = Math.hypot(event.getX() - cx, event.getY() - cy);
        float scale = before == 0 ? 1f : (float) (after / before);
        float degrees = (float) Math.toDegrees(Math.atan2(event.getY() - cy, event.getX() - cx) - Math.atan2(downY - cy, downX - cx));
        handlingSticker.getMatrix().postScale(scale, scale, cx, cy);
        handlingSticker.getMatrix().postRotate(degrees, cx, cy);
        // Reported on every call, so during a drag it fires on each move, not only at the end.
        if (listener != null) listener.onStickerZoomFinished(handlingSticker);
        invalidate();
    }
}
