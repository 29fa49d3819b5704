package com.edit.photo.face.body.phototosketch.ui;

import static com.obravia.photoeditor.collage.CutOutPhotos.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DialogPhotoToAICartoonTest {
    Bitmap result;

    /** The cartoon tool as the editor opens it, on a photo of shaded colours; its buttons: cancel, apply. */
    DialogPhotoToAICartoon open(Bitmap photo) {
        AppCompatActivity activity = EditorHost.open();
        DialogPhotoToAICartoon dialog = new DialogPhotoToAICartoon("photo.jpg", photo, activity);
        dialog.setListener(bitmap -> result = bitmap);
        dialog.show(activity.getSupportFragmentManager(), "CARTOON_AI");
        idle();
        return dialog;
    }

    void click(DialogPhotoToAICartoon dialog, int button) {
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.getView()).getChildAt(1);
        buttons.getChildAt(button).performClick();
        idle();
    }

    static int colours(Bitmap bitmap) {
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) colours.add(bitmap.getPixel(x, y));
        }
        return colours.size();
    }

    @Test
    public void theCartoonHasFewerColoursAndCancelHandsNothingOn() {
        int[] pixels = new int[100 * 100];
        for (int i = 0; i < pixels.length; i++) pixels[i] = Color.rgb(i % 100 * 2, i / 100 * 2, 100);
        Bitmap photo = Bitmap.createBitmap(pixels, 100, 100, Bitmap.Config.ARGB_8888);

        DialogPhotoToAICartoon cancelled = open(photo);
        click(cancelled, 0);
        assertNull(result);
        assertFalse(cancelled.isAdded());

        click(open(photo), 1);
        assertTrue(colours(result) < colours(photo) / 10);
    }
}
