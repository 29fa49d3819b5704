/*
 * Robolectric tests for the multi-pack sticker picker: picking up to 20 stickers across packs,
 * confirming and finding them in a history tab on reopening; a pack not on the device that shows a
 * preview, downloads from a local PackServer and then shows its grid; the date card and weekday
 * sticker opening the FOTO pack; a double confirm; and a picture result with no data. Statics are
 * reset before each test, and the server, started only by the download test, is stopped after it.
 * Helpers open the picker, switch to a pack's page and fetch a grid cell.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.activity;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.DownloadConfig;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.newsticker.Pickers;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.adapter.StickerGridAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.layout.StickerNewFragment;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.StickerPack;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.StickerCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import example.downloads.PackServer;

@RunWith(RobolectricTestRunner.class)
public class StickerForNewTest {
    public final Context app = RuntimeEnvironment.getApplication();
    public PackServer server;

    @Before
    public void freshStart() {
        Pickers.freshStart(app);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void picksUpToTwentyHandsThemBackOnConfirmAndListsThemInHistoryNextTime() {
        StickerForNew picker = open();
        // With no history yet there is one tab besides the 38 packs; after confirmed picks a
        // history tab makes it 2 + 38.
        assertEquals(1 + 38, picker.tabAdapter.getItemCount());
        assertEquals(R.drawable.banner_shopping, (int) picker.bannerIds.get(0));
        StickerNewFragment foto = picker.pagerAdapter.getCurrentFragment();
        assertEquals(StickerPack.FOTO, foto.category);
        assertEquals(View.VISIBLE, foto.stickerRecycler.getVisibility());
        assertEquals(68, foto.adapter.getItemCount());

        List<String> picked = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            cell(foto, i).icon.performClick();
            // Cell i is stored under its 1-based number, so cell 0 becomes "stickers/foto_1.png".
            picked.add("stickers/foto_" + (i + 1) + ".png");
        }
        assertEquals(View.VISIBLE, cell(foto, 19).selected.getVisibility());
        assertEquals("20", picker.selectedCountText.getText().toString());
        // Clicking a picked cell drops it, taking the count to 19; the next click picks it again,
        // back to 20.
        cell(foto, 19).icon.performClick();
        assertEquals(View.GONE, cell(foto, 19).selected.getVisibility());
        assertEquals("19", picker.selectedCountText.getText().toString());
        cell(foto, 19).icon.performClick();
        picker.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        StickerNewFragment emoji = picker.pagerAdapter.getCurrentFragment();
        assertEquals(StickerPack.EMOJI, emoji.category);
        // With 20 picked, a cell of another pack is refused with a toast and the count stays at
        // 20, so the limit spans all packs.
        cell(emoji, 0).icon.performClick();
        assertEquals(app.getString(R.string.sticker_dialog_choose), ShadowToast.getTextOfLatestToast());
        assertEquals("20", picker.selectedCountText.getText().toString());

        picker.selectedButton.performClick();
        // Idling 300 ms of looper time lets the confirm complete before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertTrue(picker.isFinishing());
        // Picks come back in the order made, and each maps to an icon path with a folder,
        // "stickers/foto/20.png", rather than the underscore key.
        assertEquals(picked, StickerCache.selectedStickers);
        assertEquals("stickers/foto/20.png", StickerCache.stickerMap.get(picked.get(19)).getIconFileName());

        // The history tab comes second now, and the picker opens on the pack it was left on.
        StickerForNew again = open();
        assertEquals(2 + 38, again.tabAdapter.getItemCount());
        assertEquals(R.drawable.banner_history, (int) again.bannerIds.get(1));
        assertEquals(StickerPack.EMOJI, again.pagerAdapter.getCurrentFragment().category);
        assertEquals(3, again.tabAdapter.getSelectedPosition());
        again.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        StickerNewFragment history = again.pagerAdapter.getCurrentFragment();
        assertEquals(StickerPack.HISTORY, history.category);
        // The history holds all 20 picks newest first: the last pick at position 0, the first at
        // 19.
        assertEquals(20, history.adapter.getItemCount());
        assertEquals(picked.get(19), history.adapter.getResourceManager().getResource(0).getName());
        assertEquals(picked.get(0), history.adapter.getResourceManager().getResource(19).getName());
    }

    @Test
    public void packNotDownloadedShowsItsPreviewThenDownloadsAndShowsItsGrid() throws Exception {
        // The download base URL points at the local server, with a trailing slash added.
        server = new PackServer(new File("stubs/example/downloads/packs"), 0).start();
        DownloadConfig.baseUrl = server.getBaseUrl() + "/";
        StickerForNew picker = open();
        StickerNewFragment love2 = page(picker, StickerPack.LOVE2);
        // The grid stays invisible until the stickers are downloaded; first the preview layout
        // must appear.
        assertEquals(View.INVISIBLE, love2.stickerRecycler.getVisibility());

        waitFor(() -> love2.stickerLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, love2.loadLayout.getVisibility());
        assertEquals("Valentine's Day II", love2.titleText.getText().toString());
        assertTrue(new File(app.getFilesDir() + StickerPack.LOVE2.getFileName()).isFile());

        // The next button starts the sticker download, and the adapter is only set once it
        // completes.
        love2.nextButton.performClick();
        waitFor(() -> love2.adapter != null);

        assertEquals(View.VISIBLE, love2.stickerRecycler.getVisibility());
        assertEquals(32, love2.adapter.getItemCount());
        // The pack still does not count as ready, yet its 32nd file is on disk and a pick from the
        // new grid counts as 1.
        assertFalse(StickerPack.LOVE2.getReady());
        assertTrue(new File(ResourceDownloader.getStickerPath("love2", "32.png")).isFile());
        cell(love2, 2).icon.performClick();
        assertEquals("1", picker.selectedCountText.getText().toString());
    }

    @Test
    public void theFotoPackStartsWithTodaysDateCardAndWeekdaySticker() {
        StickerForNew.createDayIcon();
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Monday (2) gives
        // "stickers/week/01.png" and a Sunday "stickers/week/00.png".
        assertEquals("stickers/week/0" + (weekday - 1) + ".png", StickerForNew.weekStickerPath);

        StickerNewFragment foto = open().pagerAdapter.getCurrentFragment();

        Drawable card = cell(foto, 0).icon.getDrawable();
        // The first cell holds a 222 by 293 date card, the second the weekday sticker.
        assertEquals(222, card.getIntrinsicWidth());
        assertEquals(293, card.getIntrinsicHeight());
        assertNotNull(cell(foto, 1).icon.getDrawable());
    }

    @Test
    public void aDoubleTapOnConfirmStillHandsBackThePicks() {
        StickerForNew picker = open();
        cell(picker.pagerAdapter.getCurrentFragment(), 3).icon.performClick();

        picker.selectedButton.performClick();
        // The second click neither repeats nor drops the pick: cell 3's "stickers/foto_4.png"
        // comes back exactly once.
        picker.selectedButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(List.of("stickers/foto_4.png"), StickerCache.selectedStickers);
    }

    @Test
    public void aPictureResultWithoutDataSaysThePictureIsMissing() {
        open().onActivityResult(9, Activity.RESULT_OK, null);

        assertEquals(app.getString(R.string.imgnotexist), ShadowToast.getTextOfLatestToast());
    }

    public static StickerForNew open() {
        StickerForNew picker = Robolectric.buildActivity(StickerForNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    public static StickerNewFragment page(StickerForNew picker, StickerPack pack) {
        for (int i = 0; i < picker.pagerAdapter.getCount(); i++) {
            // The loop finds the page whose StickerResource belongs to the pack, moves the pager
            // there and idles so its fragment becomes current.
            if (((StickerResource) picker.pagerAdapter.resourceManager.getResource(i)).getStickerPack() == pack) {
                picker.viewPager.setCurrentItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return picker.pagerAdapter.getCurrentFragment();
            }
        }
        throw new AssertionError(pack + " has no page");
    }

    public static StickerGridAdapter.StickerViewHolder cell(StickerNewFragment page, int position) {
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, so only
        // visible cells can be fetched.
        return (StickerGridAdapter.StickerViewHolder) page.stickerRecycler.findViewHolderForAdapterPosition(position);
    }
}
