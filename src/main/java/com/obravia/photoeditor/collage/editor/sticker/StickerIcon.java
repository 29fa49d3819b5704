package com.obravia.photoeditor.collage.editor.sticker;

import android.graphics.drawable.Drawable;

/**
 * An icon drawn at a corner of the selected sticker (0 top left, 1 top right, 2 bottom left,
 * 3 bottom right) that runs its event when touched.
 */
public class StickerIcon {
    public static final int RADIUS = 30;
    private final Drawable drawable;
    private final int position;
    private final String tag;
    private StickerIconEvent iconEvent;
    float x, y;

    public StickerIcon(Drawable drawable, int position, String tag) {
        this.drawable = drawable;
        this.position = position;
        this.tag = tag;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getPosition() {
        return position;
    }

    public String getTag() {
        return tag;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    boolean contains(float px, float py) {
        return (px - x) * (px - x) + (py - y) * (py - y) <= RADIUS * RADIUS * 2;
    }
}
