/*
 * Checks the filter dialog: it lists a thumbnail per filter, applies a tapped filter to its
 * preview off the main thread, saves, and closes through the interstitial ad gate. Setup shows the
 * dialog on a 200 by 150 photo with a list for the dialog to fill with thumbnails and a callback
 * that stores the saved bitmap. tapFilter() polls until the preview's bitmap object changes, and
 * isGrey() shows whether the Mono filter has run. noAdLeft() clears the static interstitial state
 * that closeGoesThroughTheAdGate fills.
 */
package com.obravia.photoeditor.collage.editor.filterscolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.ads.AdMobLoadCallback;
import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.ads.InterstitialAdManagerTest;
import com.obravia.photoeditor.collage.R;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterDialogFragmentTest {
    AppCompatActivity activity;
    Bitmap photo;
    /**
     * Handed to the dialog, which fills it with one thumbnail per filter, as the first test
     * checks.
     */
    final List<Bitmap> thumbnails = new ArrayList<>();
    FilterDialogFragment dialog;
    Bitmap saved;

    @Before
    public void openTheFilterDialog() {
        activity = EditorHost.open();
        // 150 high, the thumbnail's size: ThumbnailUtils then only crops it, without the Matrix
        // scaling that drops the pixels in Robolectric's legacy graphics, so thumbnails keep them.
        int[] pixels = new int[200 * 150];
        // Pixels run row by row 200 wide, so green equals the column (0 to 199) while red stays
        // 200 and blue 60. Red and blue never match, so no source pixel is grey, and a grey pixel
        // can only come from a filter.
        for (int i = 0; i < pixels.length; i++) pixels[i] = Color.rgb(200, i % 200, 60);
        photo = Bitmap.createBitmap(pixels, 200, 150, Bitmap.Config.ARGB_8888);
        dialog = FilterDialogFragment.showFilterDialog(activity, bitmap -> saved = bitmap, photo, thumbnails);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void noAdLeft() {
        // Both are static, so a loaded ad or recent show time would carry over to the next test.
        InterstitialAdManager.admobInterstitial = null;
        InterstitialAdManager.lastShowTime = 0L;
    }

    static int monoIndex() {
        // Finding Mono by name keeps the tests working whatever order the filters are listed in.
        List<FilterUtils.FilterEntry> filters = FilterUtils.getFilters();
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).getName().equals("Mono")) return i;
        }
        throw new AssertionError("no Mono filter");
    }

    static boolean isGrey(int pixel) {
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    Bitmap preview() {
        ImageView preview = dialog.getView().findViewById(R.id.preview);
        return ((BitmapDrawable) preview.getDrawable()).getBitmap();
    }

    /** Taps a row of the filter list and waits for the filter to be applied to the preview. */
    void tapFilter(int position) throws InterruptedException {
        RecyclerView list = dialog.getView().findViewById(R.id.rvFilterView);
        // Without a measure and layout no rows are bound, and findViewHolderForAdapterPosition
        // returns null.
        list.measure(2000, 200);
        list.layout(0, 0, 2000, 200);
        Bitmap before = preview();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Compares objects, not pixels: the wait ends when a new bitmap is set, or after 100 tries
        // of 20 ms, about 2 s.
        for (int wait = 0; wait < 100 && preview() == before; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void listsAThumbnailOfThePhotoUnderEachFilter() {
        RecyclerView list = dialog.getView().findViewById(R.id.rvFilterView);
        assertEquals(FilterUtils.getFilters().size(), thumbnails.size());
        assertEquals(thumbnails.size(), list.getAdapter().getItemCount());
        assertEquals(150, thumbnails.get(0).getWidth());
        // At (75,75) a plain thumbnail keeps the photo's colours, while the Mono one is grey.
        assertFalse(isGrey(thumbnails.get(0).getPixel(75, 75)));
        assertTrue(isGrey(thumbnails.get(monoIndex()).getPixel(75, 75)));
    }

    @Test
    public void tappedFilterIsAppliedAndSaved() throws InterruptedException {
        tapFilter(monoIndex());

        // The preview is the full 200 px photo, not a 150 px thumbnail.
        assertEquals(200, preview().getWidth());
        assertTrue(isGrey(preview().getPixel(30, 50)));

        dialog.getView().findViewById(R.id.imgSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(isGrey(saved.getPixel(30, 50)));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void saveWithoutAFilterHandsBackThePhoto() {
        // With no filter tapped, save hands back the very photo object, and no idle is needed
        // before checking.
        dialog.getView().findViewById(R.id.imgSave).performClick();

        assertSame(photo, saved);
    }

    @Test
    public void closeGoesThroughTheAdGate() {
        InterstitialAdManagerTest.FilledInterstitial ad = new InterstitialAdManagerTest.FilledInterstitial();
        // Loading an ad through the load callback arms the gate, so the close is expected to show
        // it.
        new AdMobLoadCallback(activity, "unit").onAdLoaded(ad);

        dialog.getView().findViewById(R.id.imgClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The ad counts its shows; one show, then the dialog closes with nothing saved.
        assertEquals(1, ad.shows);
        assertFalse(dialog.isAdded());
        assertNull(saved);
    }

    int touchBlock() {
        // Nonzero only while the window's not-touchable flag is set.
        return activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    @Test
    public void closingWhileAFilterRunsLeavesTheEditorTouchable() throws InterruptedException {
        // Starting a filter blocks touches on the editor's window straight away.
        dialog.applyFilter("Mono");
        assertTrue(touchBlock() != 0);
        dialog.dismiss();
        activity.getSupportFragmentManager().executePendingTransactions();

        // The filter ends after the dialog has gone.
        for (int wait = 0; wait < 100 && touchBlock() != 0; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, touchBlock());
    }
}
