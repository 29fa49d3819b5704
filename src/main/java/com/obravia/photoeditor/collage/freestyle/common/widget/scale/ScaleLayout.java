/*
 * Builds a horizontal strip of ratio icons. initView inflates view_scale_bar, gives its
 * RecyclerView a horizontal LinearLayoutManager and two spacing decorations, then attaches a
 * ScaleAdapter. Only the three-argument constructor runs initView, so setClick and setDataRush
 * need the adapter it creates.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.scale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.brush.ItemOffsetDecoration;
import com.obravia.photoeditor.collage.freestyle.common.widget.SpaceItemDecoration;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;

public class ScaleLayout extends RelativeLayout {
    public RecyclerView recyclerView;
    public ScaleAdapter adapter;
    public Context context;
    public boolean withNoRatio;

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleLayout(@NonNull Context context, int selectedPosition, boolean withNoRatio) {
        super(context);
        // Must be set before initView, because the SpaceItemDecoration line reads this field for
        // resources.
        this.context = context;
        // Set before initView, because the adapter built there reads it to decide whether the
        // no-ratio entry is included.
        this.withNoRatio = withNoRatio;
        initView(selectedPosition);
    }

    @SuppressLint("WrongConstant")
    public final void initView(int selectedPosition) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_scale_bar, this, true);

        recyclerView = findViewById(R.id.recycler_view);

        adapter = new ScaleAdapter(getContext(), selectedPosition, withNoRatio);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The size10 dimension is converted to pixels and truncated to int.
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) context.getResources().getDimension(R.dimen.size10), 0));
        // The offset decoration below reads this field each time it measures, so it uses the
        // view's own context.
        context = getContext();
        recyclerView.addItemDecoration(new ItemOffsetDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // First item gets 16dp left and 8dp right, the last gets 8dp and 16dp, and others
                // get 8dp each side. This gives 16dp between neighbours plus the strip's outer
                // margins. With a single item, the first-item branch wins.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.left = DensityUtils.dpToPx(context, 16.0F);
                    outRect.right = DensityUtils.dpToPx(context, 8.0F);
                } else if (pos == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = DensityUtils.dpToPx(context, 8.0F);
                    outRect.right = DensityUtils.dpToPx(context, 16.0F);
                } else {
                    outRect.left = DensityUtils.dpToPx(context, 8.0F);
                    outRect.right = DensityUtils.dpToPx(context, 8.0F);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setClick(ScaleAdapter.ItemClickListener listener) {
        adapter.setListener(listener);
    }

    /**
     * Rebinds every row, for example after selectedPosition is changed directly.
     */
    public void setDataRush() {
        adapter.notifyDataSetChanged();
    }
}
