/*
 * Keeps a rectangle and two lists of other ImageLayout2 entries, and moves them together sideways.
 * expandLeft and expandRight shift the whole rectangle horizontally and pass the shift on to
 * entries in children and lines. expandUp and expandDown only stretch one edge of the group's own
 * rectangle. Entries come in only through addLinkedChild and addLinkedLine, since addChild and
 * addLine do nothing here. containsPoint hit-tests a point against the group's rectangle plus
 * strips centred on edges of ShapePathImageLayout entries, and equality goes by name against any
 * ImageLayout2.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平布局使用
 */
public class HorizontalGroupLayout implements ImageLayout2 {

    
    /**
     * Filled by addLinkedChild. containsPoint uses the right edges of the ShapePathImageLayout
     * entries in it.
     */
    public List<ImageLayout2> children = new ArrayList();
    
    /**
     * The group's own bounds. setLocationRect and getLocationRect copy values in and out rather
     * than sharing this RectF.
     */
    public RectF locationRect = new RectF();
    
    public String name;

    /**
     * Filled by addLinkedLine. containsPoint uses the left edges of the ShapePathImageLayout
     * entries in it.
     */
    public List<ImageLayout2> lines = new ArrayList();

    @Override
    public void getLocationRect(RectF rect) {
        rect.set(this.locationRect);
    }

    /**
     * Moves this group left by |distance|, so the sign of distance is ignored. Nested horizontal
     * groups are moved directly without recursing into their own lists; other children get
     * expandRight(distance) and other lines get expandLeft(distance).
     */
    @Override
    public void expandLeft(float distance) {
        this.locationRect.left -= Math.abs(distance);
        this.locationRect.right -= Math.abs(distance);
        for (ImageLayout2 child: children) {
            if (child instanceof HorizontalGroupLayout) {
                HorizontalGroupLayout horizontalGroupLayout = (HorizontalGroupLayout) child;
                horizontalGroupLayout.locationRect.left -= Math.abs(distance);
                horizontalGroupLayout.locationRect.right -= Math.abs(distance);
            } else {
                // For example, with distance -5 this rectangle and a nested group's rectangle both
                // move 5 to the left, while any other child receives expandRight(-5).
                child.expandRight(distance);
            }
        }
        for (ImageLayout2 line: lines) {
            if (line instanceof HorizontalGroupLayout) {
                HorizontalGroupLayout horizontalGroupLayout = (HorizontalGroupLayout) line;
                horizontalGroupLayout.locationRect.left -= Math.abs(distance);
                horizontalGroupLayout.locationRect.right -= Math.abs(distance);
            } else {
                line.expandLeft(distance);
            }
        }
    }

    /**
     * Only the bottom edge moves, by the signed distance.
     */
    @Override
    public void expandDown(float distance) {
        this.locationRect.bottom += distance;
    }

    /**
     * Only the top edge moves, by the signed distance.
     */
    @Override
    public void expandUp(float distance) {
        this.locationRect.top += distance;
    }

    @Override
    public void addLinkedChild(ImageLayout2 imageLayout2) {
        // Null entries are dropped, so the loops in the move methods and in containsPoint never
        // meet null.
        if (imageLayout2 != null) {
            children.add(imageLayout2);
        }
    }

    @Override
    public void addLinkedLine(ImageLayout2 imageLayout2) {
        if (imageLayout2 != null) {
            lines.add(imageLayout2);
        }
    }

    /**
     * Any ImageLayout2 with the same name counts as equal, even one of another class, and two
     * unnamed layouts are equal. An unnamed group therefore equals every LineDragLayout, whose
     * getName returns null.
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

    /**
     * Moves this group right by |distance|. Nested horizontal groups are moved directly and are not
     * recursed into; other entries get the same calls as in expandLeft.
     */
    @Override
    public void expandRight(float distance) {
        this.locationRect.left += Math.abs(distance);
        this.locationRect.right += Math.abs(distance);
        for (ImageLayout2 child: children) {
            if (child instanceof HorizontalGroupLayout) {
                HorizontalGroupLayout horizontalGroupLayout = (HorizontalGroupLayout) child;
                horizontalGroupLayout.locationRect.left += Math.abs(distance);
                horizontalGroupLayout.locationRect.right += Math.abs(distance);
            } else {
                child.expandRight(distance);
            }
        }
        for (ImageLayout2 line: lines) {
            if (line instanceof HorizontalGroupLayout) {
                HorizontalGroupLayout horizontalGroupLayout = (HorizontalGroupLayout) line;
                horizontalGroupLayout.locationRect.left += Math.abs(distance);
                horizontalGroupLayout.locationRect.right += Math.abs(distance);
            } else {
                line.expandLeft(distance);
            }
        }
    }

    /**
     * Does nothing; lines enter this group only through addLinkedLine.
     */
    @Override
    public void addLine(ImageLayout2 line) {
    }

    /**
     * Does nothing; children enter this group only through addLinkedChild.
     */
    @Override
    public void addChild(ImageLayout2 child) {
    }

    /**
     * Returns the live list, so a caller's changes affect this group directly.
     */
    public List<ImageLayout2> getLines() {
        return lines;
    }

    /**
     * Besides its own rectangle, each ShapePathImageLayout entry adds a strip as wide as this
     * group that spans its top to bottom. The strip is centred on a child's right edge or on a
     * line's left edge. For example, with this rectangle 100 wide and a child whose right edge is
     * at 300, the strip runs from x 250 to 350.
     */
    public boolean containsPoint(float x, float y) {
        List<RectF> rectFList = new ArrayList();
        rectFList.add(this.locationRect);
        for (ImageLayout2 child: children) {
            if (child instanceof ShapePathImageLayout) {
                RectF rectF = new RectF();
                child.getLocationRect(rectF);
                float right = rectF.right;
                RectF rf = new RectF();
                rf.left = right - this.locationRect.width() / 2.0F;
                rf.right = right + this.locationRect.width() / 2.0F;
                rf.top = this.locationRect.top;
                rf.bottom = this.locationRect.bottom;
                rectFList.add(rf);
            }
        }
        for (ImageLayout2 line: lines) {
            if (line instanceof ShapePathImageLayout) {
                RectF rectF = new RectF();
                line.getLocationRect(rectF);
                float left = rectF.left;
                RectF rf = new RectF();
                rf.left = left - this.locationRect.width() / 2.0F;
                rf.right = left + this.locationRect.width() / 2.0F;
                rf.top = this.locationRect.top;
                rf.bottom = this.locationRect.bottom;
                rectFList.add(rf);
            }
        }
        // Stops at the first rectangle holding the point. RectF.contains counts the left and top
        // edges as inside and the right and bottom edges as outside, and an empty rectangle
        // contains nothing.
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
