/*
 * Checks the collage size ScreenAdapter gives on a 320 x 480 dp mdpi screen, and how it scales
 * design units. With -1 for both sides the collage is a square as wide as the screen. With a size
 * set, scaleX and scaleY map by width and height.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class ScreenAdapterTest {

    @Test
    public void theCollageIsTheSizeSetOrASquareAsWideAsTheScreen() {
        Context context = RuntimeEnvironment.getApplication();
        ScreenAdapter.setScreenSize(-1, -1);
        ScreenAdapter adapter = ScreenAdapter.createInstance(context);
        assertEquals(320f, adapter.getWidthPx(), 0);
        assertEquals(320f, adapter.getHeightPx(), 0);
        // 500 of the 1000 design units on a 320 px square gives 160.
        assertEquals(160f, adapter.scaleY(500), 0.001);

        ScreenAdapter.setScreenSize(1000, 1400);
        adapter = ScreenAdapter.createInstance(context);
        assertEquals(500f, adapter.scaleX(500), 0.001);
        assertEquals(700f, adapter.scaleY(500), 0.001);
    }
}
