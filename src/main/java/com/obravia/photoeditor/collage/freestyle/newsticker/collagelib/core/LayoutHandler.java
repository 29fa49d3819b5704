package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import java.util.List;

/**
 * Watches one movable line of a polygon cell. When the line crosses its limit the cell gains or
 * loses edges: the add lines go in after their previous lines (ADD) or come out again (DEL), so a
 * corner of the cell appears or disappears as the line passes it.
 */
public class LayoutHandler {
    public enum HandlerAction {
        ADD,
        DEL
    }

    public LinePathImageLayout layout;
    public LayoutLine line;
    public int limit;
    /**
     * The limit is a y where the line crosses x = 0; otherwise an x where it crosses y = 0.
     */
    public boolean verticalLimit;
    public HandlerAction greaterThan;
    public HandlerAction lessThan;
    /**
     * ADD moves the limit up by the padding, DEL moves it down.
     */
    public HandlerAction paddingChange;
    public List<LayoutLine> addLines;
    public float padding;

    public void setLayout(LinePathImageLayout layout) {
        this.layout = layout;
    }

    public void setLine(LayoutLine line) {
        this.line = line;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setVerticalLimit(boolean verticalLimit) {
        this.verticalLimit = verticalLimit;
    }

    public void setGreaterThan(HandlerAction greaterThan) {
        this.greaterThan = greaterThan;
    }

    public void setLessThan(HandlerAction lessThan) {
        this.lessThan = lessThan;
    }

    public void setPaddingChange(HandlerAction paddingChange) {
        this.paddingChange = paddingChange;
    }

    public void setAddLines(List<LayoutLine> addLines) {
        this.addLines = addLines;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    /**
     * Compares the line with the limit and applies the matching action to the cell's lines.
     */
    public void refresh() {
        if (layout == null || line == null || addLines == null) {
            return;
        }
        float bound = limit;
        if (paddingChange == HandlerAction.ADD) {
            bound += padding;
        } else if (paddingChange == HandlerAction.DEL) {
            bound -= padding;
        }
        float value = verticalLimit ? line.getYIntercept() : line.getXIntercept();
        HandlerAction action = value > bound ? greaterThan : lessThan;
        List<LayoutLine> lines = layout.getLineList();
        for (LayoutLine addLine : addLines) {
            if (action == HandlerAction.ADD && !lines.contains(addLine)) {
                int previous = lines.indexOf(addLine.getPreviousLine());
                lines.add(previous == -1 ? lines.size() : previous + 1, addLine);
            } else if (action == HandlerAction.DEL) {
                lines.remove(addLine);
            }
        }
    }
}
