/*
 * Tests the dispersion dialog and its static disperse routine. open shows the dialog on the editor
 * through the ad manager's dialog helper, with a listener that keeps the applied bitmap; click
 * presses a view and idles so posted work finishes. The photos are flat BACKGROUND with an
 * optional PERSON block, so every result pixel can be classed by its exact colour. The tests cover
 * save, the no-person toast, close, hole filling along a row, the farthest a fragment may fly, and
 * a dialog brought back from saved state.
 */
package com.obravia.photosolutions.main.dispersionmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.obravia.photoeditor.collage.R;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DispersionActivityTest {
    static final int BACKGROUND = Color.rgb(40, 120, 60);
    static final int PERSON = Color.rgb(230, 170, 120);

    AppCompatActivity activity;
    DispersionActivity dialog;
    Bitmap dispersed;

    @Before
    public void setUp() {
        activity = EditorHost.open();
    }

    /** 120 by 80, the person in columns 30 to 59 and rows 20 to 69 (or no person). */
    static Bitmap photo(boolean withPerson) {
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BACKGROUND);
        // withPerson sits in the loop condition, so when it is false the body never runs and the
        // photo stays plain background.
        for (int y = 20; y < 70 && withPerson; y++) {
            for (int x = 30; x < 60; x++) photo.setPixel(x, y, PERSON);
        }
        return photo;
    }

    /** As the editor's dispersion task opens it. */
    void open(Bitmap photo) {
        dialog = new DispersionActivity(activity, activity, photo);
        dialog.setListener(new DispersionActivity.DispersionListener() {
            @Override
            public void onDispersionApplied(Bitmap bitmap) {
                dispersed = bitmap;
            }
        });
        InterstitialAdManager.showDialogFragment(activity, activity.getSupportFragmentManager(), dialog, "dispersionEdit");
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveHandsBackThePersonBrokenIntoScatteredFragments() {
        open(photo(true));

        click(R.id.img_save_dispersion);

        // kept counts person pixels in the block's first six columns, and holes counts background
        // inside the block from column 45. flown counts person pixels outside the block, and
        // person counts every person pixel.
        int kept = 0, holes = 0, flown = 0, person = 0;
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 120; x++) {
                int pixel = dispersed.getPixel(x, y);
                // Only the two exact colours may appear: fragments move whole pixels and are not
                // blended into their surroundings.
                assertTrue(pixel == PERSON || pixel == BACKGROUND);
                boolean inside = x >= 30 && x < 60 && y >= 20 && y < 70;
                if (pixel == PERSON) person++;
                if (inside && x < 36 && pixel == PERSON) kept++;
                if (inside && x >= 45 && pixel == BACKGROUND) holes++;
                if (!inside && pixel == PERSON) {
                    flown++;
                    // Any person pixel outside the block must lie right of its last column, 59.
                    assertTrue(x >= 60);
                }
            }
        }
        // The left edge stays whole; the right part breaks up, and its fragments land to the right.
        assertEquals(6 * 50, kept);
        assertTrue(holes > 0);
        assertTrue(flown > 0);
        // The block holds 30 by 50 = 1500 person pixels, and the result may hold no more than
        // that: fragments move but are never duplicated.
        assertTrue(person <= 30 * 50);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void withNoPersonItSaysSoAndCloses() {
        open(photo(false));

        assertEquals(activity.getString(R.string.segmentation_error), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void closeHandsBackNothing() {
        open(photo(true));

        click(R.id.img_close_dispersion);

        assertNull(dispersed);
        assertFalse(dialog.isAdded());
    }

    /** A one-row photo: red, then the person over columns from to to, then blue. */
    static int[] disperseRow(int from, int to) {
        // The person bitmap stays transparent outside the block, like a cut-out.
        Bitmap photo = Bitmap.createBitmap(40, 1, Bitmap.Config.ARGB_8888);
        Bitmap person = Bitmap.createBitmap(40, 1, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            boolean inside = x >= from && x < to;
            photo.setPixel(x, 0, inside ? PERSON : x < from ? Color.RED : Color.BLUE);
            if (inside) person.setPixel(x, 0, PERSON);
        }
        int[] row = new int[40];
        // disperse is static, so it is called directly, without the dialog.
        DispersionActivity.disperse(photo, person).getPixels(row, 0, 40, 0, 0, 40, 1);
        return row;
    }

    @Test
    public void holesTakeTheNearestBackgroundOfTheirRow() {
        // The person's last cell always flies, so its place shows what lies beside it.
        int[] row = disperseRow(10, 30);
        for (int x = 10; x < 30; x++) {
            // Each pixel either stays the person or takes the nearer side's colour. For example, x
            // = 25 is 5 columns from blue at 30 and 16 from red at 9, so it gets blue.
            assertTrue(row[x] == PERSON || row[x] == (x < 20 ? Color.RED : Color.BLUE));
        }
        assertEquals(Color.BLUE, row[29]);

        // A person at the photo's edge is filled from its other side.
        row = disperseRow(0, 10);
        // With the person from column 0 there is no red on the left, so the hole at 9 takes the
        // blue from column 10.
        assertEquals(Color.BLUE, row[9]);
    }

    @Test
    public void fragmentsFlyAtMostAThirdOfThePhotoWidth() {
        // A 60 by 32 photo, the person over its left half: nothing of it may land past 29 + 60 / 3.
        Bitmap photo = Bitmap.createBitmap(60, 32, Bitmap.Config.ARGB_8888);
        Bitmap person = Bitmap.createBitmap(60, 32, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 30; x++) {
                photo.setPixel(x, y, PERSON);
                person.setPixel(x, y, PERSON);
            }
        }
        Bitmap dispersed = DispersionActivity.disperse(photo, person);
        for (int y = 0; y < 32; y++) {
            for (int x = 50; x < 60; x++) {
                assertEquals(Color.BLUE, dispersed.getPixel(x, y));
            }
        }
    }

    @Test
    public void aToolBroughtBackWithoutItsPhotoCloses() {
        // restoreWith shows the dialog, saves the editor's state and builds a new editor from it.
        // No fragment under the tag afterwards means the restored dialog removed itself.
        AppCompatActivity restored = EditorHost.restoreWith(a -> new DispersionActivity(a, a, photo(true)), "dispersionEdit");

        assertNull(restored.getSupportFragmentManager().findFragmentByTag("dispersionEdit"));
    }
}
