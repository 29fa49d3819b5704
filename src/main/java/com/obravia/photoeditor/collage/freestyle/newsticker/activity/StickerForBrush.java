/*
 * Full-screen brush-sticker picker: a ViewPager of brush pages plus a horizontal tab strip (a
 * RecyclerView) that scrolls to follow the selected page. onCreate sets the static appContext
 * first, because the BrushOrder lookups behind the tabs and the per-page flags read it. It then
 * wires the pager, the tabs and a first-launch guide popup. Picks live in static StickerForNew
 * collections: saveAndFinish copies them into StickerCache, while the close button, back key and
 * tap listener leave without copying. A new intent with no "type" extra relaunches the activity,
 * keeping static state; otherwise it dismisses the current page's intro.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.activity.FragmentActivityTemplate;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.adapter.BrushPagerAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.adapter.ImageListAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.layout.BrushNewFragment;
import com.obravia.photoeditor.collage.freestyle.newsticker.setorder.BannerOrder;
import com.obravia.photoeditor.collage.freestyle.newsticker.setorder.BrushOrder;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.BrushSticker;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.StickerCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StickerForBrush extends FragmentActivityTemplate implements BrushNewFragment.OnStyleChangeListener {
    /**
     * Static, so the flags outlive this activity instance until clearStickerCache sets the field
     * to null.
     */
    public static ArrayList<boolean[]> pageSelections;
    public static Context appContext;
    /**
     * Static page index that survives relaunch. onCreate restores the pager to it, and
     * restartActivity resets it to 0.
     */
    public static int currentPageIndex = 0;
    public LinearLayoutManager layoutManager;
    public ViewPager viewPager;
    public RecyclerView recyclerView;
    public BrushPagerAdapter pagerAdapter;
    public PopupWindow guidePopup;
    /**
     * Tab order as shown, built by loadStickerOrder from the saved index list over orderList.
     */
    public List<Integer> stickerOrder;
    public ImageListAdapter tabAdapter;
    public Bitmap backgroundBitmap;
    public View guideView;
    /**
     * Brush ids in BrushOrder's default order; saved orders index into this list.
     */
    public List<Integer> orderList;
    /**
     * Set by a tab click so onPageSelected skips its own scroll; scrollToPosition clears it again.
     */
    public boolean tabClicked = false;
    /**
     * False only after restartActivity, so onDestroy keeps the static selections for the
     * relaunched instance.
     */
    public boolean shouldCleanup = true;
    /**
     * Midpoint of the visible tab range, recomputed inside scrollToPosition.
     */
    public int centerPosition = 1;

    /**
     * Built lazily once, as one 30-flag array per brush page, then reused until cleared.
     */
    public static ArrayList<boolean[]> getPageSelections() {
        if (pageSelections == null) {
            // Depends on appContext already being set by onCreate. BrushOrder.getResources is
            // called again on every loop check.
            pageSelections = new ArrayList<>(BrushOrder.getResources(appContext).size());
            for (int i = 0; i < BrushOrder.getResources(appContext).size(); i++) {
                pageSelections.add(new boolean[30]);
            }
        }
        return pageSelections;
    }

    /**
     * Empties the shared pick collections and drops the page flags, so the next getPageSelections
     * rebuilds them all false.
     */
    public void clearStickerCache() {
        StickerForNew.selectedStickers.clear();
        StickerForNew.selectedResources.clear();
        pageSelections = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // TextUtils.isEmpty is true for a missing (null) extra as well as for "", so both cases
        // relaunch.
        if (TextUtils.isEmpty(intent.getStringExtra("type"))) {
            restartActivity();
        } else {
            refreshType(intent.getStringExtra("type"));
        }
    }

    public final void initViewPager() {
        // Only the selection listener saves picks (via saveAndFinish); the tap listener closes
        // without saving, and the style and pick listeners do nothing.
        pagerAdapter = new BrushPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setSelectionListener(new BrushNewFragment.OnSelectionListener() {
            @Override
            public void onSelected() {
                StickerForBrush.this.saveAndFinish();
            }
        });
        pagerAdapter.setOptionListener(new BrushNewFragment.OnStyleChangeListener() {
            @Override
            public void onStyleChanged(String style, BrushSticker brushSticker) {
            }
        });
        pagerAdapter.setItemListener(new BrushNewFragment.OnTapListener() {
            @Override
            public void onTap() {
                StickerForBrush.this.finish();
                StickerForBrush.this.overridePendingTransition(0, R.anim.down_hide_anim_quick);
            }
        });
        pagerAdapter.setChangeListener(new BrushNewFragment.OnPickListener() {

        });
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Keeps the tab highlight and the static index in step with swipes as well as with
                // tab clicks.
                StickerForBrush.this.tabAdapter.setSelectedPosition(index);
                StickerForBrush.currentPageIndex = index;
                // A tab click has already scrolled the strip to its own target, so only swipes
                // scroll here, using -1 for the current page.
                if (!StickerForBrush.this.tabClicked) {
                    StickerForBrush.this.scrollToPosition(-1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @SuppressLint("WrongConstant")
    public final void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.myrec);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        layoutManager = new LinearLayoutManager(this, 0, false);
        recyclerView.setLayoutManager(layoutManager);
        // Must run before the adapter is built, because it fills stickerOrder.
        initTabs();
        tabAdapter = new ImageListAdapter(this, stickerOrder);
        tabAdapter.setOnImageClickListener(new ImageListAdapter.ImageClickListener() {
            @Override
            public void onItemClick(int i) {
                // Clicking the already-selected tab does nothing.
                if (i != StickerForBrush.this.tabAdapter.getSelectedPosition()) {
                    // Set before changing page so the page-change callback skips its own scroll.
                    StickerForBrush.this.tabClicked = true;
                    StickerForBrush.this.viewPager.setCurrentItem(i);
                    StickerForBrush.this.scrollToPosition(i);
                }

            }

            @Override
            public void onFirstClick() {
                // This strip has no shopping tab: tab 0 is the first brush page.
                onItemClick(0);
            }
        });
        // Snaps the strip so that a tab settles at the centre after a fling.
        new LinearSnapHelper().attachToRecyclerView(this.recyclerView);
        recyclerView.setAdapter(tabAdapter);
        // Tab index and page index are the same here.
        tabAdapter.setSelectedPosition(currentPageIndex);
    }

    public final boolean isFirstLaunch() {
        // Defaults to true until the guide popup's click handler stores false.
        return getSharedPreferences(BannerOrder.prefsName, 0).getBoolean("firstinstsicker", true);
    }

    @Override
    public void onStyleChanged(String style, BrushSticker brushSticker) {
    }

    public void saveAndFinish() {
        // Copies into new collections before clearStickerCache empties the originals, so
        // StickerCache keeps the picks.
        StickerCache.selectedStickers = new ArrayList<>(StickerForNew.selectedStickers);
        StickerCache.stickerMap = new HashMap<>(StickerForNew.selectedResources);
        clearStickerCache();
        StickerForBrush.this.finish();
        StickerForBrush.this.overridePendingTransition(0, R.anim.down_hide_anim_quick);
    }

    public final void loadStickerOrder() {
        stickerOrder = null;
        stickerOrder = new ArrayList<>();
        String savedOrder = BrushOrder.loadOrder(this);
        // No saved order means the default order from orderList.
        if (TextUtils.isEmpty(savedOrder)) {
            stickerOrder.addAll(orderList);
            return;
        }
        // Saved order is comma-separated indices into orderList; for example, "2,0,1" over [a,b,c]
        // gives [c,a,b]. A non-numeric entry throws NumberFormatException, and an index beyond
        // orderList throws IndexOutOfBoundsException.
        for (String string : savedOrder.split(",")) {
            stickerOrder.add(orderList.get(Integer.valueOf(string).intValue()));
        }
    }

    public final void restartActivity() {
        StickerForBrush.currentPageIndex = 0;
        // Stops onDestroy of this instance from clearing the selections the relaunched one still
        // uses.
        this.shouldCleanup = false;
        StickerForBrush.this.finish();
        StickerForBrush.this.overridePendingTransition(0, R.anim.down_hide_anim_quick);
        startActivity(getIntent());
    }

    public final void initTabs() {
        orderList = BrushOrder.getOrderIds(appContext);
        loadStickerOrder();
    }

    public void showGuide() {
        if (isFirstLaunch()) {
            // The popup is built once per activity instance and reused on later calls.
            if (guidePopup == null) {
                StickerForBrush.this.guideView = LayoutInflater.from(this).inflate(R.layout.popguide, null);
                guidePopup = new PopupWindow(StickerForBrush.this.guideView);
                // -1 is MATCH_PARENT, so the guide covers the whole window over a transparent
                // ColorDrawable(0).
                guidePopup.setWidth(-1);
                guidePopup.setHeight(-1);
                guidePopup.setBackgroundDrawable(new ColorDrawable(0));
                guidePopup.setOutsideTouchable(true);
                guidePopup.setTouchable(true);
                final ImageView imageView = (ImageView) StickerForBrush.this.guideView.findViewById(R.id.popimg);
                Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.guidesticker)).into(imageView);
                // Tapping the guide dismisses it, stores the flag as false so it is not shown on
                // later launches, and releases the loaded image.
                StickerForBrush.this.guideView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        guidePopup.dismiss();
                        SharedPreferences.Editor edit = StickerForBrush.this.getSharedPreferences(BannerOrder.prefsName, 0).edit();
                        edit.putBoolean("firstinstsicker", false);
                        // commit writes synchronously, unlike apply.
                        edit.commit();
                        BitmapLoader2.releaseImage(imageView);
                    }
                });
            }
            try {
                // 17 is Gravity.CENTER; any failure to show is only logged.
                guidePopup.showAtLocation(StickerForBrush.this.viewPager, 17, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void refreshType(String type) {
        try {
            // Any exception, such as no current fragment, is only logged.
            pagerAdapter.getCurrentFragment().dismissIntro();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public final void init() {
        // Shows the guide 500 ms later, posted on the tab strip's message queue.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                StickerForBrush.this.showGuide();
            }
        }, 500);
    }

    // -1 scrolls the tab strip to the current page; otherwise one step past the target so it stays visible
    public void scrollToPosition(int mposition) {
        if (mposition == -1) {
            mposition = currentPageIndex;
        }
        // First and last tabs scroll exactly, because the one-step offset would leave the
        // adapter's range. Otherwise the target is compared with the visible midpoint, which is
        // assigned only when this first test fails. For example, with tabs 2 to 6 visible the
        // midpoint is 4: target 5 scrolls to 6, and target 3 scrolls to 2.
        if (mposition == 0 || mposition == stickerOrder.size() - 1) {
            recyclerView.smoothScrollToPosition(mposition);
        } else if (mposition > (centerPosition = (layoutManager.findLastVisibleItemPosition() + layoutManager.findFirstVisibleItemPosition()) / 2)) {
            recyclerView.smoothScrollToPosition(mposition + 1);
        } else {
            recyclerView.smoothScrollToPosition(mposition - 1);
        }
        // Cleared after every scroll so the next swipe scrolls the strip again.
        tabClicked = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initTabs and getPageSelections, which pass appContext to BrushOrder.
        appContext = getApplicationContext();
        setContentView(R.layout.activity_sticker_for_brush);
        // setNavigationBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        viewPager = (ViewPager) findViewById(R.id.mypager);
        // Closes discarding picks: it clears the shared collections without copying them to
        // StickerCache.
        findViewById(R.id.diysicker_topline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StickerForBrush.this.clearStickerCache();
                StickerForBrush.this.finish();
                StickerForBrush.this.overridePendingTransition(0, R.anim.down_hide_anim_quick);
            }
        });
        // Order matters: onPageSelected reads tabAdapter, which initRecyclerView creates, and
        // scrollToPosition needs stickerOrder and layoutManager.
        initViewPager();
        initRecyclerView();
        init();
        // Restores the page kept in the static index, which is 0 after restartActivity.
        viewPager.setCurrentItem(currentPageIndex);
        // Decoded at most once per activity instance.
        if (backgroundBitmap == null) {
            backgroundBitmap = BitmapLoader2.decodeAsset(getResources(), "bg/brushbc2.jpg", 2);
        }
        ((ImageView) findViewById(R.id.viewpage_brush)).setImageBitmap(backgroundBitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when restartActivity relaunched the activity, so the shared selections survive.
        if (shouldCleanup) {
            clearStickerCache();
            // The pager adapter is released before its reference is dropped; the other fields are
            // nulled afterwards.
            pagerAdapter.release();
            tabAdapter = null;
            pagerAdapter = null;
            backgroundBitmap = null;
            recyclerView = null;
            if (guidePopup != null) {
                if (guideView != null) {
                    guideView.destroyDrawingCache();
                }
                guideView = null;
                guidePopup = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // With no guide showing, back closes without saving picks; otherwise it only dismisses the
        // guide, leaving the first-launch flag unchanged. Both paths return false.
        if (guidePopup == null || !guidePopup.isShowing()) {
            finish();
            overridePendingTransition(0, R.anim.down_hide_anim_quick);
            return false;
        }
        guidePopup.dismiss();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
