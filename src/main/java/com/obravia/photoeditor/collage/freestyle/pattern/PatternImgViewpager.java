/*
 * Builds a sticker-pattern picker: a horizontal tab bar above a ViewPager whose page i shows
 * PatternType.fromId(i). initViews inflates the layout, fills the tab names, wires tab taps to the
 * pager and page changes back to the tab bar, and starts both on index 1. Pages are PatternImgRec
 * views that the inner adapter builds on first use and keeps in pageViews, so a page the pager
 * removes is reused rather than rebuilt. The static positionState, savedPage and savedOffset are
 * shared by every instance and hold a page and offset that loadState snapshots and saveState
 * restores.
 */
package com.obravia.photoeditor.collage.freestyle.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.pattern.adapter.TopPatternAdapter;

import java.util.ArrayList;
import java.util.List;

public class PatternImgViewpager extends RelativeLayout {
    /**
     * Tab labels, index-aligned with the pages; initTabs must fill it before the pager adapter is
     * created, because that adapter sizes pageViews from its length.
     */
    public ArrayList<String> tabNames;
    public ViewPager viewPager;


    public Context context;
    /**
     * Last index reported by onPageSelected.
     */
    public int currentPage;
    public TopPatternAdapter topBarAdapter;

    /**
     * Page most recently returned by instantiateItem.
     */
    public PatternImgRec currentView;
    public RecyclerView topBar;
    /**
     * One slot per tab, filled when a page is first instantiated; a null slot is a page not built
     * yet.
     */
    public PatternImgRec[] pageViews;
    public AppCompatActivity activity;
    /**
     * Handed to each page when it is built, so it reaches only pages created after it is set.
     */
    public PatternBgViewNew.BgClickListener bgClickListener;

    /**
     * {page, offset} pair. It is static, so every instance shares it; onSelectionCleared and
     * saveState read it.
     */
    public static int[] positionState = {0, 0};

    /**
     * Snapshot of positionState, taken by loadState and written back by saveState.
     */
    public static int savedPage = 0;
    public static int savedOffset = 0;


    public static AppCompatActivity getActivity(PatternImgViewpager patternImgViewpager) {
        return patternImgViewpager.activity;
    }

    public class PatternPagerAdapter extends PagerAdapter {

        /**
         * Relies on initTabs having run, since the page count comes from the tab list length.
         */
        public PatternPagerAdapter() {
            pageViews = new PatternImgRec[tabNames.size()];
        }

        /**
         * Turns off delete mode on every page built so far, skipping slots never instantiated.
         */
        public void pauseAll() {
            if (pageViews == null) return;
            for (int i = 0; i < pageViews.length; i++) {
                if (pageViews[i] == null) continue;
                pageViews[i].disableDeleteMode();
            }
        }

        /**
         * Expects the displayed page to be built already, since it indexes pageViews directly.
         */
        public void loadCurrent() {
            if (pageViews == null || viewPager == null) return;
            pageViews[viewPager.getCurrentItem()].unlockPatterns();
        }

        public void applyFirstState() {
            if (pageViews != null) {
                pageViews[0].hideProButton();
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // pages are always recreated when the data set changes
            return POSITION_NONE;
        }

        /**
         * Only detaches the view; the instance stays in pageViews and instantiateItem re-adds it
         * later.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews[position]);
        }

        @Override
        public int getCount() {
            return pageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Reuse path: a page built earlier is re-attached unchanged, keeping its state and
            // listeners.
            if (pageViews[position] != null) {
                container.addView(pageViews[position]);
                currentView = pageViews[position];
                return pageViews[position];
            }
            // The page is configured with its type and listeners before initViews runs.
            currentView = new PatternImgRec(context, activity);
            currentView.setDate(PatternType.fromId(position));
            currentView.setBgclick(bgClickListener);
            currentView.setResultBitmap(new PatternImgRec.ResultBitmapListener() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    // Stored on the outer view so getBitmap can report that some page has produced
                    // a result.
                    resultBitmap = bitmap;
                }

                @Override
                public void onSelectionCleared() {
                    // Re-selects the shared offset on the shared page; an index out of range or
                    // any other exception is swallowed.
                    try {
                        if (pageViews[positionState[0]] != null) {
                            pageViews[positionState[0]].setSelectedPosition(positionState[1]);
                        }
                    } catch (Exception r) {

                    }
                }
            });
            currentView.initViews();
            // Cached only after initViews, so a failure there leaves the slot null.
            pageViews[position] = currentView;
            container.addView(pageViews[position]);
            // the first two pages (diy and foto) have no background image; the others get theirs
            // when it has loaded, whichever page is current by then
            if (position > 1)
                Glide.with(context).asDrawable().load(AssetUrls.getUrl(AssetUrls.patternPaths[position - 2])).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        // Indexes are shifted by two: page 2 loads patternPaths[0] and page 3
                        // loads patternPaths[1], and the drawable goes to that page's slot rather
                        // than to currentView.
                        pageViews[position].setBackgroundLayoutParent(drawable);
                    }
                });
            return currentView;
        }

    }

    /**
     * Created once in initViews and kept if initViews runs again, together with its pageViews
     * cache.
     */
    public PatternPagerAdapter pagerAdapter;

    public Bitmap resultBitmap = null;

    public void initTabs() {

        AssetUrls.getUrl("/NewSticker/StickerBaby/StickerBaby_0c7LK7AHmjuE.png");


        // Order must match PatternType.fromId, because tab i selects page i and page i is built
        // from fromId(i); the two leading entries stand for the DIY and FOTO pages.
        tabNames = new ArrayList<>();

        tabNames.add("");
        tabNames.add("");
        tabNames.add("Avatar");
        tabNames.add("Baby");
        tabNames.add("Birthday");
        tabNames.add("Cat");
        tabNames.add("CatFace");
        tabNames.add("Cheek");
        tabNames.add("Christmas");
        tabNames.add("Cream");
        tabNames.add("Crown");
        tabNames.add("Date");
        tabNames.add("Diadem");
        tabNames.add("Emoji");
        tabNames.add("Eye");
        tabNames.add("Face");
        tabNames.add("Fruit");
        tabNames.add("Giddy");
        tabNames.add("Glasses");
        tabNames.add("Hair");
        tabNames.add("Halloween");
        tabNames.add("Hat");
        tabNames.add("Heard");
        tabNames.add("Heart");
        tabNames.add("Jewelry");
        tabNames.add("Love");
        tabNames.add("Makeup");
        tabNames.add("Muscle");
        tabNames.add("NewYear");
        tabNames.add("Other");
        tabNames.add("Pet");
        tabNames.add("Ring");
        tabNames.add("Sale");
        tabNames.add("School");
        tabNames.add("Sixpack");
        tabNames.add("Space");
        tabNames.add("Tatoo");
        tabNames.add("Text");
        tabNames.add("Tie");
        tabNames.add("Travel");
        tabNames.add("Typo");
        tabNames.add("Weather");
        tabNames.add("Wings");
        tabNames.add("Animal");
    }

    /**
     * Copies the shared page and offset into the snapshot; saveState later puts them back.
     */
    public void loadState() {
        savedPage = positionState[0];
        savedOffset = positionState[1];
    }

    public void loadCurrentPage() {
        if (pagerAdapter != null)
            pagerAdapter.loadCurrent();
    }


    /**
     * Resets the selection on page 0 if it has been built; when pageViews is not allocated yet,
     * the exception is caught and ignored.
     */
    public void refreshFirstPage() {
        try {
            if (pageViews[0] != null) {
                pageViews[0].resetSelection();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Delegates only once initViews has created the adapter.
     */
    public void applyFirstPage() {
        if (pagerAdapter != null)
            pagerAdapter.applyFirstState();


    }

    /**
     * Applies the saved offset to the page that positionState names now, then restores
     * positionState to the snapshot. Example: after loadState with {3, 5}, if positionState
     * becomes {7, 2}, this selects offset 5 on page 7 and sets positionState back to {3, 5}. An
     * exception in the first step skips the restore.
     */
    public void saveState() {
        try {
            if (pageViews != null)
                if (pageViews[positionState[0]] != null) {
                    pageViews[positionState[0]].setSelectedPosition(savedOffset);
                }
            positionState[0] = savedPage;
            positionState[1] = savedOffset;
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Only this constructor builds the views; the AttributeSet constructors never call initViews,
     * so the tab bar, pager and activity stay null.
     */
    public PatternImgViewpager(@NonNull Context context, AppCompatActivity activity) {
        super(context);
        this.activity = activity;
        this.context = context;
        initViews();
    }

    /**
     * Reads the colors of the displayed page, which must already be built.
     */
    public List<Integer> getAutoColor() {
        return pageViews[viewPager.getCurrentItem()].getAutoColor();
    }

    public PatternImgViewpager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PatternImgViewpager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True once any page has reported a bitmap through onBitmapReady; nothing here resets it.
     */
    public boolean getBitmap() {

        return resultBitmap != null;
    }

    public void setBgclick(PatternBgViewNew.BgClickListener listener) {
        this.bgClickListener = listener;
    }

    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_random_img_viewpager, this, true);
        topBar = findViewById(R.id.rec_top_bar);
        topBar.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));


        initTabs();
        topBarAdapter = new TopPatternAdapter(context, tabNames);
        topBarAdapter.setItemListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Jumps without animation; onPageSelected then scrolls the bar and sets the same
                // index again.
                topBarAdapter.setSelectedIndex(position);
                viewPager.setCurrentItem(position, false);
            }
        });
        // Index 1 is the FOTO page, matching the pager's starting item set below.
        topBarAdapter.setSelectedIndex(1);
        topBar.setAdapter(topBarAdapter);


        viewPager = findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                topBar.smoothScrollToPosition(position);
                topBarAdapter.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


        });

        if (pagerAdapter == null)
            pagerAdapter = new PatternImgViewpager.PatternPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Starts on page 1 without animation, so the FOTO page is shown first.
        viewPager.setCurrentItem(1, false);


    }
}
