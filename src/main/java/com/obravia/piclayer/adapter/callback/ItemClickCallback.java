package com.obravia.piclayer.adapter.callback;

/** Hears the topic tapped in a topic strip (TopicAdapter2). */
public interface ItemClickCallback {
    void onTopicClick(int position);
}
