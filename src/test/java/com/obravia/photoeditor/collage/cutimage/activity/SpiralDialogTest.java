package com.obravia.photoeditor.collage.cutimage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.ads.RewardAdManager;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.obravia.libappglobal.base.dialog.MakeDialogCheckRemoveAds;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpiralDialogTest {
    static final int PHOTO = Color.rgb(90, 90, 90);
    static final int CORNER = Color.BLACK;
    static final int PERSON = Color.rgb(230, 170, 120);

    AppCompatActivity activity;
    SpiralDialog dialog;
    Bitmap result;

    /**
     * A 100 by 100 photo, grey with a black top-left corner (10 by 10), and its person cut out:
     * columns 40 to 59, rows 20 to 79. On the 320 px wide test screen the tool shows both at 3.2
     * times their size.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    void open() {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        Bitmap person = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 100; x++) {
                if (x < 10 && y < 10) photo.setPixel(x, y, CORNER);
                if (x >= 40 && x < 60 && y >= 20 && y < 80) {
                    photo.setPixel(x, y, PERSON);
                    person.setPixel(x, y, PERSON);
                }
            }
        }
        // As the editor opens the tool after cutting the person out.
        dialog = SpiralDialog.newInstance(activity, photo, person, bitmap -> result = bitmap);
        idle();
        // On first launch the tool shows the spiral group's second overlay after 700 ms.
        idleFor(700);
    }

    @After
    public void tearDown() {
        RewardAdManager.getInstance().rewardedAd = null;
        PrefsManager.setRemoveAd(false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a row of one of the strips. */
    void pick(int stripId, int position) {
        RecyclerView strip = dialog.getView().findViewById(stripId);
        idle();
        strip.scrollToPosition(position);
        idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps a button of the bar, which acts 600 ms later. */
    void tap(int id) {
        dialog.getView().findViewById(id).performClick();
        idleFor(700);
    }

    Bitmap capture() {
        View layout = dialog.parentLayout;
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Waits for the overlay's two pictures, which load off the main thread. */
    void waitForLayers(int back) throws InterruptedException {
        for (int i = 0; i < 250 && !(dialog.imageLoaded && capture().getPixel(20, 120) == back); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    static int assetColour(String path) throws IOException {
        try (InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in).getPixel(50, 50);
        }
    }

    int saveIcon() {
        return shadowOf(dialog.saveButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anOverlayIsLaidBetweenPhotoAndPersonAndSaveHandsBackTheComposition() throws Exception {
        open();
        assertEquals(AssetUrls.SPIRAL_GROUP_SIZE, dialog.backgroundItems.size());
        assertEquals(1, dialog.currentPosition);

        // The second group (Animal) holds the SHAPE overlays.
        pick(R.id.spiral_group, 1);
        pick(R.id.spiral_content, 2);
        int back = assetColour(AssetUrls.SHAPE_NAMES[2]);
        int front = assetColour(AssetUrls.SHAPE_URLS[2]);
        waitForLayers(back);
        assertEquals(R.drawable.yes, saveIcon());

        tap(R.id.img_save_group);

        // The back picture's band (photo rows 35 to 64) lies behind the person, the front one's
        // (rows 45 to 54) before them; the photo shows elsewhere, in its place.
        assertEquals(back, result.getPixel(20, 120));
        assertEquals(PERSON, result.getPixel(160, 120));
        assertEquals(front, result.getPixel(20, 160));
        assertEquals(front, result.getPixel(160, 160));
        assertEquals(PERSON, result.getPixel(160, 240));
        assertEquals(PHOTO, result.getPixel(20, 250));
        assertEquals(CORNER, result.getPixel(20, 20));
        assertEquals(PHOTO, result.getPixel(40, 40));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void anOverlayPastTheNinthIsSavedOnlyForAReward() throws Exception {
        open();
        pick(R.id.spiral_group, 0);
        pick(R.id.spiral_content, 10);
        waitForLayers(assetColour(AssetUrls.SPIRAL_NAMES[10]));
        assertEquals(R.drawable.ic_crown_row, saveIcon());
        RewardAdManager.getInstance().init(activity, () -> { });

        // No reward ad is ready: the offer's reward gives nothing, and the tool stays open.
        tap(R.id.img_save_group);
        MakeDialogCheckRemoveAds offer = (MakeDialogCheckRemoveAds) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        offer.getView().findViewById(com.obravia.appglobal.R.id.layoutWatchAds).performClick();
        idle();
        assertNull(result);
        assertTrue(dialog.isAdded());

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
        offer = (MakeDialogCheckRemoveAds) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        offer.getView().findViewById(com.obravia.appglobal.R.id.layoutWatchAds).performClick();
        idle();

        assertEquals(assetColour(AssetUrls.SPIRAL_NAMES[10]), result.getPixel(20, 120));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void withAdsRemovedAnOverlayPastTheNinthSavesAtOnce() throws Exception {
        PrefsManager.setRemoveAd(true);
        open();
        pick(R.id.spiral_group, 0);
        pick(R.id.spiral_content, 11);
        waitForLayers(assetColour(AssetUrls.SPIRAL_NAMES[11]));
        assertEquals(R.drawable.yes, saveIcon());

        tap(R.id.img_save_group);

        assertEquals(assetColour(AssetUrls.SPIRAL_NAMES[11]), result.getPixel(20, 120));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void draggingTheOverlayMovesBothItsPicturesTogether() throws Exception {
        open();
        int back = assetColour(AssetUrls.SPIRAL_NAMES[1]);
        int front = assetColour(AssetUrls.SPIRAL_URLS[1]);
        waitForLayers(back);

        // The front picture lies on top and takes the touches.
        View top = dialog.parentLayout.getChildAt(dialog.parentLayout.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 116, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 132, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 132, 0));

        // Both bands moved 32 px down.
        Bitmap moved = capture();
        assertEquals(PHOTO, moved.getPixel(20, 120));
        assertEquals(back, moved.getPixel(20, 150));
        assertEquals(front, moved.getPixel(20, 190));
        assertEquals(back, moved.getPixel(20, 230));
        assertEquals(PERSON, moved.getPixel(160, 150));
    }

    @Test
    public void closeStepsBackFromTheOverlaysToTheGroupsThenCloses() {
        open();
        pick(R.id.spiral_group, 3);
        assertEquals(2, dialog.viewFlipper.getDisplayedChild());

        tap(R.id.img_close_group);
        assertEquals(1, dialog.viewFlipper.getDisplayedChild());
        assertTrue(dialog.isAdded());

        tap(R.id.img_close_group);
        assertFalse(dialog.isAdded());
        assertNull(result);
    }
}
