/*
 * Holds one collage's assembled pieces, that is its image, sticker and line-drag layouts, its
 * group layouts and its LayoutLine shapes, together with its ToolOptions, scale, name, visibility
 * and active flags and the CollageView it draws into. Each add method quietly drops null
 * arguments, and each list getter returns the field itself, so a caller that edits a returned list
 * changes this state. Only the active flag's accessors are synchronized.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create;

import android.graphics.PointF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.CollageView;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ToolOptions;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.HorizontalGroupLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LayoutLine;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.LineDragLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.StickerImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.VerticalGroupLayout;

import java.util.ArrayList;
import java.util.List;

public class CollageState {
    /**
     * The fields are public, so writing to them directly skips the null checks that the add
     * methods perform.
     */
    public CollageView collageView;
    public List<ImageLayout> imageLayouts = new ArrayList();
    public List<LayoutLine> shapes = new ArrayList();
    /**
     * Scale stays 0, and settings and collageView stay null, until their setters are called.
     */
    public float scale;
    public ToolOptions settings;

    public String name;

    public List<VerticalGroupLayout> lines = new ArrayList();

    public List<StickerImageLayout> getStickerLayouts() {
        return stickerLayouts;
    }

    public List<StickerImageLayout> stickerLayouts = new ArrayList();
    public List<LineDragLayout> elements = new ArrayList();
    /**
     * Both flags start true.
     */
    public boolean active = true;
    public boolean visible = true;
    public List<HorizontalGroupLayout> rects = new ArrayList();

    public void addImageLayout(ImageLayout imageLayout) {
        if (imageLayout != null) {
            this.imageLayouts.add(imageLayout);
        }
    }

    public List<ImageLayout> getImageLayouts() {
        return this.imageLayouts;
    }

    public List<LayoutLine> getShapes() {
        return this.shapes;
    }

    public float getScale() {
        return this.scale;
    }

    public String getName() {
        return this.name;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void addLine(VerticalGroupLayout line) {
        if (line != null) {
            this.lines.add(line);
        }
    }

    public void setVisible(boolean variable) {
        this.visible = variable;
    }

    public void addRect(HorizontalGroupLayout rect) {
        if (rect != null) {
            this.rects.add(rect);
        }
    }

    public void addElement(LineDragLayout layout) {
        if (layout != null) {
            this.elements.add(layout);
        }
    }

    public ToolOptions getSettings() {
        return this.settings;
    }

    public void addShape(LayoutLine shape) {
        if (shape != null) {
            this.shapes.add(shape);
        }
    }

    public void addStickerLayout(StickerImageLayout layout) {
        if (layout != null) {
            this.stickerLayouts.add(layout);
        }
    }

    public List<LineDragLayout> getElements() {
        return this.elements;
    }

    public List<HorizontalGroupLayout> getRects() {
        return this.rects;
    }

    public List<VerticalGroupLayout> getLines() {
        return this.lines;
    }

    /**
     * Synchronized on this instance, unlike every other accessor here.
     */
    public synchronized boolean isActive() {
        return this.active;
    }

    public synchronized void setActive(boolean isSelected) {
        this.active = isSelected;
    }

    public void setCollageView(CollageView view) {
        this.collageView = view;
    }

    /**
     * collageView must have been set through setCollageView first. The switch layout is built from
     * the layout at the given point and handed to showSwitchLeds, and only then is the layout's
     * bitmap cleared, so createSwitchLayout runs while the bitmap is still set.
     */
    public void renderLayout(ImageLayout layout, PointF point) {
        this.collageView.showSwitchLeds(layout.createSwitchLayout(point));
        layout.setImageBitmap(null);
    }

    public void setSettings(ToolOptions options) {
        this.settings = options;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
