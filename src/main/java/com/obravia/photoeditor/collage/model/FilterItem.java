/*
 * A mutable holder: the name is fixed when the item is built, while the picture list and the
 * locked and downloaded flags can be replaced. The flags are boxed Booleans and may be null, so
 * unboxing one in a condition would throw NullPointerException.
 */
package com.obravia.photoeditor.collage.model;

import java.util.ArrayList;

/** A group of sticker pictures: its name, the paths of its pictures, locked and downloaded. */
public class FilterItem {
    private final String name;
    private ArrayList<String> data;
    private Boolean locked;
    private Boolean downloaded;

    public FilterItem(String name, ArrayList<String> data, Boolean locked, Boolean downloaded) {
        this.name = name;
        // The list is stored as given, and getData returns that same list, so a caller who changes
        // it changes this item.
        this.data = data;
        this.locked = locked;
        this.downloaded = downloaded;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    public Boolean isLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public Boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(Boolean downloaded) {
        this.downloaded = downloaded;
    }
}
