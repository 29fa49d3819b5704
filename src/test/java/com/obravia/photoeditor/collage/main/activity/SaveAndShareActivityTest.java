package com.obravia.photoeditor.collage.main.activity;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.freestyle.common.activity.CollageScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 3: the screen after a save shows the saved picture and shares it.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveAndShareActivityTest {
    @Test
    public void theSavedPictureShowsAndShareSendsIt() throws Exception {
        String path = CollageScreen.photo("saved.png", 40, 30, Color.BLUE).getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveAndShareActivity.class).putExtra("path", path);
        SaveAndShareActivity screen = Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
        waitFor(() -> screen.savedImage.getDrawable() != null);
        assertEquals(4 / 3f, screen.savedImage.getDrawable().getIntrinsicWidth()
                / (float) screen.savedImage.getDrawable().getIntrinsicHeight(), 0.05f);

        screen.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new java.io.File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
