/*
 * An ImageLayout that draws its bitmap clipped to the largest centred circle. It then draws the
 * dimming and mask-colour overlays across the whole view, and it does not call the parent onDraw.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;

public class ShapeImageLayout extends ImageLayout {
	public ShapeImageLayout(Context context) {
		super(context);
	}

	public ShapeImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int saved = canvas.saveLayer(
				0, 0,
				getWidth(), getHeight(),
				null,
				Canvas.ALL_SAVE_FLAG);
		Paint maskPaint = new Paint();
		maskPaint.setColor(Color.WHITE);
		maskPaint.setStyle(Paint.Style.FILL);
		// The radius is half the shorter side, and SRC_IN keeps bitmap pixels only where this
		// white circle was painted. With integer division, 101 by 80 gives centre (50,40) and
		// radius 40.
		canvas.drawCircle(getWidth()/2,getHeight()/2,((getWidth()>getHeight())?getHeight():getWidth())/2 ,maskPaint);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		Bitmap bitmap = getmBitmap();
		if (bitmap != null && canvas != null){
			canvas.drawBitmap(bitmap, getImageMatrix(), maskPaint);
		}

		//使用完成后，记得将Xfermode设置回null
		maskPaint.setXfermode(null);

		canvas.restoreToCount(saved);

		// The overlays come after the layer is restored, so they are not clipped to the circle.
		if(isAvoid()){
			canvas.drawColor(Color.parseColor("#99000000"));
		}

		if (isMaskColor()){
			canvas.drawColor(getMaskColor());
		}
	}
}
