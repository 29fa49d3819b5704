/*
 * Premium purchase screen built on PremiumMemberActivityNewBase, which supplies the hooks used
 * here: initViews, getLayoutId, findViewAndSetClick, selectPlan, queryPurchases, restorePurchase
 * and openSubscriptionLink. initViews binds the plan option views, sets up an auto-scrolling
 * looping pager of ten pages with a page indicator, then starts the billing connection. Each page
 * change swaps the title and subtitle text to a string pair chosen by page position. Clicks pick a
 * subscription plan through selectPlan and log a Firebase Analytics event; submit, restore and the
 * subscription link go to the inherited billing methods. Auto-scroll is paused in onPause and
 * resumed in onResume.
 */
package com.obravia.libstoryviewer.activity;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.baseapp.activity.PremiumMemberActivityNewBase;
import com.obravia.libloopingviewpager.LoopingViewPager;
import com.obravia.libstoryviewer.R;
import com.obravia.libstoryviewer.adapter.LoopingIconAdapter;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

public class PremiumMemberActivity extends PremiumMemberActivityNewBase {


    /**
     * Built from the ten-entry index list in setupViewPager; its pages line up with the ten cases
     * in onPageSelected.
     */
    private LoopingIconAdapter adapter;

    private LoopingViewPager viewPager;
    private PageIndicatorView pageIndicator;
    /**
     * Title and subtitle texts are rewritten on every page selection, so their layout text only
     * shows until the first selection callback.
     */
    private TextView titleText;
    private TextView subtitleText;

    private LinearLayout weeklyOption;
    private LinearLayout monthlyOption;
    private LinearLayout yearlyOption;
    private LinearLayout foreverOption;
    private LinearLayout removeAdsOption;
    /**
     * Bound to the restore-purchase row; unlike the other option views it is not passed to
     * selectPlan and is handled by the restore branch of onClick.
     */
    private LinearLayout extraOption;
    private Button submitButton;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initViews() {
        viewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.pageIndicator);
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.subTitle_text);
        // findViewAndSetClick registers this activity as the click listener and returns the view.
        // The casts below assume the layout declares these ids as LinearLayout and Button; any
        // other type throws ClassCastException here.
        findViewAndSetClick(R.id.btnBack, this);
        yearlyOption = (LinearLayout) findViewAndSetClick(R.id.btn_1year, this);
        extraOption = (LinearLayout) findViewAndSetClick(R.id.item_ads_restore_purchase, this);
        monthlyOption = (LinearLayout) findViewAndSetClick(R.id.btn_1month, this);
        foreverOption = (LinearLayout) findViewAndSetClick(R.id.btn_lifetime, this);
        removeAdsOption = (LinearLayout) findViewAndSetClick(R.id.btn_remove_ads, this);
        weeklyOption = (LinearLayout) findViewAndSetClick(R.id.btn_7day,this);
        submitButton = (Button) findViewAndSetClick(R.id.btnSubmit,this);
        // The restore text and the text_view_one link are wired directly rather than through
        // findViewAndSetClick, since their views are not kept in fields.
        View restoreText = findViewById(R.id.text_view_restore);
        restoreText.setOnClickListener(this);
        findViewById(R.id.text_view_one).setOnClickListener(this);
        // The pager and indicator are set up before startBillingConnection runs.
        setupViewPager();
        startBillingConnection();
    }

    /**
     * Returns [0, 1, …, 9], each entry equal to its index. The list size fixes the page count.
     * Adding an eleventh entry also needs a case 10 in onPageSelected, or that page keeps the
     * previous page's texts.
     */
    private ArrayList<Integer> createIndexList() {
        ArrayList<Integer> indexList = new ArrayList<>();
        indexList.add(0, 0);
        indexList.add(1, 1);
        indexList.add(2, 2);
        indexList.add(3, 3);
        indexList.add(4, 4);
        indexList.add(5, 5);
        indexList.add(6, 6);
        indexList.add(7, 7);
        indexList.add(8, 8);
        indexList.add(9, 9);

        return indexList;
    }

    private void setupViewPager() {
        adapter = new LoopingIconAdapter(this, createIndexList(), true);
        viewPager.setAdapter(adapter);

        // The indicator count is read from the pager after the adapter is attached, not from the
        // index list.
        pageIndicator.setCount(viewPager.getIndicatorCount());

        // The callback type has a return value, so the lambda returns null. Both the fractional
        // progress and the selection are pushed to the indicator, which keeps the dot animation in
        // step while swiping.
        viewPager.setOnIndicatorProgress((selectingPosition, progress) -> {
            String TAG = "initLoopingViewPager: " + selectingPosition;
            pageIndicator.setProgress(selectingPosition, progress);
            pageIndicator.setSelection(selectingPosition);
            return null;
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions map to string pairs out of numeric order, e.g. position 0 shows
                // p5/psub5 and position 8 shows p0/psub0. A position outside 0–9 matches no case
                // and leaves both texts unchanged.
                switch (i) {
                    case 0:
                        titleText.setText(getString(R.string.p5));
                        subtitleText.setText(getString(R.string.psub5));
                        break;
                    case 1:
                        titleText.setText(getString(R.string.p1));
                        subtitleText.setText(getString(R.string.psub1));
                        break;
                    case 2:
                        titleText.setText(getString(R.string.p3));
                        subtitleText.setText(getString(R.string.psub3));
                        break;
                    case 3:
                        titleText.setText(getString(R.string.p10));
                        subtitleText.setText(getString(R.string.psub10));
                        break;
                    case 4:
                        titleText.setText(getString(R.string.p6));
                        subtitleText.setText(getString(R.string.psub6));
                        break;
                    case 5:
                        titleText.setText(getString(R.string.p2));
                        subtitleText.setText(getString(R.string.psub2));
                        break;
                    case 6:
                        titleText.setText(getString(R.string.p7));
                        subtitleText.setText(getString(R.string.psub7));
                        break;
                    case 7:
                        titleText.setText(getString(R.string.p11));
                        subtitleText.setText(getString(R.string.psub11));
                        break;
                    case 8:
                        titleText.setText(getString(R.string.p0));
                        subtitleText.setText(getString(R.string.psub0));
                        break;
                    case 9:
                        titleText.setText(getString(R.string.p12));
                        subtitleText.setText(getString(R.string.psub12));
                        break;


                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each plan branch passes its SubscriptionPlan together with the same five option views and
     * the submit button, always in the order weekly, monthly, yearly, forever, remove-ads, submit.
     * It then logs a parameterless analytics event. Reordering these arguments changes what
     * selectPlan receives.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()  == R.id.btnBack) {
            finish();
        }

        else if (v.getId()  == R.id.btn_1year) {
            selectPlan(SubscriptionPlan.YEARLY, weeklyOption, monthlyOption, yearlyOption, foreverOption, removeAdsOption, submitButton);
            FirebaseAnalytics.getInstance(this).logEvent("SUBSCRIPTION_1YEAR_CLICK_EVENT", null);

        } else if (v.getId()  == R.id.btn_remove_ads) {
            selectPlan(SubscriptionPlan.ADS, weeklyOption, monthlyOption, yearlyOption, foreverOption, removeAdsOption, submitButton);
            FirebaseAnalytics.getInstance(this).logEvent("SUBSCRIPTION_REMOVE_ADS_CLICK_EVENT", null);
        } else if (v.getId()  == R.id.btn_7day) {
            selectPlan(SubscriptionPlan.WEEKLY, weeklyOption, monthlyOption, yearlyOption, foreverOption, removeAdsOption, submitButton);
            FirebaseAnalytics.getInstance(this).logEvent("SUBSCRIPTION_7DAY_CLICK_EVENT", null);
        } else if (v.getId()  == R.id.btn_1month) {
            selectPlan(SubscriptionPlan.MONTHLY, weeklyOption, monthlyOption, yearlyOption, foreverOption, removeAdsOption, submitButton);
            FirebaseAnalytics.getInstance(this).logEvent("SUBSCRIPTION_1MONTH_CLICK_EVENT", null);
        } else if (v.getId()  == R.id.btn_lifetime) {
            selectPlan(SubscriptionPlan.FOREVER, weeklyOption, monthlyOption, yearlyOption, foreverOption, removeAdsOption, submitButton);
            // This event name uses a PRODUCT_ prefix, unlike the SUBSCRIPTION_ names of the other
            // plans; reports keyed on event names depend on these exact strings.
            FirebaseAnalytics.getInstance(this).logEvent("PRODUCT_FOREVER_CLICK_EVENT", null);
        } else if (v.getId()  == R.id.btnSubmit) {
            // The submit click is logged before queryPurchases runs, so it is recorded even if the
            // purchase flow fails.
            FirebaseAnalytics.getInstance(this).logEvent("BTN_SUBMIT_PREMIUM_CLICK_EVENT", null);
            queryPurchases();
        }
        else if (v.getId()  == R.id.text_view_restore || v.getId()  == R.id.item_ads_restore_purchase) {
            restorePurchase();
        } else if (v.getId()  == R.id.text_view_one) {
            openSubscriptionLink();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing auto-scroll here and resuming it in onResume stops the pager from advancing
        // while the screen is not in the foreground.
        viewPager.pauseAutoScroll();
    }


    @Override
    public void onResume() {
        super.onResume();
        viewPager.resumeAutoScroll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_stories_activity_premium_member;
    }

}
