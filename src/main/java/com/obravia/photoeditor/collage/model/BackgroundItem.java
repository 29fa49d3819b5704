package com.obravia.photoeditor.collage.model;

/**
 * A picture of the background changer's list: its name, thumbnail, path (for
 * AssetUrls.getAssetUrl) and kind.
 */
public class BackgroundItem {
    public String name;
    public String thumb;
    public String path;
    public int type;

    public BackgroundItem(String name, String thumb, String path, int type) {
        this.name = name;
        this.thumb = thumb;
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }
}
