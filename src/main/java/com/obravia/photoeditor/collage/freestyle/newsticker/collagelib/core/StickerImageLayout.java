package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;

/**
 * A template's fixed sticker: an asset image laid over the cells at its rect.
 */
public class StickerImageLayout extends View {
    public String name;
    public String imagePathFile;
    public RectF locationRect = new RectF();
    public Bitmap bitmap;

    public StickerImageLayout(Context context) {
        super(context);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The asset path of the sticker image, read by prepare.
     */
    public void setImagePathFile(String imagePathFile) {
        this.imagePathFile = imagePathFile;
    }

    /**
     * Places the view on the rect, in the coordinates of the collage view.
     */
    public void setLocationRect(RectF rect) {
        locationRect.set(rect);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Math.round(rect.width()), Math.round(rect.height()));
        params.leftMargin = Math.round(rect.left);
        params.topMargin = Math.round(rect.top);
        setLayoutParams(params);
    }

    public void getLocationRect(RectF rect) {
        rect.set(locationRect);
    }

    /**
     * Decodes the sticker image once; null when the asset can't be read.
     */
    public void prepare() {
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapLoader2.decodeAsset(getResources(), imagePathFile);
        }
    }

    public void release() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
