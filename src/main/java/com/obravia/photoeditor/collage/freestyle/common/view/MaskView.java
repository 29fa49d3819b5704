/*
 * Draws four white guide lines, 3 px wide, from the middle of each edge toward the centre. They
 * stop short of the centre and leave a gap of 120 dp above it and 130 dp to the left, right and
 * below. The centre is recomputed from the view size on every draw.
 */
package com.obravia.photoeditor.collage.freestyle.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;

public class MaskView extends View {

    public float centerX;
    public float centerY;
    public Paint paint;
    public MaskView(Context context) {
        this(context,null);
        initPaint();
    }

    public MaskView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        initPaint();
    }

    /**
     * The one- and two-argument constructors chain down to this one and then call initPaint again,
     * so a view built in code creates its paint up to three times and keeps the last.
     */
    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(3);
        paint.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getWidth()/2f;
        centerY = getHeight()/2f;


        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));

        // drawLines reads four values per segment. For a 1080 x 1920 view where 130 dp is 390 px,
        // the left segment runs at y 960 from x 0 to 540 − 390 = 150.
        canvas.drawLines(new float[]{
                //TOP
                centerX, 0, centerX, centerY- DensityUtils.dpToPx(getContext(),120),
                0, centerY, centerX-DensityUtils.dpToPx(getContext(),130), centerY,
                centerX+DensityUtils.dpToPx(getContext(),130), centerY, centerX*2, centerY,
                //BOTTOM
                centerX, centerY+ DensityUtils.dpToPx(getContext(),130), centerX, centerY*2

        },paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These values come from parent-relative bounds; onDraw overwrites them from getWidth and
        // getHeight before drawing.
        centerX = right/2;
        centerY = bottom/2;
        invalidate();
    }
}
