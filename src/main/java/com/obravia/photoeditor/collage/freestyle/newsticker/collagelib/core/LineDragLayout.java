/*
 * Drag handle for one LayoutLine. Each of the four expand calls moves a drag point and asks the
 * line to pass through it, undoing the move when the line refuses. setLocationRect, which centres
 * the drag point, and setLine must both be called before any expand call or isNearLine. updatePath
 * redraws the segment between the line's extreme points, shifted by offset, and isNearLine
 * hit-tests a touch against that segment within a threshold distance. addLinkedChild keeps only
 * LinePathImageLayout entries.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class LineDragLayout implements ImageLayout2 {

    public List<LinePathImageLayout> linkedLayouts = new ArrayList<>();
    
    public RectF locationRect = new RectF();

    public PointF dragPoint;

    public LayoutLine line;

    /**
     * Subtracted from both coordinates when drawing and added back to a touch in isNearLine, which
     * keeps the drawn path and the hit test aligned.
     */
    public float offset;

    /**
     * Largest distance in pixels from the line that isNearLine still accepts; the constructor
     * replaces 60 with the pixel size of 20 dp.
     */
    public int threshold = 60;

    public Path path = new Path();
    
    /**
     * Rebuilds the path from the line's current extreme points, or leaves it empty when there is
     * no line. Call it again after the line or its extreme points change.
     */
    public final void updatePath() {
        path.reset();
        if (line != null) {
            path.moveTo(line.getSExtremePoint().x - offset, line.getSExtremePoint().y
                    - offset);
            path.lineTo(line.getEExtremePoint().x - offset, line.getEExtremePoint().y
                    - offset);
        }
        path.close();
    }

    @Override
    public void getLocationRect(RectF rectF) {
        rectF.set(this.locationRect);
    }

    /**
     * Requires setLocationRect and setLine to have been called first. The sign of distance is
     * ignored. The move is undone when moveTo refuses it, as it does past the line's borders.
     */
    @Override
    public void expandLeft(float distance) {
        dragPoint.x -= Math.abs(distance);
        if (!line.moveTo(dragPoint)) {
            dragPoint.x += Math.abs(distance);
        }
        updatePath();
    }

    @Override
    public void expandDown(float distance) {
        // Screen y grows downward, so down adds to y, with the same undo rule as expandLeft.
        dragPoint.y += Math.abs(distance);
        if (!line.moveTo(dragPoint)) {
            dragPoint.y -= Math.abs(distance);
        }
        updatePath();
    }

    @Override
    public void expandUp(float distance) {
        // Up subtracts from y, and the move is undone if the line refuses it.
        dragPoint.y -= Math.abs(distance);
        if (!line.moveTo(dragPoint)) {
            dragPoint.y += Math.abs(distance);
        }
        updatePath();
    }

    @Override
    public String getName() {
        return null;
    }

    public void setName(String name) {
    }

    @Override
    public void setLocationRect(RectF rect) {
        this.locationRect.set(rect);
        float a = Math.abs(rect.left - rect.right);
        float b = Math.abs(rect.top - rect.bottom);
        double degree = (Math.asin(b / (Math.sqrt(a * a + b * b)))) / Math.PI * 180;
        int angle = Math.round((float) degree);
        // The drag point starts at the centre of the rectangle; for example, (0, 0, 200, 100)
        // gives (100, 50).
        this.dragPoint = new PointF(rect.left + rect.width() / 2, rect.top + rect.height() / 2);
    }

    @Override
    public void expandRight(float distance) {
        dragPoint.x += Math.abs(distance);
        if (!line.moveTo(dragPoint)) {
            dragPoint.x -= Math.abs(distance);
        }
        updatePath();
    }

    @Override
    public void addLine(ImageLayout2 imageLayout) {
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    @Override
    public void addChild(ImageLayout2 imageLayout2) {

    }

    @Override
    public void addLinkedChild(ImageLayout2 imageLayout2) {
        if (imageLayout2 instanceof LinePathImageLayout) {
            linkedLayouts.add((LinePathImageLayout) imageLayout2);
        }
    }

    @Override
    public void addLinkedLine(ImageLayout2 imageLayout2) {

    }

    public boolean isNearLine(float x, float y) {
        // Undoes the drawing offset so the touch is compared in the line's own coordinates.
        x += offset;
        y += offset;
        float minX, maxX;
        float minY, maxY;

        ScreenAdapter adapter = ScreenAdapter.getInstance();

        minX = 0;
        maxX = adapter.scaleXAlt(1000);
        minY = 0;
        maxY = adapter.scaleY(1000);

        // When both ends round to the same x, the x range stays the full scaled canvas width; a
        // zero-width range would reject almost every touch. The same holds for y below.
        if (Math.round(line.getSExtremePoint().x) == Math.round(line.getEExtremePoint().x)) {



        } else {
            minX = Math.min(line.getSExtremePoint().x, line.getEExtremePoint().x);
            maxX = Math.max(line.getSExtremePoint().x, line.getEExtremePoint().x);
        }
        if (Math.round(line.getSExtremePoint().y) == Math.round(line.getEExtremePoint().y)) {
        } else {
            minY = Math.min(line.getSExtremePoint().y, line.getEExtremePoint().y);
            maxY = Math.max(line.getSExtremePoint().y, line.getEExtremePoint().y);
        }

        if (minX > x || x > maxX || minY > y || y > maxY) {
            return false;
        }

        double d = Math.abs(this.line.coefA * x + this.line.coefB * y + this.line.coefC);
        double e = Math.sqrt(this.line.coefA * this.line.coefA + this.line.coefB * this.line.coefB);
        return d / e < threshold;
    }

    /**
     * Redraws the path at once from the new line's extreme points.
     */
    public void setLine(LayoutLine line) {
        this.line = line;
        updatePath();
    }

    public LayoutLine getLine() {
        return line;
    }

    public LineDragLayout(Context context) {

        this.threshold = DensityUtils.dpToPx(context, 20f);
    }
    
    
    
}
