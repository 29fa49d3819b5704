/*
 * Checks the splash, blur, mosaic and colour-splash tools, where a brush stroke or tap brings
 * pixels from one version of the photo into another. Each test opens a dialog on a gradient photo
 * whose pixels all differ, lays its view out at 400 by 600 so touches can be placed, and drives it
 * with ToolDialogs' stroke() and touch(). Every dialog's save callback stores into saved. Tests
 * then compare saved pixels on the brushed path with the source photo and pixels elsewhere with
 * the grey, blurred or mosaic version.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess;

import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.gradient;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.host;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.idle;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.isGrey;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.layout;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.onView;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.shown;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.stroke;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.mosaic.MosaicDialog;
import com.obravia.photoeditor.collage.editor.fotoprocess.splash.SplashDialog;
import com.obravia.photoeditor.collage.main.activity.EditImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tools whose brush (or tap) brings one version of the photo into another. */
@RunWith(RobolectricTestRunner.class)
public class BrushDialogsTest {
    /**
     * Kept as EditImageActivity because openMosaic() calls addToHistory on it.
     */
    final EditImageActivity activity = (EditImageActivity) host();
    final Bitmap photo = gradient(100, 100);
    Bitmap saved;

    /** Opens the splash dialog as the editor does, brushes along row 50 from x 20 to 40 and saves. */
    Bitmap brushSplash(boolean isSplash) {
        // Splash mode hands over only the grey copy and blur mode only the blurred one; the other
        // argument is null.
        Bitmap grey = FilterUtils.toGrayscale(photo);
        Bitmap blurred = FilterUtils.blur(photo, 3f);
        SplashDialog dialog = SplashDialog.show(activity, photo, isSplash ? null : blurred, isSplash ? grey : null, b -> saved = b, isSplash);
        idle();
        // The 100 px photo fits at a scale of min(400/100, 600/100) = 4, centred 100 px down, so
        // pixel (20,50) lands at (82,302) on the view.
        layout(dialog.getView(), 400, 600);
        stroke(dialog.getView().findViewById(R.id.preview), photo, 20, 50, 40, 50);
        dialog.getView().findViewById(R.id.imgSave).performClick();
        // Returns the version the brush painted over, for the blur test to compare against.
        return isSplash ? grey : blurred;
    }

    @Test
    public void splashPaintsTheColourBackWhereTheBrushPassed() {
        brushSplash(true);

        // (30,50) lies on the stroke; the photo there is rgb(60,100,220), not grey, so the colour
        // really came back.
        assertEquals(photo.getPixel(30, 50), saved.getPixel(30, 50));
        assertFalse(isGrey(saved.getPixel(30, 50)));
        // (80,80) was never brushed, so it keeps the grey copy.
        assertTrue(isGrey(saved.getPixel(80, 80)));
    }

    @Test
    public void blurPaintsTheSharpnessBackWhereTheBrushPassed() {
        Bitmap blurred = brushSplash(false);

        assertEquals(photo.getPixel(30, 50), saved.getPixel(30, 50));
        // Off the path the blurred copy remains, and the check after it shows the blur really
        // changed that pixel.
        assertEquals(blurred.getPixel(80, 80), saved.getPixel(80, 80));
        assertNotEquals(photo.getPixel(80, 80), saved.getPixel(80, 80));
    }

    /** Opens the mosaic dialog as the editor does: on its photo, handed the mosaic and the blurred copy made from it. */
    View openMosaic() {
        // The preview is then expected to start as this photo, as
        // mosaicOpensOnThePhotoAndTheBlurTabPaintsTheBlurredCopy checks.
        activity.addToHistory(photo);
        // Uses a blur of 8 here, against 3 for the splash tool.
        MosaicDialog dialog = MosaicDialog.show(activity, FilterUtils.createMosaicBitmap(photo), FilterUtils.blur(photo, 8f), b -> saved = b);
        idle();
        layout(dialog.getView(), 400, 600);
        return dialog.getView();
    }

    @Test
    public void mosaicBrushMakesBlocksAndUndoTakesBackTheLastStroke() {
        View view = openMosaic();
        ImageView preview = view.findViewById(R.id.preview);
        stroke(preview, photo, 20, 20, 30, 20);
        stroke(preview, photo, 70, 70, 80, 70);
        // Undo removes only the second stroke, along row 70.
        view.findViewById(R.id.undo).performClick();
        view.findViewById(R.id.imgSave).performClick();

        Bitmap mosaic = FilterUtils.createMosaicBitmap(photo);
        // Mosaic pixels sit on the first stroke, and the neighbour at (24,20) has the same colour,
        // though the source gradient differs there.
        assertEquals(mosaic.getPixel(25, 20), saved.getPixel(25, 20));
        assertEquals(saved.getPixel(24, 20), saved.getPixel(25, 20));
        // (75,70) was on the undone stroke, so it is back to the photo; (5,95) was never touched.
        assertEquals(photo.getPixel(75, 70), saved.getPixel(75, 70));
        assertEquals(photo.getPixel(5, 95), saved.getPixel(5, 95));
    }

    @Test
    public void mosaicOpensOnThePhotoAndTheBlurTabPaintsTheBlurredCopy() {
        View view = openMosaic();
        ImageView preview = view.findViewById(R.id.preview);
        // sameAs compares the pixels, not the objects.
        assertTrue(photo.sameAs(shown(preview)));
        // Switches the brush to paint from the blurred copy instead of the mosaic.
        view.findViewById(R.id.tv_blur).performClick();
        stroke(preview, photo, 20, 20, 30, 20);
        view.findViewById(R.id.imgSave).performClick();

        assertEquals(FilterUtils.blur(photo, 8f).getPixel(25, 20), saved.getPixel(25, 20));
        assertEquals(photo.getPixel(75, 70), saved.getPixel(75, 70));
    }

    @Test
    public void colourSplashKeepsTheTappedColourAndGreysTheRest() {
        int[] pixels = new int[100 * 100];
        // Columns 0 to 49 are red and 50 to 99 blue in every row.
        for (int i = 0; i < pixels.length; i++) pixels[i] = i % 100 < 50 ? Color.rgb(220, 30, 40) : Color.rgb(30, 60, 220);
        Bitmap twoColours = Bitmap.createBitmap(pixels, 100, 100, Bitmap.Config.ARGB_8888);
        ColorSplashDialog dialog = ColorSplashDialog.show(activity, twoColours);
        dialog.setListener(b -> saved = b);
        idle();
        layout(dialog.getView(), 400, 600);
        ImageView preview = dialog.getView().findViewById(R.id.preview);
        // With the same fit as above, pixel (20,50) is at (82,302) on the view.
        float[] red = onView(preview, twoColours, 20, 50);
        // A down and an up at the same point make a tap, which picks the red under it.
        touch(preview, MotionEvent.ACTION_DOWN, red[0], red[1]);
        touch(preview, MotionEvent.ACTION_UP, red[0], red[1]);
        dialog.getView().findViewById(R.id.imgSave).performClick();

        // (10,10) is in the red half and keeps its colour; (90,10) is in the blue half and turns
        // grey.
        assertEquals(Color.rgb(220, 30, 40), saved.getPixel(10, 10));
        assertTrue(isGrey(saved.getPixel(90, 10)));
    }
}
