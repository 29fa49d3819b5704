package com.obravia.piclayer.adapter;

/** What a topic browser hears of its topics. */
public class TopicItemListener {
    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
