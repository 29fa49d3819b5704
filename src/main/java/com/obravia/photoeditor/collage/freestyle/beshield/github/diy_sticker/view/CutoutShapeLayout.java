/*
 * Shows a horizontal strip of shapes. It inflates ds_layout_shape into itself and fills the
 * shape_list RecyclerView with a ShapeAdapter. setShapeListener forwards item clicks from that
 * adapter to the caller.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.adapter.ShapeAdapter;

public class CutoutShapeLayout extends FrameLayout {
    public RecyclerView recyclerView;
    public ShapeAdapter shapeAdapter;
    public LinearLayoutManager layoutManager;

    public CutoutShapeLayout(Context context) {
        this(context, null);
    }

    public CutoutShapeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutoutShapeLayout(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        initView();
    }


    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set, the inflated children are added to this frame. The layout must
        // contain a RecyclerView with id shape_list, or setLayoutManager below fails on null.
        inflater.inflate(R.layout.ds_layout_shape, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.shape_list);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        shapeAdapter = new ShapeAdapter(getContext());
        recyclerView.setAdapter(shapeAdapter);
    }

    public void setShapeListener(ShapeAdapter.ShapeItemClickListener l) {
        // The adapter is created during construction, so the listener can be set at any time after
        // that.
        if (shapeAdapter != null) {
            shapeAdapter.setOnItemClickListener(l);
        }
    }

}
