/*
 * Exercises the pattern background panel, hosted in a plain AppCompatActivity, through its
 * pattern, layout, adjust and colour pages, with Host recording each callback to the screen as
 * text. The panel keeps its pages, picks and selected position in statics, so each test resets
 * them before building the panel and reads pages back through them. Downloadable categories come
 * from a local PackServer whose address replaces AssetUrls.baseUrl for that test and is put back
 * afterwards. Helpers switch pages, find laid-out cells, run queued main-looper work and write PNG
 * files.
 */
package com.obravia.photoeditor.collage.freestyle.pattern;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.AppPaths;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.NewDiystickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import example.downloads.PackServer;

@RunWith(RobolectricTestRunner.class)
public class PatternBgViewNewTest {
    public final Context app = RuntimeEnvironment.getApplication();
    public final String assetHost = AssetUrls.baseUrl;
    public AppCompatActivity host;
    public PatternBgViewNew panel;
    public final Host listener = new Host();
    public PackServer server;

    /**
     * Opens the panel in a screen, as the collage screen does: the panel's pages and picks are
     * statics, so they start from what a fresh start of the app has.
     */
    @Before
    public void open() {
        // Cleared so the new panel builds its own page views instead of keeping those of an
        // earlier test.
        PatternBgViewNew.imgViewpager = null;
        PatternBgViewNew.layoutRec = null;
        PatternBgViewNew.changeRec = null;
        PatternBgViewNew.colorRec = null;
        // positionState holds the picked category page and item; tests below read it as {page,
        // item}.
        PatternImgViewpager.positionState = new int[]{0, 0};
        PatternImgViewpager.savedPage = 0;
        PatternImgViewpager.savedOffset = 0;
        PatternChangeRec.selectedMode = 0;
        // Enum values are shared by all tests, so each type's sticker flag is set back to its
        // isDynamic value.
        for (PatternType type : PatternType.values()) {
            type.setSticker(type.isDynamic());
        }
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        panel = new PatternBgViewNew(host, host);
        panel.setBgClick(listener);
        host.setContentView(panel);
        // Lets the panel's queued main-looper work finish so its pages exist before a test reads
        // the statics.
        idle();
    }

    @After
    public void stopServer() {
        // Puts back the asset host that the download test replaced with the local server's
        // address.
        AssetUrls.baseUrl = assetHost;
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void pickingAPatternGivesItsBitmapAndColoursAndTheColourPageOffersThem() {
        PatternImgRec foto = page(1);
        assertEquals(PatternType.FOTO, foto.patternType);
        assertEquals(35, foto.patternAdapter.getItemCount());

        // Clicking the fifth pattern's icon should hand the screen a 96-pixel-wide bitmap with the
        // pattern's colour #0b78a0, add that colour as the last auto colour and store {1, 4} as
        // the picked page and item.
        cell(foto.recyclerView, 4).itemView.findViewById(R.id.item_icon).performClick();

        int color = Color.parseColor("#0b78a0");
        assertEquals("bitmap " + color, listener.calls.get(0));
        assertEquals(96, listener.bitmap.getWidth());
        List<Integer> autoColors = foto.getAutoColor();
        assertEquals(color, (int) autoColors.get(autoColors.size() - 1));
        assertArrayEquals(new int[]{1, 4}, PatternImgViewpager.positionState);

        // The colour button moves the pager to page 3, whose colour list is the auto colours the
        // picked pattern gave.
        panel.randomColor.performClick();
        idle();
        assertEquals(3, panel.pager.getCurrentItem());
        assertEquals(autoColors, PatternBgViewNew.colorRec.colorAdapter.colors);
        cell(PatternBgViewNew.colorRec.autoColorRecycler, 0).itemView.findViewById(R.id.item_icon).performClick();
        assertEquals("color " + autoColors.get(0), last());
    }

    @Test
    public void anAutoColourPickedAgainAfterAPaletteColourIsSentAgain() {
        cell(page(1).recyclerView, 4).itemView.findViewById(R.id.item_icon).performClick();
        panel.randomColor.performClick();
        idle();
        PatternColorRec colors = PatternBgViewNew.colorRec;
        cell(colors.autoColorRecycler, 0).itemView.findViewById(R.id.item_icon).performClick();
        // A palette colour in between, white at index 2, is reported; picking the same auto colour
        // afterwards must then be reported again rather than passed over as unchanged.
        cell(colors.bgColorRecycler, 2).itemView.findViewById(R.id.item_icon).performClick();
        assertEquals("color " + Color.WHITE, last());
        cell(colors.autoColorRecycler, 0).itemView.findViewById(R.id.item_icon).performClick();
        assertEquals("color " + colors.colorAdapter.colors.get(0), last());
    }

    @Test
    public void layoutAdjustAndColourPagesOpenAfterAPickAndReportTheirPicks() {
        // Before any pattern is picked, the layout button only shows the select_pattern toast and
        // leaves the pager on page 0.
        panel.randomLayout.performClick();
        assertEquals(app.getString(R.string.select_pattern), ShadowToast.getTextOfLatestToast());
        assertEquals(0, panel.pager.getCurrentItem());
        cell(page(1).recyclerView, 0).itemView.findViewById(R.id.item_icon).performClick();

        panel.randomLayout.performClick();
        idle();
        assertEquals(1, panel.pager.getCurrentItem());
        // Layout cells report their position plus one: cell 2 here gives "layout 3", and cell 0 of
        // the adjust page gives "layout 1".
        cell(PatternBgViewNew.layoutRec.recyclerView, 2).itemView.performClick();
        assertEquals("layout 3", last());

        panel.randomSeekbar.performClick();
        idle();
        assertEquals(2, panel.pager.getCurrentItem());
        PatternBgViewNew.changeRec.rotateView.performClick();
        assertEquals(2, PatternChangeRec.selectedMode);
        assertEquals("mode", last());
        cell(PatternBgViewNew.changeRec.recyclerView, 0).itemView.performClick();
        assertEquals("layout 1", last());

        panel.randomColor.performClick();
        idle();
        RecyclerView palette = PatternBgViewNew.colorRec.bgColorRecycler;
        cell(palette, 2).itemView.findViewById(R.id.item_icon).performClick();
        assertEquals("color " + Color.WHITE, last());
        // The first palette cell reports the plain value 2.
        cell(palette, 0).itemView.findViewById(R.id.item_icon).performClick();
        assertEquals("color 2", last());
    }

    @Test
    public void aDownloadableCategoryDownloadsThenListsItsPatterns() throws Exception {
        // Serves the pack files under stubs/example/downloads/packs on port 0, so the system picks
        // a free port, and points the asset host at it.
        server = new PackServer(new File("stubs/example/downloads/packs"), 0).start();
        AssetUrls.baseUrl = server.getBaseUrl();
        // Page 36 is the tattoo category; until its pack is downloaded it shows the download
        // prompt and has no adapter.
        PatternImgRec tatoo = page(36);
        assertEquals(PatternType.StickerTatoo, tatoo.patternType);
        assertEquals(View.VISIBLE, tatoo.parentLayout.getVisibility());
        assertNull(tatoo.patternAdapter);

        tatoo.downParent.performClick();
        // waitFor keeps checking until the download has ended with an adapter being set.
        waitFor(() -> tatoo.patternAdapter != null);

        assertEquals(View.GONE, tatoo.parentLayout.getVisibility());
        assertEquals(10, tatoo.patternAdapter.getItemCount());
        // The pack is kept as StickerTatoo.zip in the category's folder under the app's sticker
        // directory.
        assertTrue(new File(app.getFilesDir() + AppPaths.STICKER_DIR + "StickerTatoo/StickerTatoo.zip").isFile());
        cell(tatoo.recyclerView, 1).itemView.findViewById(R.id.item_icon).performClick();
        assertNotNull(listener.bitmap);
        assertTrue(last().startsWith("bitmap "));
        assertArrayEquals(new int[]{36, 1}, PatternImgViewpager.positionState);
    }

    @Test
    public void aFailedDownloadSaysSoAndLeavesTheCategoryToDownload() throws Exception {
        // No pack server is started here, and the test expects this download to fail.
        PatternImgRec baby = page(3);

        baby.downParent.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, baby.parentLayout.getVisibility());
        // After the failure the category is still marked as a sticker, so it goes on offering the
        // download.
        assertTrue(PatternType.StickerBaby.isSticker());
        assertNull(baby.patternAdapter);
    }

    @Test
    public void theDiyPageAsksForAPhotoListsTheCutOutAndDeletesInDeleteMode() throws Exception {
        PatternImgRec diy = page(0);
        // Before any cut-out exists, the DIY grid has one cell, and it starts a photo pick with
        // request code 10.
        assertEquals(1, diy.patternAdapter.getItemCount());
        cell(diy.recyclerView, 0).itemView.findViewById(R.id.item_icon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(10, pick.requestCode);

        // The screen turns the photo into a cut-out, saved as the DIY sticker screen saves one,
        // and has the panel list it again.
        File small = save(app.getFilesDir() + NewDiystickerActivity.smallStickerDirPath + "/diy_1.png");
        File full = save(app.getFilesDir() + "/" + NewDiystickerActivity.stickerDirName + "/diy_1.png");
        // resetImgViewpager makes the panel list the DIY cut-outs again, now two cells, and it
        // reports a bitmap with Color.BLACK as its colour.
        panel.resetImgViewpager();
        idle();
        assertEquals(2, diy.patternAdapter.getItemCount());
        assertEquals("bitmap " + Color.BLACK, last());

        // A long press puts the grid in delete mode, showing the cut-out's delete icon.
        cell(diy.recyclerView, 1).itemView.findViewById(R.id.item_icon).performLongClick();
        idle();
        View delete = cell(diy.recyclerView, 1).itemView.findViewById(R.id.item_deleted);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        idle();

        // Deleting removes both saved files, the small one and the full one, along with the cell.
        assertFalse(small.exists());
        assertFalse(full.exists());
        assertEquals(1, diy.patternAdapter.getItemCount());
    }

    @Test
    public void finishKeepsThePickAndCloseGoesBackToTheLastKeptOne() {
        PatternImgRec foto = page(1);
        cell(foto.recyclerView, 4).itemView.findViewById(R.id.item_icon).performClick();
        // After the pick's bitmap call, finish reports the list as finished and then closes.
        panel.finishBgList.performClick();
        assertEquals(List.of("bitmap " + Color.parseColor("#0b78a0"), "finished", "close"), listener.calls);

        cell(foto.recyclerView, 7).itemView.findViewById(R.id.item_icon).performClick();
        // Entry 3 is item 7's bitmap call; close then confirms and closes as entries 4 and 5, and
        // reverts to the kept pick, item 4.
        panel.finishClose.performClick();
        idle();

        assertEquals(List.of("closeConfirmed", "close"), listener.calls.subList(4, 6));
        assertArrayEquals(new int[]{1, 4}, PatternImgViewpager.positionState);
        assertEquals(View.VISIBLE, cell(foto.recyclerView, 4).itemView.findViewById(R.id.item_selected).getVisibility());
        assertEquals(View.GONE, cell(foto.recyclerView, 7).itemView.findViewById(R.id.item_selected).getVisibility());
    }

    /** The grid of one category of the pattern page, shown. */
    public PatternImgRec page(int index) {
        // Passing false switches without smooth scrolling, and the idle lets the page lay out its
        // grid before it is taken from pageViews.
        PatternBgViewNew.imgViewpager.viewPager.setCurrentItem(index, false);
        idle();
        return PatternBgViewNew.imgViewpager.pageViews[index];
    }

    public static RecyclerView.ViewHolder cell(RecyclerView list, int position) {
        // Gives null for a position whose cell isn't laid out, so callers switch page or scroll
        // first.
        return list.findViewHolderForAdapterPosition(position);
    }

    public String last() {
        // The most recent callback; throws if none has been made yet.
        return listener.calls.get(listener.calls.size() - 1);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File save(String path) throws Exception {
        // Parent folders are created first, since the cut-out directories may not exist yet in a
        // fresh app.
        File file = new File(path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The collage screen's side of the panel: what it is told, in order. */
    public static class Host implements PatternBgViewNew.BgClickListener {
        /**
         * One entry per callback, in call order; onBitmapClick also keeps its bitmap for the tests
         * to check.
         */
        public final List<String> calls = new ArrayList<>();
        public Bitmap bitmap;

        @Override
        public void onCloseConfirmed() {
            calls.add("closeConfirmed");
        }

        @Override
        public void close() {
            calls.add("close");
        }

        @Override
        public void onBitmapClick(Bitmap bitmap, int color) {
            this.bitmap = bitmap;
            calls.add("bitmap " + color);
        }

        @Override
        public void onListFinished() {
            calls.add("finished");
        }

        @Override
        public void onLayoutSelected(int position) {
            calls.add("layout " + position);
        }

        @Override
        public void onColorClick(int color) {
            calls.add("color " + color);
        }

        @Override
        public void onModeChanged() {
            calls.add("mode");
        }
    }
}
