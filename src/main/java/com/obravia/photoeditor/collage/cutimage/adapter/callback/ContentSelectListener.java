/*
 * Told the position of the overlay tapped in the content strip.
 */
package com.obravia.photoeditor.collage.cutimage.adapter.callback;

public interface ContentSelectListener {
    void onContentSelected(int position);
}
