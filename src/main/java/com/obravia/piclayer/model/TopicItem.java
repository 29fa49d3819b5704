package com.obravia.piclayer.model;

/**
 * A topic tab (name, selected), a picture of the topic browser (its address, its topic's name),
 * or an item of the layer editor (thumbnail, the picture laid behind the person and the mask laid
 * in front of them, as asset paths).
 */
public class TopicItem {
    private String name;
    private boolean selected;
    private String thumb;
    private String picture;
    private String mask;

    public TopicItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public TopicItem(String url, String name, boolean selected) {
        this(name, selected);
        this.thumb = url;
    }

    public TopicItem(String thumb, String picture, String mask) {
        this.thumb = thumb;
        this.picture = picture;
        this.mask = mask;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPicture() {
        return picture;
    }

    public String getMask() {
        return mask;
    }
}
