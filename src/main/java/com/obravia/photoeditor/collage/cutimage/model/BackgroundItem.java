package com.obravia.photoeditor.collage.cutimage.model;

/**
 * One overlay of the spiral tool: the picture laid behind the person (frame), the one laid in
 * front of them (shape), and its thumbnail. All three are asset paths (AssetUrls.getAssetUrl).
 */
public class BackgroundItem {
    private final String frame;
    private final String thumb;
    private final String shape;

    public BackgroundItem(String frame, String thumb, String shape) {
        this.frame = frame;
        this.thumb = thumb;
        this.shape = shape;
    }

    public String getFrame() {
        return frame;
    }

    public String getThumb() {
        return thumb;
    }

    public String getShape() {
        return shape;
    }
}
