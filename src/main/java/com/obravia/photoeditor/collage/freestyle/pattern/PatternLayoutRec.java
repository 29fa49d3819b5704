/*
 * Fills a horizontal RecyclerView with thumbnails from the paths pattern/layout/1.webp through
 * 13.webp and forwards the tapped index to the background listener. Only the Context constructor
 * inflates and fills the view; the AttributeSet constructors leave recyclerView and adapter null.
 */
package com.obravia.photoeditor.collage.freestyle.pattern;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.pattern.adapter.AssetThumbAdapter;

import java.util.ArrayList;

/**
 * Horizontal strip of layout thumbnails. A tap goes to bgClickListener.onLayoutSelected.
 */
public class PatternLayoutRec extends FrameLayout {
    public Context context;
    public PatternBgViewNew.BgClickListener bgClickListener;
    public RecyclerView recyclerView;
    public AssetThumbAdapter adapter;

    public PatternLayoutRec(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_filter_bar, this, true);
        recyclerView = findViewById(R.id.recycler_view);

        ArrayList<String> images = new ArrayList<>();
        // Bounds are inclusive, so there are 13 paths; for example, i = 1 gives
        // "pattern/layout/1.webp".
        for (int i = 1; i <= 13; i++) {
            images.add("pattern/layout/" + i + ".webp");
        }

        adapter = new AssetThumbAdapter(context, images);
        adapter.setListener(new AssetThumbAdapter.ThumbSelectListener() {
            @Override
            public void onThumbSelected(int idx) {
                // setBgclick must have been called before the first tap, because the listener is
                // read here without a null check.
                bgClickListener.onLayoutSelected(idx);
            }


        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public PatternLayoutRec(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PatternLayoutRec(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBgclick(PatternBgViewNew.BgClickListener listener) {
        this.bgClickListener = listener;
    }
}
