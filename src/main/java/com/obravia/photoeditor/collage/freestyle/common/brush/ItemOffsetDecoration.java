package com.obravia.photoeditor.collage.freestyle.common.brush;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;

/**
 * Spaces the cells of a horizontal list: 4dp on each side of a cell.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int offset = DensityUtils.dpToPx(view.getContext(), 4f);
        outRect.left = offset;
        outRect.right = offset;
    }
}
