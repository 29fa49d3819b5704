/*
 * Checks that the motion tool draws a trail of copies of the cut-out person behind the person,
 * shaped by its sliders, and that save, close and a missing cut-out each end the dialog as
 * expected. Setup builds a grey 400 by 300 photo with a red block, plus a cut-out holding only
 * that block. open() then shows the dialog with a listener that records what it hands back and
 * idles the main looper. Tests move sliders, click buttons and read the dialog's renderedBitmap,
 * using trail() to list where the copies were drawn.
 */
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
import com.obravia.drip.R;
import com.obravia.motionmodule.MotionUtils;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MotionEffectDialogTest {
    /**
     * The same colour in both the photo and the cut-out, so pixel (60,200), inside the block,
     * tells whether the person is drawn on top of the trail.
     */
    static final int PERSON = Color.rgb(200, 40, 40);

    AppCompatActivity activity;
    /** 400 by 300, grey. */
    Bitmap photo;
    /** The person, columns 40 to 79 and rows 150 to 249, cut out at the photo's size. */
    Bitmap person;
    MotionEffectDialog dialog;
    /**
     * Set only by the listener's onSave; JUnit makes a new test instance per test, so it starts
     * null each time.
     */
    Bitmap saved;
    boolean cancelled;

    @Before
    public void makePhotoAndPerson() {
        activity = EditorHost.open();
        photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        person = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Only columns 40 to 79 and rows 150 to 249 are written; the cut-out's other pixels are
        // left as the new bitmap made them.
        for (int y = 150; y < 250; y++) {
            for (int x = 40; x < 80; x++) {
                photo.setPixel(x, y, PERSON);
                person.setPixel(x, y, PERSON);
            }
        }
    }

    /** As the editor opens the tool after cutting the person out. */
    void open(Bitmap foreground) {
        // The foreground may be null, as withNoPersonItSaysSoAndCloses passes.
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
        // Running the queued fragment work here is what makes dialog.rootView exist before slide()
        // or click() looks up views in it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * No idle follows, so tests read renderedBitmap as it stands right after setProgress returns.
     */
    void slide(int id, int progress) {
        ((SeekBar) dialog.rootView.findViewById(id)).setProgress(progress);
    }

    void click(int id) {
        dialog.rootView.findViewById(id).performClick();
        // Save and close end the dialog through the main looper, so isAdded() is only meaningful
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Where the trail's copies of the person were drawn on the rendered photo, farthest first. The
     * legacy graphics these tests run in records each drawing on the bitmap it draws on.
     */
    static List<String> trail(Bitmap rendered) {
        List<String> offsets = new ArrayList<>();
        // Every "at (x,y)" in the description becomes "x,y", negatives included; for example "at
        // (155,-89)" gives "155,-89". A bitmap with no positioned drawing gives an empty list.
        Matcher drawn = Pattern.compile("at \\((-?\\d+),(-?\\d+)\\)").matcher(shadowOf(rendered).getDescription());
        while (drawn.find()) offsets.add(drawn.group(1) + "," + drawn.group(2));
        return offsets;
    }

    @Test
    public void slidersShapeTheTrailAndSaveHandsItBack() {
        open(person);
        // The first frame: 3 copies, 60 px apart at the rotate slider's 30 degrees (up and right),
        // under the person.
        assertEquals(30, ((SeekBar) dialog.rootView.findViewById(R.id.sliderRotate)).getProgress());
        // The farthest copy is about 180·cos 30° = 155.9 across and −180·sin 30° = −90 up, since
        // up is a smaller y.
        assertEquals(List.of("155,-89", "103,-59", "51,-29"), trail(dialog.renderedBitmap));
        assertEquals(PERSON, dialog.renderedBitmap.getPixel(60, 200));

        slide(R.id.sliderRotate, 0);
        slide(R.id.sliderDensity, 1);
        slide(R.id.sliderOpacity, 50);
        // One copy, 180 px to the right, half as opaque as the person.
        Bitmap rendered = dialog.renderedBitmap;
        // The farthest copy is still 180 px out, as in the first frame; density set how many
        // copies share that length (3 gave 60, 120, 180; 1 gives only 180).
        assertEquals(List.of("180,0"), trail(rendered));
        // The trail record holds positions, not colours, so the copy's colour is checked by
        // applying the dialog's opacity to the cut-out directly; 127 is about half of 255.
        assertEquals(Color.argb(127, 200, 40, 40), MotionUtils.applyAlpha(person, dialog.opacity).getPixel(60, 200));

        click(R.id.img_save_motion);

        // The same object, not a copy of the rendered frame.
        assertSame(rendered, saved);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void densityZeroDrawsNoTrail() {
        open(person);

        slide(R.id.sliderDensity, 0);

        assertTrue(trail(dialog.renderedBitmap).isEmpty());
        assertEquals(PERSON, dialog.renderedBitmap.getPixel(60, 200));
    }

    @Test
    public void withNoPersonItSaysSoAndCloses() {
        open(null);

        // The dialog closes without calling onSave; cancelled is not checked here.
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
