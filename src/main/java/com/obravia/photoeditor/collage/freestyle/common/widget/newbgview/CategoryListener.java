/*
 * Callback for the category row, receiving a name and the tapped index.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.newbgview;

public interface CategoryListener {

    void onCategoryChosen(String categoryName, int pos);

}
