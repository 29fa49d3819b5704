/*
 * Robolectric tests of the light-ray dialog. The first test shows the dialog in a host on a plain
 * dark photo, drags the ray view with synthetic touches, saves, and reads the bitmap that the
 * listener stored in a field. The second checks that a dialog brought back by the framework
 * without its photo takes itself away. The third checks that recreating the activity neither
 * closes the same dialog instance nor lists its rays a second time.
 */
package com.obravia.photoeditor.collage.lighRayFix;

import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.host;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.idle;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.layout;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.main.activity.EditImageActivity;
import com.obravia.photoeditor.collage.main.activity.EditorHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogLightRaysTest {
    /**
     * Written only by onApply. The assertions read it right after the save click with no idling in
     * between, so they need the listener to have been called during that click.
     */
    Bitmap applied;

    @Test
    public void theLightIsComposedWhereItWasMoved() {
        AppCompatActivity activity = host();
        int[] pixels = new int[100 * 100];
        // Every pixel is rgb(30, 30, 30). Any red above 100 in the result must therefore come from
        // the light, not from the photo.
        java.util.Arrays.fill(pixels, Color.rgb(30, 30, 30));
        Bitmap photo = Bitmap.createBitmap(pixels, 100, 100, Bitmap.Config.ARGB_8888);
        DialogLightRays dialog = new DialogLightRays(photo, activity, activity);
        dialog.setListener(new DialogLightRays.OnLightRaysListener() {
            @Override
            public void onApply(Bitmap bitmap) {
                applied = bitmap;
            }

            @Override
            public void onCancel() {
            }
        });
        FragmentUtils.showDialog(activity.getSupportFragmentManager(), dialog, "LIGHT_RAYS");
        idle();
        // Gives the dialog's view a 400 by 600 size. The touches at x 100 and x 300 then land on a
        // laid-out ray view instead of one with no size.
        layout(dialog.getView(), 400, 600);
        View ray = dialog.getView().findViewById(R.id.img_light_ray);
        // The light first covers the photo; half the photo's width to the right, it covers its right half.
        touch(ray, MotionEvent.ACTION_DOWN, 100, 200);
        touch(ray, MotionEvent.ACTION_MOVE, 300, 200);
        touch(ray, MotionEvent.ACTION_UP, 300, 200);
        // Saving calls onApply with the composed bitmap.
        dialog.getView().findViewById(R.id.imgSave).performClick();

        // x 20 is in the left half, which the moved light no longer covers, so it keeps the
        // photo's colour. x 80 is in the right half, which the light now covers. The width of 100
        // shows the result keeps the photo's size, not the 400-wide view's.
        assertEquals(photo.getPixel(20, 50), applied.getPixel(20, 50));
        assertTrue(Color.red(applied.getPixel(80, 50)) > 100);
        assertEquals(100, applied.getWidth());
    }

    @Test
    public void aToolBroughtBackWithoutItsPhotoCloses() {
        // The factory builds the dialog on a 40 by 40 bitmap. After the restore, nothing may be
        // found under the tag.
        AppCompatActivity restored = EditorHost.restoreWith(a -> new DialogLightRays(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), a, a), "LIGHT_RAYS");

        assertNull(restored.getSupportFragmentManager().findFragmentByTag("LIGHT_RAYS"));
    }

    @Test
    public void afterARotationEachLightIsListedOnce() {
        // setup() takes the editor activity through create, start and resume, so a dialog can be
        // shown into its fragment manager.
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class).setup();
        DialogLightRays dialog = new DialogLightRays(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), controller.get(), controller.get());
        FragmentUtils.showDialog(controller.get().getSupportFragmentManager(), dialog, "LIGHT_RAYS");
        idle();
        // Counts the rays listed on the first show. The same dialog object is read after the
        // recreate, so listing them again would make this count grow.
        int lights = dialog.rays.size();

        // Destroys and rebuilds the activity with its fragments. The test keeps and checks its
        // reference to the dialog shown before.
        controller.recreate();
        idle();

        assertTrue(dialog.getDialog().isShowing());
        assertEquals(lights, dialog.rays.size());
    }
}
