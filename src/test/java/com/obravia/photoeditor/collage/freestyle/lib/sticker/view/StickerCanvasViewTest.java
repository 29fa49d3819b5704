/*
 * Drives MyStickerCanvasView with synthetic touches and checks where points of a sticker's bitmap
 * land by mapping them through the item's matrix. The single test runs its gestures in sequence,
 * so each starts from the position, size and angle the previous one left. The static helpers build
 * a 400 by 300 canvas, add a drawn 100 by 100 sticker, draw offscreen, map bitmap points and
 * compare them within half a pixel; StickerManagerTest reuses them.
 */
package com.obravia.photoeditor.collage.freestyle.lib.sticker.view;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.Sticker;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.StickerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerCanvasViewTest {

    @Test
    public void stickerIsMovedScaledAndRotatedByTouchRenderedAndDeleted() {
        MyStickerCanvasView canvasView = canvas();
        // At (100,100) the sticker spans 100 to 200 on both axes, so its centre is at (150,150).
        StickerItem item = addSticker(canvasView, 100, 100);

        // One finger drags the sticker's centre from (150,150) to (190,170).
        touch(canvasView, MotionEvent.ACTION_DOWN, 150, 150);
        // The finger moves by (40,20), carrying the bitmap's centre (50,50) from (150,150) to
        // (190,170).
        touch(canvasView, MotionEvent.ACTION_MOVE, 190, 170);
        touch(canvasView, MotionEvent.ACTION_UP, 190, 170);
        assertPoint(190, 170, map(item, 50, 50));

        // Two fingers spread from 40 to 80 apart: twice the size, same centre.
        touch(canvasView, MotionEvent.ACTION_DOWN, 170, 170);
        touch(canvasView, MotionEvent.ACTION_POINTER_DOWN, 170, 170, 210, 170);
        // The midpoint stays at x 190 while the gap goes from 40 to 80, so the right-edge midpoint
        // (100,50), 50 from the centre, ends 100 away at (290,170).
        touch(canvasView, MotionEvent.ACTION_MOVE, 150, 170, 230, 170);
        touch(canvasView, MotionEvent.ACTION_POINTER_UP, 150, 170, 230, 170);
        touch(canvasView, MotionEvent.ACTION_UP, 150, 170);
        assertPoint(190, 170, map(item, 50, 50));
        assertPoint(290, 170, map(item, 100, 50));

        // Two fingers turn a quarter counter-clockwise: the sticker's right edge now points up.
        touch(canvasView, MotionEvent.ACTION_DOWN, 190, 130);
        touch(canvasView, MotionEvent.ACTION_POINTER_DOWN, 190, 130, 190, 210);
        // The fingers stay 80 apart, so the size is kept; the point that was 100 right of the
        // centre ends 100 above it, at (190,70).
        touch(canvasView, MotionEvent.ACTION_MOVE, 150, 170, 230, 170);
        touch(canvasView, MotionEvent.ACTION_POINTER_UP, 150, 170, 230, 170);
        touch(canvasView, MotionEvent.ACTION_UP, 150, 170);
        assertPoint(190, 70, map(item, 100, 50));

        Bitmap rendered = canvasView.controller.renderToBitmap();
        // The render takes the view's size, which the canvas helper fixes at 400 by 300.
        assertEquals(400, rendered.getWidth());
        assertEquals(300, rendered.getHeight());

        // The delete handle sits on the sticker's corner once the canvas is drawn.
        draw(canvasView);
        Rect delete = canvasView.getImageTransformPanel().deleteIcon.getBounds();
        touch(canvasView, MotionEvent.ACTION_DOWN, delete.exactCenterX(), delete.exactCenterY());
        touch(canvasView, MotionEvent.ACTION_UP, delete.exactCenterX(), delete.exactCenterY());
        assertTrue(canvasView.controller.getItems().isEmpty());
    }

    public static MyStickerCanvasView canvas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyStickerCanvasView canvasView = new MyStickerCanvasView(activity);
        // Idling the main looper runs the queued layout work before the view is returned.
        activity.setContentView(canvasView, new ViewGroup.LayoutParams(400, 300));
        shadowOf(Looper.getMainLooper()).idle();
        return canvasView;
    }

    /**
     * A 100x100 sticker with its top-left corner at (left, top), drawn once.
     */
    public static StickerItem addSticker(MyStickerCanvasView canvasView, float left, float top) {
        Sticker sticker = new Sticker(0);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        sticker.setBitmap(bitmap);
        StickerItem item = new StickerItem(sticker);
        item.getTranslationMatrix().postTranslate(left, top);
        canvasView.controller.addItem(item);
        draw(canvasView);
        return item;
    }

    public static void draw(MyStickerCanvasView canvasView) {
        // Drawing into a bitmap of the view's size runs the view's drawing code without a screen.
        canvasView.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Where a point of the sticker's bitmap is on the canvas.
     */
    public static float[] map(StickerItem item, float x, float y) {
        float[] point = {x, y};
        // The item's combined matrix maps the point in place, from bitmap to canvas coordinates.
        item.computeMatrix().mapPoints(point);
        return point;
    }

    public static void assertPoint(float x, float y, float[] point) {
        // The half-pixel tolerance absorbs float rounding from the scales and rotations.
        assertEquals(x, point[0], 0.5f);
        assertEquals(y, point[1], 0.5f);
    }
}
