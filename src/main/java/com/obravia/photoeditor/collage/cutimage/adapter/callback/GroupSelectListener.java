/*
 * Told the position of the group tapped in the group strip.
 */
package com.obravia.photoeditor.collage.cutimage.adapter.callback;

public interface GroupSelectListener {
    void onGroupSelected(int position);
}
