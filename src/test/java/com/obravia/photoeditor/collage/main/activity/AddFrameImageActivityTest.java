/*
 * Robolectric tests of the frame screen, a dialog fragment shown over an editor host. The photo is
 * 40 by 30, with red and blue halves, so a flip can be read from two corner pixels. setUp turns
 * ads on, builds the screen with a listener that keeps the composed frame, shows it under the tag
 * "frame" and idles the main looper so its views exist. pickFrame drives the separate frame-list
 * dialog and waits for the chosen frame to load. The tests read the screen's fields directly for
 * the flip, the alpha, the save icon and the composed size.
 */
package com.obravia.photoeditor.collage.main.activity;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.addframes.Op1DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 5: a frame over the photo, flipped and faded, handed to the listener on save; a frame past
 * the tenth asks for the reward while ads are on.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFrameImageActivityTest {
    private AppCompatActivity host;
    private Bitmap photo;
    private AddFrameImageActivity frame;
    /**
     * Set by onFrameSelected. Staying null means the listener was never called, which the reward
     * test checks.
     */
    private Bitmap saved;

    @Before
    public void setUp() {
        // Ads must be on for a frame past the tenth to show the crown and ask for a reward.
        PrefsManager.setRemoveAd(false);
        host = EditorHost.open();
        // Left half red, right half blue.
        photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                photo.setPixel(x, y, x < 20 ? Color.RED : Color.BLUE);
            }
        }
        frame = new AddFrameImageActivity(photo, null, host, host);
        frame.setFrameListener(new AddFrameImageActivity.FrameListener() {
            @Override
            public void onFrameSelected(Bitmap composedFrame) {
                saved = composedFrame;
            }

            @Override
            public void onCancelled() {
            }
        });
        FragmentUtils.showDialog(host.getSupportFragmentManager(), frame, "frame");
        // Idling runs the dialog's view creation. Only then is originImage's shown bitmap set, and
        // assertSame requires it to be the very photo passed in.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(photo, frame.originImage.shownBitmap);
    }

    /** Opens the frame list and taps the frame at the position; waits for it to load. */
    private void pickFrame(int position) throws Exception {
        // Keeps the bitmap in use before the pick. The wait below ends only when the screen swaps
        // in a different object, because the frame loads in the background rather than during the
        // click.
        Bitmap before = frame.currentBitmap;
        frame.rootView.findViewById(R.id.ll_add_frame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list dialog is found by the tag "Op1DialogFragment". Its RecyclerView is scrolled
        // first so that a view holder exists at the position before it is clicked.
        Op1DialogFragment list = (Op1DialogFragment) host.getSupportFragmentManager().findFragmentByTag("Op1DialogFragment");
        RecyclerView frames = list.frameList;
        frames.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        frames.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> frame.currentBitmap != before);
        // A pick must dismiss the list and record the picked position in imageCount.
        assertFalse(list.isAdded());
        assertEquals(position, frame.imageCount);
    }

    private int saveIcon() {
        // Gives the drawable resource id that the save button's image was created from, read
        // through Robolectric's shadow.
        return shadowOf(frame.saveButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFrameFlippedAndFadedIsSavedToTheListener() throws Exception {
        // Position 2 is among the first ten frames, so save shows the plain yes icon.
        pickFrame(2);
        assertEquals(R.drawable.yes, saveIcon());
        assertNotNull(frame.frameImage.getDrawable());

        frame.rootView.findViewById(R.id.ll_flip_horizon).performClick();
        // A horizontal flip swaps left and right. The top-left pixel, red before, turns blue, and
        // the bottom-right pixel at (39, 29), blue before, turns red.
        assertEquals(Color.BLUE, frame.originImage.shownBitmap.getPixel(0, 0));
        assertEquals(Color.RED, frame.originImage.shownBitmap.getPixel(39, 29));
        // Progress 100 must set the frame image's alpha to 100 on the ImageView's 0 to 255 scale.
        frame.alphaSeekBar.setProgress(100);
        assertEquals(100, frame.frameImage.getImageAlpha());

        frame.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The saved bitmap takes the size of homeLayout, the area holding the photo and frame, not
        // the photo's 40 by 30.
        assertEquals(frame.homeLayout.getWidth(), saved.getWidth());
        assertEquals(frame.homeLayout.getHeight(), saved.getHeight());
        assertFalse(frame.isAdded());
    }

    @Test
    public void aFramePastTheTenthAsksForTheReward() throws Exception {
        // Positions count from zero, so position 10 is the eleventh frame, the first past the
        // tenth.
        pickFrame(10);
        assertEquals(R.drawable.ic_crown_row, saveIcon());
        frame.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Save opens the reward offer under the tag "TAG" instead of calling the listener, and the
        // frame screen stays shown under its own tag.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("TAG"));
        assertNull(saved);
        assertSame(frame, host.getSupportFragmentManager().findFragmentByTag("frame"));
    }

    @Test
    public void theFirstFrameKeepsItsShape() {
        // Saved without any pick, so the frame the screen starts with is the one composed.
        frame.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first frame is square.
        assertEquals(saved.getWidth(), saved.getHeight());
    }

    @Test
    public void aFrameScreenBroughtBackWithoutItsPhotoCloses() {
        // The factory rebuilds the screen with this test's photo. After the restore, nothing may
        // remain under "frame".
        AppCompatActivity restored = EditorHost.restoreWith(a -> new AddFrameImageActivity(photo, null, a, a), "frame");

        assertNull(restored.getSupportFragmentManager().findFragmentByTag("frame"));
    }

    @Test
    public void aTallFrameGivesThePhotoTheHeightOfTheFramesArea() {
        // A 100 by 1000 frame is ten times taller than wide. updateFrameLayout sizes the layouts
        // from it, and one second of idling lets the work it posts run.
        frame.currentBitmap = Bitmap.createBitmap(100, 1000, Bitmap.Config.ARGB_8888);
        frame.updateFrameLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The frame's area stays below 3200 pixels high, and the photo view is given that same
        // height.
        assertTrue(frame.homeLayout.getLayoutParams().height < 3200);
        assertEquals(frame.homeLayout.getLayoutParams().height, frame.originImage.getLayoutParams().height);
    }
}
