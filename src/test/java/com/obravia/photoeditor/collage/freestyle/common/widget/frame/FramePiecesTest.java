/*
 * Checks how MyStickerCanvasView_Framer.placeFrame sizes and places each piece of a catalogue
 * frame on a view, and that MyFramelayout can draw a piece list. FrameData is a singleton, and
 * each test clears INSTANCE first so getInstance rebuilds the catalogue from scratch. The place
 * helper maps the pieces in list order, so the expected lists follow catalogue order.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.frame;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.obravia.photoeditor.collage.freestyle.common.view.MyStickerCanvasView_Framer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FramePiecesTest {

    @Test
    public void piecesArePlacedByTheirKindOnThe360Grid() {
        // Clearing INSTANCE stops a catalogue left over from another test from being reused.
        FrameData.INSTANCE = null;
        FrameData catalogue = FrameData.getInstance();
        // On 720 x 1440 a grid unit is 2 px across and 4 down; pieces keep their shape at 2 px.
        List<Rect> corners = place(catalogue.frameAssets.get("56"), 720, 1440);
        // Corners are 60 units square at 2 px, so 120 x 120 px; the bottom ones begin at 1440 -
        // 120 = 1320.
        assertEquals(List.of(new Rect(0, 0, 120, 120), new Rect(600, 0, 720, 120),
                new Rect(600, 1320, 720, 1440), new Rect(0, 1320, 120, 1440)), corners);
        List<Rect> bands = place(catalogue.frameAssets.get("55"), 720, 1440);
        // The bands span 400 px centred across the width, (720 - 400) / 2 = 160, and are 80 px
        // thick at the top and bottom edges.
        assertEquals(List.of(new Rect(160, 0, 560, 80), new Rect(160, 1360, 560, 1440)), bands);
        // This side piece is 80 px wide and 400 px tall, centred down the height: (1440 - 400) / 2
        // = 520.
        assertEquals(List.of(new Rect(0, 520, 80, 920)), place(catalogue.frameAssets.get("53"), 720, 1440));
        assertEquals(List.of(new Rect(0, 0, 720, 1440)), place(catalogue.frameAssets.get("52"), 720, 1440));
    }

    @Test
    public void theFrameImageViewDrawsItsPieces() {
        FrameData.INSTANCE = null;
        MyFramelayout view = new MyFramelayout(RuntimeEnvironment.getApplication());
        view.setList(FrameData.getInstance().frameAssets.get("56"));
        view.layout(0, 0, 360, 360);
        // There is no assertion here: the test passes as long as laying out and drawing the pieces
        // does not throw.
        view.draw(new Canvas(Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888)));
    }

    public static List<Rect> place(List<FrameItem> pieces, int width, int height) {
        List<Rect> rects = new ArrayList<>();
        for (FrameItem piece : pieces) {
            rects.add(MyStickerCanvasView_Framer.placeFrame(piece, width, height));
        }
        return rects;
    }
}
