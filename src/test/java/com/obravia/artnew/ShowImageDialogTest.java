/*
 * This test drives ShowImageDialog in an editor activity the way the art tool opens it: the photo
 * goes into ArtState and a cut-out of it goes to the dialog. The dialog is shown through
 * InterstitialAdManager.showDialogFragment and laid out at a fixed size. The test then taps the
 * second style in the list, presses pick and save, and checks what the listener received. The
 * saved bitmap must show a changed background, an unchanged person, be the dialog's result object,
 * and the dialog must be gone.
 */
package com.obravia.artnew;

import static com.obravia.photoeditor.collage.CutOutPhotos.BACKGROUND;
import static com.obravia.photoeditor.collage.CutOutPhotos.PERSON;
import static com.obravia.photoeditor.collage.CutOutPhotos.cutOut;
import static com.obravia.photoeditor.collage.CutOutPhotos.idle;
import static com.obravia.photoeditor.collage.CutOutPhotos.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.obravia.photoeditor.collage.R;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowImageDialogTest {
    /**
     * Filled by the listener; pickedTab starts at -1 so a missing onPickImage call shows as a
     * mismatch.
     */
    Bitmap saved;
    int pickedTab = -1;

    @Test
    public void aStyleChangesTheBackgroundNotThePersonAndSaveHandsTheResultOn() {
        AppCompatActivity activity = EditorHost.open();
        Bitmap photo = photo(BACKGROUND);
        // As the editor opens the art tool: the photo in ArtState, the cut-out to the dialog.
        ArtState.reset();
        ArtState.setBitmap(photo);
        ShowImageDialog dialog = new ShowImageDialog(activity, activity, cutOut(photo));
        dialog.setListener(new ShowImageDialog.ResultListener() {
            @Override
            public void onEdit(Bitmap bitmap) {
            }

            @Override
            public void onSave(Bitmap bitmap) {
                saved = bitmap;
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onPickImage(int tab) {
                pickedTab = tab;
            }
        });
        InterstitialAdManager.showDialogFragment(activity, activity.getSupportFragmentManager(), dialog, "ShowImageActivity");
        // Runs the fragment transaction so the dialog has a view to look up.
        idle();
        View root = dialog.getView();
        // A fixed 480 by 640 layout gives the list's children real bounds, so item 1 exists and
        // can be tapped at its centre.
        root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(640, MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 640);

        // A tap on the second style of the list.
        RecyclerView list = root.findViewById(R.id.rv_art_style);
        View item = list.getChildAt(1);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart, sent to the list, make a tap on that
        // item.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // The tapped style must be the one marked checked.
        assertTrue(dialog.styles.get(1).isChecked());

        root.findViewById(R.id.tv_pick_art).performClick();
        // The pick button is expected to report tab 1.
        assertEquals(1, pickedTab);
        root.findViewById(R.id.tv_save_art).performClick();
        idle();

        // Screen blend of the orange art picture over the grey photo.
        assertNotEquals(BACKGROUND, saved.getPixel(5, 5));
        // Screen blending gives 255 − (255 − a)(255 − b) / 255 per channel, so a full red in the
        // art picture gives red 255 whatever the photo's red is.
        assertEquals(255, Color.red(saved.getPixel(5, 5)));
        // The person from the cut-out must stay exactly as it was.
        assertEquals(PERSON, saved.getPixel(50, 50));
        assertSame(dialog.result, saved);
        // Saving must hand over the dialog's own result object and then dismiss the dialog.
        assertFalse(dialog.isAdded());
    }
}
