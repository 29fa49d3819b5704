/*
 * Checks how a collage with a plain cell, a heart-shaped cell and a corner sticker is drawn when
 * exported at twice its screen size. The host lays the template out at 1000 x 1000 px. A Canvas
 * subclass draws nothing and logs each rounded rectangle, path and bitmap call as text instead.
 * The test compares that log, in call order, against the expected list, so every expected value is
 * a screen value doubled.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h1400dp-mdpi")
public class CollageExportTest {
    /**
     * A plain cell, a cell filled by an unrounded shape, and a sticker in the corner.
     */
    private static final String TEMPLATE = "{\"data\": {\"rect\": [{\"name\": \"a\", \"position\": [0, 0, 500, 1000]},"
            + " {\"name\": \"s\", \"position\": [500, 0, 1000, 1000], \"PathMaskFlag\": true, \"PathMaskType\": \"special_shape\","
            + " \"PathMaskData\": \"[{\\\"PathMaskPath\\\": \\\"collage/shapes/heart.svg\\\", \\\"layoutRound\\\": 0}]\"}],"
            + " \"stickers\": [{\"name\": \"k\", \"sticker_path\": \"shape/res/01.png\", \"position\": [800, 0, 1000, 200]}]}}";

    @Test
    public void roundedAndShapedCellsAndStickersAreDrawnAtTheExportSize() throws Exception {
        // The template is given as JSON, so the asset path is null.
        CollageHost host = new CollageHost(new JSONObject(TEMPLATE), null);
        host.setPhotos(CollageHost.photo(500, 1000, Color.RED), CollageHost.photo(500, 1000, Color.GREEN));
        CollageView collage = host.collageView;
        // Round and padding must be set before drawing, because the logged rects, radius and
        // stroke width all come from them.
        collage.setLayoutRound(0.1f);
        collage.applyPadding(10);

        List<String> calls = new ArrayList<>();
        // drawLayouts takes the canvas and the export size, and 2000 / 1000 is the factor of 2 in
        // every expected number.
        collage.drawLayouts(new Canvas(Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                calls.add("round " + rect + " " + rx);
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                // A Path can't be compared directly, so its bounds stand for it in the log, along
                // with the paint's style and stroke width.
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                calls.add("path " + bounds + " " + paint.getStyle() + " " + paint.getStrokeWidth());
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                // Only the destination is logged: the sticker's [800, 0, 1000, 200] doubles to
                // (1600, 0, 2000, 400).
                calls.add("sticker " + dst);
            }
        }, 2000, 2000);
        // The plain cell, padded by 10 and rounded by a tenth of 500, at twice the size; the shape
        // cell keeps its size and has twice its padding cut along the heart's edge.
        assertEquals("[round RectF(20.0, 20.0, 980.0, 1980.0) 100.0, "
                + "path RectF(1000.0, 110.0, 2000.0, 900.0) FILL 0.0, "
                + "path RectF(1000.0, 110.0, 2000.0, 900.0) STROKE 40.0, "
                + "sticker RectF(1600.0, 0.0, 2000.0, 400.0)]", calls.toString());
    }
}
