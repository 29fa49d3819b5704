package com.obravia.photoeditor.collage.editor.fotoprocess.crop.adapter;

import com.steelkiwi.cropiwa.AspectRatio;

/**
 * A crop ratio with the icons of its row, plain and selected.
 */
public class AspectRatioItem extends AspectRatio {
    private final int iconRes;
    private final int selectedIconRes;

    public AspectRatioItem(int width, int height, int iconRes, int selectedIconRes) {
        super(width, height);
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }
}
