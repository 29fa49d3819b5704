/*
 * Robolectric tests of the DIY-sticker sheet. Each test builds NewDiystickerActivity, finds grid
 * cells through cell(), and checks the result the sheet finishes with. That result is a list of
 * file paths under the "data" extra, or a bare result code. Cut-outs are laid out by save(), a
 * full file under "diysticker" and a small copy under "diysticker_small" of the files dir. This
 * must happen before the activity is built, because the grid reflects only the files present at
 * setup.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.adapter.DiyStickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NewDiystickerActivityTest {

    @Test
    public void tapOnASavedCutOutReturnsItsFullSizeFile() throws Exception {
        File full = save("diy_1.png");
        NewDiystickerActivity activity = Robolectric.buildActivity(NewDiystickerActivity.class).setup().get();
        // One saved cut-out gives two cells, the first cell (the one that starts the photo pick)
        // plus the cut-out, and initImage is hidden once a sticker exists.
        assertEquals(2, activity.stickerAdapter.getItemCount());
        assertEquals(View.GONE, activity.initImage.getVisibility());

        // Position 1 is the saved cut-out; position 0 would start the photo picker instead.
        cell(activity, 1).iconView.performClick();

        assertTrue(activity.isFinishing());
        // The chosen sticker comes back with RESULT_CANCELED, not RESULT_OK, and the path is the
        // full-size file from "diysticker", not the small copy the grid shows.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        ArrayList<String> paths = shadowOf(activity).getResultIntent().getStringArrayListExtra("data");
        assertEquals(Collections.singletonList(full.getPath()), paths);
        assertTrue(new File(paths.get(0)).isFile());
    }

    @Test
    public void firstCellPicksAPhotoThenCutsItOutAndReturnsTheCutOut() throws Exception {
        NewDiystickerActivity activity = Robolectric.buildActivity(NewDiystickerActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.initImage.getVisibility());

        cell(activity, 0).iconView.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        write(photo);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The cut-out screen is not among the started activities straight after the pick result,
        // so the test waits until one has been started before reading it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent cutout = shadowOf(activity).getNextStartedActivity();
        assertNotNull(cutout);
        assertEquals(NewCutoutActivity.class.getName(), cutout.getComponent().getClassName());
        // The picked photo's Uri goes to the cut-out screen as a string under "uri".
        assertEquals(Uri.fromFile(photo).toString(), cutout.getStringExtra("uri"));

        String cut = save("diy_2.png").getPath();
        // The cut-out screen answers with result code 4132 and a single path under "data"; the
        // sheet finishes at once and passes that path on as a one-item list.
        shadowOf(activity).receiveResult(cutout, 4132, new Intent().putExtra("data", cut));
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList(cut),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("data"));
    }

    @Test
    public void longPressTurnsOnDeleteModeAndDeleteRemovesBothFiles() throws Exception {
        File full = save("diy_3.png");
        File small = new File(RuntimeEnvironment.getApplication().getFilesDir(), "diysticker_small/diy_3.png");
        NewDiystickerActivity activity = Robolectric.buildActivity(NewDiystickerActivity.class).setup().get();

        cell(activity, 1).iconView.performLongClick();
        // Idling lets the grid rebind after the mode change, so the delete views become visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.stickerAdapter.isEditMode());
        // The holder is fetched again after idling and laying out, so the delete view checked is
        // the one bound in delete mode.
        DiyStickerAdapter.DiyViewHolder holder = cell(activity, 1);
        assertEquals(View.VISIBLE, holder.deleteView.getVisibility());

        holder.deleteView.performClick();
        assertFalse(small.exists());
        assertFalse(full.exists());
        // getDiyStickers counts only the cut-outs, not the first cell, so removing the one cut-out
        // leaves it empty.
        assertEquals(0, activity.stickerAdapter.getDiyStickers().size());
    }

    @Test
    public void closingTheSheetReturnsNoChoice() {
        NewDiystickerActivity activity = Robolectric.buildActivity(NewDiystickerActivity.class).setup().get();
        activity.topLine.performClick();
        assertTrue(activity.isFinishing());
        // Closing by the top line finishes with result code 1044 and no sticker.
        assertEquals(1044, shadowOf(activity).getResultCode());
    }

    /**
     * Saves a cut-out where SaveCutoutTask does, with its small copy, and returns the full file.
     */
    public static File save(String name) throws Exception {
        // The small copy and the full file share the name and differ only in folder, which is how
        // the delete test finds both.
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        write(new File(files, "diysticker_small/" + name));
        File full = new File(files, "diysticker/" + name);
        write(full);
        return full;
    }

    public static void write(File file) throws Exception {
        // mkdirs creates the "diysticker" or "diysticker_small" folder on first use; the file
        // holds a blank 40 by 40 PNG, so it decodes as an image.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static DiyStickerAdapter.DiyViewHolder cell(NewDiystickerActivity activity, int position) {
        // Idling first runs the adapter updates posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // An explicit measure and layout at 480 by 800 make the grid bind holders for the cells it
        // shows; findViewHolderForAdapterPosition returns null for a position that is not laid
        // out.
        activity.stickerGrid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.stickerGrid.layout(0, 0, 480, 800);
        return (DiyStickerAdapter.DiyViewHolder) activity.stickerGrid.findViewHolderForAdapterPosition(position);
    }
}
