/*
 * Coordinates interstitial ads from AdMob, Facebook Audience Network and IronSource through static
 * methods and static fields, which the two AdMob callback classes also read and write.
 * showInterstitial registers an AdLoadListener and starts loading on all three networks, and the
 * network callbacks then store ads, set the showing and failed flags, and report to that listener.
 * The show paths store an AdClosedListener in closeCallback, check premium status, remote config
 * and the show interval, and pick a network by SHOW_MODE for splash or NET_PRIORITY for feature
 * ads. Where nothing is shown, onAdClosed runs right away so the caller can move on, and
 * closeCallback is cleared after it fires so each request finishes once.
 */
package com.dalrezo.richads.networking.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalrezo.richads.networking.basesdk.app.OpenApplication;
import com.dalrezo.richads.networking.utils.AdConfig;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.dalrezo.richads.networking.widget.LoadingDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obravia.libs.ads.houseads.utils.HouseAdsUtils;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.Date;
import java.util.Random;

public final class InterstitialAdManager {
    public static String TAG = "AdManager2_TAG";
    /**
     * Created lazily by getInstance; all behaviour and state are static, so the instance holds
     * nothing of its own.
     */
    public static InterstitialAdManager instance = null;
    /**
     * Non-null means an AdMob ad has loaded and has not yet been shown; AdMobLoadCallback sets it,
     * and it is cleared when the ad shows or is dismissed.
     */
    public static InterstitialAd admobInterstitial = null;
    /**
     * Created once in prepareFbInterstitial and reused for every later load, so its placement ID
     * and activity come from the first call.
     */
    public static com.facebook.ads.InterstitialAd fbInterstitial = null;
    /**
     * The single pending close action. Paths that end or skip an ad call onAdClosed and then null
     * it, so each request completes once, and a new show request overwrites any earlier pending
     * one.
     */
    public static AdClosedListener closeCallback = null;
    /**
     * Set by showInterstitial; while it is true, further calls to showInterstitial report
     * onAdNotNeeded and start no loads.
     */
    public static boolean splashLoading = false;
    /**
     * Set by each network's show callback and cleared when that ad closes; ironShowing also blocks
     * Facebook and AdMob shows and ends IronSource requests early.
     */
    public static boolean admobShowing = false;
    public static boolean fbShowing = false;
    /**
     * Consecutive AdMob load failures since the last success; the values 1 and 2 select the retry
     * ad unit IDs in AdMobLoadCallback.
     */
    public static int adLoadCount = 0;
    /**
     * Receives load results from all three networks and is replaced on each showInterstitial call.
     */
    public static AdLoadListener listener;
    /**
     * The failed flags latch a network's failure. In mixed modes AdMob and Facebook report failure
     * only when the other has failed too, and ironFailed limits reloads after show failures.
     */
    public static boolean ironFailed = false;
    public static boolean ironShowing = false;
    public static boolean admobFailed = false;
    public static boolean fbFailed = false;
    /**
     * Epoch milliseconds of the last show; the starting value of zero lets the first interval
     * check pass.
     */
    public static long lastShowTime = 0L;
    /**
     * Static so the network callbacks can dismiss the dialog from showSplashAndClose once the ad
     * appears or ends.
     */
    public static LoadingDialog loadingDialog = null;

    /**
     * onAdClosed is the caller's signal to continue, sent whether an ad was shown, failed or was
     * skipped.
     */
    public interface AdClosedListener {
        void onAdClosed();

        // Chỉ khi AD hiện thì mới gọi
        void onAdShowed();
    }

    /**
     * onAdNotNeeded is sent when loading is skipped: for premium users, removed ads, a load
     * already started, or a net priority that cannot load.
     */
    public interface AdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed();

        void onAdNotNeeded();
    }

    /**
     * Returns the value just stored, as the other setters here do.
     */
    public static int setAdLoadCount(int adLoadCount) {
        InterstitialAdManager.adLoadCount = adLoadCount;
        return adLoadCount;
    }

    public static AdClosedListener getCloseCallback() {
        return closeCallback;
    }

    public static LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public static boolean isIronFailed() {
        return ironFailed;
    }

    public static int getAdLoadCount() {
        return adLoadCount;
    }

    /**
     * Post-increment returns the old value: with the count at 0 it returns 0 and leaves 1, which
     * is why callers read getAdLoadCount afterwards.
     */
    public static int nextAdLoadCount() {
        return adLoadCount++;
    }

    public static InterstitialAd getAdmobInterstitial() {
        return admobInterstitial;
    }

    public static InterstitialAd setAdmobInterstitial(InterstitialAd admobInterstitial) {
        InterstitialAdManager.admobInterstitial = admobInterstitial;
        return admobInterstitial;
    }

    public static boolean isAdmobFailed() {
        return admobFailed;
    }

    public static boolean isFbFailed() {
        return fbFailed;
    }

    public static AdClosedListener setCloseCallback(AdClosedListener callback) {
        closeCallback = callback;
        return callback;
    }

    /**
     * True when any one of the three AdMob flags is on, each read with a default of true, and the
     * net priority is loadable; the show paths also read ADMOB_ENABLED_2 and ADMOB_ENABLED_3 on
     * their own.
     */
    public static boolean isAdmobEnabled() {
        boolean isAdmobEnabled = RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_1, true) ||
                RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_2, true) ||
                RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_3, true);
        isAdmobEnabled = isAdmobEnabled && isNetPriorityLoadable();
        return isAdmobEnabled;
    }


    /**
     * Eight NetworkType values allow loading; NO_NET or any other value makes both isAdmobEnabled
     * and isFbEnabled return false.
     */
    public static boolean isNetPriorityLoadable() {
        int netPriority = RemoteConfig.getInstance().getInt(AppConstants.NET_PRIORITY, AdConfig.networkType);
        return netPriority == AdConfig.NetworkType.FB_NET.ordinal()
                || netPriority == AdConfig.NetworkType.FB_GAD_INTERSTITIAL.ordinal()
                || netPriority == AdConfig.NetworkType.FG_FLEXIBLE.ordinal()
                || netPriority == AdConfig.NetworkType.GAD_NET.ordinal()
                || netPriority == AdConfig.NetworkType.APPLOVIN_NET.ordinal()
                || netPriority == AdConfig.NetworkType.GAD_IRON_INTERSTITIAL.ordinal()
                || netPriority == AdConfig.NetworkType.FB_IRON_INTERSTITIAL.ordinal()
                || netPriority == AdConfig.NetworkType.IRON_NET.ordinal();
    }

    /**
     * Same pattern as isAdmobEnabled, over four Facebook flags.
     */
    public static boolean isFbEnabled() {
        boolean isFbEnabled = RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_1, true) ||
                RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_2, true) ||
                RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_3, true) ||
                RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_4, true);
        isFbEnabled = isFbEnabled && isNetPriorityLoadable();
        return isFbEnabled;
    }

    public static boolean setIronFailed(boolean failed) {
        ironFailed = failed;
        return failed;
    }

    public static boolean setAdmobFailed(boolean failed) {
        admobFailed = failed;
        return failed;
    }

    public static boolean setFbFailed(boolean failed) {
        fbFailed = failed;
        return failed;
    }

    /**
     * Only AdMob and Facebook count here, so callers that gate on this method skip their show path
     * when only an IronSource ad is ready.
     */
    public static boolean isAnyInterstitialReady() {
        boolean isFbReady = isFbReady();
        boolean isAdmobReady = isAdmobReady();
        return isFbReady || isAdmobReady;
    }

    /**
     * A Facebook ad counts only when the SDK reports it loaded and not invalidated, and no
     * open-app ad is on screen.
     */
    public static boolean isFbReady() {
        return isFbEnabled() && fbInterstitial != null && fbInterstitial.isAdLoaded() && !fbInterstitial.isAdInvalidated() && !OpenApplication.isOpenAdShowing();
    }

    /**
     * Needs AdMob enabled, no open-app ad showing, and a stored ad; the stored ad is cleared on
     * show, so this is false while an AdMob ad is on screen.
     */
    public static boolean isAdmobReady() {
        boolean admobReady = false;
        if (isAdmobEnabled() && !OpenApplication.isOpenAdShowing()) {
            if (isAdmobEnabled() && admobInterstitial != null) {
                admobReady = true;
            }
        }
        return admobReady;
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }


    public static boolean isSplashLoading() {
        return splashLoading;
    }

    public static void prepareFbInterstitial(Activity activity) {
        // A null activity leaves everything untouched and reports nothing to the listener.
        if (activity == null) {
            return;
        }
        if (isFbEnabled()) {
            String fbPlacementID = RemoteConfig.getInstance().getString(AppConstants.FB_PLACEMENT_ID, AdConfig.DEFAULT_FB_PLACEMENT_ID);
            // An empty remote value falls back to the default placement ID; if that is empty as
            // well, no ad is created or loaded.
            if (TextUtils.isEmpty(fbPlacementID)) {
                fbPlacementID = AdConfig.DEFAULT_FB_PLACEMENT_ID;
            }
            if (!TextUtils.isEmpty(fbPlacementID)) {
                // The ad object is built only on the first call and reused afterwards.
                if (fbInterstitial == null) {
                    fbInterstitial = new com.facebook.ads.InterstitialAd(activity, fbPlacementID);
                }
                loadFbInterstitial(activity);
            }
        }
    }

    /**
     * When the current ad is still loaded, no request is made and onAdLoaded is reported instead,
     * so a waiting caller is not left hanging. A null ad object is reported the same way.
     */
    public static void loadFbInterstitial(Activity activity) {
        if (fbInterstitial != null && !fbInterstitial.isAdLoaded()) {
            // A fresh listener is attached to each request and closes over this activity, which is
            // used for click analytics and for reloads.
            fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    FirebaseAnalytics.getInstance(activity).logEvent(AppConstants.FB_CLICK_EVENT, null);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // The first error sets fbFailed and retries once; while fbFailed stays set,
                    // later errors do not reload again.
                    if (!isFbFailed()) {
                        setFbFailed(true);
                        reloadFbInterstitial(activity);
                    }
                    // In SHOW_FB_NET mode every error is reported, including the one that just
                    // started a retry; in other modes an error is reported only when AdMob has
                    // failed too.
                    if (RemoteConfig.getInstance().getInt(AppConstants.SHOW_MODE,
                            AdConfig.showMode) == AdConfig.ShowMode.SHOW_FB_NET.ordinal()) {
                        if (listener != null) {
                            listener.onAdLoadFailed();
                        }
                    } else {
                        if (isAdmobFailed()) {
                            if (listener != null) {
                                listener.onAdLoadFailed();
                            }
                        }
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The showing flag is cleared before the close action runs, so the action can
                    // start another show.
                    fbShowing = false;
                    if (getCloseCallback() != null) {
                        getCloseCallback().onAdClosed();
                        setCloseCallback(null);
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().dismiss();
                        }
                    }
                    // Requests the next ad; the load happens only if the SDK no longer reports the
                    // current ad as loaded.
                    reloadFbInterstitial(activity);
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // onAdShowed is sent, but closeCallback stays set so onAdClosed can follow
                    // when the ad is dismissed.
                    if (getCloseCallback() != null) {
                        getCloseCallback().onAdShowed();
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().dismiss();
                        }
                    }
                    fbShowing = true;
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            }).build());
        } else {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    }

    public static boolean identity(boolean x) {
        return x;
    }

    public static void reloadFbInterstitial(Activity activity) {
        loadFbInterstitial(activity);
    }

    /**
     * Each call replaces the IronSource listener with a new one and asks for a new ad; it runs
     * from showInterstitial, after each close, and after a first show failure.
     */
    public static void initIronSourceInterstitial() {
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
                if (getCloseCallback() != null) {
                    // The close action runs 200 ms later on the calling thread's looper and is
                    // looked up again inside, since another path may have run and cleared it in
                    // between; the loading dialog is dismissed at once.
                    new Handler().postDelayed(() -> {
                        if (getCloseCallback() != null) {
                            getCloseCallback().onAdClosed();
                            setCloseCallback(null);
                        }
                    }, 200L);
                    if (getLoadingDialog() != null) {
                        getLoadingDialog().dismiss();
                    }
                }
                // Cleared whether or not a close action was pending, then a new ad is requested.
                ironShowing = false;
                initIronSourceInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // Load failures reach the listener only in SHOW_IRON_NET mode, where IronSource is
                // the only source.
                if (RemoteConfig.getInstance().getInt(AppConstants.SHOW_MODE,
                        AdConfig.showMode) == AdConfig.ShowMode.SHOW_IRON_NET.ordinal()) {
                    if (listener != null) {
                        listener.onAdLoadFailed();
                    }
                }
            }

            @Override
            public void onInterstitialAdReady() {
                identity(true);
                // Clearing the latch lets the next show failure trigger a reload again.
                setIronFailed(false);
                if (RemoteConfig.getInstance().getInt(AppConstants.SHOW_MODE,
                        AdConfig.showMode) == AdConfig.ShowMode.SHOW_IRON_NET.ordinal()) {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                // Unlike a normal close, a show failure runs the close action without delay.
                if (getCloseCallback() != null) {
                    getCloseCallback().onAdClosed();
                    setCloseCallback(null);
                    if (getLoadingDialog() != null) {
                        getLoadingDialog().dismiss();
                    }
                }
                // ironFailed latches until the next ad is ready, so only the first show failure
                // of each ad triggers a reload.
                if (!isIronFailed()) {
                    setIronFailed(true);
                    initIronSourceInterstitial();
                }
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                // IronSource shows record the time here rather than in the show paths, and
                // onAdShowed is not called for them.
                recordShowTime();
                ironShowing = true;
            }

            @Override
            public void onInterstitialAdClicked() {
            }

            @Override
            public void onInterstitialAdOpened() {
            }
        });
        IronSource.loadInterstitial();
    }

    public static void recordShowTime() {
        // Wall-clock milliseconds, compared against the interval by isShowIntervalPassed.
        lastShowTime = new Date().getTime();
    }

    public static void showFbNow() {
        try {
            // A show needs no open-app ad, an ad object, no IronSource ad on screen and a current
            // activity; otherwise the request ends through the close action.
            if (!OpenApplication.isOpenAdShowing() && fbInterstitial != null && !ironShowing
                    && OpenApplication.getCurrentActivity() != null) {
                // The time is recorded before show, so the interval starts even if display then
                // fails.
                recordShowTime();
                fbInterstitial.show();
            } else {
                if (InterstitialAdManager.closeCallback != null) {
                    InterstitialAdManager.closeCallback.onAdClosed();
                    InterstitialAdManager.closeCallback = null;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            // An exception from show ends the request the same way, so the caller still gets
            // onAdClosed.
            if (InterstitialAdManager.closeCallback != null) {
                InterstitialAdManager.closeCallback.onAdClosed();
                InterstitialAdManager.closeCallback = null;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            e.printStackTrace();
        }

    }

    public static void showAdmobNow(Activity tmpActivity) {
        try {
            // Uses the same guards as showFbNow except the null check on admobInterstitial, which
            // callers make first; a null reference here throws and is handled by the catch below.
            if (!OpenApplication.isOpenAdShowing() && !ironShowing
                    && OpenApplication.getCurrentActivity() != null) {
                // AdMobFullScreenCallback records the time again once the ad is actually on
                // screen.
                recordShowTime();
                admobInterstitial.show(tmpActivity);
            } else {
                if (InterstitialAdManager.closeCallback != null) {
                    InterstitialAdManager.closeCallback.onAdClosed();
                    InterstitialAdManager.closeCallback = null;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            if (InterstitialAdManager.closeCallback != null) {
                InterstitialAdManager.closeCallback.onAdClosed();
                InterstitialAdManager.closeCallback = null;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }

    public static boolean isShowIntervalPassed() {
        long currentTime = new Date().getTime();
        // Seconds become milliseconds in long arithmetic. With an interval of 30 s and a last show
        // at 100000 ms, a check at 125000 gives 25000, which is not more than 30000, so the result
        // is false. At 130001 it is true, and exactly 30000 is still false.
        long showInterval = RemoteConfig.getInstance().getInt(AppConstants.SHOW_INTERVAL_SECONDS, AdConfig.DEFAULT_SHOW_INTERVAL_SECONDS) * 1000L;
        return currentTime - lastShowTime > showInterval;
    }

    /**
     * Splash entry point, keyed on SHOW_MODE. FB_GA and OPEN_ADS try Facebook then AdMob, GAD_FB
     * tries them in reverse, and the IRON modes try IronSource first. Facebook is gated by
     * FB_ENABLED_1 and AdMob by ADMOB_ENABLED_3. A SHOW_MODE not matched below runs the close
     * callback without an ad.
     */
    public static void showSplashAd(final Activity tmpActivity) {
        // Any exception during selection ends the request through the close action in the catch
        // below.
        try {
            int showMode = RemoteConfig.getInstance().getInt(AppConstants.SHOW_MODE,
                    AdConfig.showMode);
            int netPriority = RemoteConfig.getInstance().getInt(AppConstants.NET_PRIORITY,
                    AdConfig.networkType);
            // Premium users, removed ads, NO_SHOW, NO_NET, a visible open-app ad or a show too
            // recent skip ads altogether.
            if (!PrefsManager.isPremiumUser() && !PrefsManager.isRemoveAd() && showMode != AdConfig.ShowMode.NO_SHOW.ordinal() && netPriority != AdConfig.NetworkType.NO_NET.ordinal()
                    && !OpenApplication.isOpenAdShowing() && isShowIntervalPassed()) {
                if (showMode == AdConfig.ShowMode.SHOW_FB_NET.ordinal()) {
                    if (RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_1,
                            AdConfig.DEFAULT_FB_ENABLED) && InterstitialAdManager.isFbReady()) {
                        InterstitialAdManager.showFbNow();
                    } else {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                } else if (showMode == AdConfig.ShowMode.SHOW_GAD_NET.ordinal()) {
                    // AdMob readiness here is ADMOB_ENABLED_3 plus a stored ad, read directly
                    // rather than through isAdmobReady.
                    if (RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_3,
                            true) && admobInterstitial != null) {
                        InterstitialAdManager.showAdmobNow(tmpActivity);
                    } else {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                } else if (showMode == AdConfig.ShowMode.SHOW_GAD_FB.ordinal()) {
                    if (RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_3,
                            true) && admobInterstitial != null) {
                        InterstitialAdManager.showAdmobNow(tmpActivity);
                    } else if (RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_1,
                            AdConfig.DEFAULT_FB_ENABLED) && InterstitialAdManager.isFbReady()) {
                        InterstitialAdManager.showFbNow();
                    } else {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                } else if (showMode == AdConfig.ShowMode.SHOW_FB_GA.ordinal()) {
                    if (RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_1,
                            AdConfig.DEFAULT_FB_ENABLED) && InterstitialAdManager.isFbReady()) {
                        InterstitialAdManager.showFbNow();
                    } else if (RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_3,
                            true) && admobInterstitial != null) {
                        InterstitialAdManager.showAdmobNow(tmpActivity);
                    } else {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                } else if (showMode == AdConfig.ShowMode.SHOW_OPEN_ADS.ordinal()) {
                    if (RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_1,
                            AdConfig.DEFAULT_FB_ENABLED) && InterstitialAdManager.isFbReady()) {
                        InterstitialAdManager.showFbNow();
                    } else if (RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_3,
                            true) && admobInterstitial != null) {
                        InterstitialAdManager.showAdmobNow(tmpActivity);
                    } else {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                } else if (showMode == AdConfig.ShowMode.SHOW_IRON_NET.ordinal()) {
                    // While an IronSource ad is on screen, the request ends at once instead of
                    // stacking a second ad.
                    if (ironShowing) {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        if (IronSource.isInterstitialReady()) {
                            // The outcome arrives through the listener set in
                            // initIronSourceInterstitial, which runs the close action on close or
                            // on show failure.
                            IronSource.showInterstitial();
                        } else {
                            if (InterstitialAdManager.closeCallback != null) {
                                InterstitialAdManager.closeCallback.onAdClosed();
                                InterstitialAdManager.closeCallback = null;
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }
                    }
                } else if (showMode == AdConfig.ShowMode.SHOW_IRON_GA.ordinal()) {
                    if (ironShowing) {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        if (IronSource.isInterstitialReady()) {
                            // If IronSource is not ready, this mode falls back to AdMob, then
                            // Facebook.
                            IronSource.showInterstitial();
                        } else if (RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_3,
                                true) && admobInterstitial != null) {
                            InterstitialAdManager.showAdmobNow(tmpActivity);
                        } else if (RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_1,
                                AdConfig.DEFAULT_FB_ENABLED) && InterstitialAdManager.isFbReady()) {
                            InterstitialAdManager.showFbNow();
                        } else {
                            if (InterstitialAdManager.closeCallback != null) {
                                InterstitialAdManager.closeCallback.onAdClosed();
                                InterstitialAdManager.closeCallback = null;
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }
                    }
                } else if (showMode == AdConfig.ShowMode.SHOW_IRON_FB.ordinal()) {
                    if (ironShowing) {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        if (IronSource.isInterstitialReady()) {
                            // If IronSource is not ready, this mode falls back to Facebook, then
                            // AdMob.
                            IronSource.showInterstitial();
                        } else if (RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_1,
                                AdConfig.DEFAULT_FB_ENABLED) && InterstitialAdManager.isFbReady()) {
                            InterstitialAdManager.showFbNow();
                        } else if (RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_3,
                                true) && admobInterstitial != null) {
                            InterstitialAdManager.showAdmobNow(tmpActivity);
                        } else {
                            if (InterstitialAdManager.closeCallback != null) {
                                InterstitialAdManager.closeCallback.onAdClosed();
                                InterstitialAdManager.closeCallback = null;
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        }
                    }
                } else {
                    // SHOW_MODE values not matched above end the request without an ad.
                    if (InterstitialAdManager.closeCallback != null) {
                        InterstitialAdManager.closeCallback.onAdClosed();
                        InterstitialAdManager.closeCallback = null;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }
            } else {
                if (InterstitialAdManager.closeCallback != null) {
                    InterstitialAdManager.closeCallback.onAdClosed();
                    InterstitialAdManager.closeCallback = null;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            if (InterstitialAdManager.closeCallback != null) {
                InterstitialAdManager.closeCallback.onAdClosed();
                InterstitialAdManager.closeCallback = null;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Chooses the network by NET_PRIORITY rather than SHOW_MODE, gates on FB_ENABLED_2 and
     * ADMOB_ENABLED_2, and also needs a network connection; every exit that shows nothing runs the
     * close action.
     */
    public static void showFeatureAd(final Activity tmpActivity) {
        int netPriority = RemoteConfig.getInstance().getInt(AppConstants.NET_PRIORITY,
                AdConfig.networkType);
        if (!PrefsManager.isPremiumUser() && !PrefsManager.isRemoveAd() && HouseAdsUtils.isNetworkAvailable(tmpActivity)
                && netPriority != AdConfig.NetworkType.NO_NET.ordinal()
                && !OpenApplication.isOpenAdShowing()
                && isShowIntervalPassed()) {

            // FG_FLEXIBLE and FB_NET try Facebook first, then AdMob.
            if (netPriority == AdConfig.NetworkType.FG_FLEXIBLE.ordinal()
                    || netPriority == AdConfig.NetworkType.FB_NET.ordinal()) {
                if (InterstitialAdManager.isFbReady() && RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_2,
                        true)) {
                    InterstitialAdManager.showFbNow();
                } else {
                    if (InterstitialAdManager.admobInterstitial != null && RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_2,
                            true)) {
                        InterstitialAdManager.showAdmobNow(tmpActivity);
                    } else {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                }
            } else if (netPriority == AdConfig.NetworkType.FB_GAD_INTERSTITIAL.ordinal()
                    || netPriority == AdConfig.NetworkType.GAD_NET.ordinal()) {
                // FB_GAD_INTERSTITIAL and GAD_NET try AdMob first, then Facebook.
                if (InterstitialAdManager.admobInterstitial != null && RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_2,
                        true)) {
                    InterstitialAdManager.showAdmobNow(tmpActivity);
                } else {
                    if (InterstitialAdManager.isFbReady() && RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_2,
                            true)) {
                        InterstitialAdManager.showFbNow();
                    } else {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                }
            } else if (netPriority == AdConfig.NetworkType.IRON_NET.ordinal()) {
                // IRON_NET uses IronSource only, with no fallback to the other networks.
                if (ironShowing) {
                    if (InterstitialAdManager.closeCallback != null) {
                        InterstitialAdManager.closeCallback.onAdClosed();
                        InterstitialAdManager.closeCallback = null;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                } else {
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                }
            } else if (netPriority == AdConfig.NetworkType.GAD_IRON_INTERSTITIAL.ordinal()) {
                if (ironShowing) {
                    if (InterstitialAdManager.closeCallback != null) {
                        InterstitialAdManager.closeCallback.onAdClosed();
                        InterstitialAdManager.closeCallback = null;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                } else {
                    // IronSource first, then AdMob, then Facebook.
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else {
                        if (InterstitialAdManager.admobInterstitial != null && RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_2,
                                true)) {
                            InterstitialAdManager.showAdmobNow(tmpActivity);
                        } else {
                            if (InterstitialAdManager.isFbReady() && RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_2,
                                    true)) {
                                InterstitialAdManager.showFbNow();
                            } else {
                                if (InterstitialAdManager.closeCallback != null) {
                                    InterstitialAdManager.closeCallback.onAdClosed();
                                    InterstitialAdManager.closeCallback = null;
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (netPriority == AdConfig.NetworkType.FB_IRON_INTERSTITIAL.ordinal()) {
                if (ironShowing) {
                    if (InterstitialAdManager.closeCallback != null) {
                        InterstitialAdManager.closeCallback.onAdClosed();
                        InterstitialAdManager.closeCallback = null;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                } else {
                    // IronSource first, then Facebook, then AdMob.
                    if (IronSource.isInterstitialReady()) {
                        IronSource.showInterstitial();
                    } else {

                        if (InterstitialAdManager.isFbReady() && RemoteConfig.getInstance().getBoolean(AppConstants.FB_ENABLED_2,
                                true)) {
                            InterstitialAdManager.showFbNow();
                        } else {
                            if (InterstitialAdManager.admobInterstitial != null && RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_ENABLED_2,
                                    true)) {
                                InterstitialAdManager.showAdmobNow(tmpActivity);
                            } else {
                                if (InterstitialAdManager.closeCallback != null) {
                                    InterstitialAdManager.closeCallback.onAdClosed();
                                    InterstitialAdManager.closeCallback = null;
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Priorities not matched above, APPLOVIN_NET among them, end the request without
                // an ad.
                if (InterstitialAdManager.closeCallback != null) {
                    InterstitialAdManager.closeCallback.onAdClosed();
                    InterstitialAdManager.closeCallback = null;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }

        } else {
            if (InterstitialAdManager.closeCallback != null) {
                InterstitialAdManager.closeCallback.onAdClosed();
                InterstitialAdManager.closeCallback = null;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    public static void showSplashRandomLoading(final Activity tmpActivity) {
        // Shows the splash ad on a share of calls set by SPLASH_FLAG_FREQ, and runs the close
        // action on the rest.
        Random random = new Random();
        int flagSplashFreq = RemoteConfig.getInstance().getInt(AppConstants.SPLASH_FLAG_FREQ,
                1);
        if (flagSplashFreq == 1) {
            InterstitialAdManager.showSplashAd(tmpActivity);
        } else if (random.nextInt(flagSplashFreq) == 1) {
            InterstitialAdManager.showSplashAd(tmpActivity);
        } else {
            if (InterstitialAdManager.closeCallback != null) {
                InterstitialAdManager.closeCallback.onAdClosed();
                InterstitialAdManager.closeCallback = null;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

        }
    }

    public static void showSplashAndClose(final Context context, final AdClosedListener adClosedListener) {
        // Stored first so that every exit below reports to this listener.
        InterstitialAdManager.closeCallback = adClosedListener;
        int netPriority = RemoteConfig.getInstance().getInt(AppConstants.NET_PRIORITY, AdConfig.networkType);
        int showMode = RemoteConfig.getInstance().getInt(AppConstants.SHOW_MODE, AdConfig.showMode);

        // An Activity context is required; any other context ends the request in the else branch.
        if (!PrefsManager.isPremiumUser() && !PrefsManager.isRemoveAd() && netPriority != AdConfig.NetworkType.NO_NET.ordinal()
                && showMode != AdConfig.ShowMode.NO_SHOW.ordinal() && HouseAdsUtils.isNetworkAvailable(context)
                && isShowIntervalPassed()
                && context instanceof Activity) {
            try {
                if (context instanceof Activity) {
                    final Activity tmpActivity = (Activity) context;
                    // IronSource readiness is not part of this check.
                    if (isAnyInterstitialReady()) {
                        // Kept in the static field so the network callbacks can dismiss the dialog
                        // later.
                        loadingDialog = showDialogAd(tmpActivity);
                        // The delay keeps the dialog on screen for 800 ms before the ad, or waits
                        // 100 ms when no dialog was created.
                        long loadingDelayDuration = 100;
                        if (loadingDialog != null) {
                            loadingDialog.show();
                            loadingDelayDuration = 800;
                        }
                        final long finalLoadingDelayDuration = loadingDelayDuration;
                        // Posted to the main looper, so the show runs on the UI thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSplashRandomLoading(tmpActivity);
                            }
                        }, finalLoadingDelayDuration);
                    } else {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (InterstitialAdManager.closeCallback != null) {
                    InterstitialAdManager.closeCallback.onAdClosed();
                    InterstitialAdManager.closeCallback = null;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
                e.printStackTrace();
            }
        } else {
            if (InterstitialAdManager.closeCallback != null) {
                InterstitialAdManager.closeCallback.onAdClosed();
                InterstitialAdManager.closeCallback = null;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    public static void showSplashWithCallback(final Context context, final AdClosedListener adClosedListener) {
        // Works like showSplashAndClose but has no SHOW_MODE check, dialog or delay; it goes
        // straight to showFeatureAd, so the NET_PRIORITY ordering applies.
        InterstitialAdManager.closeCallback = adClosedListener;
        int netPriority = RemoteConfig.getInstance().getInt(AppConstants.NET_PRIORITY, AdConfig.networkType);

        if (!PrefsManager.isPremiumUser() && !PrefsManager.isRemoveAd() && netPriority != AdConfig.NetworkType.NO_NET.ordinal() && HouseAdsUtils.isNetworkAvailable(context)
                && isShowIntervalPassed()
                && context instanceof Activity) {
            try {
                if (context instanceof Activity) {
                    final Activity tmpActivity = (Activity) context;
                    if (isAnyInterstitialReady()) {
                        InterstitialAdManager.showFeatureAd(tmpActivity);
                    } else {
                        if (InterstitialAdManager.closeCallback != null) {
                            InterstitialAdManager.closeCallback.onAdClosed();
                            InterstitialAdManager.closeCallback = null;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                } else {
                    if (InterstitialAdManager.closeCallback != null) {
                        InterstitialAdManager.closeCallback.onAdClosed();
                        InterstitialAdManager.closeCallback = null;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                }
            } catch (Exception e) {
                if (InterstitialAdManager.closeCallback != null) {
                    InterstitialAdManager.closeCallback.onAdClosed();
                    InterstitialAdManager.closeCallback = null;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
                e.printStackTrace();
            }
        } else {
            if (InterstitialAdManager.closeCallback != null) {
                InterstitialAdManager.closeCallback.onAdClosed();
                InterstitialAdManager.closeCallback = null;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    public static LoadingDialog showDialogAd(final Activity tmpActivity) {
        int netPriority = RemoteConfig.getInstance().getInt(AppConstants.NET_PRIORITY, AdConfig.networkType);
        // This local shadows the static field; the caller decides whether to store the result. It
        // stays null for premium users, removed ads or NO_NET.
        LoadingDialog loadingDialog = null;
        if (!PrefsManager.isPremiumUser() && !PrefsManager.isRemoveAd() && netPriority != AdConfig.NetworkType.NO_NET.ordinal()) {
            loadingDialog = LoadingDialog.create(tmpActivity, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        return loadingDialog;
    }

    public static void loadAdmobInterstitial(final Activity tmpActivity, String adUnitId) {
        // When ADMOB_LOAD_ENABLED is off, the listener hears of failure without any request being
        // made.
        if (RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_LOAD_ENABLED, true)) {
            // A stored ad is reported as loaded without a new request, so a reload needs
            // admobInterstitial cleared first.
            if (admobInterstitial == null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                // Each request gets its own AdMobLoadCallback, which holds this activity and unit
                // ID for retries and reloads.
                InterstitialAd.load(tmpActivity, adUnitId,
                        adRequest, new AdMobLoadCallback(tmpActivity, adUnitId));
            } else {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        } else {
            if (listener != null) {
                listener.onAdLoadFailed();
            }
        }
    }

    public static void showInterstitial(Activity tmpActivity, AdLoadListener adLoadListener) {
        // Loads rather than shows. The listener is set first so that even the onAdNotNeeded exits
        // reach the new listener.
        listener = adLoadListener;
        if (InterstitialAdManager.isNetPriorityLoadable()) {
            if (PrefsManager.isPremiumUser() || PrefsManager.isRemoveAd() || InterstitialAdManager.isSplashLoading()) {
                if (listener != null) {
                    listener.onAdNotNeeded();
                }
                return;
            }
            // Set before loading so that a repeated call reports onAdNotNeeded.
            splashLoading = true;
            loadAdmobInterstitial(tmpActivity, RemoteConfig.getInstance().getString(AppConstants.ADMOB_INTERSTITIAL_ID,
                    AdConfig.gadInterstitialId));
            // Logs each IronSource impression to Firebase as ad_impression, with the revenue in
            // USD; null impression data is ignored.
            IronSource.addImpressionDataListener(impressionData -> {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(tmpActivity);
                if (impressionData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ad_platform", "ironSource");
                    bundle.putString("ad_source", impressionData.getAdNetwork());
                    bundle.putString("ad_format", impressionData.getAdUnit());
                    bundle.putString("ad_unit_name", impressionData.getInstanceName());
                    bundle.putString("currency", "USD");
                    bundle.putDouble("value", impressionData.getRevenue());
                    firebaseAnalytics.logEvent("ad_impression", bundle);
                }
            });
            // init comes before initIronSourceInterstitial, which sets the listener and asks the
            // SDK to load.
            IronSource.init(tmpActivity, RemoteConfig.getInstance().getString(AppConstants.IRON_APP_KEY,
                    AdConfig.ironSourceAppKey), IronSource.AD_UNIT.INTERSTITIAL);
            initIronSourceInterstitial();
            prepareFbInterstitial(tmpActivity);
        } else {
            if (listener != null) {
                listener.onAdNotNeeded();
            }
        }
    }

    public static void startActivityWithAd(Context context, Intent intent) {
        // A non-Activity context does nothing. If no AdMob or Facebook ad is ready, the activity
        // starts at once.
        if (context instanceof Activity) {
            final Activity tmpActivity = (Activity) context;
            if (isAnyInterstitialReady()) {
                // Overwrites any pending close action; the activity starts only when the ad closes
                // or is skipped.
                closeCallback = new InterstitialAdManager.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        setCloseCallback(null);
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().dismiss();
                        }
                        tmpActivity.startActivity(intent);
                    }

                    @Override
                    public void onAdShowed() {
                    }
                };
                // The interval is not checked here, but showFeatureAd checks it and runs the close
                // action, so the activity still starts.
                showFeatureAd(tmpActivity);
            } else {
                tmpActivity.startActivity(intent);
            }
        }
    }

    public static void startActivityForResultWithAd(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            final Activity tmpActivity = (Activity) context;
            // Also checks the interval here, so a show too recent starts the activity directly
            // without going through showFeatureAd.
            if (isAnyInterstitialReady() && isShowIntervalPassed()) {
                closeCallback = new InterstitialAdManager.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        setCloseCallback(null);
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().dismiss();
                        }
                        tmpActivity.startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void onAdShowed() {
                    }
                };
                showFeatureAd(tmpActivity);
            } else {
                tmpActivity.startActivityForResult(intent, requestCode);
            }
        }
    }

    public static void showDialogFragment(Context context, FragmentManager fragmentManager, DialogFragment dialogFragment, String tag) {
        try {
            // Adds the dialog only when no fragment with this tag exists, so repeated calls do not
            // stack dialogs. commitAllowingStateLoss lets the add run after the state is saved, at
            // the risk of losing it on restore.
            if (fragmentManager != null && dialogFragment != null && fragmentManager.findFragmentByTag(tag) == null) {
                fragmentManager.beginTransaction().add(dialogFragment, tag).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startActivityWithAdOverload(Context context, Intent intent) {
        if (context instanceof Activity) {
            final Activity tmpActivity = (Activity) context;
            // Same flow as startActivityWithAd, but also checks the interval up front, as
            // startActivityForResultWithAd does.
            if (isAnyInterstitialReady() && isShowIntervalPassed()) {
                closeCallback = new InterstitialAdManager.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        setCloseCallback(null);
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().dismiss();
                        }
                        tmpActivity.startActivity(intent);
                    }

                    @Override
                    public void onAdShowed() {
                    }
                };
                showFeatureAd(tmpActivity);
            } else {
                tmpActivity.startActivity(intent);
            }
        }
    }


}
