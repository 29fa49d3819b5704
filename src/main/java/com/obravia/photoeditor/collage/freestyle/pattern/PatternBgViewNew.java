/*
 * Hosts a four-page ViewPager of pattern background controls, with four tab buttons and two finish
 * buttons, and passes user choices to a BgClickListener that the host supplies. The pages are an
 * image pager (page 0), a layout list (1), a mode bar (2) and a color list (3). They live in
 * static fields, so PatternPagerAdapter reuses the same instances across adapter rebuilds and
 * across every PatternBgViewNew until clearState nulls them. Tab clicks and swipes end in the same
 * highlight: the chosen tab view goes to full alpha with its icon visible, and the others go to
 * 0.6 with their icons invisible. Call setBgClick before any button is pressed or any page is
 * built, because pages copy the listener only when first created.
 */
package com.obravia.photoeditor.collage.freestyle.pattern;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;

public class PatternBgViewNew extends RelativeLayout {

    public Context context;
    public BgClickListener bgClickListener;
    public ViewPager pager;
    public RelativeLayout listTop;
    public View finishBgList;
    public View finishClose;
    public View randomImg;
    public View randomLayout;
    public View randomColor;
    public View randomSeekbar;
    public View ivImg;
    public View ivLayout;
    public View ivColor;
    public View ivSeekbar;
    public View ivImgIcon;
    public View ivLayoutIcon;
    public View ivColorIcon;
    public View ivSeekbarIcon;
    /**
     * Built in initPager only when null, so a rebuilt pager keeps the same adapter until
     * clearState drops it.
     */
    public PatternPagerAdapter adapter;
    /**
     * Shared by every instance and kept after this view is discarded; instantiateItem reuses a
     * non-null page instead of building one, and clearState is the only place here that resets
     * them.
     */
    public static PatternImgViewpager imgViewpager;
    public static PatternLayoutRec layoutRec;
    public static PatternColorRec colorRec;
    public static PatternChangeRec changeRec;
    public AppCompatActivity activity;


    /**
     * Chains to the attribute constructor, so initViews runs and the adapter is attached before
     * activity is assigned; page 0 reads activity through getActivity only when it is
     * instantiated.
     */
    public PatternBgViewNew(Context context, AppCompatActivity activity) {
        this(context, (AttributeSet) null);
        this.activity = activity;
        this.context = context;

    }

    public PatternBgViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Precondition: page 0 has been created and clearState has not run since, because imgViewpager
     * is dereferenced without a check.
     */
    public void resetImgViewpager() {
        imgViewpager.refreshFirstPage();
    }


    /**
     * Runs the same steps as the finish-list button, in the same order (refresh the first page,
     * loadState, notify the listener), but does not call close().
     */
    public void resetPattern() {
        imgViewpager.refreshFirstPage();
        imgViewpager.loadState();
        bgClickListener.onListFinished();
    }

    /**
     * Each show method forwards one call to the shared image pager and does nothing when that page
     * has not been created yet or has been cleared.
     */
    public void showImgPattern() {
        if (imgViewpager != null) {
            imgViewpager.pagerAdapter.pauseAll();
        }
    }

    public void showLayoutPattern() {
        if (imgViewpager != null) {
            imgViewpager.loadCurrentPage();
        }
    }

    public void showColorPattern() {
        if (imgViewpager != null) {
            imgViewpager.applyFirstPage();
        }
    }

    /**
     * Detaching the adapter first lets the ViewPager run destroyItem on its pages while the static
     * references still point at them; after that, the adapter and all four pages are dropped so
     * the next adapter builds fresh ones.
     */
    public void clearState() {
        // 清理状态。
        if (pager != null) {
            pager.setAdapter(null);
        }
        adapter = null;
        imgViewpager = null;
        layoutRec = null;
        colorRec = null;
        changeRec = null;
    }

    /**
     * Inflates the layout into this view and wires the finish and tab buttons, then calls
     * initPager last because the pager listener and the initial highlight use the iv* views found
     * here.
     */
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.newrandombglistview, this, true);
        listTop = (RelativeLayout) findViewById(R.id.list_top);
        finishBgList = (View) findViewById(R.id.finish_bglist);
        finishClose = (View) findViewById(R.id.finish_close);
        ViewUtils.applyClickEffect(finishBgList);
        // imgViewpager must exist here, as there is no null check; the order is refresh,
        // loadState, onListFinished, then close.
        finishBgList.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                imgViewpager.refreshFirstPage();
                imgViewpager.loadState();
                bgClickListener.onListFinished();
                bgClickListener.close();
            }
        });
        // Does nothing until page 0 has been created; otherwise it refreshes, calls saveState (not
        // loadState), confirms and closes, in that order.
        finishClose.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (imgViewpager != null) {
                    imgViewpager.refreshFirstPage();
                    imgViewpager.saveState();
                    bgClickListener.onCloseConfirmed();
                    bgClickListener.close();
                }
            }
        });
        randomImg = (View) findViewById((int) R.id.random_img);
        randomLayout = (View) findViewById((int) R.id.random_layout);
        randomColor = (View) findViewById((int) R.id.random_color);
        randomSeekbar = (View) findViewById((int) R.id.random_seekbar);
        ivImg = (View) findViewById(R.id.iv_img);
        ivLayout = (View) findViewById(R.id.iv_layout);
        ivColor = (View) findViewById(R.id.iv_color);
        ivSeekbar = (View) findViewById(R.id.iv_seekbar);
        ivImgIcon = (View) findViewById(R.id.iv_img_icon);
        ivLayoutIcon = (View) findViewById(R.id.iv_layout_icon);
        ivColorIcon = (View) findViewById(R.id.iv_color_icon);
        ivSeekbarIcon = (View) findViewById(R.id.iv_seekbar_icon);

        // Always allowed: jumps to page 0 without animation, sets the tall size350 height and
        // applies the page-0 highlight here directly.
        randomImg.setOnClickListener(new OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen.size350);
                pager.setLayoutParams(layoutParams);
                pager.setCurrentItem(0, false);
                ivLayout.setAlpha(0.6f);
                ivColor.setAlpha(0.6f);
                ivImg.setAlpha(1f);
                ivSeekbar.setAlpha(0.6f);
                ivImgIcon.setVisibility(VISIBLE);
                ivLayoutIcon.setVisibility(INVISIBLE);
                ivColorIcon.setVisibility(INVISIBLE);
                ivSeekbarIcon.setVisibility(INVISIBLE);
            }
        });
        // Pages 1 to 3 require imgViewpager.getBitmap() to return true; otherwise a short toast
        // (duration 0 is Toast.LENGTH_SHORT) asks for a pattern and the page stays put.
        randomLayout.setOnClickListener(new OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                if (!imgViewpager.getBitmap()) {
                    Toast.makeText(context, R.string.select_pattern, 0).show();
                } else {
                    ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                    layoutParams.height = (int) getResources().getDimension(R.dimen.size95);
                    pager.setLayoutParams(layoutParams);
                    pager.setCurrentItem(1, false);
                    ivImg.setAlpha(0.6f);
                    ivLayout.setAlpha(1f);
                    ivColor.setAlpha(0.6f);
                    ivSeekbar.setAlpha(0.6f);
                    ivImgIcon.setVisibility(INVISIBLE);
                    ivLayoutIcon.setVisibility(VISIBLE);
                    ivColorIcon.setVisibility(INVISIBLE);
                    ivSeekbarIcon.setVisibility(INVISIBLE);
                }
            }
        });
        // randomSeekbar opens page 2, the mode bar, while randomColor below opens page 3, the
        // color list.
        randomSeekbar.setOnClickListener(new OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                if (!imgViewpager.getBitmap()) {
                    Toast.makeText(context, R.string.select_pattern, 0).show();
                } else {
                    ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                    layoutParams.height = (int) getResources().getDimension(R.dimen.size95);
                    pager.setLayoutParams(layoutParams);
                    pager.setCurrentItem(2, false);
                    ivImg.setAlpha(0.6f);
                    ivLayout.setAlpha(0.6f);
                    ivColor.setAlpha(0.6f);
                    ivSeekbar.setAlpha(1f);
                    ivImgIcon.setVisibility(INVISIBLE);
                    ivLayoutIcon.setVisibility(INVISIBLE);
                    ivColorIcon.setVisibility(INVISIBLE);
                    ivSeekbarIcon.setVisibility(VISIBLE);
                }
            }
        });
        randomColor.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!imgViewpager.getBitmap()) {
                    Toast.makeText(context, R.string.select_pattern, 0).show();
                } else {
                    ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                    layoutParams.height = (int) getResources().getDimension(R.dimen.size95);
                    pager.setLayoutParams(layoutParams);
                    pager.setCurrentItem(3, false);
                    ivImg.setAlpha(0.6f);
                    ivLayout.setAlpha(0.6f);
                    ivColor.setAlpha(1f);
                    ivSeekbar.setAlpha(0.6f);
                    ivImgIcon.setVisibility(INVISIBLE);
                    ivLayoutIcon.setVisibility(INVISIBLE);
                    ivColorIcon.setVisibility(VISIBLE);
                    ivSeekbarIcon.setVisibility(INVISIBLE);
                }
            }
        });
        initPager();
    }

    /**
     * Registers the page listener before attaching the adapter, then shows page 0 and applies its
     * highlight directly so the tabs start in the page-0 state.
     */
    public final void initPager() {
        pager = (ViewPager) findViewById(R.id.mypager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    pager.setCurrentItem(0, false);
                    ivLayout.setAlpha(0.6f);
                    ivColor.setAlpha(0.6f);
                    ivImg.setAlpha(1f);
                    ivSeekbar.setAlpha(0.6f);
                    ivImgIcon.setVisibility(VISIBLE);
                    ivLayoutIcon.setVisibility(INVISIBLE);
                    ivColorIcon.setVisibility(INVISIBLE);
                    ivSeekbarIcon.setVisibility(INVISIBLE);
                } else if (position == 1) {
                    pager.setCurrentItem(1, false);
                    ivImg.setAlpha(0.6f);
                    ivLayout.setAlpha(1f);
                    ivColor.setAlpha(0.6f);
                    ivSeekbar.setAlpha(0.6f);
                    ivImgIcon.setVisibility(INVISIBLE);
                    ivLayoutIcon.setVisibility(VISIBLE);
                    ivColorIcon.setVisibility(INVISIBLE);
                    ivSeekbarIcon.setVisibility(INVISIBLE);
                } else if (position == 2) {
                    pager.setCurrentItem(2, false);
                    ivImg.setAlpha(0.6f);
                    ivLayout.setAlpha(0.6f);
                    ivColor.setAlpha(0.6f);
                    ivSeekbar.setAlpha(1f);
                    ivImgIcon.setVisibility(INVISIBLE);
                    ivLayoutIcon.setVisibility(INVISIBLE);
                    ivColorIcon.setVisibility(INVISIBLE);
                    ivSeekbarIcon.setVisibility(VISIBLE);
                } else {
                    pager.setCurrentItem(3, false);
                    ivImg.setAlpha(0.6f);
                    ivLayout.setAlpha(0.6f);
                    ivColor.setAlpha(1f);
                    ivSeekbar.setAlpha(0.6f);
                    ivImgIcon.setVisibility(INVISIBLE);
                    ivLayoutIcon.setVisibility(INVISIBLE);
                    ivColorIcon.setVisibility(VISIBLE);
                    ivSeekbarIcon.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                    layoutParams.height = (int) getResources().getDimension(R.dimen.size350);
                    pager.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = pager.getLayoutParams();
                    layoutParams.height = (int) getResources().getDimension(R.dimen.size95);
                    pager.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Reuses an existing adapter; after clearState it is null and a new one is built here.
        if (adapter == null)
            adapter = new PatternPagerAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(0, false);
        ivLayout.setAlpha(0.6f);
        ivColor.setAlpha(0.6f);
        ivImg.setAlpha(1f);
        ivSeekbar.setAlpha(0.6f);
        ivImgIcon.setVisibility(VISIBLE);
        ivLayoutIcon.setVisibility(INVISIBLE);
        ivColorIcon.setVisibility(INVISIBLE);
        ivSeekbarIcon.setVisibility(INVISIBLE);
    }

    /**
     * Lets the inner adapter read activity; returns null if the Context/AttributeSet constructor
     * was used, since only the other constructor assigns it.
     */
    public static AppCompatActivity getActivity(PatternBgViewNew ref) {
        return ref.activity;
    }

    public void setBgClick(BgClickListener bgClickListener) {
        this.bgClickListener = bgClickListener;
    }

    /**
     * Callbacks to the host. The finish buttons call onListFinished and onCloseConfirmed;
     * PatternImgRec calls onBitmapClick, PatternColorRec onColorClick, PatternLayoutRec
     * onLayoutSelected, and PatternChangeRec onModeChanged and onLayoutSelected.
     */
    public interface BgClickListener {
        void onCloseConfirmed();

        void close();

        void onBitmapClick(Bitmap bitmap, int color);

        void onListFinished();

        void onLayoutSelected(int position);

        void onColorClick(int color);

        void onModeChanged();
    }

    /**
     * Each page object is the page view itself, hence the identity check in isViewFromObject; the
     * count is fixed at 4.
     */
    public class PatternPagerAdapter extends PagerAdapter {

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public int getCount() {
            return 4;
        }

        /**
         * Builds a page only when its static field is null, handing it the bgClickListener held at
         * that moment; a reused page keeps whatever listener it was first given.
         */
        public View instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                if (imgViewpager != null) {
                    container.addView(imgViewpager);
                    return imgViewpager;
                } else {
                    imgViewpager = new PatternImgViewpager(context, PatternBgViewNew.getActivity(PatternBgViewNew.this));
                    imgViewpager.setBgclick(bgClickListener);
                    container.addView(imgViewpager);
                    return imgViewpager;
                }
            } else if (position == 1) {
                if (layoutRec != null) {
                    container.addView(layoutRec);
                    return layoutRec;
                } else {
                    layoutRec = new PatternLayoutRec(context);
                    layoutRec.setBgclick(bgClickListener);
                    container.addView(layoutRec);
                    return layoutRec;
                }
            } else if (position == 2) {
                if (changeRec != null) {
                    // addView throws IllegalStateException if the view still has another parent;
                    // for pages 2 and 3 this is caught and printed, and the page is returned
                    // anyway.
                    try {
                        container.addView(changeRec);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return changeRec;
                } else {
                    changeRec = new PatternChangeRec(context);
                    changeRec.setBgclick(bgClickListener);
                    container.addView(changeRec);
                    return changeRec;
                }
            } else {
                if (colorRec != null) {
                    try {
                        // The color page takes its auto color from the image pager each time it is
                        // attached, so imgViewpager must already exist. On this reuse path any
                        // exception is caught and printed; the new-page path below has no catch.
                        colorRec.setAutoColor(imgViewpager.getAutoColor());
                        container.addView(colorRec);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return colorRec;
                }
                colorRec = new PatternColorRec(context);
                colorRec.setAutoColor(imgViewpager.getAutoColor());
                colorRec.setBgclick(bgClickListener);
                container.addView(colorRec);
                return colorRec;
            }
        }

        /**
         * Only detaches the shared view from the container; the static reference is kept so
         * instantiateItem can add the same instance again.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (position == 0) {
                container.removeView(imgViewpager);
            } else if (position == 1) {
                container.removeView(layoutRec);
            } else if (position == 2) {
                container.removeView(changeRec);
            } else {
                container.removeView(colorRec);
            }
        }
    }
}
