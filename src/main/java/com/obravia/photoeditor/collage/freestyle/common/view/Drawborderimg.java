/*
 * An image view that, after its image is drawn, strokes a rectangle around the whole canvas while
 * it is in use and its border type is nonzero. Type 1 uses a four-stop diagonal gradient, 2 white
 * and 3 black. The paint and gradient are built on the first border draw and then reused, and each
 * setter redraws only when the change can alter what onDraw shows.
 */
package com.obravia.photoeditor.collage.freestyle.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.obravia.App;

public class Drawborderimg extends AppCompatImageView {
    /**
     * 0 draws no border; a value other than 1, 2 or 3 strokes with whatever color the paint last
     * held.
     */
    public int borderType = 0;
    public Paint paint;
    public boolean inUse = false;
    public Shader rect;

    public Drawborderimg(Context context) {
        super(context);
    }

    public Drawborderimg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Drawborderimg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void drawBorder(Canvas canvas) {
        if (this.paint == null) {
            this.paint = new Paint(1);
            // Paint flag 1 turns on anti-aliasing, and the width follows App.scale, which the
            // application sets at startup.
            this.paint.setStrokeWidth(3.0f * App.scale);
            this.paint.setStyle(Paint.Style.STROKE);
        }
        if (this.rect == null) {
            // The gradient spans the canvas size seen on the first border draw and is kept after
            // that; MIRROR tiling reflects it if the canvas later grows.
            this.rect = new LinearGradient(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), new int[]{Color.parseColor("#f93522"), Color.parseColor("#f7f03e"), Color.parseColor("#43ef78"), Color.parseColor("#3288f9")}, null, Shader.TileMode.MIRROR);
        }
        if (this.borderType == 1) {
            this.paint.setShader(this.rect);
        } else {
            this.paint.setShader(null);
            if (this.borderType == 2) {
                this.paint.setColor(-1);
            } else if (this.borderType == 3) {
                this.paint.setColor(ViewCompat.MEASURED_STATE_MASK);
            }
        }
        // The stroke is centred on the canvas edges, so only the inner half of its width is
        // visible.
        Path localPath = new Path();
        localPath.moveTo(0.0f, 0.0f);
        localPath.lineTo((float) canvas.getWidth(), 0.0f);
        localPath.lineTo((float) canvas.getWidth(), (float) canvas.getHeight());
        localPath.lineTo(0.0f, (float) canvas.getHeight());
        localPath.close();
        canvas.drawPath(localPath, this.paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.inUse && this.borderType != 0) {
            drawBorder(canvas);
        }
    }

    /**
     * Redraws only while in use, because onDraw draws no border otherwise.
     */
    public void setBordertype(int value) {
        this.borderType = value;
        if (this.inUse) {
            invalidate();
        }
    }

    public void setIsuse(boolean value) {
        if (this.inUse != value) {
            this.inUse = value;
            invalidate();
        }
    }
}
