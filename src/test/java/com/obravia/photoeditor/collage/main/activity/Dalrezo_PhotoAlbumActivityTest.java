/*
 * Robolectric tests of the saved-photo album and its viewer. The first test writes three empty
 * files with set modification times into a cache folder and points the save path at it. It then
 * follows a photo from the album grid into the viewer, deletes it there, and hands the viewer's
 * result back to the album. The viewer gets the list of paths through the static
 * ComponentNames.photoPaths rather than the intent, and the second test sets that field directly
 * to check that the shown position survives a recreate. The third test opens a video and checks
 * that the outgoing view intent carries a content uri that can be read back.
 */
package com.obravia.photoeditor.collage.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;

import androidx.core.content.FileProvider;

import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.libappglobal.utils.ComponentNames;
import com.obravia.photoeditor.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Job 4: the album lists the saved photos newest first, opens the viewer at the tapped one, and
 * reloads when the viewer answers that it changed them.
 */
@RunWith(RobolectricTestRunner.class)
public class Dalrezo_PhotoAlbumActivityTest {
    @Test
    public void savedPhotosNewestFirstOpenTheViewerAndReloadOnItsAnswer() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album");
        folder.mkdirs();
        String[] names = {"old.jpg", "newest.jpg", "middle.jpg"};
        // Times are in milliseconds: old is 1,000,000, newest 3,000,000 and middle 2,000,000. They
        // are written out of order, so neither name order nor write order would pass the
        // newest-first check.
        long[] times = {1000_000L, 3000_000L, 2000_000L};
        for (int i = 0; i < 3; i++) {
            File file = new File(folder, names[i]);
            // Empty files are enough, since only paths, order and counts are checked.
            file.createNewFile();
            file.setLastModified(times[i]);
        }
        PrefsManager.setSavePath(folder.getPath());

        Dalrezo_PhotoAlbumActivity album = Robolectric.buildActivity(Dalrezo_PhotoAlbumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(new File(folder, "newest.jpg").getPath(), new File(folder, "middle.jpg").getPath(),
                new File(folder, "old.jpg").getPath()), album.mediaPaths);
        assertEquals(3, album.albumGrid.getAdapter().getCount());

        // After sorting, position 1 is middle.jpg.
        album.albumGrid.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(888, started.requestCode);
        assertEquals(Dalrezo_PhotoViewActivity.class.getName(), started.intent.getComponent().getClassName());
        // assertSame shows the album puts its own list object in the static field for the viewer,
        // not a copy.
        assertSame(album.mediaPaths, ComponentNames.photoPaths);

        Dalrezo_PhotoViewActivity viewer = Robolectric.buildActivity(Dalrezo_PhotoViewActivity.class, started.intent).setup().get();
        // The viewer takes its position from the intent the album started.
        assertEquals(1, viewer.position);
        // Delete removes middle.jpg from disk and sets RESULT_OK, which tells the album to reload.
        viewer.findViewById(R.id.btn_view_delete).performClick();
        assertFalse(new File(folder, "middle.jpg").exists());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());

        // Hands the viewer's result to the album. It must reload to the two remaining files, still
        // newest first, and its adapter must shrink to 2.
        shadowOf(album).receiveResult(started.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals(Arrays.asList(new File(folder, "newest.jpg").getPath(), new File(folder, "old.jpg").getPath()), album.mediaPaths);
        assertEquals(2, album.albumGrid.getAdapter().getCount());
    }

    @Test
    public void aRotatedViewerStaysOnThePhotoShown() {
        // The paths need not exist, since only the position is checked.
        ComponentNames.photoPaths = new ArrayList<>(Arrays.asList("/photos/a.jpg", "/photos/b.jpg", "/photos/c.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dalrezo_PhotoViewActivity.class).putExtra("EXTRA_POSITION", 0);
        ActivityController<Dalrezo_PhotoViewActivity> controller = Robolectric.buildActivity(Dalrezo_PhotoViewActivity.class, intent).setup();
        // Next moves from position 0 to 1. After the recreate the viewer must stay at 1, not go
        // back to the intent's EXTRA_POSITION of 0.
        controller.get().findViewById(R.id.btn_view_next).performClick();
        controller.recreate();
        assertEquals(1, controller.get().position);
    }

    @Test
    public void aVideoOpensAsAContentUriTheViewerMayRead() throws Exception {
        // storageRoot and the provider's roots are kept from their first use, in an earlier test's
        // storage: both take this test's, as on a device, and the provider's are forgotten after.
        String root = ComponentNames.storageRoot;
        // Ends with a slash, as the storage path joined onto it.
        ComponentNames.storageRoot = Environment.getExternalStorageDirectory().getPath() + "/";
        forgetProviderRoots();
        try {
            File video = new File(Environment.getExternalStorageDirectory(), "Movies/PicShotPhotoEditorPro/clip.mp4");
            video.getParentFile().mkdirs();
            // Three bytes are written so the read at the end can check the length of what comes
            // through the uri.
            Files.write(video.toPath(), new byte[]{1, 2, 3});
            Dalrezo_PhotoAlbumActivity album = Robolectric.buildActivity(Dalrezo_PhotoAlbumActivity.class).setup().get();
            // ll_video_choose switches the grid to videos, where item 0 is the only file, the
            // clip.
            album.findViewById(R.id.ll_video_choose).performClick();
            album.albumGrid.performItemClick(null, 0, 0);
            Intent view = shadowOf(album).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The intent leaves the app as on a device, where a file uri is refused (target 24 and up).
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
            try {
                // prepareToLeaveProcess applies the StrictMode checks set just above. With
                // penaltyDeath, a file uri would throw here. The finally puts back LAX so later
                // tests are not held to that policy.
                view.prepareToLeaveProcess(album);
            } finally {
                StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
            }
            assertEquals("content", view.getData().getScheme());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // Reading the uri through the content resolver gives the three bytes written, so it
            // resolves to the clip itself.
            assertEquals(3, album.getContentResolver().openInputStream(view.getData()).readAllBytes().length);
        } finally {
            ComponentNames.storageRoot = root;
            forgetProviderRoots();
        }
    }

    /**
     * FileProvider keeps the roots it has parsed in its private static map sCache. Clearing it
     * through reflection makes the next lookup parse the roots again against the current storage.
     */
    static void forgetProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
