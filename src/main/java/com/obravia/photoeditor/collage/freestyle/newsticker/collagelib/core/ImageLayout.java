/*
 * An Android view that shows one photo cell of a collage. It keeps an outer cell rectangle and an
 * inner rectangle padded by paddingLayout, and the inner one drives its RelativeLayout margins and
 * size. setLocationRect builds both rectangles and fresh layout params, so it must run before
 * setPaddingLayout, the expand methods or a touch, because those read the rectangles. Geometry and
 * link calls are passed on to an optional layoutListener. onTouchEvent checks
 * layoutPuzzle.isVisible() first, so setLayoutPuzzle must be called before touches arrive; a
 * finger that leaves the cell hands the cell to the CollageState through renderLayout.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ClipDrawer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.PaddingLayoutDrawer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.SvgClipDrawer;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.SwitchLedsLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ViewConfig;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageState;
import com.obravia.photoeditor.collage.freestyle.newsticker.imagezoom.ShapeViewTouch;
import com.obravia.photoeditor.collage.freestyle.newsticker.instafilter.lib.filter.gpu.GpuFilterType;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public class ImageLayout extends ShapeViewTouch implements ImageLayout2, ImageViewTouch.OnImageViewTouchSingleTapListener {
    /**
     * Copied from the first rectangle given to setLocationRect and never replaced by later calls.
     */
    public RectF             initialRect;
    /**
     * Outer cell bounds in the parent's coordinates; innerRect is this rectangle shrunk by
     * paddingLayout on each side, e.g. location (0,0,200,100) with padding 5 gives inner
     * (5,5,195,95).
     */
    public RectF             locationRect;
    public RectF             innerRect;
    /**
     * Left unchanged by setPaddingLayout when layoutDraw is a PaddingLayoutDrawer, because the
     * padding is given to the drawer instead.
     */
    public float             paddingLayout;
    public ClipDrawer        layoutDraw;
    /**
     * The last event passed to onTouchEvent, stored before any visibility or hit check.
     */
    public MotionEvent       touchEvent;
    public ImageLayout2   layoutListener;
    public SelectedLayoutListener   selectedLayoutListener;
    public CollageState layoutPuzzle;
    public GpuFilterType gpuFilterType = GpuFilterType.NOFILTER;

    public Bitmap bitmap;
    public boolean isAvoid = false;
    public boolean freeMove = false;
    public boolean isMaskColor;
    public int maskColor;
    public int imageSize;
    public Uri oriImageUri;
    public ViewConfig imageExtras;

    public String name = null;
    public int order = 0;
    public BitmapUriHolder bitwithuri;
    /**
     * Read during ACTION_MOVE: when it is above 1, a move outside the cell resets it to 0 instead
     * of handing the image over. It is changed here only by setPoint and that reset.
     */
    public int point = 0;


    public void setSelectedLayoutListener(SelectedLayoutListener l) {
        selectedLayoutListener = l;
    }

    public ImageLayout(Context context) {
        super(context, null);
        // Only this constructor computes the ScreenAdapter scales; the AttributeSet constructor
        // skips them.
        ScreenAdapter.computeScaleY(context);
        ScreenAdapter.computeScaleX(context);

        registerSingleTapListener();
    }

    public ImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerSingleTapListener();
    }

    /**
     * pPoint is in this view's coordinates and is changed in place to parent coordinates. If
     * getBitmapRect() is null, the new layout is returned with no rect, bitmap or settings copied.
     */
    public SwitchLedsLayout createSwitchLayout(PointF pPoint) {
        SwitchLedsLayout switchLayout = new SwitchLedsLayout(this.getContext());
        RectF rect = new RectF();
        this.getLocationRect(rect);

        if (getBitmapRect() == null) return switchLayout;

        float height = getBitmapRect().bottom - getBitmapRect().top;
        float width = getBitmapRect().right - getBitmapRect().left;
        float maxSize = 500f;

        // Keep the dragged preview within maxSize on both sides
        if (height > maxSize) {
            width = width * maxSize / height;
            height = maxSize;
        }
        // Both caps run in order, e.g. a 1000x400 bitmap rect skips the first and becomes 500x200
        // here, while 300x800 becomes 187.5x500 in the first and then skips this one.
        if (width > maxSize) {
            height = height * maxSize / width;
            width = maxSize;
        }

        // Shifting by the cell's origin converts the touch point to parent coordinates, so the
        // preview rect is centred under the finger.
        pPoint.x += rect.left;
        pPoint.y += rect.top;

        rect.set(pPoint.x - (width / 2), pPoint.y - (height / 2), pPoint.x
                + (width / 2), pPoint.y + (height / 2));

        switchLayout.targetWidth = width;
        switchLayout.targetHeight = height;
        switchLayout.setLocationRect(rect);
        switchLayout.setName(this.getName());

        // The preview shows the same bitmap with the current display matrix, with zoom limited to
        // 1 to 4.
        switchLayout.setImageBitmap(bitmap, this.getDisplayMatrix(), 1.0f, 4.0f);
        switchLayout.setImageLayout(this);
        switchLayout.setIsMaskColor(isMaskColor);
        switchLayout.setMaskColor(maskColor);
        switchLayout.setOriImageUri(oriImageUri);
        switchLayout.setOrder(order);
        switchLayout.setImageSize(imageSize);
        switchLayout.setGpuFilterType(gpuFilterType);
        switchLayout.setBitwithuri(this.bitwithuri);


        return switchLayout;
    }

    @Override
    public void expandLeft(float offset) {
        // Moves the left edge of both rectangles by offset. The existing LayoutParams object is
        // changed in place, and only while the inner width stays positive; the +1 makes up for
        // truncating to int. The cast depends on applyLayoutParams having installed RelativeLayout
        // params.
        locationRect.left += offset;
        innerRect.left += offset;
        if (innerRect.left < innerRect.right) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.leftMargin = (int) innerRect.left;
            params.width = (int) (innerRect.width() + 1);
        }
        // The listener gets the same offset, so a linked cell moves its edge in step.
        if (layoutListener != null) {
            layoutListener.expandLeft(offset);
        }
    }

    @Override
    public void expandDown(float offset) {
        // Only the height changes, because the top margin stays fixed when the bottom edge moves.
        locationRect.bottom += offset;
        innerRect.bottom += offset;
        if (innerRect.top < innerRect.bottom) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.height = (int) (innerRect.height() + 1);
        }
        if (layoutListener != null) {
            layoutListener.expandDown(offset);
        }
    }

    @Override
    public void expandUp(float offset) {
        // Moving the top edge changes both the top margin and the height.
        locationRect.top += offset;
        innerRect.top += offset;
        if (innerRect.top < innerRect.bottom) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.topMargin = (int) innerRect.top;
            params.height = (int) (innerRect.height() + 1);
        }
        if (layoutListener != null) {
            layoutListener.expandUp(offset);
        }
    }

    /**
     * Rounds with +0.5, e.g. an inner left of 4.6 gives margin 5. Unlike the expand methods, it
     * also accepts a zero width or height.
     */
    public final void applyMarginsFromInnerRect() {
        if (innerRect.left <= innerRect.right && innerRect.top <= innerRect.bottom) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.leftMargin = (int) (innerRect.left + 0.5f);
            params.topMargin = (int) (innerRect.top + 0.5f);
            params.width = (int) (innerRect.width() + 0.5f);
            params.height = (int) (innerRect.height() + 0.5f);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Any ImageLayout2 with an equal name counts as equal. The layout from
        // createSwitchLayout copies this name, so that holds for it when it is an ImageLayout2.
        if (o instanceof ImageLayout2) {
            String otherName = ((ImageLayout2) o).getName();
            // Null-safe name comparison, so two unnamed ImageLayout2 instances compare equal.
            return name == null ? otherName == null : name.equals(otherName);
        }
        return this == o;
    }

    /**
     * x and y are in parent coordinates. An SVG clip gets them shifted to cell-local coordinates
     * so the test follows the shape; otherwise the plain location rectangle is used.
     */
    public boolean hitTest(float x, float y) {
        if (
                ImageLayout.this.getLayoutDraw() instanceof SvgClipDrawer) {
            SvgClipDrawer clipDrawer = (SvgClipDrawer) (ImageLayout.this.getLayoutDraw());
            return clipDrawer.hitTest(x - locationRect.left, y - locationRect.top);

        } else {
            RectF imgRect = new RectF();
            this.getLocationRect(imgRect);
            return imgRect.contains(x, y);
        }
    }

    @Override
    public void addLine(ImageLayout2 line) {
        if (layoutListener != null) {
            layoutListener.addLine(line);
        }
    }

    @Override
    public void addLinkedChild(ImageLayout2 child) {
        if (layoutListener != null) {
            layoutListener.addLinkedChild(child);
        }
    }

    public void flipHorizontal() {
        // Mirrors the image about the vertical axis, then zoomTo at the current scale reapplies
        // the display state. Afterwards the flip is recorded on the holder.
        flip(-1, 1);
        zoomTo(getScale());
        this.invalidate();
        if(bitwithuri!=null) bitwithuri.flipHorizontal();
    }

    public BitmapUriHolder getBitwithuri() {
        return bitwithuri;
    }

    public GpuFilterType getGpuFilterType() {
        return gpuFilterType;
    }

    public ViewConfig getImageExtras() {
        return imageExtras;
    }

    public int getImageSize() {
        return imageSize;
    }

    public ClipDrawer getLayoutDraw() {
        return layoutDraw;
    }

    public int getMaskColor() {
        return maskColor;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public Uri getOriImageUri() {
        return oriImageUri;
    }

    public float getPaddingLayout() {
        return paddingLayout;
    }

    public int getPoint() {
        return point;
    }

    public Bitmap getmBitmap() {
        return bitmap;
    }

    public void flipHorizontalSilently() {
        // Same flip as flipHorizontal, but bitwithuri is not told, so its recorded flip state
        // stays as it was.
        flip(-1, 1);
        zoomTo(getScale());
        this.invalidate();
    }

    public void flipVertical() {
        flip(1, -1);
        zoomTo(getScale());
        this.invalidate();
        if(bitwithuri!=null) bitwithuri.flipVertical();
    }

    public void flipVerticalSilently() {
        // Vertical flip without updating bitwithuri.
        flip(1, -1);
        zoomTo(getScale());
        this.invalidate();
    }

    public final void registerSingleTapListener() {
        setSingleTapListener(this);
    }

    public boolean isAvoid() {
        return isAvoid;
    }

    public boolean isMaskColor() {
        return isMaskColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When a clip drawer is set, it draws the whole cell, and the base image, the isAvoid
        // dimming and the mask colour are all skipped.
        if (layoutDraw != null) {
            layoutDraw.draw(canvas);

        } else {
            super.onDraw(canvas);
            if (isAvoid) {
                // Semi-transparent black dims the image. It is drawn before the mask colour, so
                // the mask lies on top.
                canvas.drawColor(Color.parseColor("#99000000"));
            }

            if (isMaskColor) {
                canvas.drawColor(maskColor);
            }

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.touchEvent = event;
        if(!layoutPuzzle.isVisible()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Event coordinates are local to this view. Adding the cell origin gives the parent
            // coordinates hitTest expects, e.g. local (10,20) in a cell at left 100, top 50 tests
            // (110,70).
            boolean hitValid = hitTest((event.getX() + locationRect.left),
                    (event.getY() + locationRect.top));
            if (!hitValid) {
                // Returning false on a down outside the shape turns down the gesture, so later
                // events of it are not sent here.
                return hitValid;
            }
            super.onTouchEvent(event);
            return hitValid;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release the puzzle is made active again, and the event is still passed to the
            // base class for its own gesture handling.
            if (layoutPuzzle != null) {
                layoutPuzzle.setActive(true);
            }
            super.onTouchEvent(event);
            return false;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            boolean hitValid = hitTest((event.getX() + locationRect.left),
                    (event.getY() + locationRect.top));
            if (hitValid) {
                // While the finger stays inside the shape, the base class pans or zooms the image,
                // and the puzzle is made inactive during the drag.
                super.onTouchEvent(event);
                if (layoutPuzzle != null) {
                    layoutPuzzle.setActive(false);
                }
                return hitValid;
            } else {
                if (point > 1) {
                    point = 0;
                } else {
                    // Finger left this cell: hand the image over for switching
                    if (layoutPuzzle != null) {
                        layoutPuzzle.setActive(true);
                        PointF pt = new PointF(event.getX(), event.getY());
                        layoutPuzzle.renderLayout(this, pt);
                    }
                }
                return false;

            }
        }

        // Any other action value is ignored without reaching the base class.
        return false;
    }

    public void setBitwithuri(BitmapUriHolder bitwithuri) {
        this.bitwithuri = bitwithuri;
    }

    public void setFreeMove(boolean freeMove) {
        this.freeMove = freeMove;
    }

    public void setGpuFilterType(GpuFilterType gpuFilterType) {
        this.gpuFilterType = gpuFilterType;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap, Matrix matrix, float min, float max) {
        // The bitmap is stored and mirrored into the holder before display. DisplayType NONE stops
        // the base class from rescaling the image to fit, so the given matrix is applied as is.
        this.bitmap = bitmap;
        if(bitwithuri!=null) bitwithuri.setBitmap(bitmap);
        this.setDisplayType(ImageViewTouchBase.DisplayType.NONE);


        super.setImageBitmap(bitmap, matrix, min, max);

    }


    public void setImageBitmapfilter(Bitmap bitmap, Matrix matrix) {
        // Taking the rotation modulo 360 means 450 rotates by 90 and 360 skips the step. The
        // filtered bitmap is turned about its centre into a new bitmap before display, so it keeps
        // the holder's rotation.
        if(bitwithuri!=null && bitwithuri.getRotation() % 360!=0) {
            Matrix matrixrotate= new Matrix();
            matrixrotate.postRotate(bitwithuri.getRotation() % 360, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            bitmap= Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixrotate, true);
        }



        // This goes through the two-argument overload, so the minimum zoom depends on freeMove.
        this.setImageBitmap(bitmap, matrix);

    }

    public void setImageExtras(ViewConfig imageExtras) {
        this.imageExtras = imageExtras;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setIsAvoid(boolean isAvoid) {
        this.isAvoid = isAvoid;
    }

    public void setIsMaskColor(boolean isMaskColor) {
        this.isMaskColor = isMaskColor;
    }

    public void setLayoutDraw(ClipDrawer layoutDraw) {
        this.layoutDraw = layoutDraw;
    }

    public void setLayoutListener(ImageLayout2 layoutListener) {
        this.layoutListener = layoutListener;
    }

    public void setLayoutPuzzle(CollageState layoutPuzzle) {
        this.layoutPuzzle = layoutPuzzle;
    }

    @Override
    public void setLocationRect(RectF rect) {
        // Only the first call records initialRect.
        if (initialRect == null) {
            initialRect = new RectF(rect);
        }

        // Copies the rectangle, so later changes to the caller's rect do not move the cell.
        locationRect = new RectF(rect);
        innerRect = new RectF();
        innerRect.left = locationRect.left + paddingLayout;
        innerRect.right = locationRect.right - paddingLayout;
        innerRect.top = locationRect.top + paddingLayout;
        innerRect.bottom = locationRect.bottom - paddingLayout;
        // Replaces the layout params with new RelativeLayout params built from innerRect, which
        // the expand methods and applyMarginsFromInnerRect later cast and change.
        applyLayoutParams();
        if (layoutListener != null) {
            // The listener receives the unpadded rectangle that was passed in.
            layoutListener.setLocationRect(rect);
        }
    }


    public final void applyLayoutParams() {
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                (int) innerRect.width(), (int) innerRect.height());
        lParams.leftMargin = (int) (innerRect.left + 0.5f);
        lParams.topMargin = (int) (innerRect.top + 0.5f);
        // These rounded values replace the truncated ones passed to the constructor, e.g. an inner
        // width of 99.6 becomes 100, not 99.
        lParams.width = (int) (innerRect.width() + 0.5f);
        lParams.height = (int) (innerRect.height() + 0.5f);
        setLayoutParams(lParams);
    }


    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOriImageUri(Uri oriImageUri) {
        this.oriImageUri = oriImageUri;
    }

    public void setPaddingLayout(float paddingLayout) {
        // With a padding drawer, this.paddingLayout is not changed, so the inner rectangle below
        // is rebuilt with the previous padding value.
        if (layoutDraw instanceof PaddingLayoutDrawer) {
            ((PaddingLayoutDrawer) layoutDraw).setPadding(paddingLayout);
        } else {
            this.paddingLayout = paddingLayout;
        }
        innerRect.left = locationRect.left + this.paddingLayout;
        innerRect.right = locationRect.right - this.paddingLayout;
        innerRect.top = locationRect.top + this.paddingLayout;
        innerRect.bottom = locationRect.bottom - this.paddingLayout;
        applyMarginsFromInnerRect();
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setmBitmap(Bitmap mBitmap) {
        // The old reference is only dropped, not recycled, and the displayed image is not changed;
        // only the field and the holder get the new bitmap.
        if (this.bitmap != null && this.bitmap != mBitmap && !this.bitmap.isRecycled()) {
            this.bitmap = null;
        }
        if(bitwithuri!=null) bitwithuri.setBitmap(mBitmap);
        this.bitmap = mBitmap;
    }

    public void getInnerRect(RectF rect) {
        // Copies into the caller's rectangle rather than exposing innerRect.
        rect.set(innerRect);
    }

    @Override
    public void addChild(ImageLayout2 child) {
        if (layoutListener != null) {
            layoutListener.addChild(child);
        }
    }

    @Override
    public void addLinkedLine(ImageLayout2 line) {
        if (layoutListener != null) {
            layoutListener.addLinkedLine(line);
        }
    }

    @Override
    public void getLocationRect(RectF rect) {
        rect.set(locationRect);
    }

    @Override
    public void moveTo(double left, double top) {
        // In free-move mode, left and top are used as pan offsets through the base class's
        // tempRect; otherwise the base class's positioning applies.
        if (freeMove) {
            this.tempRect.set((float) left, (float) top, 0, 0);
            panBy(this.tempRect.left, this.tempRect.top);
        } else {
            super.moveTo(left, top);
        }
    }

    @Override
    public void onSingleTapConfirmed() {
        // Reports a confirmed single tap on this cell to the selection listener, if one is set.
        if (selectedLayoutListener != null) {
            selectedLayoutListener.onLayoutSelected(this);
        }
    }

    @Override
    public void expandRight(float offset) {
        // Only the width changes, because the left margin stays fixed when the right edge moves.
        locationRect.right += offset;
        innerRect.right += offset;
        if (innerRect.left < innerRect.right) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            params.width = (int) (innerRect.width() + 1);
        }
        if (layoutListener != null) {
            layoutListener.expandRight(offset);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Free-move cells may zoom out to 0.1 times; others stay at 1 or above. Both allow up to
        // 4.
        if (freeMove) {
            setImageBitmap(bitmap, null, 0.1f, 4.0f);
        } else {
            setImageBitmap(bitmap, null, 1, 4.0f);
        }
    }

    public void setImageBitmap(Bitmap bitmap, Matrix matrix) {
        if (freeMove) {
            setImageBitmap(bitmap, matrix, 0.1f, 4.0f);
        } else {
            setImageBitmap(bitmap, matrix, 1, 4.0f);
        }
    }


    /**
     * Implemented by whoever tracks which cell is selected, and called from onSingleTapConfirmed.
     */
    public interface SelectedLayoutListener {
        void onLayoutSelected(ImageLayout img);
    }

    /**
     * Pans along one axis by half the difference between the raw bitmap size and the view size,
     * with integer division, e.g. a 800 px tall bitmap in a 600 px view pans by 100. The display
     * scale is not taken into account.
     */
    public void centerBitmap(boolean vertical)
    {
        int paddingBottomTop=0;
        if(vertical)
        {
            if (bitmap != null)
            {
                paddingBottomTop=((bitmap.getHeight() - getHeight()) / 2);
                panBy(0f, paddingBottomTop);
            }
        }
        else
        {
            if (bitmap != null) {
                int paddingLeftRight=((bitmap.getWidth() - getWidth()) / 2);
                panBy(paddingLeftRight, 0f);
            }

        }

    }

}
