package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;

import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApp.class, qualifiers = "w1000dp-h1400dp-mdpi")
public class CollageViewTest {

    @Test
    public void photosAreShownEachInItsCell() throws Exception {
        CollageHost host = new CollageHost("collage/templates/grid_4.json");
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        host.setPhotos(CollageHost.photo(400, 300, colors[0]), CollageHost.photo(300, 400, colors[1]),
                CollageHost.photo(500, 500, colors[2]), CollageHost.photo(800, 600, colors[3]));
        Rect[] cells = {new Rect(0, 0, 500, 500), new Rect(500, 0, 1000, 500), new Rect(0, 500, 500, 1000),
                new Rect(500, 500, 1000, 1000)};
        for (int i = 0; i < 4; i++) {
            ImageLayout cell = host.cell(i);
            assertSame(host.collageView, cell.getParent());
            assertEquals(cells[i], bounds(cell));
            FastBitmapDrawable drawable = (FastBitmapDrawable) cell.getDrawable();
            assertEquals(colors[i], drawable.getBitmap().getPixel(10, 10));
        }
        // The 300 x 400 photo fits its 500 x 500 cell in height and sits in the middle.
        assertEquals(new RectF(62.5f, 0, 437.5f, 500), host.cell(1).getBitmapRect());
    }

    @Test
    public void draggingADividerResizesTheCellsOnBothSidesAndATiltedLineStaysInItsBounds() throws Exception {
        CollageHost grid = new CollageHost("collage/templates/grid_4.json");
        drag(grid, 250, 500, 250, 600);
        assertEquals(new RectF(0, 0, 500, 600), location(grid.cell(0)));
        assertEquals(new RectF(500, 0, 1000, 600), location(grid.cell(1)));
        assertEquals(new RectF(0, 600, 500, 1000), location(grid.cell(2)));
        // The vertical divider of the upper row now reaches down to the moved line.
        drag(grid, 500, 300, 400, 300);
        assertEquals(new RectF(0, 0, 400, 600), location(grid.cell(0)));
        assertEquals(new RectF(400, 0, 1000, 600), location(grid.cell(1)));
        assertEquals(new RectF(500, 600, 1000, 1000), location(grid.cell(3)));

        CollageHost tilt = new CollageHost("collage/templates/tilt_2.json");
        // The line runs from (600, 0) to (400, 1000); moved right by 100 it meets the top at 700.
        drag(tilt, 500, 500, 600, 500);
        assertEquals(new RectF(0, 0, 700, 1000), location(tilt.cell(0)));
        assertEquals(new RectF(500, 0, 1000, 1000), location(tilt.cell(1)));
        // Dragged on by 50 and 50 more, it reaches its border of 750 and stops there.
        drag(tilt, 600, 500, 700, 500);
        assertEquals(new RectF(0, 0, 750, 1000), location(tilt.cell(0)));
    }

    private static void drag(CollageHost host, float fromX, float fromY, float toX, float toY) {
        touch(host.collageView, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(host.collageView, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(host.collageView, MotionEvent.ACTION_MOVE, toX, toY);
        touch(host.collageView, MotionEvent.ACTION_UP, toX, toY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static RectF location(ImageLayout cell) {
        RectF rect = new RectF();
        cell.getLocationRect(rect);
        return rect;
    }

    static Rect bounds(ImageLayout cell) {
        return new Rect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
    }
}
