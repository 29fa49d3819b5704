/*
 * Holds one pager page: a horizontal RecyclerView showing a FrameAdapter. Only the three-argument
 * constructor inflates the layout and builds the adapter. With the AttributeSet constructors,
 * recyclerView and adapter stay null, so notifyAdapterChanged and refreshAdapter need the
 * three-argument one; setClickpos checks for null. FrameViewNew calls notifyAdapterChanged from
 * hideBars and refreshAdapter from notifyRecs, and both redraw the whole list.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.brush.ItemOffsetDecoration;

public class FramerRec extends RelativeLayout {
    public FrameAdapter adapter;
    public Context context;
    public int position;
    public RecyclerView recyclerView;

    public FramerRec(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FramerRec(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public FramerRec(@NonNull Context context, int selectedPosition, int mode) {
        super(context);
        this.context = context;
        // position must be set before initRecycler, which passes it to FrameAdapter.
        // selectedPosition goes to FrameAdapter unchanged.
        this.position = mode;
        initRecycler(selectedPosition);
    }

    public final void initRecycler(int selectedPosition) {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_filter_bar, this, true);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter receives this.position as its mode, which the constructor assigns before
        // calling here.
        this.adapter = new FrameAdapter(this.context, selectedPosition, this.position);
        // false keeps the items in normal left-to-right order rather than reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration();
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(itemOffsetDecoration);
    }

    public void notifyAdapterChanged() {
        this.adapter.notifyDataSetChanged();
    }

    public void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    public void setClickpos(FrameAdapter.OnFrameSelectListener onFrameSelectListener) {
        FrameAdapter frameAdapter = this.adapter;
        if (frameAdapter != null) {
            frameAdapter.setOnFrameSelectListener(onFrameSelectListener);
        }
    }
}
