/*
 * Renders an ImageLayout's bitmap clipped to a circle. draw targets the on-screen canvas, and
 * drawScaled targets an output canvas of another resolution. Both paths open an offscreen layer,
 * paint an opaque circle mask, paint the image through a SRC_IN paint so only image pixels over
 * the circle survive, and then restore the layer to composite the result. The helper methods build
 * fresh full-size ARGB bitmaps for the mask and the transformed image on every call. The renderer
 * only reads the shared imageLayout and keeps no other state.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

public class MaskedImageRenderer implements ClipDrawer {
	/**
	 * Source of the bitmap, matrices, size and overlay flags. It must be non-null before any draw
	 * call.
	 */
	public ImageLayout imageLayout;
	
	public MaskedImageRenderer(ImageLayout imageLayout) {
		this.imageLayout = imageLayout;
	}

	/**
	 * Centres a circle in a width by height bitmap, with a radius of half the shorter side by
	 * integer division; e.g. 300 by 200 gives centre (150,100) and radius 100. Under SRC_IN only
	 * the circle's coverage counts, not its grey.
	 */
	public Bitmap createCircleBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.parseColor("#666666"));

		canvas.drawCircle(width/2,height/2,((width>height)?height:width)/2,paint);
		return bitmap;
	}

	/**
	 * The bitmap takes the given size, but the circle is centred on and sized from imageLayout's
	 * own width and height, so it lands in the layout's area at the bitmap origin; a 300 by 200
	 * layout gives centre (150,100) and radius 100.
	 */
	public Bitmap createLayoutCircleBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.parseColor("#666666"));

		canvas.drawCircle(imageLayout.getWidth()/2,imageLayout.getHeight()/2,((imageLayout.getWidth()>imageLayout.getHeight())?imageLayout.getHeight()/2 : imageLayout.getWidth()/2),paint);
		return bitmap;
	}

	/**
	 * Draws the layout bitmap through matrix onto a transparent bitmap of the given size. When the
	 * source is null or recycled the result stays fully transparent, so the SRC_IN pass that uses
	 * it adds nothing.
	 */
	public Bitmap createImageBitmap(int width, int height,Matrix matrix) {
		Bitmap bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		Bitmap layoutBitmap = imageLayout.getmBitmap();

		if (layoutBitmap != null && !layoutBitmap.isRecycled()){
			canvas.drawBitmap(imageLayout.getmBitmap(),matrix,paint);
		}
		return bitmap;
	}
	/**
	 * 图片的原始绘制
	 */
	@Override
	public void draw(Canvas canvas) {
		// The layer is bounded to the layout's size, so the mask compositing stays inside the
		// view's own area.
		int saved = canvas.saveLayer(
				0, 0,
				imageLayout.getWidth(),
				imageLayout.getHeight(),
				null,
				Canvas.ALL_SAVE_FLAG);
		Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setStyle(Paint.Style.FILL);

		// The mask goes first because SRC_IN keeps incoming pixels only where this destination
		// already has alpha.
		canvas.drawBitmap(createLayoutCircleBitmap(canvas.getWidth(), canvas.getHeight()),0,0,maskPaint);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		Bitmap bitmap = imageLayout.getmBitmap();
		if (bitmap != null && !bitmap.isRecycled() && canvas != null) {
			canvas.drawBitmap(createImageBitmap(canvas.getWidth(), canvas.getHeight(),imageLayout.getImageMatrix()),0,0,maskPaint);
		}

		//使用完成后，记得将Xfermode设置回null
		maskPaint.setXfermode(null);
		canvas.restoreToCount(saved);

		// These overlays come after the layer is restored, so they cover the whole canvas rather
		// than just the circle.
		if(imageLayout.isAvoid()){
			canvas.drawColor(Color.parseColor("#99000000"));
		}

		if (imageLayout.isMaskColor()){
			canvas.drawColor(imageLayout.getMaskColor());
		}

	}
	/**
	 * 图片缩放比绘制
	 *
	 * @param canvas
	 * @param maxWidth
	 * @param maxHeight
	 * @param realWidth
	 * @param realHeight
	 */
	@Override
	public void drawScaled(Canvas canvas, int maxWidth, int maxHeight,
						   int realWidth, int realHeight) {
		// Each inner rect edge is converted from real to max dimensions through ScreenAdapter,
		// giving where the cell sits on the output canvas.
		RectF innerRect = new RectF();
		imageLayout.getInnerRect(innerRect);
		ScreenAdapter instance = ScreenAdapter.getInstance();
		RectF scaledInnerRect = new RectF(instance.scaleValue(
				innerRect.left, maxWidth, realWidth), instance.scaleValue(
				innerRect.top, maxHeight, realHeight), instance.scaleValue(
				innerRect.right, maxWidth, realWidth), instance.scaleValue(
				innerRect.bottom, maxHeight, realHeight));
		// The drawable must be a FastBitmapDrawable or this cast throws. A null drawable skips all
		// drawing.
		FastBitmapDrawable zoomDrawable = ((FastBitmapDrawable) imageLayout
				.getDrawable());
		if (zoomDrawable != null) {
			Bitmap zoomBitmap = zoomDrawable.getBitmap();
			if (zoomBitmap != null && !zoomBitmap.isRecycled()) {
				Matrix matrix = new Matrix();
				// Only the width ratio is used, for both axes; e.g. maxWidth 2000 over realWidth
				// 1000 gives 2.
				float scale = maxWidth/(float)realWidth;

				int saved = canvas.saveLayer(
						0, 0,
						canvas.getWidth(),
						canvas.getHeight(),
						null,
						Canvas.ALL_SAVE_FLAG);
				Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				maskPaint.setStyle(Paint.Style.FILL);
                /*
                 *是因为ImageLayout中的bitmap和innerRect的参考系不在同一个坐标系，即bitmap相对于自己的坐标系，不受innerrect的left top等值的影响
                 *而innerRect的left top等受整个view父布局的位置的影响。
                 *注意这里绘制圆的大小应该是图片显示进行放大的比例大小，圆是用来表达一个实际的裁剪圆
                 *此处：imageLayout.getWidth() * scale 是用来表达实际ImageView进行放大显示的大小
                  */

                canvas.drawBitmap(createCircleBitmap((int) (imageLayout.getWidth()*scale),(int) (imageLayout.getHeight()*scale)),scaledInnerRect.left,scaledInnerRect.top,maskPaint);
				maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

				Bitmap bitmap = imageLayout.getmBitmap();
				if (bitmap != null && !bitmap.isRecycled() && canvas != null) {
					// Applies the same placement as the circle: the view's image matrix, scaled by
					// scale, then moved to the scaled inner rect's top-left, so image and mask
					// line up.
					matrix.reset();
					matrix.set(imageLayout.getImageViewMatrix());
					matrix.postScale(scale,scale);
					matrix.postTranslate(scaledInnerRect.left,scaledInnerRect.top);
					canvas.drawBitmap(createImageBitmap(canvas.getWidth(),canvas.getHeight(),matrix),0,0,maskPaint);
				}
				//使用完成后，记得将Xfermode设置回null
				maskPaint.setXfermode(null);
				canvas.restoreToCount(saved);
			}
		}
	}
}
