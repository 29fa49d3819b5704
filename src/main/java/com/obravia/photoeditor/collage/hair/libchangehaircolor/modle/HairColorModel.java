package com.obravia.photoeditor.collage.hair.libchangehaircolor.modle;

/**
 * One hair colour of the palette: its swatch drawable, its "#rrggbb" code, and whether it is the
 * chosen one.
 */
public class HairColorModel {
    private final int imageId;
    private final String colorCode;
    private boolean selected;

    public HairColorModel(int imageId, String colorCode) {
        this.imageId = imageId;
        this.colorCode = colorCode;
    }

    public int getImageId() {
        return imageId;
    }

    public String getColorCode() {
        return colorCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
