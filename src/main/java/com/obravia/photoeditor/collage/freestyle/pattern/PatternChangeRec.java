/*
 * Builds the mode bar used as page 2 of PatternBgViewNew's pager: four buttons set the static
 * selectedMode, and a horizontal list of 13 layout thumbnails reports picks. Every mode click
 * writes selectedMode before calling onModeChanged, so the listener reads the new value. It then
 * swaps the four icons so that only the chosen one shows its _check drawable, and sets its label
 * to alpha 1 and the other three to 0.3. Set the listener with setBgclick before any click, as it
 * is used without a null check.
 */
package com.obravia.photoeditor.collage.freestyle.pattern;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;
import com.obravia.photoeditor.collage.freestyle.pattern.adapter.AssetThumbAdapter;

import java.util.ArrayList;

public class PatternChangeRec extends FrameLayout {

    /**
     * Static, so the chosen mode is shared by all instances and survives page rebuilds; only the
     * click handlers below write it, always with a value from 0 to 3.
     */
    public static int selectedMode = 0;//0--透明度，1--大小，2--旋转背景图，3--白边
    public RecyclerView recyclerView;
    public Context context;
    public PatternBgViewNew.BgClickListener bgClickListener;
    public AssetThumbAdapter adapter;
    public View alphaView;
    public View sizeView;
    public View rotateView;
    public View marginView;
    public ImageView ivAlpha;
    public ImageView ivSize;
    public ImageView ivRotate;
    public ImageView ivMargin;
    public TextView tvAlpha;
    public TextView tvSize;
    public TextView tvRotate;
    public TextView tvMargin;

    /**
     * Only this constructor stores context and builds the UI; the two attribute constructors leave
     * context null and inflate nothing.
     */
    public PatternChangeRec(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PatternChangeRec(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PatternChangeRec(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires context to be set, which the single-argument constructor does before calling this.
     */
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_pattern_change_bar, this, true);
        alphaView = (View) findViewById(R.id.alpha);
        sizeView = (View) findViewById(R.id.size);
        rotateView = (View) findViewById(R.id.rotate);
        marginView = (View) findViewById(R.id.margin);

        ivAlpha = (ImageView) findViewById(R.id.iv_alpha);
        ivSize = (ImageView) findViewById(R.id.iv_size);
        ivRotate = (ImageView) findViewById(R.id.iv_rotate);
        ivMargin = (ImageView) findViewById(R.id.iv_margin);

        tvAlpha = (TextView) findViewById(R.id.tv_alpha);
        tvSize = (TextView) findViewById(R.id.tv_size);
        tvRotate = (TextView) findViewById(R.id.tv_rotate);
        tvMargin = (TextView) findViewById(R.id.tv_margin);

        // All four labels take the static typeface held by StickerForNew, read once here when the
        // view is built.
        tvAlpha.setTypeface(StickerForNew.labelTypeface);
        tvSize.setTypeface(StickerForNew.labelTypeface);
        tvRotate.setTypeface(StickerForNew.labelTypeface);
        tvMargin.setTypeface(StickerForNew.labelTypeface);

        alphaView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                selectedMode = 0;
                bgClickListener.onModeChanged();
                ivAlpha.setImageResource(R.drawable.img_pattern_alpha_check);
                ivSize.setImageResource(R.drawable.img_pattern_imgsize);
                ivRotate.setImageResource(R.drawable.img_pattern_rotate);
                ivMargin.setImageResource(R.drawable.img_pattern_marginsize);
                tvAlpha.setAlpha(1f);
                tvSize.setAlpha(0.3f);
                tvMargin.setAlpha(0.3f);
                tvRotate.setAlpha(0.3f);
            }
        });
        sizeView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                selectedMode = 1;
                bgClickListener.onModeChanged();
                ivAlpha.setImageResource(R.drawable.img_pattern_alpha);
                ivSize.setImageResource(R.drawable.img_pattern_imgsize_check);
                ivRotate.setImageResource(R.drawable.img_pattern_rotate);
                ivMargin.setImageResource(R.drawable.img_pattern_marginsize);
                tvAlpha.setAlpha(0.3f);
                tvSize.setAlpha(1f);
                tvMargin.setAlpha(0.3f);
                tvRotate.setAlpha(0.3f);
            }
        });
        rotateView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                selectedMode = 2;
                bgClickListener.onModeChanged();
                ivAlpha.setImageResource(R.drawable.img_pattern_alpha);
                ivSize.setImageResource(R.drawable.img_pattern_imgsize);
                ivRotate.setImageResource(R.drawable.img_pattern_rotate_check);
                ivMargin.setImageResource(R.drawable.img_pattern_marginsize);
                tvAlpha.setAlpha(0.3f);
                tvSize.setAlpha(0.3f);
                tvMargin.setAlpha(0.3f);
                tvRotate.setAlpha(1f);
            }
        });
        marginView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                selectedMode = 3;
                bgClickListener.onModeChanged();
                ivAlpha.setImageResource(R.drawable.img_pattern_alpha);
                ivSize.setImageResource(R.drawable.img_pattern_imgsize);
                ivRotate.setImageResource(R.drawable.img_pattern_rotate);
                ivMargin.setImageResource(R.drawable.img_pattern_marginsize_check);
                tvAlpha.setAlpha(0.3f);
                tvSize.setAlpha(0.3f);
                tvMargin.setAlpha(1f);
                tvRotate.setAlpha(0.3f);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ArrayList<String> thumbs = new ArrayList<>();
        // i runs from 1 to 13 inclusive, giving 13 asset paths from pattern/layout/1.webp to
        // pattern/layout/13.webp.
        for (int i = 1; i <= 13; i++) {
            thumbs.add("pattern/layout/" + i + ".webp");
        }
        adapter = new AssetThumbAdapter(context, thumbs);
        adapter.setListener(new AssetThumbAdapter.ThumbSelectListener() {
            @Override
            public void onThumbSelected(int position) {
                bgClickListener.onLayoutSelected(position);
            }
        });

        // Horizontal and not reversed, so thumbnails scroll sideways in list order, 1.webp first.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void setBgclick(PatternBgViewNew.BgClickListener listener) {
        this.bgClickListener = listener;
    }
}
