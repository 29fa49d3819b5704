package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ShapePathImageLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h1400dp-mdpi")
public class ShapeCellsTest {

    @Test
    public void aShapeFollowsItsCellAndAnSvgMaskTakesOnlyTouchesInsideIt() throws Exception {
        CollageHost host = new CollageHost("collage/templates/shape_2.json");
        host.setPhotos(CollageHost.photo(500, 500, Color.RED), CollageHost.photo(500, 500, Color.GREEN));
        ShapePathImageLayout heart = (ShapePathImageLayout) host.cell(0);

        // Half as wide, the heart is drawn at half size, in the middle of the cell's height.
        host.collageView.scaleWidth(0.5f);
        assertEquals(new RectF(0, 152.5f, 250, 350), bounds(heart));

        // Padding shrinks the cell, and the heart with it.
        host.collageView.applyPadding(25);
        assertEquals(new RectF(0, 147, 200, 305), bounds(heart));

        // The star is read at the cell's first drawing, scaled to the cell's width.
        ImageLayout star = host.cell(1);
        star.getLayoutDraw().draw(new Canvas());
        assertTrue(star.hitTest(375, 300));
        assertFalse(star.hitTest(255, 255));
    }

    private static RectF bounds(ShapePathImageLayout cell) {
        RectF bounds = new RectF();
        cell.getDrawPath().computeBounds(bounds, true);
        return bounds;
    }
}
