/*
 * Draws its normal image, then overlays each FrameItem's bitmap in the rectangle that
 * MyStickerCanvasView_Framer.placeFrame computes for the canvas size. The bitmaps are decoded
 * again on every draw. setList redraws only when it gets a different list object, so changes made
 * inside the same list need their own invalidate.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obravia.photoeditor.collage.freestyle.common.view.MyStickerCanvasView_Framer;

import java.util.ArrayList;

public class MyFramelayout extends AppCompatImageView {
    public ArrayList<FrameItem> frameList;

    public MyFramelayout(Context context) {
        super(context);
    }

    public MyFramelayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyFramelayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Only this constructor calls initialize, which is empty.
        initialize();
    }

    public final void initialize() {
    }

    public boolean isListEmpty() {
        ArrayList<FrameItem> arrayList = this.frameList;
        return arrayList == null || arrayList.size() == 0;
    }

    public ArrayList<FrameItem> getList() {
        return this.frameList;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isListEmpty()) {
            drawResult(canvas);
        }
    }

    /**
     * Draws each frame piece where MyStickerCanvasView_Framer puts it; a piece that can't be read
     * is skipped, as there.
     */
    public void drawResult(Canvas canvas) {
        for (FrameItem item : frameList) {
            // getWidth is passed as screenWidth, so a view narrower than 720 pixels always decodes
            // at half size.
            Bitmap bitmap = item.decodeBitmap(getResources(), getWidth());
            if (bitmap == null) {
                continue;
            }
            canvas.drawBitmap(bitmap, null,
                    MyStickerCanvasView_Framer.placeFrame(item, canvas.getWidth(), canvas.getHeight()), null);
        }
    }

    public void setList(ArrayList<FrameItem> arrayList) {
        // Passing the list already held skips the redraw.
        if (this.frameList != arrayList) {
            this.frameList = arrayList;
            invalidate();
        }
    }
}
