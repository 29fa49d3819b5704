/*
 * Tests StickerManager, reached as the canvas view's controller: the zoom handle scaling and
 * turning a sticker about its centre, a tap bringing a sticker to the front, hit tests picking the
 * frontmost item, and stickers of type "fordiy" kept in a separate secondary list. Stickers come
 * from the helpers of StickerCanvasViewTest.
 */
package com.obravia.photoeditor.collage.freestyle.lib.sticker.view;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.touch;
import static com.obravia.photoeditor.collage.freestyle.lib.sticker.view.StickerCanvasViewTest.addSticker;
import static com.obravia.photoeditor.collage.freestyle.lib.sticker.view.StickerCanvasViewTest.assertPoint;
import static com.obravia.photoeditor.collage.freestyle.lib.sticker.view.StickerCanvasViewTest.canvas;
import static com.obravia.photoeditor.collage.freestyle.lib.sticker.view.StickerCanvasViewTest.draw;
import static com.obravia.photoeditor.collage.freestyle.lib.sticker.view.StickerCanvasViewTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.StickerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StickerManagerTest {

    @Test
    public void zoomHandleScalesAndTurnsTheStickerAboutItsCentre() {
        MyStickerCanvasView canvasView = canvas();
        StickerItem item = addSticker(canvasView, 100, 100);
        touch(canvasView, MotionEvent.ACTION_DOWN, 150, 150);
        touch(canvasView, MotionEvent.ACTION_UP, 150, 150);
        draw(canvasView);

        // The handle sits on the bottom-right corner, (205,205) with the 5px padding, 55px along
        // the diagonal from the centre; dragging it to (150,260) doubles that distance.
        Rect zoom = canvasView.getImageTransformPanel().zoomIcon.getBounds();
        assertPoint(205, 205, new float[]{zoom.exactCenterX(), zoom.exactCenterY()});
        // 2 × hypot(55,55) ≈ 155.6, so the drag ends near (150,305.6), straight below the centre
        // at twice the handle's distance.
        float reach = (float) Math.hypot(55, 55) * 2;
        touch(canvasView, MotionEvent.ACTION_DOWN, 205, 205);
        touch(canvasView, MotionEvent.ACTION_MOVE, 150, 150 + reach);
        touch(canvasView, MotionEvent.ACTION_UP, 150, 150 + reach);

        // The bitmap's centre (50,50) stays at (150,150), so the gesture scales and turns without
        // moving the sticker.
        assertPoint(150, 150, map(item, 50, 50));
        // The corner turned from 45 to 90 degrees below the centre, at twice the distance.
        assertPoint(150, 150 + (float) Math.hypot(100, 100), map(item, 100, 100));
    }

    @Test
    public void tapBringsAStickerToTheFrontAndTouchesPickTheFrontOne() {
        MyStickerCanvasView canvasView = canvas();
        StickerItem back = addSticker(canvasView, 100, 100);
        // The stickers span x 100 to 200 and 150 to 250, so both cover (175,150); the one added
        // later is found there.
        StickerItem front = addSticker(canvasView, 150, 100);
        StickerManager manager = canvasView.controller;

        assertSame(front, manager.findItemAt(175, 150));
        touch(canvasView, MotionEvent.ACTION_DOWN, 120, 150);
        touch(canvasView, MotionEvent.ACTION_UP, 120, 150);
        // getItems runs back to front: the sticker tapped at (120,150), which only the back one
        // covers, moves to the end, and the hit test at the overlap then returns it.
        assertEquals(Arrays.asList(front, back), manager.getItems());
        assertSame(back, manager.findItemAt(175, 150));
    }

    @Test
    public void diyStickersLieUnderTheOthersAndAreDeletedFromTheirOwnList() {
        MyStickerCanvasView canvasView = canvas();
        StickerItem diy = addSticker(canvasView, 100, 100);
        StickerManager manager = canvasView.controller;
        // The type is changed while the item is out of the manager; adding it back places it in
        // the secondary list, as the first check below shows.
        manager.removeItem(diy);
        diy.getSticker().type = "fordiy";
        manager.addItem(diy);
        StickerItem photo = addSticker(canvasView, 150, 100);

        assertEquals(Arrays.asList(diy), manager.getSecondaryItems());
        // At the overlap the other sticker is found, while (120,150), covered only by the diy
        // sticker, finds it in the secondary list.
        assertSame(photo, manager.findItemAt(175, 150));
        assertSame(diy, manager.findItemAt(120, 150));

        touch(canvasView, MotionEvent.ACTION_DOWN, 120, 150);
        touch(canvasView, MotionEvent.ACTION_UP, 120, 150);
        // The tap selects the diy sticker; deleting the selection empties the secondary list and
        // leaves the main list untouched.
        manager.deleteSelected();
        assertEquals(0, manager.getSecondaryItems().size());
        assertEquals(Arrays.asList(photo), manager.getItems());
    }
}
