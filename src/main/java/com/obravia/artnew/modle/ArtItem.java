package com.obravia.artnew.modle;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * One entry of an art list: its name, the picture shown for it (a path or URL Glide loads), the
 * blend that lays the art picture over the photo, and whether it is the chosen one.
 */
public class ArtItem {
    public String name;
    public String image;
    public GPUImageFilter filter;
    public boolean checked;

    public ArtItem(String name, String image, GPUImageFilter filter) {
        this.name = name;
        this.image = image;
        this.filter = filter;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setSelected(boolean selected) {
        checked = selected;
    }
}
