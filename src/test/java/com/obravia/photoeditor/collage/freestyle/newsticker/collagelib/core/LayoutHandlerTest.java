/*
 * Checks that a line-bounded cell adds and drops an edge as a tilted shared line moves across the
 * limit in the template's change_line rule. The template is parsed straight into a builder, with
 * no view. After each move or padding change the test reads the cell's ordered edge names.
 * notifyHandlers re-checks the rule after a line move, and updateLayout rebuilds the vertex list.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageJsonParser;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageState;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.PuzzleLayoutBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutHandlerTest {
    /**
     * A corner cell cut off by a tilted line; once the line meets the top edge right of 1000, the
     * cell takes in the right edge after the top one.
     */
    private static final String CORNER = "{\"data\": {"
            + "\"public_lines\": [{\"name\": \"p\", \"position\": [600, 0, 0, 600]}],"
            + "\"private_lines\": [{\"name\": \"t\", \"position\": [0, 0, 1000, 0]},"
            + " {\"name\": \"l\", \"position\": [0, 0, 0, 1000]}, {\"name\": \"r\", \"position\": [1000, 0, 1000, 1000]}],"
            + "\"rect\": [{\"name\": \"a\", \"position\": [0, 0, 600, 600], \"PathMaskFlag\": true, \"line_order\": \"t,p,l\","
            + " \"change_line\": [{\"name\": \"p\", \"limit\": \"1000\", \"greater_than\": \"add\", \"less_than\": \"del\","
            + " \"padding_change\": \"add\", \"add_lines\": [{\"name\": \"r\", \"previous\": \"t\"}]}]}]}}";

    @Test
    public void aCellGainsAndLosesAnEdgeAsItsLineCrossesTheLimit() throws Exception {
        // The size is set before building, so template positions come out as one pixel per design
        // unit.
        ScreenAdapter.setScreenSize(1000, 1000);
        PuzzleLayoutBuilder builder = new PuzzleLayoutBuilder(RuntimeEnvironment.getApplication());
        new CollageJsonParser().parseCollage(new JSONObject(CORNER), builder);
        CollageState puzzle = builder.getPuzzle();
        LinePathImageLayout cell = (LinePathImageLayout) puzzle.getImageLayouts().get(0);
        // The first shape is the public line p.
        LayoutLine line = puzzle.getShapes().get(0);

        cell.notifyHandlers();
        // Before any move the edges follow the template's line_order.
        assertEquals("[t, p, l]", names(cell));
        // Through (700, 500) the line meets y = 0 at x 1200.
        line.moveTo(new PointF(700, 500));
        // Line p runs from (600, 0) to (0, 600) with slope -1. Moved through (700, 500) it becomes
        // y = 1200 - x, and its top crossing passes the limit of 1000, so r goes in right after t.
        cell.notifyHandlers();
        cell.updateLayout();
        assertEquals("[t, r, p, l]", names(cell));
        // With r added the cell has four edges and four vertices.
        assertEquals(4, cell.getVertexPointList().size());
        // A padding of 300 raises the limit to 1300, above the line.
        cell.setPaddingLayout(300);
        // The padding change alone re-checks the rule, with no line move and no call to
        // notifyHandlers.
        assertEquals("[t, p, l]", names(cell));
        cell.setPaddingLayout(0);
        assertEquals("[t, r, p, l]", names(cell));
        // Through (300, 300) the line is y = 600 - x and meets the top at 600, under the limit, so
        // the less_than del rule drops r.
        line.moveTo(new PointF(300, 300));
        cell.notifyHandlers();
        assertEquals("[t, p, l]", names(cell));
    }

    /**
     * Returns the cell's edge names in their current order.
     */
    private static String names(LinePathImageLayout cell) {
        List<String> names = new ArrayList<>();
        for (LayoutLine line : cell.getLineList()) {
            names.add(line.getName());
        }
        return names.toString();
    }
}
