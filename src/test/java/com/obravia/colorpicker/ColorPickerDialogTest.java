/*
 * Checks that the colour picker dialog hands its listener the colour picked on the disc, with the
 * alpha slider's value as its opacity, and closes on OK. The test shows the dialog, gives the disc
 * a fixed 200 by 200 layout so a touch lands at a known place, touches near the right rim, sets
 * the alpha slider and presses OK.
 */
package com.obravia.colorpicker;

import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.host;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.idle;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.obravia.photoeditor.collage.R;

import top.defaults.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    /**
     * Stays null until the listener fires, so the unboxing cast in the assertion fails if no
     * colour is ever reported.
     */
    Integer picked;

    @Test
    public void thePickedColourWithItsOpacityReachesTheListener() {
        ColorPickerDialog dialog = new ColorPickerDialog(host(), Color.BLACK, "COLOR");
        dialog.setAlphaSliderEnabled(true);
        dialog.setOnColorPickedListener(color -> picked = color);
        dialog.show();
        idle();
        View disc = dialog.findViewById(R.id.color_picker_view);
        // Without a layout the disc has no size, and the touch at x 199 would not fall near its
        // rim.
        disc.layout(0, 0, 200, 200);
        // Right of the centre, near the rim: red.
        touch(disc, MotionEvent.ACTION_DOWN, 199, 100);
        touch(disc, MotionEvent.ACTION_UP, 199, 100);
        ((SeekBar) dialog.findViewById(R.id.sb_alpha)).setProgress(128);
        dialog.findViewById(R.id.tv_ok).performClick();

        // The expected value keeps the disc's RGB and puts 128 in the alpha byte, since << binds
        // before & and |. For a pure red 0xffff0000 this gives 0x00ff0000 | 0x80000000 =
        // 0x80ff0000.
        assertEquals(((ColorPickerView) disc).getColor() & 0xffffff | 128 << 24, (int) picked);
        assertEquals(255, Color.red(picked));
        assertFalse(dialog.isShowing());
    }
}
