/*
 * Draws a stroked outline over the selected collage cell and places four pull buttons at the
 * midpoints of its edges. selectionRect holds the cell bounds and paddedRect holds the same bounds
 * inset by padding. The view's RelativeLayout margins and size follow paddedRect, while the
 * buttons follow selectionRect. setLocationRect must run first, because setSelectedImageLayout,
 * setPaddingLayout, onDraw and the expand methods all read both rectangles. setBtnFather adds the
 * buttons to their parent, and their visibility depends on whether the selected image appears in
 * the CollageState's group lists.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.HorizontalGroupLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout2;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LinePathImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.VerticalGroupLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageState;

public class SelectedLayout extends View implements ImageLayout2{

    /**
     * Created in the constructor and added to buttonParent only by setBtnFather. Each button is
     * centred on one edge midpoint of selectionRect.
     */
    public PullButtonView topButton;
    public PullButtonView bottomButton;
    public PullButtonView leftButton;
    public PullButtonView rightButton;
	public ImageLayout selectedImage;

	/**
	 * The rectangle that the image view should show, with no padding
	 */
	public RectF selectionRect;

	/**
	 * The rectangle that is the same as the above, adjusted to account for the gap
	 */
	public RectF paddedRect;

	public float padding;
	public Paint strokePaint = new Paint();
	/**
	 * Outline width in whole pixels, converted from 2.25 dp. It is halved with integer division
	 * when the outline is inset.
	 */
	public int strokeWidth;
	public ViewGroup buttonParent;
	public CollageState layoutPuzzle;

	public ImageLayout getSelectedImageLayout() {
		return selectedImage;
	}

	public SelectedLayout(Context context) {
        super(context);
		strokeWidth = DensityUtils.dpToPx(getContext(),2.25f);
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.parseColor("#FB5065"));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		topButton = new PullButtonView(context);
		bottomButton = new PullButtonView(context);
		leftButton = new PullButtonView(context);
		rightButton = new PullButtonView(context);
    }

	/**
	 * Resets paddedRect to selectionRect with no inset, which drops any padding until
	 * setPaddingLayout or setLocationRect runs again. It needs selectionRect to be set already.
	 */
	public void setSelectedImageLayout(ImageLayout selectedImage) {
		this.selectedImage = selectedImage;
		paddedRect = new RectF();
		paddedRect.left = selectionRect.left;
		paddedRect.right = selectionRect.right;
		paddedRect.top = selectionRect.top;
		paddedRect.bottom = selectionRect.bottom;

		applyLayoutParams();
		requestLayout();
	}

	@Override
	public void getLocationRect(RectF rect) {
		rect.set(selectionRect);
	}

	/**
	 * Replaces the layout params with RelativeLayout params built from paddedRect, rounding half
	 * up; e.g. left 10.6 gives margin 11 and width 99.5 gives 100. The constructor's truncated
	 * size is overwritten by the rounded values.
	 */
	public final void applyLayoutParams() {
		RelativeLayout.LayoutParams requestedParams = new RelativeLayout.LayoutParams((int)paddedRect.width(), (int)paddedRect.height());
		requestedParams.leftMargin = (int)(paddedRect.left+0.5f);
		requestedParams.topMargin = (int)(paddedRect.top+0.5f);
		requestedParams.width = (int)(paddedRect.width()+0.5f);
		requestedParams.height = (int)(paddedRect.height()+0.5f);
		setLayoutParams(requestedParams);
	}

	/**
	 * paddedRect is inset by padding on every side, e.g. a 100x50 rect with padding 4 becomes
	 * 92x42. The buttons still follow the unpadded selectionRect.
	 */
	@Override
	public void setLocationRect(RectF rect) {
		selectionRect = new RectF(rect);
		paddedRect = new RectF();
		paddedRect.left = selectionRect.left + padding;
		paddedRect.right = selectionRect.right - padding;
		paddedRect.top = selectionRect.top + padding;
		paddedRect.bottom = selectionRect.bottom - padding;
		applyLayoutParams();
		positionButtons();
	}

	/**
	 * Needs paddedRect and selectionRect from setLocationRect. The buttons are not moved here,
	 * since they follow the unpadded selectionRect.
	 */
	public void setPaddingLayout(float padding) {
		this.padding = padding;
		paddedRect.left = selectionRect.left + this.padding;
		paddedRect.right = selectionRect.right - this.padding;
		paddedRect.top = selectionRect.top + this.padding;
		paddedRect.bottom = selectionRect.bottom - this.padding;
		updateLayoutMargins();
	}


	/**
	 * Edits the existing params object in place, so getLayoutParams must already return
	 * RelativeLayout.LayoutParams, as set by applyLayoutParams. No setLayoutParams call is made
	 * here.
	 */
	public final void updateLayoutMargins() {
		RelativeLayout.LayoutParams requestedParams = (RelativeLayout.LayoutParams)getLayoutParams();
		requestedParams.leftMargin = (int)(paddedRect.left+0.5f);
		requestedParams.topMargin = (int)(paddedRect.top+0.5f);
		requestedParams.width = (int)(paddedRect.width()+0.5f);
		requestedParams.height = (int)(paddedRect.height()+0.5f);
	}

	/**
	 * Centres each button on an edge midpoint; e.g. selectionRect (0,0,200,100) puts top at
	 * (100,0), bottom at (100,100), left at (0,50) and right at (200,50).
	 */
	public final void positionButtons() {
		if (topButton != null)
			topButton.setCentreLocation(selectionRect.left+selectionRect.width()/2f, selectionRect.top);

		if (bottomButton != null)
			bottomButton.setCentreLocation(selectionRect.left+selectionRect.width()/2f, selectionRect.bottom);

		if (leftButton != null)
			leftButton.setCentreLocation(selectionRect.left, selectionRect.top+selectionRect.height()/2f);

		if (rightButton != null)
			rightButton.setCentreLocation(selectionRect.right, selectionRect.top+selectionRect.height()/2f);
	}

	public void setBtnFather(ViewGroup viewGroup){
		this.buttonParent = viewGroup;
		buttonParent.addView(topButton);
		buttonParent.addView(bottomButton);
		buttonParent.addView(leftButton);
		buttonParent.addView(rightButton);
	}

	/**
	 * Sets a software layer on the given view on API 11 and later. onDraw applies it to this view
	 * before stroking a path.
	 */
	public final void setSoftwareLayer(View textView) {
		if (Build.VERSION.SDK_INT >= 11) {
			textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Path cells are outlined along their own path instead of the rectangle.
		if (selectedImage instanceof LinePathImageLayout) {
			setSoftwareLayer(this);
			strokePaint.setStyle(Paint.Style.STROKE);
			Path path = new Path();
			LinePathImageLayout linePathImageLayout = (LinePathImageLayout) selectedImage;
			path.addPath(linePathImageLayout.getPath());
			Matrix matrix = new Matrix();
			// Shrinks the path by strokeWidth on each axis and shifts it by half a stroke, so the
			// stroke stays within bounds; width 200 and stroke 4 give scale 0.98 and shift 2,
			// mapping 0..200 to 2..198. strokeWidth/2 is integer division, so a stroke of 5 shifts
			// by 2.
			matrix.setScale((selectionRect.width() - strokeWidth) / selectionRect.width(), (selectionRect.height() - strokeWidth) / selectionRect.height());
			matrix.postTranslate(strokeWidth / 2, strokeWidth / 2);
			path.transform(matrix);
			canvas.drawPath(path, strokePaint);
			return;
		}
		// Draws the rectangle in paddedRect's view-local coordinates, inset by half the stroke so
		// its outer edge reaches the view edge. The null check is on selectionRect, but paddedRect
		// is the rect read.
		if (selectionRect != null)
			canvas.drawRect(new RectF(strokeWidth / 2, strokeWidth / 2, paddedRect.width()-strokeWidth/2, paddedRect.height()-strokeWidth/2), strokePaint);
	}

	/**
	 * The pull buttons show with the outline, on the edges that a divider moves.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Buttons are shown only when both a CollageState and a selected image are set. Every
		// other case, including a visible view without them, hides all four buttons.
		if (visibility == VISIBLE && layoutPuzzle != null && selectedImage != null) {
			setShowButton(layoutPuzzle);
		} else {
			topButton.setVisibility(INVISIBLE);
			bottomButton.setVisibility(INVISIBLE);
			leftButton.setVisibility(INVISIBLE);
			rightButton.setVisibility(INVISIBLE);
		}
	}

	/**
	 * Each flag is set if the selected image appears in any group. For vertical groups, lines set
	 * bottom and children set top; for horizontal groups, children set right and lines set left.
	 * Membership is tested with indexOf, so the lists' equals decides matches.
	 */
	public void setShowButton(CollageState state){
		boolean top = false;
		boolean bottom = false;
		boolean left = false;
		boolean right = false;
		for (VerticalGroupLayout group : state.getLines()){
            if (group.getLines().indexOf(selectedImage) != -1){
                bottom = true;
            }
            if (group.getChildren().indexOf(selectedImage) != -1){
               top = true;
            }
		}
		for (HorizontalGroupLayout group : state.getRects()){
            if (group.getChildren().indexOf(selectedImage) != -1){
                right = true;
            }
            if (group.getLines().indexOf(selectedImage) != -1){
                left = true;
            }
		}
		topButton.setVisibility(top?VISIBLE:INVISIBLE);
		bottomButton.setVisibility(bottom?VISIBLE:INVISIBLE);
		leftButton.setVisibility(left?VISIBLE:INVISIBLE);
		rightButton.setVisibility(right?VISIBLE:INVISIBLE);
	}

	@Override
	public void expandDown(float offset) {
		// Moves the bottom edge of both rects by offset and updates the existing params in place.
		// The height adds 1 before truncating, e.g. 99.4 gives 100.
		selectionRect.bottom += offset;
		paddedRect.bottom += offset;
		RelativeLayout.LayoutParams requestedParams = (RelativeLayout.LayoutParams)getLayoutParams();
		requestedParams.height = (int) (paddedRect.height()+1);
		positionButtons();
	}

	@Override
	public void expandUp(float offset) {
		// Moves both top edges by offset. The top margin is truncated here, not rounded as in
		// applyLayoutParams.
		selectionRect.top += offset;
		paddedRect.top += offset;
		RelativeLayout.LayoutParams requestedParams = (RelativeLayout.LayoutParams)getLayoutParams();
		requestedParams.topMargin = (int)paddedRect.top;
		requestedParams.height = (int) (paddedRect.height()+1);
		positionButtons();
	}

	@Override
	public void expandLeft(float offset) {
		// Works like expandUp on the left edge: the left margin is truncated and the width gets
		// one extra pixel.
		selectionRect.left +=offset;
		paddedRect.left += offset;
		RelativeLayout.LayoutParams requestedParams = (RelativeLayout.LayoutParams)getLayoutParams();
		requestedParams.leftMargin = (int)paddedRect.left;
		requestedParams.width = (int) (paddedRect.width()+1);
		positionButtons();
	}

	@Override
	public void expandRight(float offset) {
		// Moving the right edge changes only the width, since the left margin stays put.
		selectionRect.right +=offset;
		paddedRect.right += offset;
		RelativeLayout.LayoutParams requestedParams = (RelativeLayout.LayoutParams)getLayoutParams();
		requestedParams.width = (int) (paddedRect.width()+1);
		positionButtons();
	}

	/**
	 * Read by setVisibility to decide which buttons to show.
	 */
	public void setLayoutPuzzle(CollageState puzzle){
		this.layoutPuzzle = puzzle;
	}

	/**
	 * These ImageLayout2 members have no role here: the name is null and added children or lines
	 * are ignored.
	 */
	@Override
	public String getName() { return null; }
	public void setName(String name) {}
	@Override
	public void addChild(ImageLayout2 child) {}
	@Override
	public void addLine(ImageLayout2 line) {}
	@Override
	public void addLinkedLine(ImageLayout2 line) {}
	@Override
	public void addLinkedChild(ImageLayout2 child) {}
}
