/*
 * Receives the pieces that CollageJsonParser reads from a collage template. The parser calls
 * onPuzzleSettings first, then the line, rect, sticker, control and binding methods once per JSON
 * entry.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create;

import android.graphics.Rect;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ViewConfig;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ToolOptions;

import java.util.List;

public interface LayoutCallback {
    void addHorizontalBinding(String name, List<String> topRects, List<String> bottomRects);

    void addHorizontalControl(String name, Rect position);

    void addPrivateLine(String name, Rect position);

    /**
     * The parser passes int values here, widened to float, with -1 standing for an absent
     * border_min or border_max.
     */
    void addPublicLine(String name, Rect position, boolean borderFromY, float borderMin, float borderMax);

    void addRectLayout(String name, Rect position, ViewConfig viewConfig);

    void addSticker(String name, Rect position, String stickerPath);

    void addTiltControl(String name, Rect position, String lineName);

    void addVerticalBinding(String name, List<String> leftRects, List<String> rightRects);

    void addVerticalControl(String name, Rect position);

    void onPuzzleSettings(ToolOptions toolOptions);
}
