/*
 * Keeps a rectangle and two lists of other ImageLayout2 entries and moves them together up and
 * down, as the vertical counterpart of HorizontalGroupLayout. expandUp and expandDown shift the
 * whole rectangle vertically and pass the shift on to its entries. expandLeft and expandRight only
 * stretch one edge of the group's own rectangle. Entries come in through addChild and addLine,
 * since the linked variants do nothing here. containsPoint hit-tests against the rectangle plus
 * strips centred on edges of ShapePathImageLayout entries, and equality goes by name against any
 * ImageLayout2.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直布局使用
 */
public class VerticalGroupLayout implements ImageLayout2 {

    
    /**
     * Filled by addChild. containsPoint uses the top edges of the ShapePathImageLayout entries in
     * it.
     */
    public List<ImageLayout2> children = new ArrayList();
    
    /**
     * The group's own bounds. setLocationRect and getLocationRect copy values in and out rather
     * than sharing this RectF.
     */
    public RectF locationRect = new RectF();
    
    public String name;

    /**
     * Filled by addLine. containsPoint uses the bottom edges of the ShapePathImageLayout entries
     * in it.
     */
    public List<ImageLayout2> lines = new ArrayList();

    @Override
    public void getLocationRect(RectF rect) {
        rect.set(this.locationRect);
    }

    /**
     * Only the left edge moves, by the signed distance; children and lines are not touched.
     */
    @Override
    public void expandLeft(float distance) {
        this.locationRect.left += distance;
    }

    /**
     * Moves this group down by |distance|, so the sign of distance is ignored. Nested vertical
     * groups are moved directly without recursing into their own lists; other children get
     * expandUp(distance) and other lines get expandDown(distance).
     */
    @Override
    public void expandDown(float distance) {
        this.locationRect.top += Math.abs(distance);
        this.locationRect.bottom += Math.abs(distance);
        for (ImageLayout2 child: children) {
            if (child instanceof VerticalGroupLayout) {
                VerticalGroupLayout verticalGroupLayout = (VerticalGroupLayout) child;
                verticalGroupLayout.locationRect.top += Math.abs(distance);
                verticalGroupLayout.locationRect.bottom += Math.abs(distance);
            } else {
                // For example, with distance -8 this rectangle and a nested vertical group's
                // rectangle both move 8 down, while any other child receives expandUp(-8).
                child.expandUp(distance);
            }
        }
        for (ImageLayout2 line: lines) {
            if (line instanceof VerticalGroupLayout) {
                VerticalGroupLayout verticalGroupLayout = (VerticalGroupLayout) line;
                verticalGroupLayout.locationRect.top += Math.abs(distance);
                verticalGroupLayout.locationRect.bottom += Math.abs(distance);
            } else {
                line.expandDown(distance);
            }
        }
    }

    /**
     * Moves this group up by |distance|. Nested vertical groups are moved directly and are not
     * recursed into; other entries get the same calls as in expandDown.
     */
    @Override
    public void expandUp(float distance) {
        this.locationRect.top -= Math.abs(distance);
        this.locationRect.bottom -= Math.abs(distance);
        for (ImageLayout2 child: children) {
            if (child instanceof VerticalGroupLayout) {
                VerticalGroupLayout verticalGroupLayout = (VerticalGroupLayout) child;
                verticalGroupLayout.locationRect.top -= Math.abs(distance);
                verticalGroupLayout.locationRect.bottom -= Math.abs(distance);
            } else {
                child.expandUp(distance);
            }
        }
        for (ImageLayout2 line: lines) {
            if (line instanceof VerticalGroupLayout) {
                VerticalGroupLayout verticalGroupLayout = (VerticalGroupLayout) line;
                verticalGroupLayout.locationRect.top -= Math.abs(distance);
                verticalGroupLayout.locationRect.bottom -= Math.abs(distance);
            } else {
                line.expandDown(distance);
            }
        }
    }

    /**
     * Does nothing; children enter this group only through addChild.
     */
    @Override
    public void addLinkedChild(ImageLayout2 imageLayout2) {

    }

    /**
     * Does nothing; lines enter this group only through addLine.
     */
    @Override
    public void addLinkedLine(ImageLayout2 imageLayout2) {

    }

    /**
     * Any ImageLayout2 with the same name counts as equal, even one of another class, and two
     * unnamed layouts are equal.
     */
    public boolean equals(Object obj) {
        if (obj instanceof ImageLayout2) {
            String otherName = (( ImageLayout2 ) obj).getName();
            return (this.name == null ? otherName == null : this.name.equals(otherName));
        }
        return (this == obj);
    }


    public String getName() {
        return this.name;
    }

    @Override
    public void setLocationRect(RectF rect) {
        this.locationRect.set(rect);
    }

    @Override
    public void expandRight(float distance) {
        // Only the right edge moves, by the signed distance; children and lines stay where they
        // are.
        this.locationRect.right += distance;
    }

    @Override
    public void addLine(ImageLayout2 line) {
        // Null entries are dropped, so the loops in the move methods and in containsPoint never
        // meet null.
        if (line != null) {
            lines.add(line);
        }
    }

    @Override
    public void addChild(ImageLayout2 child) {
        // Null entries are dropped for the same reason as in addLine.
        if (child != null) {
            children.add(child);
        }
    }

    /**
     * Returns the live list, so a caller's changes affect this group directly.
     */
    public List<ImageLayout2> getLines() {
        return lines;
    }

    /**
     * Besides its own rectangle, each ShapePathImageLayout entry adds a strip as tall as this
     * group that spans its left to right. The strip is centred on a child's top edge or on a
     * line's bottom edge. For example, with this rectangle 80 tall and a line whose bottom is at
     * 400, the strip runs from y 360 to 440.
     */
    public boolean containsPoint(float x, float y) {
        List<RectF> rectFList = new ArrayList();
        rectFList.add(this.locationRect);
        for (ImageLayout2 child: children) {
            if (child instanceof ShapePathImageLayout) {
                RectF rectF = new RectF();
                child.getLocationRect(rectF);
                float top = rectF.top;
                RectF rf = new RectF();
                rf.top = top - this.locationRect.height() / 2.0F;
                rf.bottom = top + this.locationRect.height() / 2.0F;
                rf.left = this.locationRect.left;
                rf.right = this.locationRect.right;
                rectFList.add(rf);
            }
        }
        for (ImageLayout2 line: lines) {
            if (line instanceof ShapePathImageLayout) {
                RectF rectF = new RectF();
                line.getLocationRect(rectF);
                float bottom = rectF.bottom;
                RectF rf = new RectF();
                rf.top = bottom - this.locationRect.height() / 2.0F;
                rf.bottom = bottom + this.locationRect.height() / 2.0F;
                rf.left = this.locationRect.left;
                rf.right = this.locationRect.right;
                rectFList.add(rf);
            }
        }
        // Stops at the first rectangle holding the point. RectF.contains counts the right and
        // bottom edges as outside, and an empty rectangle contains nothing.
        boolean contain = false;
        for (RectF rectF: rectFList) {
            contain = rectF.contains(x, y);
            if (contain) {
                break;
            }
        }
        return contain;
    }

    public void setName(String newName) {
        this.name = newName;
    }

    /**
     * Returns the live list, so a caller's changes affect this group directly.
     */
    public List<ImageLayout2> getChildren() {
        return children;
    }

}
