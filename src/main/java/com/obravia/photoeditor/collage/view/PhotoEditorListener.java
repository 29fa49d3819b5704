package com.obravia.photoeditor.collage.view;

/** Hears of the brush strokes the renderer adds, removes and draws. */
public interface PhotoEditorListener {
    void onViewAdded(ViewType viewType, int numberOfAddedViews);

    void onViewRemoved(ViewType viewType, int numberOfAddedViews);

    void onViewStartChange(ViewType viewType);

    void onViewStopChange(ViewType viewType);
}
