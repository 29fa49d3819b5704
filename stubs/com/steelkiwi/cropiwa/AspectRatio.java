// Stand-in for AspectRatio of CropIwa (com.steelkiwi:cropiwa), which is not served on Maven
// Central: a width to height ratio.
package com.steelkiwi.cropiwa;

public class AspectRatio {
    private final int width;
    private final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
