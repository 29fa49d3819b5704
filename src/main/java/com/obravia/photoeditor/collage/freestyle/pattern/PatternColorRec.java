/*
 * A color bar view with two horizontally scrolling, two-row grids: one shows auto colors handed in
 * through setAutoColor, and the other shows a fixed palette built by getColorValue. A tap in
 * either grid is forwarded as an int to the listener given to setBgclick, so that listener must be
 * set before the user can tap. The grids share selectedIndex to hold back repeated auto taps. Each
 * grid's onSelectionCleared clears the other grid, so at most one grid shows a choice. initViews
 * builds all of this, and the single-argument constructor calls it.
 */
package com.obravia.photoeditor.collage.freestyle.pattern;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;
import com.obravia.photoeditor.collage.freestyle.pattern.adapter.ColorAdapter;
import com.obravia.photoeditor.collage.freestyle.pattern.adapter.ColorArrayAdapter;

import java.util.List;

public class PatternColorRec extends FrameLayout {
    public Context context;
    public ColorAdapter colorAdapter;
    public RecyclerView autoColorRecycler;
    public ColorArrayAdapter colorArrayAdapter;
    public RecyclerView bgColorRecycler;
    public PatternBgViewNew.BgClickListener bgClickListener;
    public Integer selectedIndex = null;


    public PatternColorRec(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PatternColorRec(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PatternColorRec(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a palette array of 2 × 25 + 1 = 51 entries. After the entry at index 0, each loop
     * step i writes colorValue2[i] into the odd slot 2i+1 and colorValue1[i] into the even slot
     * 2i+2. For example, i = 0 puts "#e4d8c0" at 1 and "#ffffff" at 2, and i = 24 fills slots 49
     * and 50. The bound is colorValue1.length, so both arrays must keep the same length.
     */
    private String[] getColorValue() {
        String colorValue1[] = {"#ffffff", "#bbbbbb", "#4e4e4e", "#212121", "#000000",
                "#fef0c9", "#fde372", "#f1af59", "#fb803d", "#ee3f10",
                "#fff1f1", "#fee1e5", "#fda4b8", "#ff68a3", "#fa2c77",
                "#a5e7f7", "#7be3fe", "#00b1cf", "#058bc0", "#08457e",
                "#deefe9", "#b2d0c4", "#4db09e", "#20897b", "#0e664e"};
        String colorValue2[] = {"#e4d8c0", "#d5c391", "#a3815b", "#73472c", "#3e3129",
                "#fed8cd", "#f8aa9d", "#ed5c61", "#cb3244", "#cd181f",
                "#e7d4e7", "#d2a6d7", "#b966ae", "#a43b8f", "#65228c",
                "#98d2f8", "#81adea", "#2861a8", "#0f2e89", "#161982",
                "#d2e4a6", "#aace88", "#a4af39", "#6e822b", "#366231"};

        String[] colorValues1 = new String[2 * (colorValue1.length) + 1];

        // A leading "#" entry, then the two palettes interleaved
        colorValues1[0] = "#";
        for (int i = 0; i < colorValue1.length; i++) {
            colorValues1[i * 2 + 1] = colorValue2[i];
            colorValues1[i * 2 + 2] = colorValue1[i];
        }
        return colorValues1;
    }

    public void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_random_color_bar, this, true);
        autoColorRecycler = findViewById(R.id.autocolor);
        // Horizontal orientation with a span of 2 lays items out in two rows that scroll sideways.
        // The palette grid below uses the same layout.
        autoColorRecycler.setLayoutManager(new GridLayoutManager(StickerForNew.appContext, 2, GridLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorAdapter(this.getContext());
        colorAdapter.setListener(new ColorAdapter.ColorSelectListener() {
            @Override
            public void onColorSelected(int newsticker) {
                // Repeat taps on the current auto color do not notify. selectedIndex holds the
                // color last sent and starts null, so a first tap on any color is forwarded.
                if (selectedIndex == null || newsticker != selectedIndex) {
                    bgClickListener.onColorClick(newsticker);
                    selectedIndex = newsticker;
                }
            }

            @Override
            public void onSelectionCleared() {
                if (colorArrayAdapter != null) colorArrayAdapter.clearSelection();
            }
        });
        autoColorRecycler.setAdapter(colorAdapter);
        bgColorRecycler = findViewById(R.id.bgcolor);
        bgColorRecycler.setLayoutManager(new GridLayoutManager(StickerForNew.appContext, 2, GridLayoutManager.HORIZONTAL, false));
        colorArrayAdapter = new ColorArrayAdapter(this.getContext(), getColorValue());
        colorArrayAdapter.setListener(new ColorArrayAdapter.ColorArrayListener() {
            @Override
            public void onColorSelected(int newsticker) {
                // Palette taps always notify, even on repeats, and reset selectedIndex so the next
                // auto tap notifies.
                bgClickListener.onColorClick(newsticker);
                selectedIndex = null;
            }

            @Override
            public void onSelectionCleared() {
                // This mirrors the auto grid's handler: a cleared palette selection also clears
                // the auto grid's selection.
                if (colorAdapter != null) colorAdapter.clearSelection();
            }

        });

        bgColorRecycler.setAdapter(colorArrayAdapter);
    }

    public void setLayoutSize(int size) {
    }

    /**
     * Replaces the auto grid's colors. colorAdapter is created in initViews, so initViews must
     * have run first.
     */
    public void setAutoColor(List<Integer> colors) {
        colorAdapter.setColors(colors);
    }

    public void setBgclick(PatternBgViewNew.BgClickListener bgClickListener) {
        this.bgClickListener = bgClickListener;
    }
}
