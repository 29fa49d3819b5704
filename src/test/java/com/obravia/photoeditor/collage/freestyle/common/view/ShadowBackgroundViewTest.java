/*
 * Checks that the shadow backdrop view draws two shadow shapes for every collage cell, and that
 * each shape follows how the cell is cut. The test lays the view out on a 1000 x 1000 screen,
 * loads a template through CollageHost.parse, and reads back what draw records. The same view is
 * reused for a second template, so setPuzzle must replace the earlier cells rather than add to
 * them.
 */
package com.obravia.photoeditor.collage.freestyle.common.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.CollageHost;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShadowBackgroundViewTest {

    @Test
    public void eachCellCastsTwoShadowsOfItsShape() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The expected rectangles below use this 1000 x 1000 space, which matches both the screen
        // size set here and the layout bounds.
        ScreenAdapter.setScreenSize(1000, 1000);
        ShadowBackgroundView view = new ShadowBackgroundView(context);
        view.layout(0, 0, 1000, 1000);

        view.setPuzzle(CollageHost.parse(context, "collage/templates/grid_4.json"));
        List<String> grid = draw(view);
        // grid_4 yields 8 entries, which is four cells with two shadows each; the first one covers
        // the top-left quarter, from 0 to 500 on both axes.
        assertEquals(8, grid.size());
        assertEquals("round RectF(0.0, 0.0, 500.0, 500.0)", grid.get(0));

        // A cell cut to a shape casts the shape's shadow; a masked one the rectangle's.
        view.setPuzzle(CollageHost.parse(context, "collage/templates/shape_2.json"));
        // shape_2 gives two cells: one casts two paths, and the other casts two round rectangles
        // over the right half, centred vertically from 250 to 750.
        assertEquals(List.of("path", "path", "round RectF(500.0, 250.0, 1000.0, 750.0)",
                "round RectF(500.0, 250.0, 1000.0, 750.0)"), draw(view));
    }

    /**
     * The shapes the view draws, in order.
     */
    public static List<String> draw(ShadowBackgroundView view) {
        // The Canvas subclass records a label for each round-rect, oval or path call and does not
        // call super, so those shapes are never painted; any other drawing still reaches the
        // bitmap and is not recorded. Each rectangle is logged through RectF.toString, so the
        // expected strings depend on that format.
        List<String> calls = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                calls.add("round " + rect);
            }

            @Override
            public void drawOval(RectF oval, Paint paint) {
                calls.add("oval " + oval);
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                calls.add("path");
            }
        });
        return calls;
    }
}
