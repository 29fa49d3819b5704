/*
 * Builds the frame-picking panel: finish and close buttons, two tabs, unlock ("free") and pro
 * buttons, and a two-page ViewPager whose pages are FramerRec lists. One pageListener serves both
 * pages. It records the tapped frame and tab in currentFrame and currentPos, shows or hides the
 * buttons when a frame's data arrives, and forwards each event to clickListener. Finish copies the
 * current choice into appliedFrame and appliedPos, and close replays that choice before
 * cancelling. The handlers call clickListener directly, so setClickByAd must run before the user
 * taps anything. The static selectedIndex decides which page counts as the "other" tab.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.frame;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils.PrefUtils;
import com.obravia.photoeditor.collage.freestyle.common.widget.BottomBarViewNew;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class FrameViewNew extends RelativeLayout {

    public FramePagerAdapter adapter;

    /**
     * Frame position committed by the finish button and replayed by the close button; starts at 0.
     */
    public int appliedFrame;

    /**
     * Tab committed together with appliedFrame; close does nothing when either one is -1.
     */
    public int appliedPos;

    public View closeButton;

    public FrameAdapter.OnFrameSelectListener clickListener;

    /**
     * Set to -1 before initViews and handed to each FramerRec when its page is built, so a later
     * value reaches only pages built after the call.
     */
    public int clickPos;

    /**
     * Two slots, one per pager page, allocated by the FramePagerAdapter constructor and filled
     * lazily in instantiateItem; a slot stays null until its page is first instantiated.
     */
    public FramerRec[] recs;

    /**
     * Frame position from the latest onFrameClick on either page; only the finish button commits
     * it.
     */
    public int currentFrame;

    public FramerRec currentRec;

    /**
     * One listener shared by both pages, created by the first instantiateItem call.
     */
    public FrameAdapter.OnFrameSelectListener pageListener;

    /**
     * Tab from the latest onFrameClick; hideBars also uses it as an index into recs, so it must be
     * 0 or 1.
     */
    public int currentPos;

    public View finishButton;

    public RelativeLayout freeButton;

    public View freeIcon;

    public TextView freeText;

    public View galaBadge;

    public ImageView galaIcon;

    public View galaTab;

    public RelativeLayout listTop;

    public ImageView otherIcon;

    public TextView nameText;

    public ViewPager pager;

    /**
     * Last non-null FrameData passed to onFrameDownloaded; read by the free button and by
     * hideBars.
     */
    public FrameData currentInfo;

    public RelativeLayout proButton;

    public View otherBadge;

    public TextView sizeText;

    /**
     * Static, so every instance shares it. The page whose index equals it is the "other" tab, and
     * the other page is the gala tab: with 0, page 0 is other and page 1 is gala; with 1 the two
     * swap.
     */
    public static int selectedIndex = 0;
    public Context context;
    public View otherTab;

    public FrameViewNew(Context context) {
        this(context, (AttributeSet) null);
        this.context = context;
    }

    /**
     * Detaches the adapter from the pager; recs still holds the built pages.
     */
    public void clearAdapter() {
        ViewPager viewPager = this.pager;
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
        this.adapter = null;
    }

    /**
     * initPager runs only after the tab icons and badges are assigned, because it sets their alpha
     * and visibility at once.
     */
    @SuppressLint({"WrongConstant"})
    public void initViews() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.newframelistview, this, true);
        this.listTop = (RelativeLayout) findViewById(R.id.list_top);
        this.finishButton = findViewById(R.id.finish_bglist);
        this.closeButton = findViewById(R.id.close_bglist);

        ViewUtils.applyClickEffect(this.finishButton);
        this.finishButton.setOnClickListener(new OnClickListener() {

            @SuppressLint({"WrongConstant"})
            public void onClick(View view1) {
                // A locked frame is still selected: shake the unlock button instead of closing.
                if (freeButton.getVisibility() == VISIBLE) {
                    // Posting with no delay runs the shake on a later pass of this thread's
                    // message loop, after the click has returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator freeBtnShakeAnimator = createShakeAnimator(freeButton);
                            freeBtnShakeAnimator.setDuration(1000);
                            freeBtnShakeAnimator.start();
                        }
                    }, 0);
                    // Returning here leaves appliedPos and appliedFrame unchanged and keeps the
                    // panel open.
                    return;
                }
                // Committing before close() means a later tap on the close button restores this
                // frame.
                appliedPos = currentPos;
                appliedFrame = currentFrame;
                clickListener.close();
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replays the committed frame so the listener can restore it, then cancels.
                int position = appliedFrame;
                if (position != -1) {
                    int tab = appliedPos;
                    if (tab != -1) {
                        clickListener.onFrameClick(position, tab);
                        clickListener.cancel();
                    }
                }
            }
        });
        this.otherTab = findViewById(R.id.frame_other);
        this.galaTab = findViewById(R.id.frame_gala);
        this.otherIcon = (ImageView) findViewById(R.id.iv_other);
        this.galaIcon = (ImageView) findViewById(R.id.iv_gala);
        this.galaBadge = findViewById(R.id.iv_gala_icon);
        this.otherBadge = findViewById(R.id.iv_other_icon);
        this.otherTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the page that selectedIndex marks as the other tab: page 0 when it is 0,
                // otherwise page 1.
                if (FrameViewNew.selectedIndex == 0) {
                    FrameViewNew.this.pager.setCurrentItem(0);
                } else {
                    FrameViewNew.this.pager.setCurrentItem(1);
                }
                // The inactive tab's icon is dimmed to 60% alpha, and only the active tab shows
                // its badge.
                FrameViewNew.this.galaIcon.setAlpha(0.6f);
                FrameViewNew.this.otherIcon.setAlpha(1.0f);
                FrameViewNew.this.galaBadge.setVisibility(GONE);
                FrameViewNew.this.otherBadge.setVisibility(VISIBLE);
            }
        });
        this.galaTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gala tab is the page that selectedIndex does not mark.
                if (FrameViewNew.selectedIndex == 0) {
                    FrameViewNew.this.pager.setCurrentItem(1);
                } else {
                    FrameViewNew.this.pager.setCurrentItem(0);
                }
                FrameViewNew.this.galaIcon.setAlpha(1.0f);
                FrameViewNew.this.otherIcon.setAlpha(0.6f);
                FrameViewNew.this.galaBadge.setVisibility(VISIBLE);
                FrameViewNew.this.otherBadge.setVisibility(GONE);
            }
        });
        this.freeButton = (RelativeLayout) findViewById(R.id.bt_free);
        this.proButton = (RelativeLayout) findViewById(R.id.bt_pro);
        this.nameText = (TextView) findViewById(R.id.tv_name);
        this.sizeText = (TextView) findViewById(R.id.tv_size);
        this.freeIcon = findViewById(R.id.iv_free);
        this.freeText = (TextView) findViewById(R.id.tv_free);
        initPager();
        ViewUtils.applyClickEffect(this.freeButton);
        // Premium frames pass their theme name to onIconUrl; ad-locked frames go to onFrameChosen; any
        // other frame does nothing. currentInfo is only assigned by the page listener's
        // onFrameDownloaded, so it must have fired before this tap.
        this.freeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentInfo.isPremium()) {
                    clickListener.onIconUrl(currentInfo.getThemeName());
                } else if (currentInfo.isAdRequired()) {
                    clickListener.onFrameChosen(currentInfo);
                }

            }
        });

        // proButton gets the press effect here but no click listener.
        ViewUtils.applyClickEffect(this.proButton);

    }

    @SuppressLint({"WrongConstant"})
    public final void initPager() {
        this.pager = (ViewPager) findViewById(R.id.mypager);
        this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @SuppressLint({"WrongConstant"})
            public void onPageSelected(int i) {
                // Keeps the tab highlight in step with swipes as well as tab taps, using the same
                // page mapping as the tab listeners.
                if (i == FrameViewNew.selectedIndex) {
                    FrameViewNew.this.galaIcon.setAlpha(0.6f);
                    FrameViewNew.this.otherIcon.setAlpha(1.0f);
                    FrameViewNew.this.galaBadge.setVisibility(GONE);
                    FrameViewNew.this.otherBadge.setVisibility(VISIBLE);
                    return;
                }
                FrameViewNew.this.galaIcon.setAlpha(1.0f);
                FrameViewNew.this.otherIcon.setAlpha(0.6f);
                FrameViewNew.this.galaBadge.setVisibility(VISIBLE);
                FrameViewNew.this.otherBadge.setVisibility(GONE);
            }
        });
        // A new adapter replaces recs with an empty array, so pages built earlier are not reused.
        this.adapter = new FramePagerAdapter();
        this.pager.setAdapter(this.adapter);
        // The pager opens on page 0, which is the gala tab when selectedIndex is 1 and the other
        // tab otherwise; the highlight below follows that.
        this.pager.setCurrentItem(0);
        if (selectedIndex == 1) {
            this.galaIcon.setAlpha(1.0f);
            this.otherIcon.setAlpha(0.6f);
            this.galaBadge.setVisibility(VISIBLE);
            this.otherBadge.setVisibility(GONE);
            return;
        }
        this.galaIcon.setAlpha(0.6f);
        this.otherIcon.setAlpha(1.0f);
        this.galaBadge.setVisibility(GONE);
        this.otherBadge.setVisibility(VISIBLE);
    }

    public void notifyRecs() {
        // Redraws the list on every page; before any adapter exists recs is null and nothing
        // happens.
        if (this.recs != null) {
            for (FramerRec notifyAdapterChanged : this.recs) {
                notifyAdapterChanged.refreshAdapter();
            }
        }
    }

    public void hideBars() {
        // Redraws the current tab's list. The fade-out and the onFrameDownloaded report with
        // currentInfo happen only when the buttons were still showing.
        this.recs[this.currentPos].notifyAdapterChanged();
        if (this.freeButton.getVisibility() != GONE) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(300);
            // setFillAfter keeps the faded state after the animation ends, and GONE removes the
            // views from layout.
            animation.setFillAfter(true);
            this.freeButton.startAnimation(animation);
            this.freeButton.setVisibility(GONE);
            this.proButton.startAnimation(animation);
            this.proButton.setVisibility(GONE);
            this.clickListener.onFrameDownloaded(this.currentInfo);
        }
    }

    public void setClickByAd(FrameAdapter.OnFrameSelectListener onFrameSelectListener) {
        this.clickListener = onFrameSelectListener;
    }

    public void setClickPos(int i) {
        this.clickPos = i;
    }

    public void setUpdate() {
        if (this.freeButton != null) {
            // Runs the free button's animation on a later pass of the message loop.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.animateView(freeButton);
                }
            }, 0);
        }
    }


    /**
     * Fixed two-page adapter whose pages are cached in recs, so a page keeps its list and its
     * state when the pager drops it and adds it again.
     */
    public class FramePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        public FramePagerAdapter() {
            // Allocating here means every new adapter starts with empty page slots.
            FrameViewNew.this.recs = new FramerRec[2];
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // The view is removed but recs keeps it, so instantiateItem adds the same FramerRec
            // again.
            viewGroup.removeView((View) obj);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public View instantiateItem(ViewGroup viewGroup, int i) {
            if (FrameViewNew.this.recs[i] != null) {
                viewGroup.addView(FrameViewNew.this.recs[i]);
                return FrameViewNew.this.recs[i];
            }
            FrameViewNew frameViewNew = FrameViewNew.this;
            // Page index i becomes the FramerRec mode, and clickPos becomes its selected position.
            frameViewNew.currentRec = new FramerRec(frameViewNew.context, FrameViewNew.this.clickPos, i);
            if (FrameViewNew.this.pageListener == null) {
                FrameViewNew.this.pageListener = new FrameAdapter.OnFrameSelectListener() {
                    public void close() {
                    }

                    public void cancel() {
                    }

                    public void onIconUrl(String url) {
                    }

                    public void onFrameClick(int position, int tab) {
                        // Records the choice for the finish button before forwarding it.
                        FrameViewNew.this.currentPos = tab;
                        FrameViewNew.this.currentFrame = position;
                        FrameViewNew.this.clickListener.onFrameClick(position, tab);

                    }

                    public void onFrameDownloaded(final FrameData frameData) {
                        // A null frameData is ignored: currentInfo stays, the buttons don't change
                        // and nothing is forwarded.
                        if (frameData != null) {
                            FrameViewNew.this.currentInfo = frameData;
                            // The buttons show only for frames that need an ad while the ISBUY_AD
                            // preference (false if unset) is false; any other frame hides them.
                            // Both branches forward the data to clickListener.
                            if (frameData.isAdRequired() && !PrefUtils.getBoolean(FrameViewNew.this.context, PrefUtils.PrefKey.ISBUY_AD, false)) {
                                // Fading in only when not yet visible stops a second download from
                                // replaying the fade-in.
                                if (FrameViewNew.this.freeButton.getVisibility() != VISIBLE) {
                                    AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                                    animation.setDuration(300);
                                    animation.setFillAfter(true);
                                    FrameViewNew.this.freeButton.startAnimation(animation);
                                    FrameViewNew.this.freeButton.setVisibility(VISIBLE);
                                    FrameViewNew.this.proButton.startAnimation(animation);
                                    FrameViewNew.this.proButton.setVisibility(VISIBLE);
                                }
                                FrameViewNew.this.nameText.setText(frameData.getTitle());
                                // For example, a tier of 3 shows "3 " followed by the
                                // bottom_3frame string.
                                FrameViewNew.this.sizeText.setText(frameData.getTier() + " " + FrameViewNew.this.getResources().getString(R.string.bottom_3frame));
                                // Premium frames label the button with nameFor (a cached name or the
                                // category name) and hide the icon. Other frames show the ad label and the
                                // icon.
                                if (frameData.isPremium()) {
                                    FrameViewNew.this.freeText.setText(FrameViewNew.this.nameFor(frameData));
                                    FrameViewNew.this.freeIcon.setVisibility(GONE);
                                } else {
                                    FrameViewNew.this.freeText.setText(BottomBarViewNew.adMessageTopLabel);
                                    FrameViewNew.this.freeIcon.setVisibility(VISIBLE);
                                }
                                FrameViewNew.this.clickListener.onFrameDownloaded(frameData);
                            } else {
                                if (FrameViewNew.this.freeButton.getVisibility() != GONE) {
                                    AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.0f);
                                    animation2.setDuration(300);
                                    animation2.setFillAfter(true);
                                    FrameViewNew.this.freeButton.startAnimation(animation2);
                                    FrameViewNew.this.freeButton.setVisibility(GONE);
                                    FrameViewNew.this.proButton.startAnimation(animation2);
                                    FrameViewNew.this.proButton.setVisibility(GONE);
                                }
                                FrameViewNew.this.clickListener.onFrameDownloaded(frameData);
                            }
                        }
                    }

                    public void onFrameChosen(FrameData frameData) {
                        FrameViewNew.this.clickListener.onFrameChosen(frameData);
                    }
                };
            }
            FrameViewNew frameViewNew2 = FrameViewNew.this;
            // Caching before adding means a destroyed page comes back from recs on the next
            // instantiateItem.
            frameViewNew2.recs[i] = frameViewNew2.currentRec;
            viewGroup.addView(FrameViewNew.this.recs[i]);
            // Attached after construction through FramerRec.setClickpos, which passes it to the
            // page's FrameAdapter.
            FrameViewNew.this.currentRec.setClickpos(FrameViewNew.this.pageListener);
            return FrameViewNew.this.currentRec;
        }
    }

    public FrameViewNew(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Set before initViews so it already holds -1 whenever pages are built.
        this.clickPos = -1;
        this.context = context;
        initViews();
    }

    public static ObjectAnimator createShakeAnimator(View view) {
        // Uses amplitude 1, a ±3° swing over 1000 ms.
        return createShakeAnimator(view, 1.0f);
    }

    // Pulses the view's scale and wiggles its rotation by the given amount.
    public static ObjectAnimator createShakeAnimator(View view, float amplitude) {
        // Rotation is in degrees, three per unit: amplitude = 1 swings ±3°, amplitude = 2 swings
        // ±6°. Scale dips to 0.9 for the first fifth, holds 1.1 until 90%, then returns to 1.0.
        float maxDegrees = amplitude * 3.0f;
        return ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofKeyframe(View.SCALE_X, new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1.0f, 1.0f)}), PropertyValuesHolder.ofKeyframe(View.SCALE_Y, new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1.0f, 1.0f)}), PropertyValuesHolder.ofKeyframe(View.ROTATION, new Keyframe[]{Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.1f, -maxDegrees), Keyframe.ofFloat(0.2f, -maxDegrees), Keyframe.ofFloat(0.3f, maxDegrees), Keyframe.ofFloat(0.4f, -maxDegrees), Keyframe.ofFloat(0.5f, maxDegrees), Keyframe.ofFloat(0.6f, -maxDegrees), Keyframe.ofFloat(0.7f, maxDegrees), Keyframe.ofFloat(0.8f, -maxDegrees), Keyframe.ofFloat(0.9f, maxDegrees), Keyframe.ofFloat(1.0f, 0.0f)})}).setDuration(1000);
    }

    /**
     * Static and shared by all instances, keyed by theme name.
     */
    public static Map<String, String> nameCache = new HashMap<String, String>();

    /**
     * An empty cache falls back to the category name. A non-empty cache without this key returns null,
     * because HashMap.get does.
     */
    public String nameFor(FrameData frameData) {
        if (nameCache == null || nameCache.size() == 0) {
            return frameData.getCategoryName();
        }
        return nameCache.get(frameData.getThemeName());
    }
}
