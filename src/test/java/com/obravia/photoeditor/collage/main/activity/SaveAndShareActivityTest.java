/*
 * Tests the screen shown after a save. A 40 by 30 PNG is put in the external Pictures/PhotoEditor
 * folder, and SaveAndShareActivity is started with its path in the "path" extra. The test waits
 * for the image view to get a drawable with that aspect, then presses share. The chooser must wrap
 * an ACTION_SEND whose stream is a content uri with read permission and whose bytes equal the
 * file's. StrictMode is made to kill the process on a file uri leaving it only around the
 * leave-process step, then set back to LAX.
 */
package com.obravia.photoeditor.collage.main.activity;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.freestyle.common.activity.CollageScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 3: the screen after a save shows the saved picture and shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveAndShareActivityTest {
    @Test
    public void theSavedPictureShowsAndShareSendsIt() throws Exception {
        // In the folder the photos are saved to.
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/PhotoEditor/saved.png");
        file.getParentFile().mkdirs();
        // Moved rather than copied, so the only copy of the picture is the one in the save folder
        // the test names.
        Files.move(new File(CollageScreen.photo("saved.png", 40, 30, Color.BLUE).getPath()).toPath(), file.toPath());
        String path = file.getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveAndShareActivity.class).putExtra("path", path);
        SaveAndShareActivity screen = Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
        // The picture may be decoded off the main thread, so waitFor keeps idling until the view
        // has a drawable.
        waitFor(() -> screen.savedImage.getDrawable() != null);
        // The photo is 40 by 30, so the aspect is 4/3, about 1.333. The 0.05 tolerance lets the
        // drawable be scaled on decode as long as its proportions hold.
        assertEquals(4 / 3f, screen.savedImage.getDrawable().getIntrinsicWidth()
                / (float) screen.savedImage.getDrawable().getIntrinsicHeight(), 0.05f);

        screen.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chooser leaves the app as on a device, where a file uri is refused (target 24 and up).
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        try {
            chooser.migrateExtraStreamToClipData(screen);
            chooser.prepareToLeaveProcess(screen);
        } finally {
            // Done in finally so a failing step cannot leave the death penalty on for later tests
            // in the same VM.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Without the read grant, the app picked in the chooser could not open the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Left open: closing it reaches a field Java 17 keeps closed to Robolectric.
        assertArrayEquals(Files.readAllBytes(file.toPath()), screen.getContentResolver().openInputStream(stream).readAllBytes());
    }
}
