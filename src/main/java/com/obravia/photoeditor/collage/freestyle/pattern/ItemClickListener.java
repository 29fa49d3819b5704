/*
 * Callback for a tap on a list item, passing the tapped view and its adapter position.
 */
package com.obravia.photoeditor.collage.freestyle.pattern;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
