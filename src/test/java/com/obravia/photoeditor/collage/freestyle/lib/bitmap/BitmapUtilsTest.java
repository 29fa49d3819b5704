/*
 * Robolectric tests for the bitmap helpers: loading a photo from a file URI with its EXIF rotation
 * applied, capping the loaded size through the static BitmapUtils.maxDimension, sampled decoding
 * of assets and resources, and mirroring. Tests that change maxDimension rely on restoreTier to
 * put back the value captured when the test instance was built, since the static otherwise carries
 * into later tests.
 */
package com.obravia.photoeditor.collage.freestyle.lib.bitmap;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res.StickerResources;
import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit builds a new instance for each test, so this holds the static's value before that test
     * touches it.
     */
    public final int maxDimension = BitmapUtils.maxDimension;

    @After
    public void restoreTier() {
        BitmapUtils.maxDimension = maxDimension;
    }

    @Test
    public void photoIsLoadedFromItsUriTurnedByItsExifOrientation() throws Exception {
        File file = photo(200, 100, "photo.jpg");
        ExifInterface exif = new ExifInterface(file.getPath());
        // The file is stored 200 wide by 100 high, so with a 90-degree orientation tag the loaded
        // bitmap must come back 100 by 200.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // A one-slot array lets the callback hand its bitmap out, since a lambda can only capture
        // effectively final locals; the load finishes asynchronously, hence the polling below.
        Bitmap[] loaded = new Bitmap[1];
        BitmapLoadHelper.loadBitmap(activity, Uri.fromFile(file), 1200, bitmap -> loaded[0] = bitmap);
        waitFor(() -> loaded[0] != null);

        assertNotNull(loaded[0]);
        assertEquals(100, loaded[0].getWidth());
        assertEquals(200, loaded[0].getHeight());
    }

    @Test
    public void lowerMemoryTiersCapTheLoadedSize() throws Exception {
        Uri uri = Uri.fromFile(photo(2000, 1000, "big.png"));

        // For a 2000-pixel request, a limit of 192 yields a width of 1500 and a limit of 64 yields
        // 1200 by 600, keeping the photo's 2:1 ratio.
        BitmapUtils.maxDimension = 192;
        assertEquals(1500, BitmapUtils.loadScaledBitmap(activity, uri, 2000).getWidth());
        BitmapUtils.maxDimension = 64;
        Bitmap low = BitmapUtils.loadScaledBitmap(activity, uri, 2000);
        assertEquals(1200, low.getWidth());
        assertEquals(600, low.getHeight());
    }

    @Test
    public void assetsAndResourcesAreDecodedSampled() {
        Resources resources = activity.getResources();
        ImageRes shape = (ImageRes) StickerResources.getInstance(activity).getResource(1);
        assertEquals(256, shape.getBitmap().getWidth());
        assertEquals(128, BitmapLoader2.decodeAsset(resources, "shape/res/01.png", 2).getWidth());
        // diy_add is 96x96: read at half size, then scaled to the 40 asked for.
        assertEquals(40, BitmapUtils.loadResourceBitmap(activity, R.drawable.diy_add, 40).getWidth());
    }

    @Test
    public void mirrorFlipsEitherWay() {
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        bitmap.setPixel(0, 0, Color.RED);

        // The red pixel starts at (0,0) of a 4 by 2 bitmap: false moves it to (3,0), a left-right
        // flip, true moves it to (0,1), a top-bottom flip, and the last check shows the source is
        // left unchanged.
        assertEquals(Color.RED, BitmapLoader2.mirror(bitmap, false).getPixel(3, 0));
        assertEquals(Color.RED, BitmapLoader2.mirror(bitmap, true).getPixel(0, 1));
        assertEquals(Color.RED, bitmap.getPixel(0, 0));
    }

    public File photo(int width, int height, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 90 only matters for JPEG; the try block closes
            // the stream before the file is returned and read.
            bitmap.compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
        }
        return file;
    }
}
