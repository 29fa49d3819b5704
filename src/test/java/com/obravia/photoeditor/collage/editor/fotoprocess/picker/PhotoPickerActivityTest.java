/*
 * Tests the single-photo picker against FakeMediaStore, which holds two JPEGs with a GIF between
 * them. The picker must list only the JPEGs, in store order. What it does with a tapped photo
 * depends on who started it: it hands the path back under an extra chosen by the edit mode or by
 * the calling editor, or it starts the editor itself. A further test checks that a denied storage
 * permission is requested and the list loads once it is granted.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PermissionUtils;
import com.obravia.photoeditor.collage.main.activity.EditImageActivity;
import com.obravia.photoeditor.collage.main.activity.EditorHost;
import com.obravia.photoeditor.collage.main.adapter.EditMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * Job 1: the picker lists the device's photos and hands the tapped one on as its caller needs.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {
    /**
     * A plain activity that launches the picker, so the intent it starts can be read back from its
     * shadow.
     */
    private Activity caller;

    @Before
    public void setUp() {
        // The GIF sits between the two JPEGs; with setShowGif(false) it must drop out and leave b
        // then a.
        FakeMediaStore.install(new String[]{"/photos/b.jpg", "image/jpeg"},
                new String[]{"/photos/moving.gif", "image/gif"}, new String[]{"/photos/a.jpg", "image/jpeg"});
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the picker as the caller does, with the mode, and taps the photo at the position. */
    private PhotoPickerActivity pick(EditMode mode, int position) {
        // Request code 233 is checked against the started intent; the mode goes in as its ordinal.
        ImagePicker.builder().setPhotoCount(1).setShowCamera(false).setShowGif(false).start(caller, 233, mode.ordinal());
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(233, started.requestCode);
        // Robolectric does not start activities itself, so the picker is built from the captured
        // intent.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("/photos/b.jpg", "/photos/a.jpg"), picker.photos);
        assertEquals(2, picker.photoGrid.getAdapter().getCount());
        // The position indexes the filtered list, so 1 is a.jpg and 0 is b.jpg.
        picker.photoGrid.performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        return picker;
    }

    @Test
    public void aPickForTheEditorGoesBackUnderItsExtra() {
        // In the add-people mode, the path goes back under selectImageAddPeople.
        PhotoPickerActivity picker = pick(EditMode.PICK_IMAGE_ADD_PEOPLE, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("/photos/a.jpg", shadowOf(picker).getResultIntent().getStringExtra("selectImageAddPeople"));
    }

    @Test
    public void aPickForTheEditorsSkyOrDoubleExposureDialogGoesBackUnderTheirExtras() {
        EditImageActivity editor = EditorHost.open();
        // As the sky and double-exposure dialogs ask the editor for a photo.
        editor.startPicker(0);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        ActivityController<PhotoPickerActivity> controller = Robolectric.buildActivity(PhotoPickerActivity.class, pick);
        // The calling activity is set before setup, so the picker already sees the editor as its
        // caller while it is being created.
        shadowOf(controller.get()).setCallingActivity(editor.getComponentName());
        PhotoPickerActivity picker = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        picker.photoGrid.performItemClick(null, 1, 1);

        assertEquals("/photos/a.jpg", shadowOf(picker).getResultIntent().getStringExtra("selectImageSky"));
        // A pick for the editor fills both the sky extra and the double-exposure extra with the
        // same path.
        assertEquals("/photos/a.jpg", shadowOf(picker).getResultIntent().getStringExtra("selectImageLocalDouble"));
    }

    @Test
    public void aPickFromTheHomePageOpensTheEditor() {
        // For a home-page mode such as SPIRAL, the picker starts EditImageActivity itself, passing
        // the path and the feature type; the test expects 4.
        Intent editor = shadowOf(pick(EditMode.SPIRAL, 0)).getNextStartedActivity();
        assertEquals("com.obravia.photoeditor.collage.main.activity.EditImageActivity", editor.getComponent().getClassName());
        assertEquals("/photos/b.jpg", editor.getStringExtra("SELECTED_PHOTOS"));
        assertEquals(4, editor.getIntExtra("TYPE_FEATURE", -1));
    }

    @Test
    public void withoutThePermissionThePickerAsksForItAndListsOnceGranted() {
        // Storage is denied first, so creating the picker must request it and list nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionUtils.STORAGE);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)).setup().get();
        assertTrue(picker.photos.isEmpty());
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        assertArrayEquals(PermissionUtils.STORAGE, asked.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.STORAGE);
        // The grant is delivered to the picker by hand, as the system would after the dialog, and
        // the list then loads.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("/photos/b.jpg", "/photos/a.jpg"), picker.photos);
    }
}
