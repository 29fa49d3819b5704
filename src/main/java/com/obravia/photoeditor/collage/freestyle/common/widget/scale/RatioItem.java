/*
 * Holds one aspect-ratio choice for the ratio strip. It stores the two ratio terms, the drawable
 * id shown when the choice is selected, and an unscaled icon width and height; the context and
 * normal icon id are set through the inherited setters that RatioList calls.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.scale;

import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;

public class RatioItem extends Res {
    /**
     * ratioX:ratioY is the aspect, with 0:0 for the no-ratio entry; width and height are base
     * sizes that ScaleAdapter multiplies by App.scale.
     */
    public int ratioX, ratioY, selectedIcon, height, width;

    public void setRatioY(int ratioY) {
        this.ratioY = ratioY;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setRatioX(int ratioX) {
        this.ratioX = ratioX;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getRatioY() {
        return ratioY;
    }

    public int getHeight() {
        return height;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getRatioX() {
        return ratioX;
    }

    public int getWidth() {
        return width;
    }
}
