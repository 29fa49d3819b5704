/*
 * Reports each vertical RecyclerView scroll as at most one of four hooks, checked in order: top
 * reached, bottom reached, moving up, moving down; subclasses override only the hooks they need.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.res;

import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollPositionListener
        extends RecyclerView.OnScrollListener {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    final public void onScrolled(RecyclerView recyclerView, int deltaX, int deltaY) {
        // A list too short to scroll fails both checks and only reports top reached.
        if (!recyclerView.canScrollVertically(-1)) {
            onTopReached();
        } else if (!recyclerView.canScrollVertically(1)) {
            onBottomReached();
        } else if (deltaY < 0) {
            onScrollUp();
        } else if (deltaY > 0) {
            onScrollDown();
        }
    }

    public void onTopReached() {
    }

    public void onBottomReached() {
    }

    public void onScrollUp() {
    }

    public void onScrollDown() {
    }

}
