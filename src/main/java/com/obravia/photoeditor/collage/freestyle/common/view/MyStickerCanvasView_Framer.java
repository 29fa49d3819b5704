/*
 * Keeps a list of frame pieces and draws them over the sticker canvas through a callback on the
 * inherited controller. setList swaps the list, empties the bitmap cache and invalidates. The next
 * draw decodes each piece, positions it with placeFrame for the canvas being drawn and caches the
 * bitmap and its rectangle, and later screen draws only replay the cache. Frames appear only after
 * setList has created the cache, and only if setdrawframer ran while the controller existed.
 */
package com.obravia.photoeditor.collage.freestyle.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.obravia.photoeditor.collage.freestyle.common.widget.frame.FrameItem;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.view.MyStickerCanvasView;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.view.StickerManager;

import java.util.ArrayList;

/**
 * Sticker canvas that draws frame bitmaps through the draw callback of its StickerManager.
 * Each decoded bitmap is cached with its placement rectangle.
 */
public class MyStickerCanvasView_Framer extends MyStickerCanvasView {
    public ArrayList<FrameItem> frames;
    public ArrayList<PlacedBitmap> placedBitmaps;

    /**
     * Drops the references and empties the cache so the next draw decodes again; the bitmaps are
     * not recycled here.
     */
    public final void releaseBitmaps() {
        if (this.placedBitmaps != null) {
            for (PlacedBitmap placedBitmap : this.placedBitmaps) {
                placedBitmap.bitmap = null;
            }
            this.placedBitmaps.clear();
        }
    }

    public ArrayList<FrameItem> getList() {
        return this.frames;
    }

    public boolean isFrameListEmpty() {
        return this.frames == null || this.frames.size() == 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Compares by identity, so passing the same list again after changing its contents does
     * nothing.
     */
    public void setList(ArrayList<FrameItem> list) {
        if (this.frames != list) {
            this.frames = list;
            // This is the only place the cache is created, so drawFrames draws nothing until a
            // list has been set.
            if (this.placedBitmaps == null) {
                this.placedBitmaps = new ArrayList<>();
            }
            releaseBitmaps();
            if (this.frames != null) {
                refresh();
            }
            invalidate();
        }
    }

    /**
     * Does nothing while controller is null; the callback skips drawing while the list is null or
     * empty.
     */
    public void setdrawframer() {
        if (this.controller != null) {
            this.controller.setDrawCallback(new StickerManager.DrawCallback() {
                @Override
                public void onDraw(Canvas canvas, boolean drawForExport) {
                    if (!MyStickerCanvasView_Framer.this.isFrameListEmpty()) {
                        MyStickerCanvasView_Framer.this.drawFrames(canvas, drawForExport);
                    }
                }
            });
        }
    }

    public class PlacedBitmap {
        public Bitmap bitmap;
        public Rect rect;

        public PlacedBitmap(Bitmap bitmap, Rect rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }
    }

    public MyStickerCanvasView_Framer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyStickerCanvasView_Framer(Context context) {
        super(context);
    }

    /**
     * Cached rectangles fit the canvas of the draw that filled the cache and are reused until
     * setList or an export clears it.
     */
    public void drawFrames(Canvas canvas, boolean drawForExport) {
        if (this.placedBitmaps != null) {
            // An export clears the screen cache first so pieces are placed for the export canvas,
            // then clears it again below so the next screen draw rebuilds at screen size.
            if (drawForExport) {
                this.placedBitmaps.clear();
            }
            if (this.placedBitmaps.isEmpty()) {
                for (int j = 0; j < this.frames.size(); j++) {
                    FrameItem fi = this.frames.get(j);
                    // Decoding uses the view width, even when drawing onto an export canvas of
                    // another size.
                    Bitmap fb = fi.decodeBitmap(getResources(), getWidth());
                    // A failed decode skips that frame only. The cache is then non-empty, so the
                    // skipped frame is not retried on later draws.
                    if (fb == null) {
                        continue;
                    }
                    Rect bitmapBounds = placeFrame(fi, canvas.getWidth(), canvas.getHeight());
                    canvas.drawBitmap(fb, null, bitmapBounds, null);
                    this.placedBitmaps.add(new PlacedBitmap(fb, bitmapBounds));
                }
                if (drawForExport) {
                    this.placedBitmaps.clear();
                }
                return;
            }
            for (PlacedBitmap registeredBitmap : this.placedBitmaps) {
                canvas.drawBitmap(registeredBitmap.bitmap, null, registeredBitmap.rect, null);
            }
        }
    }

    /**
     * Where a frame piece goes on a canvas of the given size: frame positions are given on a
     * 360 x 360 grid.
     */
    public static Rect placeFrame(FrameItem fi, int fullwidth, int fullheight) {
        // Grid units to pixels for each axis; 720 x 1080 gives 2 across and 3 down.
        float widthOfFrames = ((float) fullwidth) / 360.0f;
        float heightOfFrames = ((float) fullheight) / 360.0f;
        Rect bitmapBounds;
        // getWidth() acts as a placement code: 0 covers the whole canvas. In the corner branches
        // below, 1 and 4 anchor left and other codes right, while 1 and 2 anchor top and others
        // bottom. Throughout, getHeight() gives the horizontal extent and getResourceId() the
        // vertical extent in grid units.
        if (fi.getWidth() == 0) {
            bitmapBounds = new Rect(0, 0, fullwidth, fullheight);
        } else if (fi.isSelected()) {
            float cellScale = Math.min(widthOfFrames, heightOfFrames);
            int x1 = (int) (((float) (fullwidth / 2)) - ((((float) fi.getHeight()) * cellScale) / 2.0f));
            int x2 = (int) (((((float) fi.getHeight()) * cellScale) / 2.0f) + ((float) (fullwidth / 2)));
            int y1 = 0;
            int y2 = (int) (((float) fi.getResourceId()) * cellScale);
            bitmapBounds = new Rect(x1, y1, x2, y2);
        } else if (fi.isLocked()) {
            float cellScale = Math.min(widthOfFrames, heightOfFrames);
            int x1 = (int) (((float) (fullwidth / 2)) - ((((float) fi.getHeight()) * cellScale) / 2.0f));
            int x2 = (int) (((float) (fullwidth / 2)) + ((((float) fi.getHeight()) * cellScale) / 2.0f));
            int y1 = (int) (((float) fullheight) - (((float) fi.getResourceId()) * cellScale));
            int y2 = fullheight;
            bitmapBounds = new Rect(x1, y1, x2, y2);
        } else if (fi.isFree()) {
            float cellScale = Math.min(widthOfFrames, heightOfFrames);
            int x1 = (int) (((float) fi.getIndex()) * cellScale);
            int x2 = x1 + ((int) (((float) fi.getHeight()) * cellScale));
            int y1 = (int) (((float) (fullheight / 2)) - (((float) fi.getResourceId()) * cellScale));
            int y2 = (int) (((float) (fullheight / 2)) + (((float) fi.getResourceId()) * cellScale));
            bitmapBounds = new Rect(x1, y1, x2, y2);
        } else if (widthOfFrames == heightOfFrames) {
            int x1 = 0;
            if (fi.getWidth() == 1 || fi.getWidth() == 4) {
                x1 = (int) (((float) fi.getIndex()) * widthOfFrames);
            } else {
                x1 = (int) (((float) fullwidth) - (((float) fi.getHeight()) * widthOfFrames));
            }
            int x2 = x1 + ((int) (((float) fi.getHeight()) * widthOfFrames));
            int y1 = 0;
            if (fi.getWidth() == 1 || fi.getWidth() == 2) {
                y1 = (int) (((float) fi.getPosition()) * heightOfFrames);
            } else {
                y1 = (int) (((float) fullheight) - (((float) fi.getResourceId()) * heightOfFrames));
            }
            int y2 = y1 + ((int) (((float) fi.getResourceId()) * heightOfFrames));
            bitmapBounds = new Rect(x1, y1, x2, y2);
        } else if (widthOfFrames < heightOfFrames) {
            float cellScale = Math.min(widthOfFrames, heightOfFrames);
            int x1 = 0;
            if (fi.getWidth() == 1 || fi.getWidth() == 4) {
                x1 = (int) (((float) fi.getIndex()) * widthOfFrames);
            } else {
                x1 = (int) (((float) fullwidth) - (((float) fi.getHeight()) * cellScale));
            }
            int x2 = x1 + ((int) (((float) fi.getHeight()) * cellScale));
            int y1 = 0;
            if (fi.getWidth() == 1 || fi.getWidth() == 2) {
                y1 = (int) (((float) fi.getPosition()) * heightOfFrames);
            } else {
                y1 = (int) (((float) fullheight) - (((float) fi.getResourceId()) * cellScale));
            }
            // A full-grid height of 360 snaps the bottom to the canvas edge.
            int y2 = fi.getResourceId() == 360 ? fullheight : y1 + ((int) (((float) fi.getResourceId()) * cellScale));
            bitmapBounds = new Rect(x1, y1, x2, y2);
        } else {
            int x1 = 0;
            int x2 = 0;
            if (fi.getWidth() == 1 || fi.getWidth() == 4) {
                x1 = (int) (((float) fi.getIndex()) * heightOfFrames);
                // A full-grid width of 360 on a left-anchored piece snaps to the right edge.
                x2 = fi.getHeight() == 360 ? fullwidth : x1 + ((int) (((float) fi.getHeight()) * heightOfFrames));
            } else {
                x1 = (int) (((float) fullwidth) - (((float) fi.getHeight()) * heightOfFrames));
                x2 = x1 + ((int) (((float) fi.getHeight()) * heightOfFrames));
            }
            int y1 = 0;
            if (fi.getWidth() == 1 || fi.getWidth() == 2) {
                y1 = (int) (((float) fi.getPosition()) * heightOfFrames);
            } else {
                y1 = (int) (((float) fullheight) - (((float) fi.getResourceId()) * heightOfFrames));
            }
            int y2 = y1 + ((int) (((float) fi.getResourceId()) * heightOfFrames));
            bitmapBounds = new Rect(x1, y1, x2, y2);
        }
        return bitmapBounds;
    }
}
