package com.obravia.photoeditor.collage.editor.fotoprocess.sticker.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A row of tabs over a sticker pager: the tab of the page shown is marked, a tap turns the page. */
public class RecyclerTabLayout extends RecyclerView {
    private float positionThreshold = 0.6f;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setUpWithAdapter(StickerTabAdapter adapter) {
        setAdapter(adapter);
        adapter.attach(this);
    }

    /** How far a page must be dragged before its tab is marked. */
    public void setPositionThreshold(float threshold) {
        positionThreshold = threshold;
    }

    float getPositionThreshold() {
        return positionThreshold;
    }
}
