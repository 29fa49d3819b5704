/*
 * Drives CollageView through Robolectric with synthetic touch events and direct calls, then checks
 * where cells, dividers and photos end up. Each test builds a CollageHost, which lays out a
 * template from the assets at 1000 x 1000 px, and most tests give the cells solid-colour photos.
 * The tests then read back cell bounds, location rects, image matrices and bitmaps. After taps and
 * drags the main looper is idled, so that posted layout and animation work has run before the
 * asserts. The helpers at the end turn gestures into event sequences and cells into rects.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.obravia.photoeditor.collage.freestyle.TouchEvents;
import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.DATA.SwapData;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.BitmapUriHolder;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h1400dp-mdpi")
public class CollageViewTest {

    /**
     * Each of the four photos must land in the cell of its own index and be fitted to that square
     * cell.
     */
    @Test
    public void photosAreShownEachInItsCell() throws Exception {
        CollageHost host = new CollageHost("collage/templates/grid_4.json");
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        // The photos differ in aspect ratio, so each one is fitted to its cell in a different way.
        host.setPhotos(CollageHost.photo(400, 300, colors[0]), CollageHost.photo(300, 400, colors[1]),
                CollageHost.photo(500, 500, colors[2]), CollageHost.photo(800, 600, colors[3]));
        // The grid cells are quarters of the 1000 px square. For cell 1, the 300 x 400 photo
        // scales by 500 / 400 = 1.25 to 375 wide, leaving (500 - 375) / 2 = 62.5 on each side.
        Rect[] cells = {new Rect(0, 0, 500, 500), new Rect(500, 0, 1000, 500), new Rect(0, 500, 500, 1000),
                new Rect(500, 500, 1000, 1000)};
        for (int i = 0; i < 4; i++) {
            ImageLayout cell = host.cell(i);
            // Each cell must be a direct child of the collage view, placed at its quarter of the
            // grid.
            assertSame(host.collageView, cell.getParent());
            assertEquals(cells[i], bounds(cell));
            FastBitmapDrawable drawable = (FastBitmapDrawable) cell.getDrawable();
            // The pixel is read from the drawable's own bitmap, which ties each cell to the photo
            // given at its index.
            assertEquals(colors[i], drawable.getBitmap().getPixel(10, 10));
        }
        // The 300 x 400 photo fits its 500 x 500 cell in height and sits in the middle.
        assertEquals(new RectF(62.5f, 0, 437.5f, 500), host.cell(1).getBitmapRect());
    }

    /**
     * Dividers are dragged on a grid and on a tilted two-cell template; location rects are read
     * after each drag.
     */
    @Test
    public void draggingADividerResizesTheCellsOnBothSidesAndATiltedLineStaysInItsBounds() throws Exception {
        CollageHost grid = new CollageHost("collage/templates/grid_4.json");
        // The horizontal divider at y 500 is dragged down to 600. This moves the lower edge of
        // both upper cells and the upper edge of both lower cells.
        drag(grid, 250, 500, 250, 600);
        assertEquals(new RectF(0, 0, 500, 600), location(grid.cell(0)));
        assertEquals(new RectF(500, 0, 1000, 600), location(grid.cell(1)));
        assertEquals(new RectF(0, 600, 500, 1000), location(grid.cell(2)));
        // The vertical divider of the upper row now reaches down to the moved line.
        drag(grid, 500, 300, 400, 300);
        // Moving the upper vertical divider from x 500 to 400 changes only the upper row, and cell
        // 3 keeps its left edge at 500.
        assertEquals(new RectF(0, 0, 400, 600), location(grid.cell(0)));
        assertEquals(new RectF(400, 0, 1000, 600), location(grid.cell(1)));
        assertEquals(new RectF(500, 600, 1000, 1000), location(grid.cell(3)));

        // A fresh host, so the tilted line starts from its template position.
        CollageHost tilt = new CollageHost("collage/templates/tilt_2.json");
        // The line runs from (600, 0) to (400, 1000); moved right by 100 it meets the top at 700.
        drag(tilt, 500, 500, 600, 500);
        // A tilted cell's location rect is the box around its polygon. Cell 0 therefore reaches
        // right to the line's top end at 700, and cell 1 reaches left to its bottom end at 400 +
        // 100 = 500.
        assertEquals(new RectF(0, 0, 700, 1000), location(tilt.cell(0)));
        assertEquals(new RectF(500, 0, 1000, 1000), location(tilt.cell(1)));
        // Dragged on by 50 and 50 more, it reaches its border of 750 and stops there.
        drag(tilt, 600, 500, 700, 500);
        // Without a border, the top end would reach 800 after both drags, but the rect stops at
        // 750.
        assertEquals(new RectF(0, 0, 750, 1000), location(tilt.cell(0)));
    }

    /**
     * A tapped cell gets the selection overlay, then drag, pinch and drop gestures on it pan,
     * scale and swap its photo.
     */
    @Test
    public void aTappedCellIsPannedPinchedAndSwapped() throws Exception {
        CollageHost host = new CollageHost("collage/templates/grid_4.json");
        host.setPhotos(CollageHost.photo(800, 800, Color.RED), CollageHost.photo(500, 500, Color.GREEN),
                CollageHost.photo(500, 500, Color.BLUE), CollageHost.photo(500, 500, Color.YELLOW));
        ImageLayout first = host.cell(0);
        SelectedLayout selected = host.collageView.getSelectedLayout();

        // The tap idles the looper for 400 ms, so the overlay's state is settled before it is
        // read.
        tap(host, 250, 250);
        assertEquals(View.VISIBLE, selected.getVisibility());
        assertSame(first, selected.getSelectedImageLayout());
        // The cell's lower and right edges move with a divider; their pull buttons show.
        assertEquals(View.VISIBLE, selected.bottomButton.getVisibility());
        assertEquals(View.VISIBLE, selected.rightButton.getVisibility());
        // Cell 0's top edge is the collage border, so its top button stays hidden.
        assertEquals(View.INVISIBLE, selected.topButton.getVisibility());

        // The 800 px photo is shown at its size, from -150 to 650; a drag pans it.
        assertEquals(-150f, first.getBitmapRect().left, 0.01);
        // The drag is split into two moves that add up to 50 right and 30 down. The photo's left
        // goes from -150 to -100, and its top, also -150 at the start, goes to -120.
        touch(host.collageView, MotionEvent.ACTION_DOWN, 250, 250);
        touch(host.collageView, MotionEvent.ACTION_MOVE, 270, 260);
        touch(host.collageView, MotionEvent.ACTION_MOVE, 300, 280);
        touch(host.collageView, MotionEvent.ACTION_UP, 300, 280);
        assertEquals(-100f, first.getBitmapRect().left, 0.01);
        assertEquals(-120f, first.getBitmapRect().top, 0.01);

        // The scale is read before the pinch, so the result can be checked as a ratio to it.
        float scale = first.getScale();
        touch(host.collageView, MotionEvent.ACTION_DOWN, 200, 250);
        // The two fingers stand 100, 120, 240 and 360 px apart in turn. Only the last step, 240 to
        // 360, shows in the asserted scale.
        touch(host.collageView, MotionEvent.ACTION_POINTER_DOWN, 200, 250, 300, 250);
        touch(host.collageView, MotionEvent.ACTION_MOVE, 190, 250, 310, 250);
        touch(host.collageView, MotionEvent.ACTION_MOVE, 130, 250, 370, 250);
        // From 240 to 360 apart: one and a half times the size.
        touch(host.collageView, MotionEvent.ACTION_MOVE, 70, 250, 430, 250);
        touch(host.collageView, MotionEvent.ACTION_POINTER_UP, 70, 250, 430, 250);
        touch(host.collageView, MotionEvent.ACTION_UP, 70, 250);
        assertEquals(scale * 1.5f, first.getScale(), 0.01);

        // Dragged out of its cell and dropped on the second, the photo changes places with it.
        touch(host.collageView, MotionEvent.ACTION_DOWN, 250, 250);
        // The first move leaves cell 0 at x 600; the drop at 750 is inside cell 1.
        touch(host.collageView, MotionEvent.ACTION_MOVE, 600, 250);
        touch(host.collageView, MotionEvent.ACTION_MOVE, 700, 250);
        touch(host.collageView, MotionEvent.ACTION_MOVE, 750, 250);
        touch(host.collageView, MotionEvent.ACTION_UP, 750, 250);
        // The swap finishes after the drop, so the test waits until the view's switchLedsLayout
        // field is null before reading bitmaps.
        TouchEvents.waitFor(() -> host.collageView.switchLedsLayout == null);
        assertEquals(Color.GREEN, first.getmBitmap().getPixel(0, 0));
        assertEquals(Color.RED, host.cell(1).getmBitmap().getPixel(0, 0));
        // No SwitchLedsLayout view may be left among the collage's children once the swap has
        // ended.
        for (int i = 0; i < host.collageView.getChildCount(); i++) {
            assertFalse(host.collageView.getChildAt(i) instanceof SwitchLedsLayout);
        }
    }

    /**
     * Photos of the same size are swapped with no waiting, and the swap is recorded in SwapData. A
     * drag that returns to its own cell changes nothing.
     */
    @Test
    public void photosOfLikeSizeSwapAtOnceAndAPhotoDroppedOnItsOwnCellStays() throws Exception {
        CollageHost host = new CollageHost("collage/templates/grid_4.json");
        host.setPhotos(CollageHost.photo(500, 500, Color.RED), CollageHost.photo(500, 500, Color.GREEN),
                CollageHost.photo(500, 500, Color.BLUE), CollageHost.photo(500, 500, Color.YELLOW));
        for (int i = 0; i < 4; i++) {
            // Every cell gets the same image size, an order from 1 to 4 and its own URI; these are
            // the values the swap writes into SwapData.
            host.cell(i).setImageSize(500);
            host.cell(i).setOrder(i + 1);
            host.cell(i).setOriImageUri(Uri.parse("file:///photo" + (i + 1)));
        }
        // The drag starts in cell 2 and ends in cell 3.
        swipe(host, 250, 750, 750, 750);
        // The swap view is already gone right after the gesture, with no wait as in the earlier
        // swap.
        assertNull(host.collageView.switchLedsLayout);
        assertEquals(Color.YELLOW, host.cell(2).getmBitmap().getPixel(0, 0));
        assertEquals(Color.BLUE, host.cell(3).getmBitmap().getPixel(0, 0));
        // The orders stay 3 and 4 but the URIs are exchanged, so order 3 now goes with photo4.
        assertEquals("[file:///photo4, file:///photo3]", SwapData.imageUris.toString());
        assertEquals("[3, 4]", SwapData.imageOrders.toString());

        // The drag goes out to x 550, inside cell 1, and back to x 250; cell 0 keeps its red
        // photo.
        swipe(host, 250, 250, 250, 250);
        assertEquals(Color.RED, host.cell(0).getmBitmap().getPixel(0, 0));
    }

    /**
     * setLayoutPuzzle is never called, so the view has no cells. The test passes if the two-finger
     * sequence throws nothing.
     */
    @Test
    public void aTwoFingerTouchBeforeATemplateIsSetIsIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CollageView view = new CollageView(activity, null);
        activity.setContentView(view);
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 200);
        touch(view, MotionEvent.ACTION_POINTER_UP, 100, 100, 200, 200);
        touch(view, MotionEvent.ACTION_UP, 100, 100);
    }

    /**
     * Drags from one point out of its cell and back to the other, in steps of 100.
     */
    private static void swipe(CollageHost host, float fromX, float fromY, float toX, float toY) {
        // The first move goes 300 px right of the start, which leaves a 500 px cell from its
        // middle, before the move to the target.
        touch(host.collageView, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(host.collageView, MotionEvent.ACTION_MOVE, fromX + 300, fromY);
        touch(host.collageView, MotionEvent.ACTION_MOVE, toX, toY);
        touch(host.collageView, MotionEvent.ACTION_UP, toX, toY);
    }

    /**
     * Runs every edit on the selected cell in turn and checks each one on the cell's scale,
     * matrix, bitmap, drawer, bounds and tint.
     */
    @Test
    public void theSelectedCellIsZoomedFlippedTurnedNudgedRoundedPaddedTintedMaskedAndHidden() throws Exception {
        CollageHost host = new CollageHost("collage/templates/grid_4.json");
        host.setPhotos(CollageHost.photo(800, 600, Color.RED), CollageHost.photo(500, 500, Color.GREEN),
                CollageHost.photo(500, 500, Color.BLUE), CollageHost.photo(500, 500, Color.YELLOW));
        ImageLayout first = host.cell(0);
        // A BitmapUriHolder is attached so the rotation can be recorded on it; getBitwithuri later
        // reports 90.
        first.setBitwithuri(new BitmapUriHolder());
        CollageView collage = host.collageView;
        tap(host, 250, 250);

        float scale = first.getScale();
        // Each zoom step changes the scale by 0.15 through posted work, so the looper is idled 300
        // ms before the scale is read.
        collage.zoomIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(scale + 0.15f, first.getScale(), 0.001);
        collage.zoomOut();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(scale, first.getScale(), 0.001);

        // Mirrored, the photo's left edge is drawn on the right of where it was, and back again.
        RectF shown = first.getBitmapRect();
        // After refreshSelected the bitmap's origin maps to the shown rect's right edge, a
        // horizontal mirror. After fitSelected it maps to the bottom, a vertical mirror.
        collage.refreshSelected();
        assertEquals(shown.right, mapped(first, 0, 0)[0], 0.01);
        collage.fitSelected();
        assertEquals(shown.bottom, mapped(first, 0, 0)[1], 0.01);
        // Applying both mirrors a second time brings the origin back to the left edge.
        collage.refreshSelected();
        collage.fitSelected();
        assertEquals(shown.left, mapped(first, 0, 0)[0], 0.01);

        // The returned bitmap has its sides swapped, 800 x 600 to 600 x 800, and becomes the
        // cell's bitmap.
        Bitmap turned = collage.rotateSelectedBitmap();
        assertEquals(600, turned.getWidth());
        assertEquals(800, turned.getHeight());
        assertSame(turned, first.getmBitmap());
        assertEquals(90, first.getBitwithuri().getRotation());

        // The turned photo stands 800 high in the 500 cell; a nudge down moves it 1% of 500.
        float top = first.getBitmapRect().top;
        collage.moveSelected(CollageView.Direction.BOTTOM);
        assertEquals(top + 5, first.getBitmapRect().top, 0.01);

        collage.setLayoutRound(0.1f);
        LayoutRoundDraw round = (LayoutRoundDraw) first.getLayoutDraw();
        // A tenth of the smallest cell side, 500.
        assertEquals(50f, round.getRadius(), 0.01);
        // A round of 0 removes the drawer instead of keeping one with radius 0.
        collage.setLayoutRound(0);
        assertNull(first.getLayoutDraw());

        // A padding of 10 insets every side of cell 0, from 0..500 to 10..490. The idle lets the
        // new layout be applied before the bounds are read.
        collage.applyPadding(10);
        CollageHost.idle();
        assertEquals(new Rect(10, 10, 490, 490), bounds(first));

        // Any value other than -1 turns the tint on with that colour, and -1 turns it off.
        collage.setSeletLayoutColor(0x80FF0000);
        assertTrue(first.isMaskColor());
        assertEquals(0x80FF0000, first.getMaskColor());
        collage.setSeletLayoutColor(-1);
        assertFalse(first.isMaskColor());

        // toggleLayoutDraw alternates between a MaskedImageRenderer and no drawer at all.
        collage.toggleLayoutDraw();
        assertTrue(first.getLayoutDraw() instanceof MaskedImageRenderer);
        collage.toggleLayoutDraw();
        assertNull(first.getLayoutDraw());

        // Hiding the selection hides the overlay together with its pull buttons.
        collage.hideSelectedLayout();
        assertEquals(View.INVISIBLE, collage.getSelectedLayout().getVisibility());
        assertEquals(View.INVISIBLE, collage.getSelectedLayout().bottomButton.getVisibility());
    }

    /**
     * The collage is narrowed, then exported at twice its size. The test records the clips,
     * bitmaps and matrices handed to the canvas, and the analytics events.
     */
    @Test
    public void aNarrowerCollageIsExportedAtTheAskedSizeWithEachPhotoInItsCell() throws Exception {
        CollageHost host = new CollageHost("collage/templates/grid_4.json");
        Bitmap[] photos = {CollageHost.photo(500, 500, Color.RED), CollageHost.photo(500, 500, Color.GREEN),
                CollageHost.photo(500, 500, Color.BLUE), CollageHost.photo(500, 500, Color.YELLOW)};
        host.setPhotos(photos);
        CollageView collage = host.collageView;
        List<String> events = new ArrayList<>();
        // Each event is logged with its parameters in a TreeMap, which sorts them by key so the
        // string is stable.
        collage.setFlurryAgentListener((name, params) -> events.add(name + " " + new TreeMap<>(params)));

        // At 0.8 of its width the collage is 800 px wide, and cell 1 spans 400 to 800.
        collage.scaleWidth(0.8f);
        CollageHost.idle();
        assertEquals(800, collage.getWidth());
        assertEquals(new RectF(400, 0, 800, 500), location(host.cell(1)));

        // Canvas draws nothing here, so the drawing is checked as it is handed to the canvas.
        Bitmap out = Bitmap.createBitmap(1600, 2000, Bitmap.Config.ARGB_8888);
        // 1600 x 2000 is the narrowed 800 x 1000 collage doubled. Copies are stored, because the
        // canvas may pass the same objects again.
        List<RectF> clips = new ArrayList<>();
        List<Bitmap> drawn = new ArrayList<>();
        List<Matrix> matrices = new ArrayList<>();
        collage.drawLayouts(new Canvas(out) {
            @Override
            public boolean clipRect(RectF rect) {
                clips.add(new RectF(rect));
                return true;
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                drawn.add(bitmap);
                matrices.add(new Matrix(matrix));
            }
        }, 1600, 2000);
        // The clips and bitmaps come in cell order, and each clip is the cell's location rect
        // doubled.
        for (int i = 0; i < 4; i++) {
            RectF cell = location(host.cell(i));
            RectF expected = new RectF(cell.left * 2, cell.top * 2, cell.right * 2, cell.bottom * 2);
            assertEquals(expected, clips.get(i));
            assertSame(photos[i], drawn.get(i));
            // The photo is drawn over the whole of its cell.
            RectF photo = new RectF(0, 0, 500, 500);
            // Mapping the photo's 500 x 500 bounds through the recorded matrix gives where the
            // photo lands in the export.
            matrices.get(i).mapRect(photo);
            assertTrue(photo + " over " + expected, photo.contains(expected));
        }
        // The export also reports share4 and then template4, with their parameters sorted by key.
        assertEquals("[share4 {isFilter=NO, isIrregular=NO, isPadding=NO, isRound=NO, isScale=5:4}, "
                + "template4 {templateName=null}]", events.toString());
    }

    /**
     * Maps a point in bitmap coordinates through the cell's image matrix, in place, giving where
     * it is drawn.
     */
    private static float[] mapped(ImageLayout cell, float x, float y) {
        float[] point = {x, y};
        cell.getImageMatrix().mapPoints(point);
        return point;
    }

    /**
     * Down and up at one point with no move between them; the 400 ms idle lets work posted by the
     * tap run.
     */
    private static void tap(CollageHost host, float x, float y) {
        touch(host.collageView, MotionEvent.ACTION_DOWN, x, y);
        touch(host.collageView, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * A single midpoint move between down and up; the 600 ms idle lets the moved lines and cells
     * settle.
     */
    private static void drag(CollageHost host, float fromX, float fromY, float toX, float toY) {
        touch(host.collageView, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(host.collageView, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(host.collageView, MotionEvent.ACTION_MOVE, toX, toY);
        touch(host.collageView, MotionEvent.ACTION_UP, toX, toY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Returns the cell's location rect in collage coordinates; for a tilted cell this is the box
     * around its polygon.
     */
    static RectF location(ImageLayout cell) {
        RectF rect = new RectF();
        cell.getLocationRect(rect);
        return rect;
    }

    /**
     * Returns the cell's view bounds in its parent, the rect that padding shrinks.
     */
    static Rect bounds(ImageLayout cell) {
        return new Rect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
    }
}
