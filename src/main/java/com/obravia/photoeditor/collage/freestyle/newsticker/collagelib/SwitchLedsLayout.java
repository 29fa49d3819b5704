/*
 * An ImageLayout that swallows every touch and moves by changing its RelativeLayout margins
 * instead of resizing. It draws its bitmap stretched to targetWidth by targetHeight through
 * innerLayout's image matrix.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;

public class SwitchLedsLayout extends ImageLayout {
	/**
	 * Must be set before drawing once both target sizes are non-zero, because its image matrix
	 * supplies the drawing transform.
	 */
	public ImageLayout innerLayout;
	/**
	 * Zero means unset. onDraw draws nothing until both targets are non-zero.
	 */
	public float targetHeight = 0f;
	public float targetWidth = 0f;

	public SwitchLedsLayout(Context context) {
		// Passes null attributes and, unlike the other constructor, does not set FIT_XY.
		super(context, null);
	}

	public SwitchLedsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ImageView.ScaleType.FIT_XY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes all touch events.
		return true;
	}

	@Override
	public void expandRight(float offset) {
		RelativeLayout.LayoutParams requestedParams = (RelativeLayout.LayoutParams)getLayoutParams();
		// The direction comes from the method, not the offset's sign, because the absolute value
		// is truncated; e.g. expandRight(-12.7) still adds 12 to the left margin.
		requestedParams.leftMargin += (int)Math.abs(offset);
		setLayoutParams(requestedParams);
	}

	@Override
	public void expandLeft(float offset) {
		RelativeLayout.LayoutParams requestedParams = (RelativeLayout.LayoutParams)getLayoutParams();
		requestedParams.leftMargin -= (int)Math.abs(offset);
		setLayoutParams(requestedParams);
	}

	@Override
	public void expandDown(float offset) {
		RelativeLayout.LayoutParams requestedParams = (RelativeLayout.LayoutParams)getLayoutParams();
		requestedParams.topMargin += (int)Math.abs(offset);
		setLayoutParams(requestedParams);
	}

	@Override
	public void expandUp(float offset) {
		RelativeLayout.LayoutParams requestedParams = (RelativeLayout.LayoutParams)getLayoutParams();
		requestedParams.topMargin -= (int)Math.abs(offset);
		setLayoutParams(requestedParams);
	}

	public ImageLayout getImageLayout() {
		return innerLayout;
	}

	public void setImageLayout(ImageLayout imageLayout) {
		this.innerLayout = imageLayout;
	}


	@Override
	public void onDraw(Canvas canvas) {
		Bitmap bitmap = getmBitmap();
		if (bitmap != null && !bitmap.isRecycled() && canvas != null && targetWidth != 0f && targetHeight != 0f) {
			// The scale maps the bitmap onto the target box; a 500 by 250 bitmap into 100 by 100
			// gives 0.2 and 0.4.
			innerLayout.getImageMatrix().setScale(targetWidth / bitmap.getWidth(), targetHeight / bitmap.getHeight());
			canvas.drawBitmap(bitmap, innerLayout.getImageMatrix(), null);
		}
	}
}
