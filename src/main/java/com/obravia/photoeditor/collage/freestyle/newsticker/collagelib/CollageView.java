/*
 * Hosts a collage built from a CollageState and turns touches into edits on it. setLayoutPuzzle
 * adds the state's image cells and stickers as child views, registers this view as each cell's
 * selection listener, and creates the selection frame and hint overlay that later methods show and
 * hide. dispatchTouchEvent picks on ACTION_DOWN which divider groups the finger hit; later moves
 * resize them through the scroll and move methods, or drag the floating swap overlay when one is
 * present. drawLayouts renders every cell and sticker onto an export canvas and reports what
 * features the collage used. Most methods do nothing, or fail, until setLayoutPuzzle has supplied
 * a state.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.DATA.SwapData;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapCallback;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapWorker;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.HorizontalGroupLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout2;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LayoutLine;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LineDragLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LinePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ShapePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.SpecialShapePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.StickerImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.VerticalGroupLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageState;
import com.obravia.photoeditor.collage.freestyle.newsticker.instafilter.InstaFilterHelper;
import com.obravia.photoeditor.collage.freestyle.newsticker.instafilter.lib.filter.gpu.GpuFilterType;
import com.obravia.photoeditor.collage.freestyle.newsticker.instafilter.lib.filter.listener.FilterListener;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Implements ImageLayout.SelectedLayoutListener so each cell added in setLayoutPuzzle can report
 * taps to onLayoutSelected.
 */
public class CollageView extends RelativeLayout implements ImageLayout.SelectedLayoutListener {
    /**
     * Receives the two events logged by drawLayouts; null means nothing is logged.
     */
    public EventLogger analyticsListener;
    /**
     * Only one error dialog exists at a time; showErrorDialog builds it only while this is null,
     * and the dialog's buttons reset it.
     */
    public AlertDialog errorDialog;
    public HideMenuListener hideMenuListener;
    public HintControlLayout hintLayout;
    /**
     * Current collage state; null until setLayoutPuzzle runs, and most methods check it first.
     */
    public CollageState layoutPuzzle;
    public OnMoveListener onMoveListener;
    /**
     * Last padding passed to applyPadding; drawLayouts reports only whether it is zero.
     */
    public float paddingLayout;
    public SelectedEditListener selectedEditListener;
    /**
     * Frame drawn around the selected cell; VISIBLE means a cell is selected, and several methods
     * act only in that case.
     */
    public SelectedLayout selectedLayout;
    /**
     * Optional outside container for the frame and hint overlay; it must be set before
     * setLayoutPuzzle, which decides where the overlays go.
     */
    public RelativeLayout selectedLayoutCan;
    /**
     * Cached size that scaleWidth and scaleHeight scale in turn; setLayoutPuzzle resets it to null
     * so the next scale starts from the measured size.
     */
    public PointF layoutSize;
    /**
     * Set when a drag grabs a divider, which stops the delayed task in setLayoutPuzzle from hiding
     * the hint.
     */
    public boolean touchedLayout = false;
    /**
     * Created on the thread that builds the view; the delayed hint and line refresh tasks run
     * through it.
     */
    public Handler handler = new Handler();
    public float layoutRound = 0.0f;
    /**
     * Last position seen during a swap drag; (0,0) means no move has been seen since the last
     * ACTION_UP.
     */
    public PointF dragOrigin = new PointF(0.0f, 0.0f);
    /**
     * Scratch rect reused by the scroll methods, so each check overwrites the one before it.
     */
    public RectF tempRect = new RectF();
    /**
     * Trial rect: the scroll methods apply a proposed change to it and test the result before
     * changing any real layout.
     */
    public LocationRect rectAdjuster;
    public Paint borderPaint = new Paint();
    /**
     * These three groups are chosen by hit testing on ACTION_DOWN and cleared on the next
     * ACTION_DOWN; each move event drives every one that is set.
     */
    public VerticalGroupLayout selectedVerticalGroup;
    public LineDragLayout selectedHorizontalGroup;
    public HorizontalGroupLayout selectedHandleGroup;
    /**
     * Pointer position from the previous accepted event, so move deltas are incremental rather
     * than measured from the start of the drag.
     */
    public PointF touchPoint = new PointF();
    /**
     * Non-null while a swap drag is active; dispatchTouchEvent then sends every event to
     * handleSwitchTouch.
     */
    public SwitchLedsLayout switchLedsLayout;
    /**
     * Copied from layoutPuzzle.isActive() on each touch event; while false, touches pass straight
     * to the children.
     */
    public boolean touchEnabled = true;

    /**
     * Step direction for moveSelected.
     */
    public enum Direction {
        TOP,
        BOTTOM,
        RIGHT,
        LEFT
    }

    /**
     * Called when the user cancels the error dialog from showErrorDialog.
     */
    public interface HideMenuListener {
        void onHideMenu();
    }

    /**
     * Called after each accepted move step of a divider drag.
     */
    public interface OnMoveListener {
        void onMove();
    }

    /**
     * Receives whether the selection frame is visible after each select or deselect in
     * onLayoutSelected.
     */
    public interface SelectedEditListener {
        void onSelectionChanged(boolean overlayVisible);
    }

    /**
     * Sets up the stroke-style border paint (5 px wide) and the trial rect used by the scroll
     * methods.
     */
    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(-16776961);
        this.borderPaint.setStrokeWidth(5.0f);
        this.rectAdjuster = new LocationRect();
    }

    /**
     * Moves the grabbed handle group sideways by delta, but only when every cell it touches would
     * stay valid. The change is first tried on rectAdjuster for each affected rect. Real layouts
     * change only if both sides pass. Does nothing when no handle group was hit on ACTION_DOWN.
     */
    public void scrollHorizontal(float delta) {
        ScreenAdapter sa = ScreenAdapter.getInstance();
        if (this.selectedHandleGroup != null) {
            boolean canLeft = true;
            // Children side: a nested HorizontalGroupLayout is moved by shifting both edges, while
            // any other cell only has its right edge adjusted.
            Iterator<ImageLayout2> iterator = this.selectedHandleGroup.getChildren().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ImageLayout2 layout = iterator.next();
                layout.getLocationRect(this.tempRect);
                this.rectAdjuster.setLocationRect(this.tempRect);
                if (layout instanceof HorizontalGroupLayout) {
                    this.rectAdjuster.expandLeft(delta);
                    this.rectAdjuster.expandRight(delta);
                } else {
                    this.rectAdjuster.expandRight(delta);
                }
                this.rectAdjuster.getLocationRect(this.tempRect);
                // A trial rect is rejected when its width falls to the base margin or below, its
                // left edge goes negative, or its right edge passes the screen width. The right
                // edge is truncated first, so 1080.7 passes on a 1080 px screen.
                if (!(this.rectAdjuster.getWidth() > sa.getBaseMargin()) || this.tempRect.left < 0.0f || ((int) this.tempRect.right) > sa.getWidthPx()) {
                    canLeft = false;
                    break;
                }
            }
            // Lines side: the same test, but plain cells have their left edge adjusted.
            boolean canRight = true;
            Iterator<ImageLayout2> iterator2 = this.selectedHandleGroup.getLines().iterator();
            while (true) {
                if (!iterator2.hasNext()) {
                    break;
                }
                ImageLayout2 layout2 = iterator2.next();
                layout2.getLocationRect(this.tempRect);
                this.rectAdjuster.setLocationRect(this.tempRect);
                if (layout2 instanceof HorizontalGroupLayout) {
                    this.rectAdjuster.expandLeft(delta);
                    this.rectAdjuster.expandRight(delta);
                } else {
                    this.rectAdjuster.expandLeft(delta);
                }
                this.rectAdjuster.getLocationRect(this.tempRect);
                if (!(this.rectAdjuster.getWidth() > sa.getBaseMargin()) || this.tempRect.left < 0.0f || ((int) this.tempRect.right) > sa.getWidthPx()) {
                    canRight = false;
                    break;
                }
            }
            // One failing rect on either side cancels the whole step. Positive delta goes to
            // expandRight, and zero or negative delta to expandLeft.
            if (canLeft && canRight) {
                if (delta > 0.0f) {
                    this.selectedHandleGroup.expandRight(delta);
                } else {
                    this.selectedHandleGroup.expandLeft(delta);
                }
            }
        }
    }

    /**
     * Swaps the image held by the swap overlay's source cell with the image in layout. First it
     * swaps mask, URI, filter type, order and bitmap record between the two cells, then it
     * exchanges the bitmaps. The swap runs only when the overlay exists, is attached and has a
     * source cell, and when layout is non-null.
     */
    public final void exchangeWithSwitchLayout(final ImageLayout layout) {
        if (this.switchLedsLayout != null && this.switchLedsLayout.getParent() != null && this.switchLedsLayout.getImageLayout() != null && layout != null) {
            this.switchLedsLayout.getImageLayout().setIsMaskColor(layout.isMaskColor());
            this.switchLedsLayout.getImageLayout().setMaskColor(layout.getMaskColor());
            this.switchLedsLayout.getImageLayout().setOriImageUri(layout.getOriImageUri());
            this.switchLedsLayout.getImageLayout().setGpuFilterType(layout.getGpuFilterType());
            this.switchLedsLayout.getImageLayout().setOrder(layout.getOrder());
            this.switchLedsLayout.getImageLayout().setBitwithuri(layout.getBitwithuri());
            layout.setIsMaskColor(this.switchLedsLayout.isMaskColor());
            layout.setMaskColor(this.switchLedsLayout.getMaskColor());
            layout.setOriImageUri(this.switchLedsLayout.getOriImageUri());
            layout.setGpuFilterType(this.switchLedsLayout.getGpuFilterType());
            layout.setOrder(this.switchLedsLayout.getOrder());
            layout.setBitwithuri(this.switchLedsLayout.getBitwithuri());
            // Records the swapped pair in shared lists: URIs in the order (source cell, target),
            // orders in the order (target, source cell).
            SwapData.imageUris.clear();
            SwapData.imageUris.add(this.switchLedsLayout.getImageLayout().getOriImageUri());
            SwapData.imageUris.add(layout.getOriImageUri());
            SwapData.imageOrders.clear();
            SwapData.imageOrders.add(Integer.valueOf(layout.getOrder()));
            SwapData.imageOrders.add(Integer.valueOf(this.switchLedsLayout.getImageLayout().getOrder()));
            // Ratio of the smaller image size to the larger. For sizes 600 and 700 it is about
            // 0.857, so the bitmaps are swapped directly; for 400 and 800 it is 0.5, so both are
            // resampled.
            float lessSize = Math.min(layout.getImageSize(), this.switchLedsLayout.getImageSize());
            float maxSize = Math.max(layout.getImageSize(), this.switchLedsLayout.getImageSize());
            float factor = lessSize / maxSize;
            // Similar sizes: swap the bitmaps directly without reloading
            if (factor > 0.8d) {
                // Each cell takes the other's bitmap together with the other's display matrix, so
                // the visible framing moves with the image.
                this.switchLedsLayout.getImageLayout().setImageBitmap(layout.getmBitmap(), layout.getDisplayMatrix());
                layout.setImageBitmap(this.switchLedsLayout.getmBitmap(), this.switchLedsLayout.getDisplayMatrix());
                layout.invalidate();
                this.switchLedsLayout.getImageLayout().invalidate();
                // Removing the overlay and clearing the field ends swap mode at once on the direct
                // path.
                removeView(this.switchLedsLayout);
                this.switchLedsLayout = null;
                return;
            }
            // Each worker resamples one cell's bitmap to the other cell's image size; the source
            // cell's bitmap is sized for the target and the reverse.
            BitmapWorker displayBitmapWorker = new BitmapWorker();
            displayBitmapWorker.setSource(getContext(), layout.getmBitmap(), this.switchLedsLayout.getImageLayout().getImageSize());
            final BitmapWorker switchDisplayBitmapWorker = new BitmapWorker();
            switchDisplayBitmapWorker.setSource(getContext(), this.switchLedsLayout.getmBitmap(), layout.getImageSize());
            // The first callback installs the source cell's new bitmap and only then starts the
            // second worker, so the two decodes run one after the other.
            displayBitmapWorker.setCallback(new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (CollageView.this.switchLedsLayout != null) {
                        if (CollageView.this.switchLedsLayout.getImageLayout() != null) {
                            CollageView.this.switchLedsLayout.getImageLayout().getGpuFilterType();
                            // Filters are not re-applied to swapped bitmaps
                            GpuFilterType filterType = GpuFilterType.NOFILTER;
                            if (filterType == GpuFilterType.NOFILTER) {
                                // Uses the target cell's display matrix, matching the direct-swap
                                // path.
                                CollageView.this.switchLedsLayout.getImageLayout().setImageBitmap(bitmap, layout.getDisplayMatrix());
                            } else {
                                final ImageLayout imageLayout = CollageView.this.switchLedsLayout.getImageLayout();
                                InstaFilterHelper.applyFilter(CollageView.this.getContext(), bitmap, filterType, new FilterListener() {
                                    @Override
                                    public void onFilterApplied(Bitmap bitmap2) {
                                        if (bitmap2 != null && !bitmap2.isRecycled()) {
                                            bitmap2.recycle();
                                        }
                                        imageLayout.setImageBitmap(bitmap2, imageLayout.getDisplayMatrix());
                                    }
                                });
                            }
                            // Started only if swap mode is still active when the first bitmap
                            // arrives.
                            switchDisplayBitmapWorker.startAsync();
                        }
                    }
                }
            });
            // The second callback fills the target cell, and only here does the slow path clear
            // switchLedsLayout.
            switchDisplayBitmapWorker.setCallback(new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (CollageView.this.switchLedsLayout != null) {
                        CollageView.this.switchLedsLayout.getGpuFilterType();
                        // Filters are not re-applied to swapped bitmaps
                        GpuFilterType filterType = GpuFilterType.NOFILTER;
                        if (filterType == GpuFilterType.NOFILTER) {
                            // Clearing the field after installing the bitmap ends swap mode, so
                            // touches go back to normal dispatch.
                            layout.setImageBitmap(bitmap, CollageView.this.switchLedsLayout.getDisplayMatrix());
                            CollageView.this.switchLedsLayout = null;
                            return;
                        }
                        final Matrix matrix = CollageView.this.switchLedsLayout.getDisplayMatrix();
                        InstaFilterHelper.applyFilter(CollageView.this.getContext(), bitmap, filterType, new FilterListener() {
                            @Override
                            public void onFilterApplied(Bitmap bitmap2) {
                                if (bitmap2 != null && !bitmap2.isRecycled()) {
                                    bitmap2.recycle();
                                }
                                layout.setImageBitmap(bitmap2, matrix);
                                CollageView.this.switchLedsLayout = null;
                            }
                        });
                    }
                }
            });
            // The overlay is removed as soon as the first decode starts, but switchLedsLayout
            // stays non-null until the second callback. Until then, touches still go to
            // handleSwitchTouch.
            displayBitmapWorker.startAsync();
            removeView(this.switchLedsLayout);
        }
    }

    /**
     * Stretches the collage vertically by scaleY. Cells and handle rects are scaled through
     * ScreenAdapter, line-path cells also rescale their paths, and vertical divider groups move
     * their centre without changing thickness. The view's layout height follows.
     */
    public void scaleHeight(float scaleY) {
        if (this.layoutPuzzle != null) {
            ScreenAdapter sa = ScreenAdapter.getInstance();
            RectF r = new RectF();
            for (ImageLayout layout : this.layoutPuzzle.getImageLayouts()) {
                layout.getLocationRect(r);
                sa.scaleRect(r, 1.0f, scaleY);
                layout.setLocationRect(r);
                if (layout instanceof LinePathImageLayout) {
                    LinePathImageLayout linePathImageLayout = (LinePathImageLayout) layout;
                    linePathImageLayout.scaleHeight(scaleY);
                }
            }
            for (VerticalGroupLayout vg : this.layoutPuzzle.getLines()) {
                vg.getLocationRect(r);
                // Keeps the divider's height and moves only its centre. For top 100 and bottom
                // 120, offset is 10 and the centre 110 is scaled; top and bottom are then set 10
                // either side of the new centre.
                float offset = r.height() / 2.0f;
                float center = r.top + offset;
                float center2 = sa.scaleBy(center, scaleY);
                r.top = center2 - offset;
                r.bottom = center2 + offset;
                vg.setLocationRect(r);
            }
            for (HorizontalGroupLayout hg : this.layoutPuzzle.getRects()) {
                hg.getLocationRect(r);
                sa.scaleRect(r, 1.0f, scaleY);
                hg.setLocationRect(r);
            }
            // The first scale after setLayoutPuzzle takes the measured size. Later calls scale the
            // cached value, so successive calls compound.
            if (this.layoutSize == null) {
                this.layoutSize = new PointF(getWidth(), getHeight());
            }
            this.layoutSize.y = sa.scaleBy(this.layoutSize.y, scaleY);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            // Adding 0.5 before the int cast rounds the height to the nearest pixel; 1199.6
            // becomes 1200.
            params.height = (int) (this.layoutSize.y + 0.5f);
            if (this.hintLayout != null) {
                this.hintLayout.multiplyScaleY(scaleY);
            }
            invalidate();
        }
    }

    /**
     * Mirrors the selected cell's image horizontally; does nothing without a selected cell.
     */
    public void refreshSelected() {
        if (this.selectedLayout != null) {
            ImageLayout layout = this.selectedLayout.getSelectedImageLayout();
            if (layout != null) {
                layout.flipHorizontal();
            }
        }
    }

    /**
     * Touch routing. Swap mode takes every event. While the collage is active and has divider
     * lines, ACTION_DOWN picks the groups under the finger, ACTION_MOVE resizes them, and
     * ACTION_UP restores the grid. While a divider is held, events are consumed here so the cells
     * underneath do not pan their images.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With two or more pointers, every cell is told the pointer count before any other
        // handling.
        if (event.getPointerCount() >= 2 && this.layoutPuzzle != null) {
            for (ImageLayout imageLayout : this.layoutPuzzle.getImageLayouts()) {
                imageLayout.setPoint(event.getPointerCount());
            }
        }
        if (this.switchLedsLayout != null) {
            return handleSwitchTouch(event);
        }
        if (this.layoutPuzzle != null) {
            this.touchEnabled = this.layoutPuzzle.isActive();
        }
        if (this.touchEnabled && this.layoutPuzzle != null && this.layoutPuzzle.getLines() != null) {
            // ACTION_DOWN. The previous group choices are cleared so a new touch never drags the
            // groups from an earlier gesture.
            if (event.getAction() == 0) {
                this.selectedVerticalGroup = null;
                this.selectedHandleGroup = null;
                this.selectedHorizontalGroup = null;
                this.touchPoint.set(event.getX(), event.getY());
                boolean found = false;
                Iterator<VerticalGroupLayout> iterator = this.layoutPuzzle.getLines().iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    VerticalGroupLayout vertical = iterator.next();
                    // Only the first vertical group under the point is taken; the handle rects and
                    // line elements below are tested too, so up to three groups can be grabbed at
                    // once.
                    if (vertical.containsPoint(event.getX(), event.getY())) {
                        this.selectedVerticalGroup = vertical;
                        found = true;
                        break;
                    }
                }
                Iterator<HorizontalGroupLayout> iterator2 = this.layoutPuzzle.getRects().iterator();
                while (true) {
                    if (!iterator2.hasNext()) {
                        break;
                    }
                    HorizontalGroupLayout handleLayout = iterator2.next();
                    if (handleLayout.containsPoint(event.getX(), event.getY())) {
                        this.selectedHandleGroup = handleLayout;
                        found = true;
                        break;
                    }
                }
                if (this.layoutPuzzle.getElements() != null) {
                    // Crossing points are recomputed before isNearLine is tested, so the hit test
                    // uses current line positions.
                    refreshLinePaths();
                    Iterator<LineDragLayout> iterator3 = this.layoutPuzzle.getElements().iterator();
                    while (true) {
                        if (!iterator3.hasNext()) {
                            break;
                        }
                        LineDragLayout lp = iterator3.next();
                        if (lp.isNearLine(event.getX(), event.getY())) {
                            this.selectedHorizontalGroup = lp;
                            found = true;
                            break;
                        }
                    }
                }
                // Hiding the grid both shows the hint overlay and makes the end of this method
                // consume the event instead of passing it to the cells.
                if (found) {
                    this.touchedLayout = true;
                    this.layoutPuzzle.setVisible(false);
                    if (this.hintLayout != null) {
                        this.hintLayout.drawEnabled = true;
                        this.hintLayout.setVisibility(0);
                    }
                }
            } else if (event.getAction() == 2) {
                if (event.getX() > getLeft() + 10 && event.getX() < getRight() - 10 && event.getY() > getTop() + 10 && event.getY() < getBottom() - 10) {
                    float dy = event.getY() - this.touchPoint.y;
                    // The vertical, horizontal and line handlers each act only if their group was
                    // grabbed on ACTION_DOWN.
                    scrollVertical(dy);
                    float dx = event.getX() - this.touchPoint.x;
                    scrollHorizontal(dx);
                    moveSelectedGroup(dx, dy);
                    if (this.onMoveListener != null) {
                        this.onMoveListener.onMove();
                    }
                    // After a down at y=200 and moves to 205 and 212, the handlers receive 5 and
                    // then 7.
                    this.touchPoint.y = event.getY();
                    this.touchPoint.x = event.getX();
                }
            } else if (event.getAction() == 1) {
                this.layoutPuzzle.setVisible(true);
                if (this.selectedLayout != null && this.hintLayout != null && this.selectedLayout.getVisibility() == 4) {
                    this.hintLayout.setVisibility(4);
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CollageView.this.hintLayout.drawEnabled = false;
                        }
                    }, 200L);
                }
            }
            if (this.hintLayout != null) {
                this.hintLayout.invalidate();
            }
            // Once the grid is visible again the event goes to the children; while a divider is
            // held it is consumed and a relayout is requested.
            if (this.layoutPuzzle.isVisible()) {
                return super.dispatchTouchEvent(event);
            }
            requestLayout();
            return true;
        }
        // Reached when touch is disabled or the collage has no divider lines: normal dispatch.
        event.getAction();
        return super.dispatchTouchEvent(event);
    }

    /**
     * Vertical version of scrollHorizontal. The grabbed vertical group's lines are tried with
     * their bottom edge moved and its children with their top edge moved. Nested
     * VerticalGroupLayouts shift both edges. Each trial rect must stay taller than the base margin
     * and within the screen height, and only then does the group move.
     */
    public void scrollVertical(float delta) {
        ScreenAdapter sa = ScreenAdapter.getInstance();
        if (this.selectedVerticalGroup != null) {
            boolean canUpper = true;
            Iterator<ImageLayout2> iterator = this.selectedVerticalGroup.getLines().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ImageLayout2 layout = iterator.next();
                layout.getLocationRect(this.tempRect);
                this.rectAdjuster.setLocationRect(this.tempRect);
                if (layout instanceof VerticalGroupLayout) {
                    this.rectAdjuster.expandDown(delta);
                    this.rectAdjuster.expandUp(delta);
                } else {
                    this.rectAdjuster.expandDown(delta);
                }
                this.rectAdjuster.getLocationRect(this.tempRect);
                // The bottom edge is truncated before comparing with the screen height, so a
                // fractional pixel of overshoot is allowed.
                if (!(this.rectAdjuster.getHeight() > sa.getBaseMargin()) || this.tempRect.top < 0.0f || ((int) this.tempRect.bottom) > sa.getHeightPx()) {
                    canUpper = false;
                    break;
                }
            }
            boolean canLower = true;
            Iterator<ImageLayout2> iterator2 = this.selectedVerticalGroup.getChildren().iterator();
            while (true) {
                if (!iterator2.hasNext()) {
                    break;
                }
                ImageLayout2 layout2 = iterator2.next();
                layout2.getLocationRect(this.tempRect);
                this.rectAdjuster.setLocationRect(this.tempRect);
                if (layout2 instanceof VerticalGroupLayout) {
                    this.rectAdjuster.expandDown(delta);
                    this.rectAdjuster.expandUp(delta);
                } else {
                    this.rectAdjuster.expandUp(delta);
                }
                this.rectAdjuster.getLocationRect(this.tempRect);
                if (!(this.rectAdjuster.getHeight() > sa.getBaseMargin()) || this.tempRect.top < 0.0f || ((int) this.tempRect.bottom) > sa.getHeightPx()) {
                    canLower = false;
                    break;
                }
            }
            // Positive delta moves down through expandDown; zero or negative delta goes to
            // expandUp.
            if (canUpper && canLower) {
                if (delta > 0.0f) {
                    this.selectedVerticalGroup.expandDown(delta);
                } else {
                    this.selectedVerticalGroup.expandUp(delta);
                }
            }
        }
    }

    @SuppressLint({"WrongConstant"})
    public void hideHintIfUnselected() {
        if (this.selectedLayout != null && this.selectedLayout.getVisibility() != 0) {
            this.hintLayout.setVisibility(4);
        }
    }

    /**
     * Raises the selected cell's zoom by 0.15 over a 100 ms animation; from 1.0 the target is
     * 1.15.
     */
    public void zoomIn() {
        if (this.selectedLayout != null) {
            ImageViewTouchBase imageLayout = this.selectedLayout.getSelectedImageLayout();
            if (imageLayout != null) {
                imageLayout.zoomTo(imageLayout.getScale() + 0.15f, 100L);
            }
        }
    }

    public CollageState getLayoutPuzzle() {
        return this.layoutPuzzle;
    }

    public float getLayoutRoundScale() {
        return this.layoutRound;
    }

    public float getPaddingLayout() {
        return this.paddingLayout;
    }

    public SelectedLayout getSelectedLayout() {
        return this.selectedLayout;
    }

    public RelativeLayout getSelectedLayoutCan() {
        return this.selectedLayoutCan;
    }

    /**
     * Lowers the selected cell's zoom by 0.15 over 100 ms; from 1.3 the target is 1.15.
     */
    public void zoomOut() {
        if (this.selectedLayout != null) {
            ImageViewTouchBase imageLayout = this.selectedLayout.getSelectedImageLayout();
            if (imageLayout != null) {
                imageLayout.zoomTo(imageLayout.getScale() - 0.15f, 100L);
            }
        }
    }

    /**
     * Rotates the selected cell's bitmap 90 degrees about its centre into a filtered copy, so an
     * 800x600 image becomes 600x800. Returns the new bitmap, or null when nothing is selected or
     * the bitmap is missing or recycled.
     */
    public Bitmap rotateSelectedBitmap() {
        if (this.selectedLayout != null) {
            ImageLayout layout = this.selectedLayout.getSelectedImageLayout();
            if (layout != null) {
                Bitmap bmp = layout.getmBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    Matrix m = new Matrix();
                    m.postRotate(90.0f, bmp.getWidth() / 2, bmp.getHeight() / 2);
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                    // createBitmap can hand back the same instance, so the old bitmap is recycled
                    // only when it is distinct. The cell drops it first so it never draws a
                    // recycled bitmap.
                    if (bmp != rotatedBitmap && bmp != null && !bmp.isRecycled()) {
                        layout.setImageBitmap(null);
                        bmp.recycle();
                    }
                    // Keeps the current display matrix and sets zoom limits of 1 to 4.
                    layout.setImageBitmap(rotatedBitmap, layout.getDisplayMatrix(), 1.0f, 4.0f);
                    // The cell's bitmap record is rotated as well, so it stays in step with the
                    // pixels.
                    layout.getBitwithuri().rotate();
                    return rotatedBitmap;
                }
                return null;
            }
            return null;
        }
        return null;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * Rebuilds the paths of line-based cells in three passes whose order matters. Every shape's
     * crossing points are cleared, then each line-path cell notifies its handlers and recomputes,
     * then each shape finds its extreme points from the new crossings. Requires layoutPuzzle to be
     * set.
     */
    public void refreshLinePaths() {
        for (LayoutLine line : this.layoutPuzzle.getShapes()) {
            line.clearCrossovers();
        }
        for (ImageLayout ly : this.layoutPuzzle.getImageLayouts()) {
            if (ly instanceof LinePathImageLayout) {
                LinePathImageLayout ll = (LinePathImageLayout) ly;
                ll.notifyHandlers();
                ll.updateLayout();
            }
        }
        for (LayoutLine line2 : this.layoutPuzzle.getShapes()) {
            line2.findExtremePoints();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setFlurryAgentListener(EventLogger analyticsListener) {
        this.analyticsListener = analyticsListener;
    }

    public void setHidesingmenu(HideMenuListener hideMenuListener) {
        this.hideMenuListener = hideMenuListener;
    }

    /**
     * Installs a new collage; null is ignored. An existing collage is torn down first: its cells
     * are hidden, its stickers released, and all views and overlays dropped. The new cells and
     * stickers are then added and fresh, hidden overlays created. Two delayed tasks finish setup:
     * line paths are refreshed after 500 ms, and the hint is auto-hidden after 1500 ms.
     */
    @SuppressLint({"WrongConstant"})
    public void setLayoutPuzzle(CollageState layoutPuzzle) {
        if (layoutPuzzle != null) {
            if (this.layoutPuzzle != null) {
                for (ImageLayout il : this.layoutPuzzle.getImageLayouts()) {
                    if (il != null) {
                        il.setVisibility(4);
                    }
                }
                for (StickerImageLayout sl : this.layoutPuzzle.getStickerLayouts()) {
                    sl.release();
                }
                // This also removes the old frame and hint when they were added to this view
                // rather than to selectedLayoutCan.
                removeAllViews();
                this.selectedLayout = null;
                if (this.selectedLayoutCan != null) {
                    this.selectedLayoutCan.removeAllViews();
                }
                this.hintLayout = null;
            }
            this.layoutPuzzle = layoutPuzzle;
            if (this.layoutPuzzle != null) {
                this.touchedLayout = false;
                this.layoutPuzzle.setCollageView(this);
                for (ImageLayout imageLayout : this.layoutPuzzle.getImageLayouts()) {
                    addView(imageLayout);
                    // Registers this view so a tap on the cell reaches onLayoutSelected.
                    imageLayout.setSelectedLayoutListener(this);
                }
                for (StickerImageLayout stickerImageLayout : this.layoutPuzzle.getStickerLayouts()) {
                    // Each sticker is prepared before it is added as a child.
                    stickerImageLayout.prepare();
                    addView(stickerImageLayout);
                }
                this.selectedLayout = new SelectedLayout(getContext());
                this.selectedLayout.setLayoutPuzzle(this.layoutPuzzle);
                this.selectedLayout.setVisibility(4);
                this.hintLayout = new HintControlLayout(getContext(), this.layoutPuzzle);
                this.hintLayout.drawEnabled = false;
                // Forces the next scaleWidth or scaleHeight to start from the measured size.
                this.layoutSize = null;
                // The overlays go into the outside container when one was set; otherwise they are
                // added here above the cells. Either way the hint fills its parent through
                // MATCH_PARENT params.
                if (this.selectedLayoutCan != null) {
                    this.selectedLayoutCan.addView(this.selectedLayout);
                    this.selectedLayout.setBtnFather(this.selectedLayoutCan);
                    this.selectedLayoutCan.addView(this.hintLayout, new RelativeLayout.LayoutParams(-1, -1));
                } else {
                    addView(this.selectedLayout);
                    this.selectedLayout.setBtnFather(this);
                    addView(this.hintLayout, new RelativeLayout.LayoutParams(-1, -1));
                }
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Delayed so that line paths are computed after the new children exist,
                        // followed by a relayout.
                        if (CollageView.this.layoutPuzzle.getShapes() != null) {
                            CollageView.this.refreshLinePaths();
                            CollageView.this.requestLayout();
                        }
                    }
                }, 500L);
                this.handler.postDelayed(new Runnable() {
                    // Captures the hint that existed when the task was posted. If setLayoutPuzzle
                    // runs again within 1.5 s, the task sees a different hint and leaves it alone.
                    public HintControlLayout hintAtStart = CollageView.this.hintLayout;

                    @Override
                    public void run() {
                        // The hint is hidden only if no divider was touched, the same collage is
                        // still shown, and no cell is selected.
                        if (!CollageView.this.touchedLayout && CollageView.this.hintLayout != null && CollageView.this.selectedLayout != null && this.hintAtStart == CollageView.this.hintLayout && CollageView.this.selectedLayout.getVisibility() != 0) {
                            CollageView.this.hintLayout.drawEnabled = false;
                            CollageView.this.hintLayout.setVisibility(4);
                        }
                    }
                }, 1500L);
                invalidate();
            }
        }
    }

    /**
     * Sets the corner radius for every cell. Without a collage it stores the value and shows the
     * error dialog. Zero removes only LayoutRoundDraw drawers, so mask and clip drawers stay. A
     * nonzero radius adds a round drawer to each cell that has none, then updates every round
     * drawer. Path-based cells get the radius directly in both cases.
     */
    public void setLayoutRound(float layoutRound) {
        this.layoutRound = layoutRound;
        if (this.layoutPuzzle == null) {
            showErrorDialog();
            return;
        }
        if (layoutRound == 0.0f) {
            for (ImageLayout layout : this.layoutPuzzle.getImageLayouts()) {
                if (layout.getLayoutDraw() instanceof LayoutRoundDraw) {
                    layout.setLayoutDraw(null);
                    layout.invalidate();
                }
            }
        } else {
            for (ImageLayout layout2 : this.layoutPuzzle.getImageLayouts()) {
                if (layout2.getLayoutDraw() == null) {
                    // The drawer takes the collage's scale so the radius matches the collage's
                    // scaling.
                    LayoutRoundDraw layoutRoundDraw = new LayoutRoundDraw(layout2);
                    layoutRoundDraw.setScale(this.layoutPuzzle.getScale());
                    layout2.setLayoutDraw(layoutRoundDraw);
                }
            }
            for (ImageLayout s : this.layoutPuzzle.getImageLayouts()) {
                ClipDrawer drawer = s.getLayoutDraw();
                if (drawer instanceof LayoutRoundDraw) {
                    LayoutRoundDraw roundDraw = (LayoutRoundDraw) drawer;
                    roundDraw.setRound(this.layoutRound);
                    s.invalidate();
                }
            }
        }
        for (ImageLayout s2 : this.layoutPuzzle.getImageLayouts()) {
            if (s2 instanceof LinePathImageLayout) {
                ((LinePathImageLayout) s2).setLayoutRound(layoutRound);
            }
            if (s2 instanceof ShapePathImageLayout) {
                ((ShapePathImageLayout) s2).setLayoutRound(layoutRound);
            }
            if (s2 instanceof SpecialShapePathImageLayout) {
                ((SpecialShapePathImageLayout) s2).setLayoutRound(layoutRound);
            }
        }
        // Paths depend on the radius, so line paths are rebuilt when the collage has shapes.
        if (this.layoutPuzzle.getShapes() != null) {
            refreshLinePaths();
        }
    }

    /**
     * Stores the radius only; cells are not redrawn. toggleLayoutDraw uses it the next time it
     * builds a round drawer.
     */
    public void setLayoutRoundScale(float layoutRound) {
        this.layoutRound = layoutRound;
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    public void setSelectedEditListener(SelectedEditListener selectedEditListener) {
        this.selectedEditListener = selectedEditListener;
    }

    public void setSelectedLayoutCan(RelativeLayout selectedLayoutCan) {
        this.selectedLayoutCan = selectedLayoutCan;
    }

    /**
     * Sets or clears the colour overlay on the selected cell, but only while the selection frame
     * is visible. A maskColor of -1 turns the overlay off; any other value turns it on with that
     * colour.
     */
    @SuppressLint({"WrongConstant"})
    public void setSeletLayoutColor(int maskColor) {
        if (this.selectedLayout != null && this.selectedLayout.getVisibility() == 0) {
            ImageLayout layout = this.selectedLayout.getSelectedImageLayout();
            if (layout != null) {
                if (maskColor == -1) {
                    layout.setIsMaskColor(false);
                } else {
                    layout.setIsMaskColor(true);
                    layout.setMaskColor(maskColor);
                }
                layout.invalidate();
            }
        }
    }

    /**
     * Applies padding to every cell and as the offset of every line element. Returns the value
     * scaled through ScreenAdapter, or 0 with no collage. paddingLayout ends up holding the
     * unscaled padding passed in.
     */
    public float applyPadding(float padding) {
        if (this.layoutPuzzle == null) {
            return 0.0f;
        }
        ScreenAdapter sa = ScreenAdapter.getInstance();
        this.paddingLayout = sa.scaleX(padding);
        this.paddingLayout = padding;
        for (ImageLayout layout : this.layoutPuzzle.getImageLayouts()) {
            layout.setPaddingLayout(padding);
        }
        if (this.layoutPuzzle.getElements() != null) {
            for (LineDragLayout lp : this.layoutPuzzle.getElements()) {
                lp.setOffset(padding);
            }
        }
        return sa.scaleX(padding);
    }

    /**
     * Drags the grabbed line element along both axes by the move delta. The sign chooses the edge
     * method on each axis, and zero goes to expandLeft or expandUp. Line paths are then recomputed
     * so neighbouring cells follow.
     */
    public void moveSelectedGroup(float dx, float dy) {
        if (this.selectedHorizontalGroup != null) {
            if (dx > 0.0f) {
                this.selectedHorizontalGroup.expandRight(dx);
            } else {
                this.selectedHorizontalGroup.expandLeft(dx);
            }
            if (dy > 0.0f) {
                this.selectedHorizontalGroup.expandDown(dy);
            } else {
                this.selectedHorizontalGroup.expandUp(dy);
            }
            refreshLinePaths();
        }
    }

    /**
     * Mirrors the selected cell's image vertically; does nothing without a selected cell.
     */
    public void fitSelected() {
        if (this.selectedLayout != null) {
            ImageLayout layout = this.selectedLayout.getSelectedImageLayout();
            if (layout != null) {
                layout.flipVertical();
            }
        }
    }

    /**
     * Switches the selected cell between the masked renderer and its normal drawer. Leaving the
     * mask, path cells get a clip drawer built from their own path. Other cells get a round drawer
     * when a radius is set, or no drawer at all.
     */
    public void toggleLayoutDraw() {
        if (this.selectedLayout != null) {
            ImageLayout layout = this.selectedLayout.getSelectedImageLayout();
            if (layout == null) {
                return;
            }
            if (layout.getLayoutDraw() instanceof MaskedImageRenderer) {
                if (layout instanceof ShapePathImageLayout) {
                    ShapePathImageLayout spil = (ShapePathImageLayout) layout;
                    layout.setLayoutDraw(new LayoutClipDrawer(layout, spil.getDrawPath()));
                } else if (layout instanceof SpecialShapePathImageLayout) {
                    SpecialShapePathImageLayout spil2 = (SpecialShapePathImageLayout) layout;
                    layout.setLayoutDraw(new LayoutClipDrawer(layout, spil2.getDrawPath()));
                } else if (layout instanceof LinePathImageLayout) {
                    LinePathImageLayout llpi = (LinePathImageLayout) layout;
                    layout.setLayoutDraw(new LayoutClipDrawer(layout, llpi.getPath()));
                } else if (this.layoutRound != 0.0f) {
                    LayoutRoundDraw roundDraw = new LayoutRoundDraw(layout);
                    roundDraw.setRound(this.layoutRound);
                    roundDraw.setScale(this.layoutPuzzle.getScale());
                    layout.setLayoutDraw(roundDraw);
                } else {
                    layout.setLayoutDraw(null);
                }
            } else {
                // Any drawer other than the masked renderer, including none, is replaced by it.
                layout.setLayoutDraw(new MaskedImageRenderer(layout));
            }
            layout.invalidate();
        }
    }

    /**
     * Swap-mode touch handling; always consumes the event. Moves drag the floating overlay and
     * mark every cell except the one under the finger as avoided. Lifting the finger exchanges the
     * overlay's image with the cell under the finger. If no cell is there, it exchanges with its
     * own source cell.
     */
    public boolean handleSwitchTouch(MotionEvent event) {
        if (event.getAction() == 0) {
            this.touchPoint.set(event.getX(), event.getY());
        } else if (event.getAction() == 2) {
            // The origin is seeded from the first move after an up. A move whose x or y is exactly
            // 0 also re-seeds it.
            if (this.dragOrigin.x == 0.0f || this.dragOrigin.y == 0.0f) {
                this.dragOrigin.set(event.getX(), event.getY());
            }
            // Each move shifts the overlay by the distance from the previous move event; the sign
            // picks the edge method.
            float dy = event.getY() - this.dragOrigin.y;
            if (dy > 0.0f) {
                this.switchLedsLayout.expandDown(dy);
            } else {
                this.switchLedsLayout.expandUp(dy);
            }
            float dx = event.getX() - this.dragOrigin.x;
            if (dx > 0.0f) {
                this.switchLedsLayout.expandRight(dx);
            } else {
                this.switchLedsLayout.expandLeft(dx);
            }
            // Only the cell under the finger is left un-avoided, which shows where the image would
            // land.
            for (ImageLayout layout : this.layoutPuzzle.getImageLayouts()) {
                if (layout.hitTest(event.getX(), event.getY())) {
                    layout.setIsAvoid(false);
                } else {
                    layout.setIsAvoid(true);
                }
                layout.invalidate();
            }
            this.dragOrigin.x = event.getX();
            this.dragOrigin.y = event.getY();
            invalidate();
        } else if (event.getAction() == 1) {
            // Resetting the origin makes the next swap drag seed a fresh one.
            this.dragOrigin = new PointF(0.0f, 0.0f);
            boolean done = true;
            for (ImageLayout layout2 : this.layoutPuzzle.getImageLayouts()) {
                layout2.setIsAvoid(false);
                // The null check stops further exchanges once a direct swap has cleared swap mode.
                if (this.switchLedsLayout != null && layout2.hitTest(event.getX(), event.getY())) {
                    exchangeWithSwitchLayout(layout2);
                    done = false;
                }
                layout2.invalidate();
            }
            // When the finger lands on no cell, the image goes back to the overlay's own source
            // cell, which also takes the exchange path to leave swap mode.
            if (done && this.switchLedsLayout != null) {
                exchangeWithSwitchLayout(this.switchLedsLayout.getImageLayout());
            }
            invalidate();
        }
        return true;
    }

    /**
     * Horizontal version of scaleHeight. Cells and vertical divider lines are scaled by scaleX,
     * and line-path cells rescale their paths. Handle rects keep their width and move their
     * centre. The cached width and layout width follow, rounded to the nearest pixel. Does nothing
     * without a collage.
     */
    public void scaleWidth(float scaleX) {
        if (this.layoutPuzzle == null) {
            return;
        }
        ScreenAdapter sa = ScreenAdapter.getInstance();
        RectF r = new RectF();
        for (ImageLayout layout : this.layoutPuzzle.getImageLayouts()) {
            layout.getLocationRect(r);
            sa.scaleRect(r, scaleX, 1.0f);
            RectF r2 = new RectF();
            r2.left = r.left * scaleX;
            layout.setLocationRect(r);
            if (layout instanceof LinePathImageLayout) {
                LinePathImageLayout linePathImageLayout = (LinePathImageLayout) layout;
                linePathImageLayout.scaleWidth(scaleX);
            }
        }
        for (VerticalGroupLayout vg : this.layoutPuzzle.getLines()) {
            vg.getLocationRect(r);
            sa.scaleRect(r, scaleX, 1.0f);
            vg.setLocationRect(r);
        }
        for (HorizontalGroupLayout hg : this.layoutPuzzle.getRects()) {
            hg.getLocationRect(r);
            // For left 300 and right 330, offset is 15 and the centre 315 is scaled; left and
            // right are set 15 either side of the new centre.
            float offset = r.width() / 2.0f;
            float center = r.left + offset;
            float center2 = sa.scaleBy(center, scaleX);
            r.left = center2 - offset;
            r.right = center2 + offset;
            hg.setLocationRect(r);
        }
        if (this.layoutSize == null) {
            this.layoutSize = new PointF(getWidth(), getHeight());
        }
        this.layoutSize.x = sa.scaleBy(this.layoutSize.x, scaleX);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.width = (int) (this.layoutSize.x + 0.5f);
        if (this.hintLayout != null) {
            this.hintLayout.multiplyScaleX(scaleX);
        }
        invalidate();
    }

    /**
     * Renders the collage onto an export canvas of ratioX by ratioY: every cell through drawLayer
     * first, then each sticker bitmap on top in list order. It then logs which features the
     * collage uses. Does nothing without a collage.
     */
    public void drawLayouts(Canvas canvas, int ratioX, int ratioY) {
        if (this.layoutPuzzle != null) {
            boolean isFilter = false;
            boolean isRound = false;
            boolean isIrregular = false;
            for (ImageLayout ey : this.layoutPuzzle.getImageLayouts()) {
                if (ey.getGpuFilterType() != GpuFilterType.NOFILTER) {
                    isFilter = true;
                }
                if ((ey.getLayoutDraw() instanceof MaskedImageRenderer) || (ey.getLayoutDraw() instanceof LayoutRoundDraw)) {
                    isRound = true;
                }
                if (ey.getLayoutDraw() instanceof LayoutClipDrawer) {
                    isIrregular = true;
                }
                drawLayer(ey, canvas, ratioX, ratioY);
            }
            for (StickerImageLayout sl : this.layoutPuzzle.getStickerLayouts()) {
                RectF r = new RectF();
                sl.getLocationRect(r);
                ScreenAdapter.getInstance();
                // The sticker's on-screen rect is mapped to canvas coordinates edge by edge, using
                // ratioX with the view width and ratioY with the view height.
                RectF scaled = new RectF(ScreenAdapter.scaleValue(r.left, ratioX, getWidth()), ScreenAdapter.scaleValue(r.top, ratioY, getHeight()), ScreenAdapter.scaleValue(r.right, ratioX, getWidth()), ScreenAdapter.scaleValue(r.bottom, ratioY, getHeight()));
                Bitmap bmp = sl.getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), scaled, (Paint) null);
                }
            }
            // Each flag is logged as YES or NO. isPadding is YES for any nonzero padding, and
            // isRound also counts masked cells.
            HashMap<String, String> aparmas = new HashMap<>();
            if (isFilter) {
                aparmas.put("isFilter", "YES");
            } else {
                aparmas.put("isFilter", "NO");
            }
            if (this.paddingLayout == 0.0f) {
                aparmas.put("isPadding", "NO");
            } else {
                aparmas.put("isPadding", "YES");
            }
            if (isRound) {
                aparmas.put("isRound", "YES");
            } else {
                aparmas.put("isRound", "NO");
            }
            if (isIrregular) {
                aparmas.put("isIrregular", "YES");
            } else {
                aparmas.put("isIrregular", "NO");
            }
            // Equal ratios are reported as 1:1; any other pair gets the other label.
            if (ratioX == ratioY) {
                aparmas.put("isScale", "1:1");
            } else {
                aparmas.put("isScale", "5:4");
            }
            if (this.analyticsListener != null) {
                this.analyticsListener.logEvent("share4", aparmas);
            }
            HashMap<String, String> aparmas2 = new HashMap<>();
            aparmas2.put("templateName", this.layoutPuzzle.getName());
            if (this.analyticsListener != null) {
                this.analyticsListener.logEvent("template4", aparmas2);
            }
        }
    }

    /**
     * Hides the selection frame and then, through hideHintIfUnselected, the hint.
     */
    @SuppressLint({"WrongConstant"})
    public void hideSelectedLayout() {
        if (this.selectedLayout != null) {
            this.selectedLayout.setVisibility(4);
        }
        hideHintIfUnselected();
    }

    /**
     * Draws one cell clipped to its inner rect mapped onto the export canvas. Cells with a drawer
     * delegate to drawScaled, with this view switched to a software layer. Otherwise the cell's
     * bitmap is drawn with its image matrix. A mask colour then fills the clipped area, and
     * restore removes the clip.
     */
    @SuppressLint({"WrongConstant"})
    public void drawLayer(ImageLayout layer, Canvas canvas, int ratioX, int ratioY) {
        canvas.save();
        RectF r2 = new RectF();
        layer.getInnerRect(r2);
        ScreenAdapter.getInstance();
        RectF scaled = new RectF(ScreenAdapter.scaleValue(r2.left, ratioX, getWidth()), ScreenAdapter.scaleValue(r2.top, ratioY, getHeight()), ScreenAdapter.scaleValue(r2.right, ratioX, getWidth()), ScreenAdapter.scaleValue(r2.bottom, ratioY, getHeight()));
        canvas.clipRect(scaled);
        if (layer.getLayoutDraw() != null) {
            setLayerType(1, null);
            layer.getLayoutDraw().drawScaled(canvas, ratioX, ratioY, getWidth(), getHeight());
        } else {
            // The drawable must be a FastBitmapDrawable or null; a null drawable, or a missing or
            // recycled bitmap, draws nothing.
            FastBitmapDrawable zd = (FastBitmapDrawable) layer.getDrawable();
            if (zd != null) {
                Bitmap bmp = zd.getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    Matrix m = layer.getImageViewMatrix();
                    Matrix lm = new Matrix();
                    lm.set(m);
                    // The image matrix is moved to the cell's origin in view coordinates and then
                    // scaled uniformly by ratioX over the view width. With ratioX 2160 and width
                    // 1080, the factor is 2 on both axes.
                    float scale = ((float) ratioX) / getWidth();
                    lm.postTranslate(r2.left, r2.top);
                    lm.postScale(scale, scale);
                    canvas.drawBitmap(bmp, lm, null);
                }
            }
        }
        // Drawn after the image, so the mask covers the whole clipped cell.
        if (layer.isMaskColor()) {
            canvas.drawColor(layer.getMaskColor());
        }
        canvas.restore();
    }

    /**
     * Enters swap mode with the given overlay. Every cell is marked avoided until the first move
     * shows which one is under the finger. Requires a collage.
     */
    public void showSwitchLeds(SwitchLedsLayout switchLedsLayout) {
        this.switchLedsLayout = switchLedsLayout;
        addView(this.switchLedsLayout);
        for (ImageLayout layout : this.layoutPuzzle.getImageLayouts()) {
            layout.setIsAvoid(true);
            layout.invalidate();
        }
    }

    /**
     * Called when a cell is tapped. Tapping the cell that is already selected clears the
     * selection: the hint goes back to whole-grid mode and both overlays hide. Tapping another
     * cell moves the frame onto its inner rect and puts the hint in single-cell mode. The listener
     * is told the frame's visibility either way.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onLayoutSelected(ImageLayout layout) {
        layout.invalidate();
        if (this.selectedLayout != null && this.hintLayout != null) {
            if (this.selectedLayout.getVisibility() == 0 && this.selectedLayout.getSelectedImageLayout() == layout) {
                this.hintLayout.setHintControlState(HintControlLayout.ControlMode.ALL);
                this.selectedLayout.setVisibility(4);
                this.hintLayout.setVisibilityNoAnim(4);
                if (this.selectedEditListener != null) {
                    this.selectedEditListener.onSelectionChanged(this.selectedLayout.getVisibility() == 0);
                }
                return;
            }
            RectF r = new RectF();
            layout.getInnerRect(r);
            this.selectedLayout.setLocationRect(r);
            ImageLayout oldLayout = this.selectedLayout.getSelectedImageLayout();
            // Only the selected cell keeps the frame as its layout listener, so an earlier cell's
            // changes stop moving the frame.
            if (oldLayout != null) {
                oldLayout.setLayoutListener(null);
            }
            layout.setLayoutListener(this.selectedLayout);
            this.selectedLayout.setSelectedImageLayout(layout);
            this.hintLayout.setHintControlState(HintControlLayout.ControlMode.SINGLE);
            this.hintLayout.setImageLayout(layout);
            this.selectedLayout.setVisibility(0);
            this.hintLayout.drawEnabled = true;
            this.hintLayout.setVisibilityNoAnim(0);
            this.hintLayout.invalidate();
            if (this.selectedEditListener != null) {
                this.selectedEditListener.onSelectionChanged(this.selectedLayout.getVisibility() == 0);
            }
        }
    }

    /**
     * Nudges the selected cell's image by 1% of the cell's size in the given direction. For a 500
     * px wide cell, LEFT gives dx = -5.
     */
    public void moveSelected(Direction direction) {
        if (this.selectedLayout != null) {
            ImageLayout layout = this.selectedLayout.getSelectedImageLayout();
            if (layout == null) {
                return;
            }
            float dx = 0.0f;
            float dy = 0.0f;
            switch (direction) {
                case LEFT:
                    float dx2 = layout.getWidth();
                    dx = dx2 * (-0.01f);
                    break;
                case RIGHT:
                    float dx3 = layout.getWidth();
                    dx = dx3 * 0.01f;
                    break;
                case TOP:
                    float dy2 = layout.getHeight();
                    dy = dy2 * (-0.01f);
                    break;
                case BOTTOM:
                    float dy3 = layout.getHeight();
                    dy = dy3 * 0.01f;
                    break;
            }
            layout.moveTo(dx, dy);
        }
    }

    /**
     * Shows the layout error dialog, built with ResourceDownloader.dialogContext, unless one is
     * already open. The cancel button closes it, clears the field and calls hideMenuListener, so
     * that listener must be set. The positive button only clears the field. Exceptions while
     * building or showing the dialog are printed and swallowed.
     */
    public void showErrorDialog() {
        try {
            if (this.errorDialog == null) {
                this.errorDialog = new AlertDialog.Builder(ResourceDownloader.dialogContext).setTitle("").setMessage(R.string.error_out).setNegativeButton(R.string.warning_to_notice_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CollageView.this.errorDialog.dismiss();
                        CollageView.this.errorDialog.cancel();
                        CollageView.this.errorDialog = null;
                        try {
                            Bundle params = new Bundle();
                            params.putInt("bug_layoutpuzzle_cancel", 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CollageView.this.hideMenuListener.onHideMenu();
                    }
                }).setPositiveButton(R.string.rate_suggest_right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CollageView.this.errorDialog = null;
                    }
                }).create();
                this.errorDialog.show();
                try {
                    Bundle params = new Bundle();
                    params.putInt("bug_layoutpuzzle", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
