/*
 * Exercises the remove-background dialog as the editor opens it, on a photo and its cut-out
 * person, laid out at 100 by 100. Erase and restore strokes edit the cut-out, and the save dialog
 * decides where the result goes: apply hands it to onApply, and add-as-sticker hands it to
 * onAddSticker. The background button asks the editor for a picture, and apply lays the returned
 * picture behind the person. Each test waits through idle after clicks so the dialog's posted work
 * finishes before its results are read.
 */
package com.obravia.eraser;

import static com.obravia.photoeditor.collage.CutOutPhotos.BACKGROUND;
import static com.obravia.photoeditor.collage.CutOutPhotos.PERSON;
import static com.obravia.photoeditor.collage.CutOutPhotos.cutOut;
import static com.obravia.photoeditor.collage.CutOutPhotos.idle;
import static com.obravia.photoeditor.collage.CutOutPhotos.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libmaskpeople.MaskView;
import com.obravia.photoeditor.collage.R;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CutOutDialogTest {
    AppCompatActivity activity;
    CutOutDialog dialog;
    Bitmap applied;
    Bitmap sticker;
    boolean pickAsked;
    boolean dismissed;

    /** As the editor's remove-background tool opens it, on the photo and its cut-out person. */
    @Before
    public void open() {
        activity = EditorHost.open();
        Bitmap photo = photo(BACKGROUND);
        // The photo and cut-out share one source, so the person sits at the same pixels in both.
        dialog = new CutOutDialog(activity, photo, 3, cutOut(photo));
        dialog.setListener(new CutOutDialog.CutOutListener() {
            @Override
            public void onDismiss() {
                dismissed = true;
            }

            @Override
            public void onAddSticker(Bitmap bitmap) {
                sticker = bitmap;
            }

            @Override
            public void onApply(Bitmap bitmap) {
                applied = bitmap;
            }

            @Override
            public void onPickImage() {
                pickAsked = true;
            }
        });
        FragmentUtils.showDialog(activity.getSupportFragmentManager(), dialog, CutOutDialog.TAG);
        idle();
        // Shows the photo at its size: 15 px tip.
        dialog.maskView.measure(100, 100);
        dialog.maskView.layout(0, 0, 100, 100);
    }

    /**
     * A vertical drag in column x: down at fromY, one move to toY, then up, each event 10 ms after
     * the last so the view sees them in order.
     */
    void stroke(int x, int fromY, int toY) {
        long now = SystemClock.uptimeMillis();
        MaskView view = dialog.maskView;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, toY, 0));
    }

    void click(int id) {
        dialog.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Saving takes two steps: the save button opens saveDialog, and only the choice made there
     * decides whether onApply or onAddSticker receives the bitmap.
     */
    void save(int choice) {
        click(R.id.tv_save_eraser);
        dialog.saveDialog.findViewById(choice).performClick();
        idle();
    }

    @Test
    public void erasingRemovesAndRestoringPutsBackAndApplyHandsBackTheEditedCutOut() {
        // Erases column 50 from row 25 to 85, then restores only rows 65 to 85. Row 35 therefore
        // stays erased and row 75 comes back.
        stroke(50, 25, 85);
        click(R.id.tv_restore);
        stroke(50, 65, 85);
        save(R.id.tv_apply_eraser);

        assertEquals(0, Color.alpha(applied.getPixel(50, 35)));
        assertEquals(PERSON, applied.getPixel(50, 75));
        // Column 32 lies 18 px from the stroke, beyond the 15 px tip, so the person there stays
        // untouched.
        assertEquals(PERSON, applied.getPixel(32, 35));
        assertEquals(0, Color.alpha(applied.getPixel(5, 5)));
        assertNull(sticker);
        assertTrue(dismissed);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void addAsStickerHandsTheCutOutOn() {
        save(R.id.tv_sticker_eraser);

        assertEquals(PERSON, sticker.getPixel(50, 50));
        assertEquals(0, Color.alpha(sticker.getPixel(5, 5)));
        assertNull(applied);
    }

    @Test
    public void theBackgroundButtonAsksForAPictureThatApplyLaysBehindTheCutOut() {
        click(R.id.tv_background_eraser);
        assertTrue(pickAsked);
        Bitmap picked = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.GREEN);
        // Stands in for the editor returning the picture that onPickImage asked for.
        dialog.setBackgroundImage(picked);
        save(R.id.tv_apply_eraser);

        // (5, 5) is outside the person, so the picked green shows through there; the person itself
        // still covers (50, 50).
        assertEquals(Color.GREEN, applied.getPixel(5, 5));
        assertEquals(PERSON, applied.getPixel(50, 50));
    }
}
