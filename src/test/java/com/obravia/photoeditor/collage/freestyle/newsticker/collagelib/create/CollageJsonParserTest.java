/*
 * Parses bundled templates and one inline template into CollageState objects and checks the cells,
 * divider groups and line cells the parser builds. grid_4 yields groups that pair cells with the
 * dividers that move them. tilt_2 yields line-bounded cells that share one public line object.
 * shape_2 yields a path cell and an SVG-clipped cell.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.CollageHost;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.SvgClipDrawer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.HorizontalGroupLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout2;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LayoutLine;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LinePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ShapePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.VerticalGroupLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollageJsonParserTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The screen size is static, so it is set again before each test's parsing, with positions
        // as pixels.
        ScreenAdapter.setScreenSize(1000, 1000);
    }

    @Test
    public void templatesGiveTheirCellsDividersAndShapes() throws Exception {
        CollageState grid = CollageHost.parse(context, "collage/templates/grid_4.json");
        assertEquals(4, grid.getImageLayouts().size());
        assertEquals(new RectF(500, 500, 1000, 1000), rect(grid.getImageLayouts().get(3)));
        // The grid has one vertical group, h1. Its lines are r1, r2 and the group v1, and its
        // children are r3, r4 and v2.
        assertEquals(1, grid.getLines().size());
        VerticalGroupLayout h1 = grid.getLines().get(0);
        assertEquals("[r1, r2, v1]", names(h1.getLines()).toString());
        assertEquals("[r3, r4, v2]", names(h1.getChildren()).toString());
        assertEquals(2, grid.getRects().size());
        HorizontalGroupLayout v1 = grid.getRects().get(0);
        // v1 covers the divider at x 500, 36 px to each side, from 464 to 536, over the upper
        // row's 500 px height.
        assertEquals(new RectF(464, 0, 536, 500), rectOf(v1));
        assertEquals("[r1]", names(v1.getChildren()).toString());
        assertEquals("[r2]", names(v1.getLines()).toString());
        assertEquals(500f, grid.getScale(), 0);

        CollageState tilt = CollageHost.parse(context, "collage/templates/tilt_2.json");
        assertEquals(5, tilt.getShapes().size());
        assertEquals(1, tilt.getElements().size());
        // The single tilt control element holds the public line p1.
        assertEquals("p1", tilt.getElements().get(0).getLine().getName());
        LinePathImageLayout left = (LinePathImageLayout) tilt.getImageLayouts().get(0);
        assertEquals("[t, p1, b, l]", lineNames(left).toString());
        // The public line is one object shared by both cells and the tilt control.
        LinePathImageLayout right = (LinePathImageLayout) tilt.getImageLayouts().get(1);
        // The comparison is by identity, not by equals: the right cell's fourth edge must be the
        // same object the control moves.
        assertTrue(right.getLineList().get(3) == tilt.getElements().get(0).getLine());

        CollageState shape = CollageHost.parse(context, "collage/templates/shape_2.json");
        ShapePathImageLayout heart = (ShapePathImageLayout) shape.getImageLayouts().get(0);
        RectF bounds = new RectF();
        heart.getDrawPath().computeBounds(bounds, true);
        // The heart's path bounds are rounded to whole pixels before the comparison.
        assertEquals(new RectF(0, 55, 500, 450), round(bounds));
        // The second cell has no path of its own but draws through an SvgClipDrawer.
        assertTrue(shape.getImageLayouts().get(1).getLayoutDraw() instanceof SvgClipDrawer);
    }

    @Test
    public void aLineCellFramedByPrivateLinesAloneIsBuilt() throws Exception {
        // The template has no public_lines array, so the cell's edges come from private lines
        // alone, in line_order.
        CollageState frame = CollageHost.parse(context, new JSONObject("{\"data\": {\"private_lines\": ["
                + "{\"name\": \"t\", \"position\": [0, 0, 1000, 0]}, {\"name\": \"r\", \"position\": [1000, 0, 1000, 1000]},"
                + " {\"name\": \"b\", \"position\": [0, 1000, 1000, 1000]}, {\"name\": \"l\", \"position\": [0, 0, 0, 1000]}],"
                + "\"rect\": [{\"name\": \"a\", \"position\": [0, 0, 1000, 1000], \"PathMaskFlag\": true,"
                + " \"line_order\": \"t,r,b,l\"}]}}"));
        assertEquals("[t, r, b, l]", lineNames((LinePathImageLayout) frame.getImageLayouts().get(0)).toString());
    }

    private static RectF rect(ImageLayout layout) {
        RectF rect = new RectF();
        layout.getLocationRect(rect);
        return rect;
    }

    private static RectF rectOf(HorizontalGroupLayout layout) {
        RectF rect = new RectF();
        layout.getLocationRect(rect);
        return rect;
    }

    /**
     * Rounds each side to the nearest whole number so that fractional path bounds can be compared
     * exactly.
     */
    private static RectF round(RectF rect) {
        return new RectF(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }

    /**
     * Returns the names of cells or groups in list order.
     */
    private static List<String> names(List<? extends ImageLayout2> layouts) {
        List<String> names = new ArrayList<>();
        for (ImageLayout2 layout : layouts) {
            names.add(layout.getName());
        }
        return names;
    }

    /**
     * Returns the cell's edge names in its own order.
     */
    private static List<String> lineNames(LinePathImageLayout layout) {
        List<String> names = new ArrayList<>();
        for (LayoutLine line : layout.getLineList()) {
            names.add(line.getName());
        }
        return names;
    }
}
