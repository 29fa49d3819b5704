/*
 * Tests the layer dialog, which is fed through its static fields: appContext, photoBitmap and
 * backgroundBitmap are set before it is created and shown. Choosing group 10 and then item 1 must
 * stack three image views: the lightning asset picture, the given backgroundBitmap and the
 * lightning mask. The middle view must be scaled to the screen width. Save must add exactly one
 * file to the save folder, show no toast and leave the dialog open.
 */
package com.obravia.piclayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.piclayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PicLayerDialogTest {
    PicLayerDialog dialog;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(int strip, int position) {
        RecyclerView list = dialog.getView().findViewById(strip);
        idle();
        list.scrollToPosition(position);
        idle();
        // Scrolled and idled first so that the view holder for the position is bound.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    Bitmap layer(int index) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) dialog.photoContainer.getChildAt(index)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    void assertAsset(String path, Bitmap bitmap) throws Exception {
        try (InputStream in = dialog.getContext().getAssets().open(path)) {
            Bitmap asset = BitmapFactory.decodeStream(in);
            assertEquals(path, asset.getPixel(1, 1), bitmap.getPixel(1, 1));
            // Two sample points per asset, at (1, 1) and (62, 62), so each asset must be at least
            // 63 by 63.
            assertEquals(path, asset.getPixel(62, 62), bitmap.getPixel(62, 62));
        }
    }

    @Test
    public void aLightningItemLaysItsOwnLayersAboutThePersonAndSaveWritesThePicture() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PicLayerDialog.appContext = activity;
        // Width 100 makes the expected horizontal scale screenWidth / 100.
        PicLayerDialog.photoBitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        PicLayerDialog.backgroundBitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        dialog = new PicLayerDialog();
        dialog.show(activity.getSupportFragmentManager(), "PicLayerDialog");
        idle();

        tap(R.id.spiral_group, 10);
        tap(R.id.spiral_content, 1);
        // The assets load asynchronously, so this polls up to 250 times, 20 ms apart, for the
        // outer two layers.
        for (int i = 0; i < 250 && (layer(0) == null || layer(2) == null); i++) {
            Thread.sleep(20);
            idle();
        }
        assertAsset(AssetUrls.LIGHTNING_PICTURES[1], layer(0));
        // The middle layer must show the exact backgroundBitmap object set above.
        assertSame(PicLayerDialog.backgroundBitmap, layer(1));
        assertAsset(AssetUrls.LIGHTNING_MASKS[1], layer(2));
        // The person is shown as wide as the screen, its height in proportion.
        float[] fit = new float[9];
        ((ImageView) dialog.photoContainer.getChildAt(1)).getImageMatrix().getValues(fit);
        assertEquals(dialog.screenWidth / 100f, fit[Matrix.MSCALE_X], 0.001f);

        File folder = new File(PrefsManager.getSavePath());
        // Files are counted first so the check still holds when earlier runs left files in the
        // folder.
        int before = folder.exists() ? folder.list().length : 0;
        dialog.saveButton.performClick();
        // 700 ms of looper time lets the save's delayed steps run before the folder is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        for (int i = 0; i < 250 && (!folder.exists() || folder.list().length == before); i++) {
            Thread.sleep(20);
            idle();
        }
        // Exactly one new file: one save writes one picture.
        assertEquals(before + 1, folder.list().length);
        assertNull(ShadowToast.getLatestToast());
        assertTrue(dialog.isAdded());
    }
}
