/*
 * Runs a sticker picker screen: a horizontal tab strip is kept in step with a ViewPager of sticker
 * pages, and the picks the pages make gather in the static selectedStickers list and
 * selectedResources map. Tab 0 is a shopping banner, tab 1 is a history banner when history
 * exists, and sticker packs follow, so page n always shows under tab n + 1. Confirming copies the
 * picks into StickerCache, records them in StickerHistoryManager and closes the screen. Static
 * fields such as currentPage and the selection outlive each instance; onDestroy clears the
 * selection unless restartActivity has set resetOnDestroy to false. Static helpers also draw a
 * calendar-style day icon and build a table of per-resource flag arrays.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.DownloadConfig;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.DownloadStatusListener;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.lib.activity.FragmentActivityTemplate;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;
import com.obravia.photoeditor.collage.freestyle.lib.resource.ImageRes;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.adapter.ImageListAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.adapter.StickerPagerAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.layout.StickerNewFragment;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.setorder.BannerOrder;
import com.obravia.photoeditor.collage.freestyle.newsticker.type.StickerPack;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.StickerCache;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.StickerHistoryManager;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerForNew extends FragmentActivityTemplate implements StickerNewFragment.StickerPickListener {
    /**
     * The application context, set by the app at start-up. It must be set before init,
     * loadStickerIndexes or getSlotFlags run.
     */
    public static Context appContext;
    public static int listOffset;
    public static String stickerPendingType = "";
    /**
     * Zero-based page index, static so a new instance opens on the page the last one showed;
     * onCreate passes it to setCurrentItem.
     */
    public static int currentPage = 0;
    public static boolean autoScroll = true;
    /**
     * Taken lazily from ResourceDownloader.dialogContext on the first tab click.
     */
    public DownloadStatusListener tabListener;
    /**
     * Set by createDayIcon to the week image for today.
     */
    public static String weekStickerPath;
    public PopupWindow guidePopup;
    public View guideView;
    /**
     * Picked sticker names in pick order; confirmSelection looks up each name in
     * selectedResources, so every name here needs a matching entry there.
     */
    public static List<String> selectedStickers = new ArrayList<String>();
    public static Map<String, StickerBitmapResource> selectedResources = new ArrayMap<String, StickerBitmapResource>();
    public static float screenScale;
    /**
     * Drawn by createDayIcon; stays null until that runs.
     */
    public static Bitmap dayIconBitmap;
    // 可滚动tab，中间表示当前位置的tab
    public int centerPosition = 1;

    // 手动getItem时，跳过onPageSelected的自动滚动
    public boolean tabClicked = false;
    /**
     * Used for the day number in createDayIcon; if null, Paint falls back to the default typeface.
     */
    public static Typeface numberTypeface;
    public static Typeface labelTypeface;
    /**
     * Built lazily by getSlotFlags and set back to null by clearSelection, so the next call
     * rebuilds it with every flag false.
     */
    public static ArrayList<boolean[]> slotFlags;
    public Bitmap blurredBackground;
    /**
     * Drawable ids for the tab strip, in tab order; built by buildBannerList.
     */
    public List<Integer> bannerIds;
    /**
     * Pack tab drawables in their default order, from BannerOrder.getOrderIds; buildBannerList
     * picks from this list by index.
     */
    public List<Integer> stickerIndexes;
    public StickerPagerAdapter pagerAdapter;
    public RecyclerView tabRecycler;
    public LinearLayoutManager layoutManager;
    public ViewPager viewPager;
    public ImageListAdapter tabAdapter;
    public TextView selectedCountText;
    public LinearLayout selectedButton;
    public View orderButton;
    public ImageView pageBackgroundImage;
    /**
     * When false, onDestroy keeps the static selection and skips all its cleanup; only
     * restartActivity sets it.
     */
    public boolean resetOnDestroy = true;

    /**
     * Draws a 222 x 293 white rounded card with today's day of month in large text and a short
     * weekday name under it, both centred near x 111, and records the week sticker path for today.
     * Calendar.get(5) is DAY_OF_MONTH and get(7) is DAY_OF_WEEK, with Sunday as 1. numberTypeface
     * should be set first.
     */
    public static void createDayIcon() {
        dayIconBitmap = Bitmap.createBitmap(222, 293, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(dayIconBitmap);
        Paint paint = new Paint();// 创建画笔
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setAntiAlias(true);
        RectF ovalRect = new RectF(0, 0, 222,
                293);
        cv.drawRoundRect(ovalRect, 40, 40, paint);
        paint.reset();
        // A single digit gets a leading zero: the 7th becomes "07", the 23rd stays "23".
        String intToStringNowDate;
        Calendar instance = Calendar.getInstance();
        int i = instance.get(5);
        if (i > 9) {
            intToStringNowDate = String.valueOf(i);
        } else {
            intToStringNowDate = "0" + String.valueOf(i);
        }
        i = instance.get(7);
        String intToStringNowDay = "SUN";

        switch (i) {
            case 1:
                intToStringNowDay = "SUN";
                break;
            case 2:
                intToStringNowDay = "MON";
                break;
            case 3:
                intToStringNowDay = "TUES";
                break;
            case 4:
                intToStringNowDay = "WED";
                break;
            case 5:
                intToStringNowDay = "THUR";
                break;
            case 6:
                intToStringNowDay = "FRI";
                break;
            case 7:
                intToStringNowDay = "SAT";
                break;
        }
        // The day-of-week value is reused here: Sunday (1) gives "stickers/week/00.png" and
        // Saturday (7) gives "stickers/week/06.png".
        weekStickerPath = "stickers/week/0" + (i - 1) + ".png";
        paint.setTypeface(numberTypeface);
        paint.setColor(Color.parseColor("#fff22d5b"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(120);
        paint.setAntiAlias(true);
        cv.drawText(intToStringNowDate, (float) 109 + (float) 2, (float) 149 + (float) 0, paint);
        paint.setTextSize(52);
        paint.setColor(Color.parseColor("#ff000000"));
        cv.drawText(intToStringNowDay, (float) 109 + (float) 2, (float) 250 + (float) 0, paint);

    }

    /**
     * Returns one boolean array per resource plus one more, creating them on the first call after
     * a reset. The first five arrays hold 200 flags and the rest 50; with 7 resources there are 8
     * arrays, indices 0 to 4 of 200 and 5 to 7 of 50. Needs appContext set.
     */
    public static ArrayList<boolean[]> getSlotFlags() {
        if (slotFlags == null) {
            slotFlags = new ArrayList<boolean[]>(BannerOrder.getResources(appContext).size() + 1);
            for (int i = 0; i < BannerOrder.getResources(appContext).size() + 1; i++) {
                if (i < 5) {
                    slotFlags.add(i, new boolean[200]);
                } else {
                    slotFlags.add(i, new boolean[50]);
                }
            }
        }
        return slotFlags;
    }


    // 重置所有选中的贴图信息
    public void clearSelection() {
        selectedStickers.clear();
        selectedResources.clear();
        slotFlags = null;
    }

    // 是否存在历史贴图
    public final boolean hasDownloadedStickers() {
        return !StickerHistoryManager.getInstance(this).isEmpty();
    }

    /**
     * Creates the page adapter and listeners; viewPager must be assigned first. The page listener
     * reads tabAdapter, which initTabs creates, so no page change should happen before initTabs
     * runs.
     */
    public final void initPager() {
        pagerAdapter = new StickerPagerAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setSelectListener(new StickerNewFragment.ActionListener() {
            @Override
            public void onAction() {
                // Refreshes the selected-count button after each pick: one background when
                // anything is picked, the other for zero, plus the count text.
                if (selectedStickers.size() > 0) {
                    selectedButton.setBackgroundResource(R.drawable.stickernumbc);
                } else {
                    selectedButton.setBackgroundResource(R.drawable.stickernonum);
                }
                selectedCountText.setText(String.valueOf(selectedStickers.size()));
            }
        });
        pagerAdapter.setItemListener(this);// 设置图片被点击监听器
        pagerAdapter
                .setChangeListener(new StickerNewFragment.ResultListener() {

                });

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight one ahead of the page, since tab 0 is the shopping
                // banner.
                tabAdapter.setSelectedPosition(position + 1);
                currentPage = position;

                // After a tab click the clicked tab does its own scroll, so this scroll is
                // skipped; otherwise the strip follows a swipe.
                if (!tabClicked) {
                    scrollToTab(-1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sets up the horizontal tab strip. loadStickerIndexes must run before the adapter is built
     * because it fills bannerIds; the snap helper settles the strip on a tab after a fling, and
     * tab 1 starts highlighted to match page 0.
     */
    @SuppressLint("WrongConstant")
    public final void initTabs() {
        tabRecycler = findViewById(R.id.myrec);
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        tabRecycler.setLayoutManager(layoutManager);

        loadStickerIndexes();

        tabAdapter = new ImageListAdapter(this, bannerIds);
        tabAdapter.setOnImageClickListener(new ImageListAdapter.ImageClickListener() {
            @Override
            public void onItemClick(int position) {
                // A click on the tab already highlighted does nothing; any other tab moves the
                // pager to page position - 1 and scrolls the strip, and scrollToTab clears
                // tabClicked again.
                if (position !=tabAdapter.getSelectedPosition()) {
                    tabClicked = true;
                    viewPager.setCurrentItem(position - 1);
                    scrollToTab(position);
                }
            }

            @Override
            public void onFirstClick() {
                // The listener is cast from the downloader's dialog context on first use; that
                // context must implement DownloadStatusListener or the cast throws.
                if (tabListener == null && ResourceDownloader.dialogContext != null) {
                    tabListener = (DownloadStatusListener) (Activity) ResourceDownloader.dialogContext;
                }
                if (tabListener != null) {
                    tabListener.onStatus(1);
                }
            }
        });
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(tabRecycler);

        tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setSelectedPosition(1);
    }

    /**
     * Reads the flag the guide popup clears; with no stored value the default of true counts as a
     * first launch.
     */
    public final boolean isFirstLaunch() {
        SharedPreferences prefs = getSharedPreferences(BannerOrder.prefsName, MODE_PRIVATE);
        return prefs.getBoolean("firstinstsicker", true);
    }

    /**
     * Does nothing once the screen is finishing, so the extra runs posted by repeated taps end
     * here.
     */
    public void confirmSelection() {
        if (isFinishing()) return;

        // StickerCache gets fresh copies, so clearing the static selection below leaves them
        // intact.
        StickerCache.selectedStickers = new ArrayList<String>(selectedStickers);
        StickerCache.stickerMap = new HashMap<String, StickerBitmapResource>(selectedResources);
        if (selectedStickers != null && selectedStickers.size() > 0) {
            // The history tab appears only once history exists, so recording the first stickers
            // moves every later tab up one place; currentPage is advanced to match before history
            // is written.
            if (!hasDownloadedStickers()) {
                currentPage++;
            }
            for (String name : selectedStickers) {
                StickerHistoryManager.getInstance(this).add(selectedResources.get(name));
            }
        }
        clearSelection();

        finish();
    }

    /**
     * Builds the tab drawables: shopping banner, then history if any, then the packs. With no
     * saved order they follow stickerIndexes as-is; otherwise the saved order lists indexes into
     * stickerIndexes. For example, "2,0,1" with [a, b, c] gives shopping, history, c, a, b. An
     * entry that is not a number or is out of range throws.
     */
    public final void buildBannerList() {
        bannerIds = null;
        bannerIds = new ArrayList<>();
        bannerIds.add(R.drawable.banner_shopping);
        if (hasDownloadedStickers()) {
            bannerIds.add(R.drawable.banner_history);
        }
        String stickerOrder = BannerOrder.loadOrder(this);
        if (TextUtils.isEmpty(stickerOrder)) {
            bannerIds.addAll(stickerIndexes);
            return;
        }
        String[] sIndexes = stickerOrder.split(",");

        for (String sIndex : sIndexes) {
            bannerIds.add(stickerIndexes.get(Integer.valueOf(sIndex)));
        }
    }

    /**
     * Restarts the screen with the same intent on the first page. resetOnDestroy is cleared first
     * so this instance's onDestroy keeps the static selection for the new one.
     */
    public final void restartActivity() {
        currentPage = 0;
        resetOnDestroy = false;
        finish();
        startActivity(getIntent());
    }

    /**
     * Needs appContext set; buildBannerList reads the stickerIndexes loaded here, so the order of
     * these two steps matters.
     */
    public final void loadStickerIndexes() {
        stickerIndexes = BannerOrder.getOrderIds(appContext);
        buildBannerList();
    }

    /**
     * Shows a full-screen guide over the window only while the first-launch flag is set. The popup
     * is built once and reused; a tap anywhere on it dismisses it, stores the flag as false with a
     * synchronous commit and releases the guide image.
     */
    public void showGuidePopup() {
        if (isFirstLaunch()) {
            if (guidePopup == null) {
                LayoutInflater mLayoutInflater = LayoutInflater.from(this);
                guideView = mLayoutInflater.inflate(R.layout.popguide, null);
                guidePopup = new PopupWindow(guideView);
                guidePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                guidePopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                // A transparent background lets the outside-touchable setting take effect and
                // keeps the screen visible around the guide image.
                guidePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
                guidePopup.setOutsideTouchable(true);
                guidePopup.setTouchable(true);
                final ImageView popImage = guideView.findViewById(R.id.popimg);
                Glide.with(StickerForNew.this)
                        .load(R.drawable.guidesticker)
                        .into(popImage);

                guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guidePopup.dismiss();
                        SharedPreferences.Editor editor = getSharedPreferences(BannerOrder.prefsName, MODE_PRIVATE).edit();
                        editor.putBoolean("firstinstsicker", false);
                        editor.commit();
                        BitmapLoader2.releaseImage(popImage);
                    }
                });
            }
            guidePopup.showAtLocation(guideView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Asks the page on screen to reset and reload; any exception, such as no page being current
     * yet, is printed and ignored.
     */
    public final void reloadForType(String type) {
        try {
            pagerAdapter.getCurrentFragment().resetAndReload();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Wires the back button, the selected-count button and the guide popup. The back button drops
     * the selection before closing. The selected button starts with the zero-count background
     * until a pick changes it.
     */
    public final void init() {
        selectedCountText = findViewById(R.id.showchoosetv);
        View btnBack = findViewById(R.id.btn_back_sticker);
        ViewUtils.applyClickEffect(btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
                finish();
            }
        });
        selectedButton = findViewById(R.id.btn_selected);
        ViewUtils.applyClickEffect(selectedButton);
        selectedButton.setBackgroundResource(R.drawable.stickernonum);
        selectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmSelection runs 300 ms after the tap. Each tap in that window posts another
                // run, which finds the screen finishing and does nothing.
                selectedButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        confirmSelection();
                    }
                }, 300L);

            }
        });
        orderButton = findViewById(R.id.img_order);
        ViewUtils.applyClickEffect(orderButton);
        pageBackgroundImage = findViewById(R.id.pagerbcimg);
        // The guide is posted rather than shown at once so it runs after onCreate, once the window
        // can host a popup; any failure is printed and ignored.
        pageBackgroundImage.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    showGuidePopup();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * -1 means the tab of currentPage. A target at either end is scrolled to directly. Otherwise
     * the scroll goes one past the target, away from the visible centre, so a neighbour stays in
     * view.
     * For example, visible 2-6 gives centre 4, so target 5 scrolls to 6 and target 3 scrolls to 2.
     * Always clears tabClicked.
     */
    public void scrollToTab(int destTabIndex) {
        if (destTabIndex == -1) {
            // Tab 0 is the shopping banner, so page n has tab n + 1.
            destTabIndex = currentPage + 1;
        }
        if (destTabIndex == 0 || destTabIndex == bannerIds.size()){
            tabRecycler.smoothScrollToPosition(destTabIndex);
        } else {
            // Integer division: visible 2 to 7 gives (7 + 2) / 2 = 4.
            centerPosition = (layoutManager.findLastVisibleItemPosition() + layoutManager.findFirstVisibleItemPosition())/2;

            if (destTabIndex > centerPosition) {
                tabRecycler.smoothScrollToPosition(destTabIndex+1);
            } else {
                tabRecycler.smoothScrollToPosition(destTabIndex-1);
            }
        }
        tabClicked = false;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result from request 9 without a data URI shows a toast; every successful
        // result then returns without further work.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9 && (data == null || data.getData() == null)) {
                Toast.makeText(appContext, R.string.imgnotexist, Toast.LENGTH_LONG)
                        .show();
            }
            return;
        }
        // A cancelled or failed result for request 4098 that carries an intent is passed up as
        // result 4098. currentPage is adjusted as in confirmSelection before the screen closes.
        if (data != null && requestCode == 4098) {
            Intent intent = new Intent();
            setResult(4098, intent);
            if (!hasDownloadedStickers()) {
                currentPage++;
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_for_new);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // init runs before viewPager is assigned, and initPager before initTabs; setCurrentItem
        // comes last, once both adapters exist.
        init();
        viewPager = (ViewPager) findViewById(R.id.mypager);
        // The blurred background is decoded once per instance from the asset file.
        if (blurredBackground == null) {
            blurredBackground = BitmapLoader2.decodeAsset(getResources(), "bg/blur3.jpg", 2);
        }
        ((ImageView) findViewById(R.id.viewpage_bc)).setImageBitmap(blurredBackground);
        initPager();
        initTabs();

        viewPager.setCurrentItem(currentPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when restartActivity is relaunching the screen. Otherwise the static selection
        // is cleared, since statics outlive this instance, and the adapters, bitmap and popup
        // references are dropped.
        if (resetOnDestroy) {
            clearSelection();
            pagerAdapter.release();

            tabAdapter = null;
            pagerAdapter = null;
            blurredBackground = null;
            tabRecycler = null;
            if (guidePopup != null){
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
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (guidePopup != null && guidePopup.isShowing()) {
                    guidePopup.dismiss();
                } else {
                    finish();
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with no "type" extra relaunches the whole screen; one with a type only reloads
        // the page on screen.
        String type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            restartActivity();
        } else {
            reloadForType(intent.getStringExtra("type"));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only while DownloadConfig.enableCache is set. With enableMirror also set, both
        // flags are cleared so this runs once, and the pack whose name matches
        // DownloadConfig.userAgent gets its tab and page selected.
        if (!DownloadConfig.enableCache) {
            return;
        }
        if (DownloadConfig.enableMirror) {
            DownloadConfig.enableCache = false;
            DownloadConfig.enableMirror = false;
            List<ImageRes> resourceList = BannerOrder.getResources(this);
            for (int i = 0; i < resourceList.size(); i++) {
                if (((StickerResource) resourceList.get(i)).getStickerPack().toString().equals(DownloadConfig.userAgent)) {
                    // With history present, pack i sits at page i + 1 and tab i + 2; without it,
                    // at page i and tab i + 1. If several packs match, the last one wins.
                    if (hasDownloadedStickers()) {
                        tabRecycler.smoothScrollToPosition(i + 2);
                        tabAdapter.setSelectedPosition(i + 2);
                        viewPager.setCurrentItem(i + 1);
                    } else {
                        tabRecycler.smoothScrollToPosition(i + 1);
                        tabAdapter.setSelectedPosition(i + 1);
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        } else {
            // Cache set without mirror: the screen closes when enableResume is set.
            if (DownloadConfig.enableResume) {
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

        // The page background image is released each time the screen is hidden.
        BitmapLoader2.releaseImage(pageBackgroundImage);

    }

    @Override
    public void onStickerPicked(String stickerId, StickerPack sticker) {
    }

}
