package com.obravia.photoeditor.collage.freestyle.newsticker.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a list's scroll callbacks into its direction and its states: up, down, dragged by the
 * finger, and come to rest.
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0) {
            onScrolledUp();
        } else if (dy > 0) {
            onScrolledDown();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollIdle();
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onScrollDragging();
        }
    }

    public void onScrolledUp() {
    }

    public void onScrolledDown() {
    }

    public void onScrollIdle() {
    }

    public void onScrollDragging() {
    }
}
