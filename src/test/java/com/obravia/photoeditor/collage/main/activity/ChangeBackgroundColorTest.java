/*
 * Robolectric tests of the background-change dialog, which shows a cut-out person over a
 * background that can be replaced. The long test walks the tools in order on one dialog: a preset
 * colour, an app asset, a locked asset with its reward offer, a photo handed in as from the
 * picker, then blur and save. Each step starts from the state the one before left. The helpers tap
 * by view id or tap list rows after scrolling them into view, and they idle the main looper after
 * each tap. The second test recreates the editor activity and expects the dialog to be gone.
 */
package com.obravia.photoeditor.collage.main.activity;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.PhotoPickerActivity;
import com.obravia.photoeditor.collage.main.adapter.EditMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 6: a colour, an asset background, a picked photo and a blur each take the place of the
 * background behind the person; save hands the result on. An asset past the tenth asks for the
 * reward while ads are on.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeBackgroundColorTest {
    /**
     * Each test sets this before using the helpers, which read its rootView.
     */
    private ChangeBackgroundColor dialog;

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        dialog.rootView.findViewById(id).performClick();
        idle();
    }

    private void tapRow(int listId, int position) {
        RecyclerView list = dialog.rootView.findViewById(listId);
        // RecyclerView only creates holders near what it shows, so a row far down would have no
        // holder without this scroll.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The background shown, or null while a load has cleared it. */
    private Bitmap shown() {
        // The waits below want a non-null bitmap that differs from the one before. Without that,
        // the cleared moment between loads would be taken for the result.
        return dialog.originImage.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) dialog.originImage.getDrawable()).getBitmap() : null;
    }

    @Test
    public void eachKindOfBackgroundGoesBehindThePersonAndSaveHandsItOn() throws Exception {
        // Ads on, so the asset at position 10 is locked behind the reward.
        PrefsManager.setRemoveAd(false);
        AppCompatActivity host = EditorHost.open();
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Bitmap person = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Bitmap[] saved = {null};
        // Arguments are the photo, the host, filter thumbnails made from an 8 by 8 bitmap, and the
        // person layer. The early steps check views and sizes, not the content of these blank
        // images.
        dialog = new ChangeBackgroundColor(photo, host, FilterUtils.createFilterThumbnails(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)), person);
        dialog.setListener(new ChangeBackgroundColor.OnBackgroundChangeListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onSave(Bitmap bitmap) {
                saved[0] = bitmap;
            }
        });
        FragmentUtils.showDialog(host.getSupportFragmentManager(), dialog, ChangeBackgroundColor.TAG);
        idle();
        assertNotNull(dialog.peopleImage.getDrawable());

        // A preset colour covers the background.
        tap(R.id.ll_color);
        assertEquals(View.VISIBLE, dialog.colorListLayout.getVisibility());
        // Row 3 of the colour list must make colorSetLayout visible with that row's colour as a
        // plain ColorDrawable background.
        tapRow(R.id.lv_color, 3);
        assertEquals(View.VISIBLE, dialog.colorSetLayout.getVisibility());
        assertEquals(Color.parseColor("#009688"), ((ColorDrawable) dialog.colorSetLayout.getBackground()).getColor());

        // A picture shipped with the app replaces it.
        tap(R.id.ll_background);
        tapRow(R.id.lv_background, 2);
        // The asset loads in the background, so the wait ends when currentBitmap is no longer the
        // photo. The colour layer is then hidden, and the 60-wide asset is both the current and
        // the shown bitmap.
        waitFor(() -> dialog.currentBitmap != photo);
        assertEquals(View.GONE, dialog.colorSetLayout.getVisibility());
        assertEquals(60, dialog.currentBitmap.getWidth());
        assertSame(dialog.currentBitmap, shown());

        // One past the tenth is saved only for a reward.
        Bitmap third = dialog.currentBitmap;
        // Position 10, counted from zero, is the eleventh asset and the first past the tenth.
        tapRow(R.id.lv_background, 10);
        waitFor(() -> dialog.currentBitmap != third);
        assertEquals(R.drawable.ic_crown_row, shadowOf(dialog.saveButton.getDrawable()).getCreatedFromResId());
        // With the crown shown, save opens the offer under "TAG" and onSave is not called. The
        // offer is dismissed so the later steps run without it.
        tap(R.id.img_save_group);
        DialogFragment offer = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("TAG");
        assertNotNull(offer);
        assertNull(saved[0]);
        offer.dismiss();
        idle();

        // A photo from the picker, which the editor hands in.
        tap(R.id.rl_select_background_local);
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        // The picker is started for a result with request code 233, the picker class, and the
        // change-background mode in ImagePicker.EXTRA_MODE. Rather than finish it, the test calls
        // setPreviewBitmap as the editor does with the pick.
        assertEquals(233, pick.requestCode);
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(EditMode.PICK_IMAGE_CHANGE_BG.ordinal(), pick.intent.getIntExtra(ImagePicker.EXTRA_MODE, -1));
        Bitmap picked = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // Columns 0 to 9 stay fully transparent and columns 10 to 19 turn white, so the edge lies
        // between x 9 and x 10. Before the blur, the red at (10, 5) is 255.
        for (int x = 10; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                picked.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap before = shown();
        dialog.setPreviewBitmap(picked);
        waitFor(() -> shown() != null && shown() != before);
        assertSame(picked, dialog.currentBitmap);
        // A photo from the device is not locked, so the save icon goes back to yes.
        assertEquals(R.drawable.yes, shadowOf(dialog.saveButton.getDrawable()).getCreatedFromResId());

        // Blur softens the picked photo's edge.
        tap(R.id.ll_blur);
        assertEquals(View.VISIBLE, dialog.blurListLayout.getVisibility());
        // Progress 3 only sets the level. The blur starts when the listener's onStopTrackingTouch
        // is called, as lifting a finger would do.
        dialog.blurSeekBar.setProgress(3);
        Bitmap unblurred = shown();
        shadowOf(dialog.blurSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(dialog.blurSeekBar);
        waitFor(() -> shown() != null && shown() != unblurred);
        int edge = Color.red(shown().getPixel(10, 5));
        // Once blurred, the first white column mixes with its transparent neighbour, so its red
        // falls strictly between 0 and 255.
        assertTrue(edge > 0 && edge < 255);

        tap(R.id.img_save_group);
        assertNotNull(saved[0]);
        // Save hands on a bitmap as wide as filterImageLayout and dismisses the dialog.
        assertEquals(dialog.filterImageLayout.getWidth(), saved[0].getWidth());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aRotationClosesTheScreenInsteadOfCrashing() {
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class).setup();
        AppCompatActivity host = controller.get();
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // The same bitmap serves as both the background photo and the person layer.
        dialog = new ChangeBackgroundColor(photo, host, FilterUtils.createFilterThumbnails(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)), photo);
        FragmentUtils.showDialog(host.getSupportFragmentManager(), dialog, ChangeBackgroundColor.TAG);
        idle();

        // The platform makes the screen again without its photo.
        controller.recreate();
        idle();

        // Looks in the new activity's fragment manager. No dialog may be found under the tag
        // there.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(ChangeBackgroundColor.TAG));
    }
}
