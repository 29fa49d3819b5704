/*
 * Checks that the sticker and brush pack orders saved through BannerOrder and BrushOrder outlast a
 * fresh start of the pickers, setting the banner order and the first page each picker screen opens
 * on. It also checks that a saved order naming more packs than exist is dropped in favour of the
 * default. Each test begins from Pickers.freshStart so no order carries over from another test.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.setorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.newsticker.Pickers;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForBrush;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.BrushSticker;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.StickerPack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerOrderTest {
    public final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStart() {
        Pickers.freshStart(app);
    }

    @Test
    public void aSavedStickerPackOrderIsTheOrderShownNextTime() {
        // Moves the third pack to the front of the default order by turning its leading "0,1,2,"
        // into "2,0,1,".
        String order = BannerOrder.defaultOrder.replaceFirst("0,1,2,", "2,0,1,");
        BannerOrder.saveOrder(app, order);
        Pickers.freshStart(app);

        StickerForNew picker = Robolectric.buildActivity(StickerForNew.class).setup().get();
        // Runs the main looper's pending tasks so the banner list and pager are filled before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(order, BannerOrder.loadOrder(app));
        assertEquals(R.drawable.banner_wow, (int) picker.bannerIds.get(1));
        assertEquals(R.drawable.banner_foto, (int) picker.bannerIds.get(2));
        assertEquals(StickerPack.WOW, picker.pagerAdapter.getCurrentFragment().category);
    }

    @Test
    public void aSavedOrderNamingMorePacksThanThereAreGivesWayToTheDefault() {
        // Appending 38 makes the saved order name more packs than exist, so loadOrder gives back
        // defaultOrder instead.
        BannerOrder.saveOrder(app, BannerOrder.defaultOrder + "38,");
        Pickers.freshStart(app);

        assertEquals(BannerOrder.defaultOrder, BannerOrder.loadOrder(app));
    }

    @Test
    public void aSavedBrushPackOrderIsTheOrderShownNextTime() {
        // Putting index 8 first should open the brush picker on the wing pack, with index 0, the
        // muscle pack, second.
        BrushOrder.saveOrder(app, "8,0,1,2,3,4,5,6,7");
        Pickers.freshStart(app);

        StickerForBrush picker = Robolectric.buildActivity(StickerForBrush.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.drawable.brush_banner_wing, (int) picker.stickerOrder.get(0));
        assertEquals(R.drawable.brush_banner_muscle1, (int) picker.stickerOrder.get(1));
        assertEquals(BrushSticker.WING, picker.pagerAdapter.getCurrentFragment().stickerType);
    }
}
