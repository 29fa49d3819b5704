/*
 * Checks the spiral overlay tool, which lays a two-picture overlay around the cut-out person on a
 * photo and saves the composition, sometimes behind a reward ad. open() builds a 100 by 100 grey
 * photo with a skin-toned block plus its cut-out, creates the dialog with a callback that stores
 * the result, then lets the 700 ms first-launch step run. pick() and tap() drive the group and
 * overlay strips and the bar buttons, and layer() and picture() read parentLayout's four image
 * layers. tearDown() resets the reward ad and the remove-ads setting, which some tests change and
 * which outlive a single test.
 */
package com.obravia.photoeditor.collage.cutimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.moduleSell.utils.BitmapUtils;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.cutimage.customview.ImageTouchView;
import com.obravia.photoeditor.collage.cutimage.model.BackgroundItem;

import com.obravia.photoeditor.collage.main.activity.EditImageActivity;
import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpiralDialogTest {
    static final int PHOTO = Color.rgb(90, 90, 90);
    static final int PERSON = Color.rgb(230, 170, 120);

    AppCompatActivity activity;
    Bitmap photo;
    Bitmap person;
    SpiralDialog dialog;
    /**
     * Stays null until the dialog's save callback runs.
     */
    Bitmap result;

    @Before
    public void setUp() {
        // A per-test host; afterARotationTheGroupsShowOnceAndCloseCloses swaps in a recreatable
        // activity before calling open().
        activity = EditorHost.open();
    }

    /** Opens the tool on a 100 by 100 grey photo and its person cut out: columns 40 to 59, rows 20 to 79. */
    void open() {
        photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        person = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Only columns 40 to 59 and rows 20 to 79 are written in both bitmaps, so the person lines
        // up with its place in the photo.
        for (int y = 20; y < 80; y++) {
            for (int x = 40; x < 60; x++) {
                photo.setPixel(x, y, PERSON);
                person.setPixel(x, y, PERSON);
            }
        }
        // As the editor opens the tool after cutting the person out.
        dialog = SpiralDialog.newInstance(activity, photo, person, bitmap -> result = bitmap);
        // Commits the dialog so that getView() and parentLayout exist before the delayed step and
        // the strip taps.
        idle();
        // On first launch the tool shows the spiral group's second overlay after 700 ms.
        idleFor(700);
    }

    @After
    public void tearDown() {
        // Both are reached through a shared instance or a static setter, so leaving them set would
        // change the next test's save path.
        RewardAdManager.getInstance().rewardedAd = null;
        PrefsManager.setRemoveAd(false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances the looper's clock, so messages posted with a delay up to this long run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a row of one of the strips. */
    void pick(int stripId, int position) {
        RecyclerView strip = dialog.getView().findViewById(stripId);
        // The strip must be laid out before scrolling and again after it, or
        // findViewHolderForAdapterPosition can return null for the row and the click throws.
        idle();
        strip.scrollToPosition(position);
        idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps a button of the bar, which acts 600 ms later. */
    void tap(int id) {
        dialog.getView().findViewById(id).performClick();
        // 700 ms covers the 600 ms delay with room to spare.
        idleFor(700);
    }

    ImageView layer(int index) {
        // The index follows parentLayout's child order, which waitForTheOverlay checks as photo,
        // back picture, person, front picture.
        return (ImageView) dialog.parentLayout.getChildAt(index);
    }

    Bitmap picture(int index) {
        return ((BitmapDrawable) layer(index).getDrawable()).getBitmap();
    }

    /**
     * Waits for the overlay's two pictures, which load off the main thread; checks the layers lie
     * photo, overlay's back picture, person, overlay's front picture, and that the overlay's
     * pictures are shipped with the app.
     */
    void waitForTheOverlay(BackgroundItem item) throws IOException, InterruptedException {
        // Polls up to 250 times at 20 ms each, about 5 s; each idle lets loads finished off the
        // main thread deliver their pictures.
        for (int i = 0; i < 250 && (layer(1).getDrawable() == null || layer(3).getDrawable() == null); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(4, dialog.parentLayout.getChildCount());
        assertSame(photo, picture(0));
        assertTrue(layer(1) instanceof ImageTouchView);
        assertSame(person, picture(2));
        assertTrue(layer(3) instanceof ImageTouchView);
        // Glide brings the pictures to 2000 px; the tool scales them down.
        assertEquals(BitmapUtils.MAX_SIZE, picture(1).getWidth());
        assertEquals(BitmapUtils.MAX_SIZE, picture(3).getWidth());
        // open() throws if the path is not an asset, failing the test; close() releases the
        // stream.
        activity.getAssets().open(item.getFrame()).close();
        activity.getAssets().open(item.getShape()).close();
    }

    int saveIcon() {
        // The resource the save button's current drawable was made from: R.drawable.yes for a free
        // save, R.drawable.ic_crown_row where a reward is needed.
        return shadowOf(dialog.saveButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anOverlayIsLaidBetweenPhotoAndPersonAndSaveHandsBackTheComposition() throws Exception {
        open();
        assertEquals(AssetUrls.SPIRAL_GROUP_SIZE, dialog.backgroundItems.size());
        // Index 1 is the overlay the first-launch step shows.
        assertEquals(1, dialog.currentPosition);

        // The second group (Animal) holds the SHAPE overlays.
        pick(R.id.spiral_group, 1);
        // Picks the group's third overlay, index 2, which the save icon below shows as free.
        pick(R.id.spiral_content, 2);
        BackgroundItem item = dialog.backgroundItems.get(2);
        // The frame comes from SHAPE_NAMES and the shape from SHAPE_URLS at the same index.
        assertEquals(AssetUrls.SHAPE_NAMES[2], item.getFrame());
        assertEquals(AssetUrls.SHAPE_URLS[2], item.getShape());
        waitForTheOverlay(item);
        assertEquals(R.drawable.yes, saveIcon());

        tap(R.id.img_save_group);

        // What the layers show together, at the size they are shown.
        assertEquals(dialog.parentLayout.getWidth(), result.getWidth());
        assertEquals(dialog.parentLayout.getHeight(), result.getHeight());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void anOverlayPastTheNinthIsSavedOnlyForAReward() throws Exception {
        open();
        pick(R.id.spiral_group, 0);
        // Index 10, unlike index 2 above, is drawn with the crown icon.
        pick(R.id.spiral_content, 10);
        waitForTheOverlay(dialog.backgroundItems.get(10));
        assertEquals(R.drawable.ic_crown_row, saveIcon());
        // Prepares the reward manager; no ad is set yet, so the first watch below has nothing to
        // show.
        RewardAdManager.getInstance().init(activity, () -> { });

        // No reward ad is ready: the offer's reward gives nothing, and the tool stays open.
        tap(R.id.img_save_group);
        // The offer is found by its fragment tag "TAG".
        MakeDialogCheckRemoveAds offer = (MakeDialogCheckRemoveAds) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        offer.getView().findViewById(com.obravia.appglobal.R.id.layoutWatchAds).performClick();
        idle();
        assertNull(result);
        assertTrue(dialog.isAdded());

        // An ad whose show() grants the reward at once with a null item, so the offer's watch path
        // reaches the save.
        RewardAdManager.getInstance().rewardedAd = new RewardedAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                listener.onUserEarnedReward(null);
            }
        };
        tap(R.id.img_save_group);
        // Each save tap opens a fresh offer, so it is looked up again.
        offer = (MakeDialogCheckRemoveAds) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        offer.getView().findViewById(com.obravia.appglobal.R.id.layoutWatchAds).performClick();
        idle();

        assertNotNull(result);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void withAdsRemovedAnOverlayPastTheNinthSavesAtOnce() throws Exception {
        // Must be set before open(), so the tool already treats index 11 as free when it draws the
        // save icon.
        PrefsManager.setRemoveAd(true);
        open();
        pick(R.id.spiral_group, 0);
        pick(R.id.spiral_content, 11);
        waitForTheOverlay(dialog.backgroundItems.get(11));
        // With ads removed, an overlay past the ninth shows the plain icon and tap saves with no
        // offer.
        assertEquals(R.drawable.yes, saveIcon());

        tap(R.id.img_save_group);

        assertNotNull(result);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void draggingTheOverlayMovesBothItsPicturesTogether() throws Exception {
        open();
        waitForTheOverlay(dialog.backgroundItems.get(1));
        // Each array receives the 3×3 image matrix as nine values.
        float[] back = new float[9], front = new float[9];
        layer(1).getImageMatrix().getValues(back);
        layer(3).getImageMatrix().getValues(front);

        // The front picture lies on top and takes the touches.
        long now = SystemClock.uptimeMillis();
        // Down at (100,100), then moves to (110,116) and (120,132): a total drag of 20 across and
        // 32 down.
        layer(3).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        layer(3).dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 110, 116, 0));
        layer(3).dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 120, 132, 0));
        layer(3).dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 120, 132, 0));

        float[] movedBack = new float[9], movedFront = new float[9];
        layer(1).getImageMatrix().getValues(movedBack);
        layer(3).getImageMatrix().getValues(movedFront);
        // The back picture, which got no touches, moves by the same 20 and 32 as the front one.
        assertEquals(back[Matrix.MTRANS_X] + 20, movedBack[Matrix.MTRANS_X], 0.01f);
        assertEquals(back[Matrix.MTRANS_Y] + 32, movedBack[Matrix.MTRANS_Y], 0.01f);
        assertEquals(front[Matrix.MTRANS_X] + 20, movedFront[Matrix.MTRANS_X], 0.01f);
        assertEquals(front[Matrix.MTRANS_Y] + 32, movedFront[Matrix.MTRANS_Y], 0.01f);
        // The scale is unchanged, so the drag only translates.
        assertEquals(back[Matrix.MSCALE_X], movedBack[Matrix.MSCALE_X], 0.0001f);
    }

    @Test
    public void closeStepsBackFromTheOverlaysToTheGroupsThenCloses() {
        open();
        pick(R.id.spiral_group, 3);
        // Picking a group flips to child 2, the overlay list.
        assertEquals(2, dialog.viewFlipper.getDisplayedChild());

        tap(R.id.img_close_group);
        // The first close goes back to child 1, the group list, and leaves the dialog open.
        assertEquals(1, dialog.viewFlipper.getDisplayedChild());
        assertTrue(dialog.isAdded());

        tap(R.id.img_close_group);
        assertFalse(dialog.isAdded());
        // Closing never calls the save callback.
        assertNull(result);
    }

    @Test
    public void afterARotationTheGroupsShowOnceAndCloseCloses() {
        // A controller-built activity, so recreate() can rebuild it as a rotation does.
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class).setup();
        activity = controller.get();
        open();
        // The group count before the rotation, to compare after it.
        int groups = dialog.groupItems.size();
        pick(R.id.spiral_group, 3);

        controller.recreate();
        idle();

        RecyclerView groupList = dialog.getView().findViewById(R.id.spiral_group);
        // The same count after recreation, so the groups are not listed twice.
        assertEquals(groups, groupList.getAdapter().getItemCount());
        // After recreation the groups (child 1) show, though the overlays were open before it; one
        // close then ends the dialog.
        assertEquals(1, dialog.viewFlipper.getDisplayedChild());
        tap(R.id.img_close_group);
        assertFalse(dialog.isAdded());
    }
}
