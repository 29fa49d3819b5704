/*
 * Overlays a four-sided frame with a zoom icon on one corner, and tells a listener whether a
 * touch-down lands on that icon. setPanelAttribute supplies the corner points, plus a margin and
 * offset that shift them. The frame is drawn only while shapeMode is on and pts is set, and
 * accordant decides whether x values take the offset. On ACTION_DOWN, hitTestZoom checks the icon
 * bounds set by the last draw and reports the result through PanelListener.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;

public class CutoutControllerPanel extends ImageView {

    public float margin;
    /**
     * Half the side of the square zoom icon: 15 dp converted to pixels.
     */
    public float iconRadius = DensityUtils.dpToPx(getContext(), 15);
    public float offset;
    /**
     * Four x,y corner pairs. Lines join corners 0–6, 0–4, 4–2 and 6–2, so corners 0 and 2 are
     * opposite each other; the zoom icon is centred on corner 2.
     */
    public float[] pts;
    public boolean shapeMode;
    public boolean inBounds;
    public boolean accordant;
    public Drawable zoomIcon = getResources().getDrawable(R.drawable.sticker_zoom);
    public PanelListener listener;

    public CutoutControllerPanel(Context context) {
        this(context, null);
    }

    public CutoutControllerPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutoutControllerPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 绘制控制框
     */
    public void drawPanel(Canvas canvas) {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#4285f4"));
        paint.setStrokeWidth(DensityUtils.dpToPx(getContext(), 2));

        // Every y is shifted down by margin; x is shifted by offset only when accordant is false.
        canvas.drawLine(accordant ? pts[0] : pts[0] + offset, pts[1] + margin,
                accordant ? pts[6] : pts[6] + offset, pts[7] + margin, paint);

        canvas.drawLine(accordant ? pts[0] : pts[0] + offset, pts[1] + margin,
                accordant ? pts[4] : pts[4] + offset, pts[5] + margin, paint);

        canvas.drawLine(accordant ? pts[4] : pts[4] + offset, pts[5] + margin,
                accordant ? pts[2] : pts[2] + offset, pts[3] + margin, paint);

        canvas.drawLine(accordant ? pts[6] : pts[6] + offset, pts[7] + margin,
                accordant ? pts[2] : pts[2] + offset, pts[3] + margin, paint);

        // Example: pts[2]=300, pts[3]=400, margin 10, offset 20, accordant false and iconRadius 45
        // put the centre at (320,410), so the bounds are (275,365)-(365,455).
        zoomIcon.setBounds((int) ((accordant ? pts[2] : pts[2] + offset) - iconRadius), (int) (pts[3] + margin - iconRadius),
                (int) ((accordant ? pts[2] : pts[2] + offset) + iconRadius), (int) (pts[3] + margin + iconRadius));
        zoomIcon.draw(canvas);

    }

    public float getMargin() {
        return margin;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shapeMode || pts == null) return;
        drawPanel(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // inBounds is recomputed only on ACTION_DOWN and keeps that value for the rest of the
            // gesture; in both branches the result of super.onTouchEvent is returned.
            if (hitTestZoom(event)) {
                inBounds = true;
            } else {
                inBounds = false;
            }
            if (listener == null) {
                return super.onTouchEvent(event);
            } else {
                listener.onStateChanged(inBounds);
                return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setAccordant(boolean accordant) {
        this.accordant = accordant;
        invalidate();
    }

    public void setIshape(boolean shapeMode) {
        this.shapeMode = shapeMode;
        invalidate();
    }

    public void setOnClickListener(PanelListener listener) {
        this.listener = listener;
    }

    /**
     * The array reference itself is kept, so later changes to its values show on the next redraw.
     */
    public void setPanelAttribute(boolean shapeMode, float[] pts, float margin, float offset) {
        this.shapeMode = shapeMode;
        this.pts = pts;
        this.margin = margin;
        this.offset = offset;
        requestLayout();
        invalidate();
    }

    public void setPts(float[] pts) {
        this.pts = pts;
        invalidate();
    }

    public boolean hitTestZoom(MotionEvent event) {
        // Work on a copy so the hit test does not enlarge the icon's own bounds
        Rect bounds = zoomIcon.copyBounds();
        bounds.inset(-4, -4);
        return bounds.contains((int) event.getX(), (int) event.getY());
    }

    public interface PanelListener {
        void onStateChanged(boolean inBounds);
    }
}
