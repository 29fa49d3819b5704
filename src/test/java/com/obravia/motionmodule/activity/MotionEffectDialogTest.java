package com.obravia.motionmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.obravia.drip.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotionEffectDialogTest {
    static final int PERSON = Color.rgb(200, 40, 40);

    AppCompatActivity activity;
    /** 400 by 300, grey. */
    Bitmap photo;
    /** The person, columns 40 to 79 and rows 150 to 249, cut out at the photo's size. */
    Bitmap person;
    MotionEffectDialog dialog;
    Bitmap saved;
    boolean cancelled;

    @Before
    public void makePhotoAndPerson() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        person = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        for (int y = 150; y < 250; y++) {
            for (int x = 40; x < 80; x++) {
                photo.setPixel(x, y, PERSON);
                person.setPixel(x, y, PERSON);
            }
        }
    }

    /** As the editor opens the tool after cutting the person out. */
    void open(Bitmap foreground) {
        dialog = new MotionEffectDialog(activity, activity, photo, foreground);
        dialog.setListener(new MotionEffectDialog.SaveListener() {
            @Override
            public void onSave(Bitmap bitmap) {
                saved = bitmap;
            }

            @Override
            public void onCancel() {
                cancelled = true;
            }
        });
        InterstitialAdManager.showDialogFragment(activity, activity.getSupportFragmentManager(), dialog, MotionEffectDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void slide(int id, int progress) {
        ((SeekBar) dialog.rootView.findViewById(id)).setProgress(progress);
    }

    void click(int id) {
        dialog.rootView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the rendered picture shows a trail copy of the person's middle moved by (dx, dy). */
    boolean trailAt(Bitmap rendered, int dx, int dy) {
        return rendered.getPixel(60 + dx, 200 + dy) != Color.GRAY;
    }

    @Test
    public void slidersShapeTheTrailAndSaveHandsItBack() {
        open(person);
        // The first frame: 3 copies, 60 px apart at 30 degrees (up and right), at opacity 200.
        Bitmap first = dialog.renderedBitmap;
        assertEquals(PERSON, first.getPixel(60, 200));
        assertTrue(trailAt(first, 51, -30));
        assertTrue(trailAt(first, 155, -90));
        assertFalse(trailAt(first, 180, 0));
        int trail = first.getPixel(60 + 51, 200 - 30);
        assertTrue(Color.red(trail) > Color.red(Color.GRAY) && Color.red(trail) < Color.red(PERSON));

        slide(R.id.sliderRotate, 0);
        slide(R.id.sliderDensity, 1);
        slide(R.id.sliderOpacity, 100);
        Bitmap rendered = dialog.renderedBitmap;
        // One copy, 180 px to the right, at full opacity.
        assertEquals(PERSON, rendered.getPixel(60 + 180, 200));
        assertFalse(trailAt(rendered, 51, -30));
        assertFalse(trailAt(rendered, 60, 0));

        click(R.id.img_save_motion);

        assertSame(rendered, saved);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void densityZeroLeavesThePhotoAsItIs() {
        open(person);

        slide(R.id.sliderDensity, 0);

        assertTrue(dialog.renderedBitmap.sameAs(photo));
    }

    @Test
    public void withNoPersonItSaysSoAndCloses() {
        open(null);

        assertEquals("Portrait photos cannot be separated", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
        assertNull(saved);
    }

    @Test
    public void closeCancels() {
        open(person);

        click(R.id.img_close_motion);

        assertTrue(cancelled);
        assertNull(saved);
        assertFalse(dialog.isAdded());
    }
}
