package com.obravia.photoeditor.collage.freestyle.common.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.obravia.photoeditor.collage.freestyle.common.activity.CollageScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Test
    public void aPhotoIsReadHalvedWhileItsLongerSideStaysAtLeastTheSize() throws Exception {
        Bitmap quarter = ImageUtils.decodeUri(RuntimeEnvironment.getApplication(),
                CollageScreen.photo("big.png", 800, 600, Color.RED), 160);
        assertEquals(200, quarter.getWidth());
        assertEquals(150, quarter.getHeight());

        Bitmap whole = ImageUtils.decodeUri(RuntimeEnvironment.getApplication(),
                CollageScreen.photo("small.png", 300, 200, Color.RED), 160);
        assertEquals(300, whole.getWidth());
    }
}
