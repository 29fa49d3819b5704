/*
 * Tests the multi-photo picker on store entries the test writes. Each tap adds a photo to the
 * selected list and to the strip of thumbnails. Done checks the count against the minimum and
 * maximum limits from the intent, and only then starts the freestyle collage with the picked paths
 * in the order they were picked. The selection must also survive the activity being recreated.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.puzzle.photopicker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import com.obravia.photoeditor.collage.editor.fotoprocess.picker.FakeMediaStore;
import com.obravia.photoeditor.collage.freestyle.common.activity.CollageScreen;
import com.obravia.photoeditor.collage.freestyle.common.activity.FreeStyleCollageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Job 2: the multi-photo picker, as the home page's photo-effect card opens it (2 to 9 photos).
 */
@RunWith(RobolectricTestRunner.class)
public class PickImageActivityTest {
    @Test
    public void threePhotosOpenTheCollageWithThreeCellsAndOneIsRefused() throws Exception {
        // Writes three real 60x80 images whose colours differ by i, so the collage screen can load
        // them from their paths.
        String[] paths = new String[3];
        for (int i = 0; i < 3; i++) {
            paths[i] = CollageScreen.photo("pick" + i + ".png", 60, 80, Color.RED + i).getPath();
        }
        FakeMediaStore.install(new String[]{paths[0], "image/png"}, new String[]{paths[1], "image/png"},
                new String[]{paths[2], "image/png"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickImageActivity.class)
                .putExtra("KEY_LIMIT_MAX_IMAGE", 9).putExtra("KEY_LIMIT_MIN_IMAGE", 2);
        PickImageActivity picker = Robolectric.buildActivity(PickImageActivity.class, intent).setup().get();

        picker.photoGrid.performItemClick(null, 0, 0);
        picker.findViewById(com.obravia.photoeditor.collage.R.id.piclist_done).performClick();
        // With one photo picked, Done shows the minimum warning, starts nothing and leaves the
        // picker open.
        assertEquals("Pick at least 2 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertFalse(picker.isFinishing());

        picker.photoGrid.performItemClick(null, 1, 1);
        picker.photoGrid.performItemClick(null, 2, 2);
        // Three taps give three thumbnails in the selected strip.
        assertEquals(3, picker.selectedStrip.getChildCount());
        picker.findViewById(com.obravia.photoeditor.collage.R.id.piclist_done).performClick();
        assertTrue(picker.isFinishing());
        Intent collage = shadowOf(picker).getNextStartedActivity();
        assertEquals(FreeStyleCollageActivity.class.getName(), collage.getComponent().getClassName());

        // The collage is built from the intent the picker started, so its photo list is exactly
        // what the picker passed on.
        FreeStyleCollageActivity screen = Robolectric.buildActivity(FreeStyleCollageActivity.class, collage).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, screen.photoUris().size());
        // Order is kept: the third pick is the third photo.
        assertEquals(paths[2], screen.photoUris().get(2).getPath());
    }

    @Test
    public void aRotationKeepsThePhotosPicked() {
        FakeMediaStore.install(new String[]{"/photos/a.jpg", "image/jpeg"}, new String[]{"/photos/b.png", "image/png"});
        // No limits are passed here; tapping position 1 picks b.png.
        ActivityController<PickImageActivity> controller = Robolectric.buildActivity(PickImageActivity.class).setup();
        controller.get().photoGrid.performItemClick(null, 1, 1);
        controller.recreate();
        // After recreate, both the selected list and its strip are rebuilt from the saved state.
        assertEquals(Arrays.asList("/photos/b.png"), controller.get().selected);
        assertEquals(1, controller.get().selectedStrip.getChildCount());
    }
}
