package com.obravia.piclayer.adapter.callback;

/** Hears the item tapped in an item strip (ContentAdapter). */
public interface ItemClickListener {
    void onItemClick(int position);
}
