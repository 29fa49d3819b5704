/*
 * Covers three parts of the background picker. The pager does not crash when refreshing a page it
 * has not built yet. The add tile in the image adapter does nothing when no listener is set.
 * Backgrounds are loaded from a downloaded folder on disk, and themes from the app assets. Each
 * test builds its own views or adapters, and BgResourceManager's singleton is reset before use.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.newbgview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.obravia.photoeditor.collage.freestyle.common.activity.CollageScreen;
import com.obravia.photoeditor.collage.freestyle.common.resource.BgImageRes;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BgViewNewTest {
    public final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aPageNotBuiltYetIsNotRefreshed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BgViewNew panel = new BgViewNew(host);
        host.setContentView(panel);
        // Running the main looper's queued work lets the panel build its first pager page; page 7
        // stays unbuilt, as the null check confirms.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(panel.pagerAdapter.items[0]);
        assertNull(panel.pagerAdapter.items[7]);

        panel.currentIndex = 7;
        // Refreshing the unbuilt page 7 has to be a no-op; the test only requires that this does
        // not throw.
        panel.refreshCurrentItem();
    }

    @Test
    public void theAddTileWithoutAListenerDoesNothing() throws Exception {
        List<Uri> uris = new ArrayList<>(List.of(CollageScreen.photo("photo.png")));
        // The null third argument is the click listener, which is the case under test.
        BgImageAdapter adapter = new BgImageAdapter(app, uris, null);
        BgImageAdapter.ThumbnailViewHolder addTile = adapter.onCreateViewHolder(null, 0);
        // Position 0 is the add tile, bound here with view type 0 and a null parent.
        adapter.onBindViewHolder(addTile, 0);

        addTile.itemView.performClick();
        // selectedPosition stays at -1, meaning no tile became selected.
        assertEquals(-1, adapter.selectedPosition);
    }

    @Test
    public void downloadedBackgroundsAreReadFromTheirFolderAndThemesFromTheAssets() throws Exception {
        File folder = new File(ResourceDownloader.getBackgroundDir("golden"));
        folder.mkdirs();
        // A stub JPEG is placed in the golden background folder, so loadResources finds one
        // downloaded image to read.
        Files.copy(new File("stubs/example/downloads/packs/FreeStyle/golden/1.jpg").toPath(),
                new File(folder, "1.jpg").toPath());

        BgImageRes downloaded = new BackgroundAdapter(app, BackgroundType.GOLDEN).loadResources(BackgroundType.GOLDEN).get(0);
        // A background read from the download folder is tagged ONLINE, and its file name resolves
        // back through getBackgroundDir to that file.
        assertEquals(Res.SourceType.ONLINE, downloaded.imageType);
        assertTrue(new File(ResourceDownloader.getBackgroundDir(downloaded.getImageFileName())).isFile());
        Bitmap tile = downloaded.getBitmap();
        assertEquals(480, tile.getWidth());

        // Clearing the singleton makes getInstance build a fresh manager for this context.
        BgResourceManager.instance = null;
        BgImageRes theme = (BgImageRes) BgResourceManager.getInstance(app).getItemOf(1, BackgroundType.Theme);
        // Theme entries name asset paths, and the icon must decode from those assets.
        assertEquals("bg/birthday1.jpg", theme.getImageFileName());
        assertNotNull(theme.getIconBitmap());
    }
}
