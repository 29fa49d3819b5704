package com.obravia.photoeditor.collage.cutimage.model;

/** A group of overlays of the spiral tool: its icon and its title. */
public class CutImageGroup {
    private final int icon;
    private final String title;

    public CutImageGroup(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
