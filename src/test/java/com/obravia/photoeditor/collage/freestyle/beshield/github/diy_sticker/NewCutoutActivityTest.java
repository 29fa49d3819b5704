/*
 * Tests the DIY sticker cut-out screen on a blue 200x100 photo. Touches are sent through
 * TouchEvents, with photo points mapped to screen points by the image view's base matrix. confirm
 * checks the result code, the full file under diysticker and the small copy under
 * diysticker_small, then decodes the cut so tests can check its size and which pixels are
 * transparent. The helpers are public and static, so other tests can use them.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.touch;
import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.view.CutoutView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewCutoutActivityTest {

    @Test
    public void drawnOutlineIsCutOutSavedWithItsSmallCopyAndReturned() throws Exception {
        // open returns only after the photo has loaded and been drawn once.
        NewCutoutActivity activity = open();
        drawTriangle(activity);

        Bitmap cut = confirm(activity);
        // The triangle's bounds, give or take the pixels that rounding may add.
        assertEquals(160, cut.getWidth(), 2);
        assertEquals(80, cut.getHeight(), 2);
        // Cut (80, 10) is photo (100, 20), well inside the triangle.
        assertEquals(Color.BLUE, cut.getPixel(80, 10));
        // Cut row 76 is photo row 86, where the triangle only spans x 96..104. Cut x 2 (photo 22)
        // and cut x 156 (photo 176) therefore fall outside it.
        assertEquals(Color.TRANSPARENT, cut.getPixel(2, 76));
        assertEquals(Color.TRANSPARENT, cut.getPixel(156, 76));
    }

    @Test
    public void shapeMovedAndResizedIsCutOut() throws Exception {
        NewCutoutActivity activity = open();
        // Switches from drawing to shapes.
        activity.findViewById(R.id.btn_shape).performClick();
        CutoutView cutoutView = activity.cutoutLayout.cutoutView;
        // The circle (shape 1) starts centred; two fingers halve it, one finger drags it down,
        // still inside the photo.
        RectF start = new RectF(cutoutView.maskRect);
        float cx = start.centerX();
        float cy = start.centerY();
        touch(activity.cutoutLayout, MotionEvent.ACTION_DOWN, cx - 40, cy);
        // The fingers start 80 apart and end 40 apart, which scales the shape by 0.5.
        touch(activity.cutoutLayout, MotionEvent.ACTION_POINTER_DOWN, cx - 40, cy, cx + 40, cy);
        touch(activity.cutoutLayout, MotionEvent.ACTION_MOVE, cx - 20, cy, cx + 20, cy);
        touch(activity.cutoutLayout, MotionEvent.ACTION_POINTER_UP, cx - 20, cy, cx + 20, cy);
        touch(activity.cutoutLayout, MotionEvent.ACTION_UP, cx - 20, cy);
        // A separate one-finger drag of 20 down moves the centre by 20 view pixels.
        touch(activity.cutoutLayout, MotionEvent.ACTION_DOWN, cx, cy);
        touch(activity.cutoutLayout, MotionEvent.ACTION_MOVE, cx, cy + 20);
        touch(activity.cutoutLayout, MotionEvent.ACTION_UP, cx, cy + 20);
        assertEquals(start.width() / 2, cutoutView.maskRect.width(), 0.01f);
        assertEquals(cy + 20, cutoutView.maskRect.centerY(), 0.01f);

        Bitmap cut = confirm(activity);
        // maskRect is in view pixels, and mapRadius(1) is the base matrix's scale. For example, a
        // mask 200 wide at scale 2 gives 200 / 2 / 2 = 50 photo pixels per side.
        float side = start.width() / 2 / activity.cutoutLayout.imageView.getBaseMatrix().mapRadius(1);
        assertEquals(side, cut.getWidth(), 2);
        assertEquals(side, cut.getHeight(), 2);
        assertEquals(Color.BLUE, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));
        // Near the corners of its bounding square, the circle leaves the pixels transparent.
        assertEquals(Color.TRANSPARENT, cut.getPixel(1, 1));
        assertEquals(Color.TRANSPARENT, cut.getPixel(cut.getWidth() - 2, cut.getHeight() - 2));
    }

    @Test
    public void confirmWithoutAnOutlineWarnsAndClearDropsTheOutline() throws Exception {
        NewCutoutActivity activity = open();
        // With nothing drawn, confirm warns and the screen stays open.
        activity.findViewById(R.id.btn_cutout).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.diysticker_isnull), ShadowToast.getTextOfLatestToast());

        drawTriangle(activity);
        // Once an outline is drawn, isCutoutReady is false; clear brings it back to true.
        assertFalse(activity.cutoutLayout.isCutoutReady());
        activity.findViewById(R.id.btn_cutclear).performClick();
        assertTrue(activity.cutoutLayout.isCutoutReady());
    }

    @Test
    public void firstShapeGoesBackToDrawing() throws Exception {
        NewCutoutActivity activity = open();
        activity.findViewById(R.id.btn_shape).performClick();
        // Choosing shapes leaves diy mode.
        assertFalse(activity.diyMode);
        shadowOf(Looper.getMainLooper()).idle();
        // The looper has run, so the shape list has bound rows; row 0 switches back to drawing.
        activity.shapeLayout.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.diyMode);
        assertTrue(activity.cutoutLayout.cutoutView.drawMode);
    }

    @Test
    public void sharedImageIsOpenedAndTheGuideShowsOnTheFirstRunOnly() throws Exception {
        // Opens the screen as a share target: ACTION_SEND with the photo as EXTRA_STREAM.
        File file = photo();
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        NewCutoutActivity first = Robolectric.buildActivity(NewCutoutActivity.class, share).setup().get();
        waitFor(() -> first.cutoutLayout.imageView.getMbitmap() != null);
        assertEquals(200, first.cutoutLayout.imageView.getMbitmap().getWidth());
        // The guide shows on the first run.
        assertEquals(View.VISIBLE, first.contentLayout.getVisibility());

        NewCutoutActivity second = Robolectric.buildActivity(NewCutoutActivity.class, share).setup().get();
        // A second screen opened in the same test no longer shows it.
        assertEquals(View.GONE, second.contentLayout.getVisibility());

        // A share with no stream finishes at once with the no-image warning.
        Intent empty = new Intent(Intent.ACTION_SEND).setType("image/png");
        NewCutoutActivity nothing = Robolectric.buildActivity(NewCutoutActivity.class, empty).setup().get();
        assertTrue(nothing.isFinishing());
        assertEquals(nothing.getString(R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Confirms the cut-out and returns the saved picture, after checking that its small copy was
     * saved beside it and that its path came back with result code 4132.
     */
    public static Bitmap confirm(NewCutoutActivity activity) throws Exception {
        // The cut and the save happen off the main thread, so the test waits until the activity
        // finishes.
        activity.findViewById(R.id.btn_cutout).performClick();
        waitFor(activity::isFinishing);
        assertEquals(4132, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("data");
        File full = new File(path);
        // The full picture sits directly in files/diysticker, and a file with the same name sits
        // in files/diysticker_small.
        assertEquals(new File(activity.getFilesDir(), "diysticker"), full.getParentFile());
        assertTrue(new File(activity.getFilesDir(), "diysticker_small/" + full.getName()).isFile());
        Bitmap cut = BitmapFactory.decodeFile(path);
        assertNotNull(cut);
        return cut;
    }

    /**
     * Draws with one finger a triangle over the points (20,10), (180,10) and (100,90) of the
     * 200x100 photo, as it is shown.
     */
    public static void drawTriangle(NewCutoutActivity activity) {
        // Photo coordinates, mapped in place to view coordinates so the touches land on those
        // photo points.
        float[] triangle = {20, 10, 180, 10, 100, 90};
        activity.cutoutLayout.imageView.getBaseMatrix().mapPoints(triangle);
        touch(activity.cutoutLayout, MotionEvent.ACTION_DOWN, triangle[0], triangle[1]);
        touch(activity.cutoutLayout, MotionEvent.ACTION_MOVE, triangle[2], triangle[3]);
        touch(activity.cutoutLayout, MotionEvent.ACTION_MOVE, triangle[4], triangle[5]);
        touch(activity.cutoutLayout, MotionEvent.ACTION_UP, triangle[4], triangle[5]);
    }

    public static File photo() throws Exception {
        // PNG is lossless, so decoded pixels stay exactly Color.BLUE, as the cut assertions need.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Opens the cut-out screen on a blue 200x100 photo, as the DIY sticker picker does, and draws
     * it once.
     */
    public static NewCutoutActivity open() throws Exception {
        // The photo arrives as a file URI string under the uri extra.
        Intent intent = new Intent().putExtra("uri", Uri.fromFile(photo()).toString());
        NewCutoutActivity activity = Robolectric.buildActivity(NewCutoutActivity.class, intent).setup().get();
        // The bitmap loads off the main thread; waitFor keeps running the looper until it is set.
        waitFor(() -> activity.cutoutLayout.imageView.getMbitmap() != null);
        // Moves the clock forward 400 ms so that delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View root = activity.getWindow().getDecorView();
        // The drawing goes into a throwaway bitmap the size of the decor view.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return activity;
    }
}
