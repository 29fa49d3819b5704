/*
 * Builds a collage layout from a JSON template through CollageJsonParser and PuzzleLayoutBuilder2,
 * then checks the CollageState it yields: its level, its hidden and inactive flags, how template
 * coordinates are scaled to the builder's width, and which path each special-shape mask fills. A
 * second test feeds a padding array straight to parsePaddingMap.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ViewConfig;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.PathStyle;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.SpecialShapePathImageLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleLayoutBuilder2Test {
    /**
     * Template coordinates span 0 to 1000, and the second rect's PathMaskData is itself a JSON
     * string holding two masks, only the first of which has a PathMaskPathSmall entry.
     */
    private static final String TEMPLATE = "{\"data\": {\"puzzle_extras\": {\"blur_image_number\": 3},"
            + "\"rect\": [{\"name\": \"a\", \"position\": [0, 0, 500, 1000]},"
            + " {\"name\": \"s\", \"position\": [500, 0, 1000, 1000], \"PathMaskFlag\": true, \"PathMaskType\": \"special_shape\","
            + " \"PathMaskData\": \"[{\\\"PathMaskPath\\\": \\\"collage/shapes/heart.svg\\\","
            + " \\\"PathMaskPathSmall\\\": \\\"collage/shapes/star.svg\\\"}, {\\\"PathMaskPath\\\": \\\"collage/shapes/heart.svg\\\"}]\"}]}}";

    @Test
    public void thumbnailsAreBuiltAtTheirWidthWithTheSmallMasksAsFill() throws Exception {
        ScreenAdapter.setScreenSize(1000, 1000);
        // With the screen at 1000 by 1000 and a builder width of 200, rects come out at a fifth of
        // their template size, so 0,0,500,1000 becomes 0,0,100,200.
        PuzzleLayoutBuilder2 builder = new PuzzleLayoutBuilder2(RuntimeEnvironment.getApplication(), 200);
        new CollageJsonParser().parseCollage(new JSONObject(TEMPLATE), builder);
        CollageState puzzle = builder.getPuzzle();
        // The level 3 matches blur_image_number in the template's puzzle_extras.
        assertEquals(3, puzzle.getSettings().getLevel());
        assertFalse(puzzle.isVisible());
        assertFalse(puzzle.isActive());

        RectF rect = new RectF();
        puzzle.getImageLayouts().get(0).getLocationRect(rect);
        assertEquals(new RectF(0, 0, 100, 200), rect);

        // A mask with a small file is filled with that shape; one without keeps its outline.
        SpecialShapePathImageLayout shape = (SpecialShapePathImageLayout) puzzle.getImageLayouts().get(1);
        PathStyle withSmall = shape.getMaskHolders().get(0);
        assertTrue(withSmall.getBorderPath().isEmpty());
        RectF bounds = new RectF();
        withSmall.getFillPath().computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 100, 100), bounds);
        PathStyle withoutSmall = shape.getMaskHolders().get(1);
        assertTrue(withoutSmall.getFillPath().isEmpty());
        withoutSmall.getBorderPath().computeBounds(bounds, true);
        assertEquals(new RectF(0, 55, 500, 450), bounds);
    }

    @Test
    public void aPaddingMapSkipsAnEntryItCannotRead() throws Exception {
        ViewConfig config = new ViewConfig();
        // The null middle entry can't be read as a dashed pair, so the map gets only the two
        // readable entries, each split at its dash into key and value.
        config.setSecondaryArray(new JSONArray().put("l-right").put((Object) null).put("t-bottom"));
        PuzzleLayoutBuilder2 builder = new PuzzleLayoutBuilder2(RuntimeEnvironment.getApplication(), 200);
        // Copying into a TreeMap sorts the keys, so the printed form doesn't depend on the
        // returned map's own order.
        assertEquals("{l=right, t=bottom}", new java.util.TreeMap<>(builder.parsePaddingMap(config)).toString());
    }
}
