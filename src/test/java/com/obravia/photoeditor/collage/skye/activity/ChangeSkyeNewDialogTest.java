/*
 * Drives the sky replacement dialog as the editor's sky tool does, with a listener that records
 * the saved bitmap or a cancel. open builds the inputs from a 100 by 100 test photo: the person
 * cut out, and a copy of the photo with every pixel labelled sky made fully transparent. It then
 * shows the dialog and idles the looper. The tests check that choosing the second sky and saving
 * paints the sky orange while the person stays. A photo with no sky must give a toast, a cancel
 * and a removed dialog, and the back key must cancel too.
 */
package com.obravia.photoeditor.collage.skye.activity;

import static com.obravia.photoeditor.collage.CutOutPhotos.BACKGROUND;
import static com.obravia.photoeditor.collage.CutOutPhotos.PERSON;
import static com.obravia.photoeditor.collage.CutOutPhotos.SKY;
import static com.obravia.photoeditor.collage.CutOutPhotos.cutOut;
import static com.obravia.photoeditor.collage.CutOutPhotos.idle;
import static com.obravia.photoeditor.collage.CutOutPhotos.photo;
import static com.obravia.photoeditor.collage.CutOutPhotos.segment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.photoeditor.collage.R;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeSkyeNewDialogTest {
    AppCompatActivity activity;
    ChangeSkyeNewDialog dialog;
    Bitmap saved;
    boolean cancelled;

    /**
     * As the editor's sky tool opens it: the person cut out, the photo's sky segmented and made
     * transparent (sky is label 2), then the dialog on the photo, that mask and the person.
     */
    void open(int background) {
        activity = EditorHost.open();
        Bitmap photo = photo(background);
        Bitmap person = cutOut(photo);
        byte[] labels = segment(photo, MLImageSegmentationSetting.IMAGE_SEG).getMasks();
        int[] pixels = new int[labels.length];
        // The stride and size of 100 rely on the photo being 100 by 100, so that each mask byte
        // lines up with one pixel in row order.
        photo.getPixels(pixels, 0, 100, 0, 0, 100, 100);
        // Zero is transparent black, so only the sky pixels become see-through, and the rest keep
        // the photo's colour.
        for (int i = 0; i < labels.length; i++) if (labels[i] == 2) pixels[i] = 0;
        Bitmap mask = Bitmap.createBitmap(pixels, 100, 100, Bitmap.Config.ARGB_8888);
        dialog = new ChangeSkyeNewDialog(activity, photo, null, mask, person);
        dialog.setListener(new ChangeSkyeNewDialog.SkyListener() {
            @Override
            public void onSkySaved(Bitmap bitmap) {
                saved = bitmap;
            }

            @Override
            public void onCancelSky() {
                cancelled = true;
            }

            // Left empty because the tests only choose skies from the dialog's own list.
            @Override
            public void startPicker(int position) {
            }
        });
        FragmentUtils.showDialog(activity.getSupportFragmentManager(), dialog, "ChangeSkyeDialog");
        // Lets the dialog's view creation, and any check it posts to the main thread, run before
        // the test looks at the dialog.
        idle();
    }

    @Test
    public void theSkyAreaTakesTheChosenSky() {
        open(SKY);
        ViewGroup skies = dialog.getView().findViewById(R.id.ll_sky_list);
        // Child 1 is the second sky in the list, the one whose orange is expected at (5, 5), a
        // point in the sky area.
        skies.getChildAt(1).performClick();
        dialog.getView().findViewById(R.id.tv_save_sky).performClick();
        idle();

        // The second sky picture's orange.
        assertEquals(Color.rgb(255, 150, 90), saved.getPixel(5, 5));
        assertEquals(PERSON, saved.getPixel(50, 50));
    }

    @Test
    public void aPhotoWithNoSkyGivesTheSegmentationError() {
        open(BACKGROUND);

        assertEquals(activity.getString(R.string.sky_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled);
        assertNull(saved);
        // Not added means the dialog dismissed itself after the error, without a tap.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theBackKeyCancelsLikeClose() {
        open(SKY);
        // Cancelling the Dialog is what the back key does, so this takes the same path as the
        // close button.
        dialog.requireDialog().cancel();
        idle();

        assertTrue(cancelled);
        assertFalse(dialog.isAdded());
    }
}
