/*
 * Robolectric tests for the brush sticker picker: a tap on a sticker of the current page stores it
 * in StickerCache and closes the picker, and the tab strip and the pager follow each other. Each
 * test starts from Pickers.freshStart so statics left by other tests don't change which page
 * opens.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.activity;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.newsticker.Pickers;
import com.obravia.photoeditor.collage.freestyle.newsticker.layout.BrushNewFragment;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.BrushSticker;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.StickerCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StickerForBrushTest {

    @Before
    public void freshStart() {
        Pickers.freshStart(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tapOnABrushStickerHandsItBackAndCloses() {
        StickerForBrush picker = open();
        BrushNewFragment muscle = picker.pagerAdapter.getCurrentFragment();
        assertEquals(BrushSticker.MUSCLE1, muscle.stickerType);
        assertEquals(20, muscle.stickerAdapter.getItemCount());

        View item = muscle.stickerRecycler.findViewHolderForAdapterPosition(3).itemView;
        // getLeft and getTop are relative to the recycler, so this is the centre of the fourth
        // cell in the recycler's coordinates.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        // The touch goes to the recycler rather than the cell, so the pick passes through the
        // recycler's touch handling.
        touch(muscle.stickerRecycler, MotionEvent.ACTION_DOWN, x, y);
        touch(muscle.stickerRecycler, MotionEvent.ACTION_UP, x, y);

        assertTrue(picker.isFinishing());
        // Position 3 is stored as number 4, keyed "brush_muscle1_4" while its icon path is
        // "brush_muscle1/4"; the other picker's selection stays empty.
        assertEquals(Collections.singletonList("brushsticker/brush_muscle1_4.webp"), StickerCache.selectedStickers);
        assertEquals("brushsticker/brush_muscle1/4.webp",
                StickerCache.stickerMap.get("brushsticker/brush_muscle1_4.webp").getIconFileName());
        assertTrue(StickerForNew.selectedStickers.isEmpty());
    }

    @Test
    public void theFirstTabIsTheFirstBrushPage() {
        StickerForBrush picker = open();
        assertEquals(0, picker.tabAdapter.getSelectedPosition());
        assertEquals(R.drawable.brush_banner_muscle1, (int) picker.stickerOrder.get(0));
        picker.viewPager.setCurrentItem(3);
        // Idling runs the page-change callbacks that move the tab highlight.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, picker.tabAdapter.getSelectedPosition());

        // A click on the first tab moves the pager back to page 0 and the highlight with it.
        picker.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, picker.viewPager.getCurrentItem());
        assertEquals(0, picker.tabAdapter.getSelectedPosition());
    }

    public static StickerForBrush open() {
        StickerForBrush picker = Robolectric.buildActivity(StickerForBrush.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }
}
