package com.obravia.piclayer.model;

/** A topic of the layer editor's topic strip: its cover (a picture's address) and title. */
public class TopicItem2 {
    private final String thumb;
    private final String title;

    public TopicItem2(String thumb, String title) {
        this.thumb = thumb;
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }
}
