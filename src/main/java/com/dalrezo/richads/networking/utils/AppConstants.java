/*
 * Extends AdConfig so its static settings can also be reached through this class, and adds key and
 * event-name strings: keys for remote-config values and stored settings, and event names. Each
 * value is what a lookup or a listener must match exactly, so changing a value cuts off any data
 * stored or sent under the old string. Like the inherited fields, these are public, static and not
 * final.
 */
package com.dalrezo.richads.networking.utils;

public class AppConstants extends AdConfig {
    public static boolean enabled = false;
    
    /**
     * A value often differs from its field name in case and style, for example gadWaterfall holds
     * gad_waterfall and storeId holds storeID, so search by the value when tracing where a key is
     * read.
     */
    public static String gadWaterfall = "gad_waterfall";
    public static String countryMax = "countryMax";
    public static String flagPriority = "flagPriority";
    public static String countryPriority = "countryPriority";

    public static String splashRandom = "splashRandom";
    public static String showSplash = "showSplash";

    public static String domainName = "domainName";
    public static String storeId = "storeID";
    public static String packageName = "packageName";
    public static String versionCode = "versionCode";

    public static String forceUpdate = "forcepdate";

    public static String adjustId = "adjust_id";
    public static String tyroId = "tyro_id";
    public static String ironId = "iron_id";

    /**
     * The numbered variants are separate keys, each read on its own, not indexes into one shared
     * value.
     */
    public static String gadItResult = "gad_it_result";
    public static String gadItResult2 = "gad_it_result2";
    public static String gadItResult3 = "gad_it_result3";
    public static String fanItSplash = "fan_it_splash";
    public static String gadRwInter = "gad_rw_inter";
    public static String gadRwVideo = "gad_rw_video";
    public static String gadOpen = "gad_open";
    public static String gadOpen2 = "gad_open2";
    public static String gadOpen3 = "gad_open3";
    public static String gadPreload = "gad_preload";
    public static String fbPreload = "fb_preload";

    public static String gadTimeout = "gad_timeout";
    public static String nativeTimeReload = "native_timereload";
    public static String waitToShow = "wait_to_show";
    public static String openAppCrash = "open_app_crash";

    /**
     * Each _live key is a separate entry from its plain counterpart, for example fanItSplash and
     * fanItSplashLive, so the two can hold different values.
     */
    public static String fanItSplashLive = "fan_it_splash_live";
    public static String fanItEditLive = "fan_it_edit_live";
    public static String fanItResultLive = "fan_it_result_live";
    public static String fanItFeatureLive = "fan_it_feature_live";
    public static String gadItSplashLive = "gad_it_splash_live";
    public static String gadItResultLive = "gad_it_result_live";
    public static String gadItFeatureLive = "gad_it_feature_live";
    public static String gadItGlobalLive = "gad_it_global_live";

    public static String fanNtSplash = "fan_nt_splash";
    public static String fanNtSplashLive = "fan_nt_splash_live";
    public static String gadBannerGlobal = "gad_banner_global";

    public static String fanBannerGlobal = "fan_banner_global";
    public static String fanBannerGlobalLive = "fan_banner_global_live";
    public static String gadBannerGlobalLive = "gad_banner_global_live";
    public static String gadNtGlobal = "gad_nt_global";
    public static String gadNtGlobal2 = "gad_nt_global2";
    public static String gadNtGlobal3 = "gad_nt_global3";
    public static String fanNtGlobal = "fan_nt_global";
    public static String gadNtGlobalLive = "gad_nt_global_live";
    public static String fanNtGlobalLive = "fan_nt_global_live";

    public static String aiDomain = "AI_DOMAIN";
    public static String aiPort = "AI_PORT";
    public static String aiUsername = "AI_USERNAME";
    public static String aiPassword = "AI_PASSWORD";

    /**
     * Built from a char array with String.valueOf, which assembles the string once, when the class
     * is initialized.
     */
    public static String serverUrl = String.valueOf(new char[]{'h', 't', 't', 'p', 's', ':', '/', '/', 'a', 'p', 'p', '.', 'e', 'x', 'a', 'm', 'p', 'l', 'e', '/'});
    public static String prefAllHouseAd = "PREF_ALL_HOUSEAD";
    public static String currentTimeHouseAd = "CURRENT_TIME_HOUSEAD";

    public static String bannerEvent = "BANNER_EVENT";
    public static String rectNativeEvent = "RECT_NATIVE_EVENT";
    /**
     * These event values must be matched exactly as written here, so compare through these fields
     * rather than typing the strings again.
     */
    public static String videoRewardedCloseEvent = "VIDEO_REWARED_CLOSE_EVENT";
    public static String videoRewardedDoneEvent = "VIDEO_REWARED_DONE_EVENT";
    public static String videoRewardedShowEvent = "VIDEO_REWARED_SHOW_EVENT";
    public static String videoRewardedClickEvent = "VIDEO_REWARED_CLICK_EVENT";
    public static String videoRewardedFailEvent = "VIDEO_REWARED_FAIL_EVENT";

    public static String interstitialEvent = "INTERSTITIAL_EVENT";
    public static String fbInterstitialEvent = "FBINTERSTITIAL_EVENT";
    public static String userDenyPermission = "USER_DENY_PERMISSION";
    public static String userAllowPermission = "USER_ALLOW_PERMISSION";

    /**
     * Remote-config keys of the interstitial and its networks.
     */
    public static String ADMOB_ENABLED_1 = "admob_enabled_1";
    public static String ADMOB_ENABLED_2 = "admob_enabled_2";
    public static String ADMOB_ENABLED_3 = "admob_enabled_3";
    public static String FB_ENABLED_1 = "fb_enabled_1";
    public static String FB_ENABLED_2 = "fb_enabled_2";
    public static String FB_ENABLED_3 = "fb_enabled_3";
    public static String FB_ENABLED_4 = "fb_enabled_4";
    /**
     * NET_PRIORITY and SHOW_MODE name remote values that correspond to the networkType and
     * showMode settings inherited from AdConfig.
     */
    public static String NET_PRIORITY = "net_priority";
    public static String SHOW_MODE = "show_mode";
    public static String SHOW_INTERVAL_SECONDS = "show_interval_seconds";
    public static String SPLASH_FLAG_FREQ = "splash_flag_freq";
    public static String ADMOB_LOAD_ENABLED = "admob_load_enabled";
    public static String ADMOB_INTERSTITIAL_ID = "admob_interstitial_id";
    public static String ADMOB_RETRY_ENABLED = "admob_retry_enabled";
    public static String ADMOB_RETRY_ID_1 = "admob_retry_id_1";
    public static String ADMOB_RETRY_ID_2 = "admob_retry_id_2";
    /**
     * When this key or SHOW_INTERVAL_SECONDS is absent, the matching defaults are AdConfig's
     * DEFAULT_FB_PLACEMENT_ID and DEFAULT_SHOW_INTERVAL_SECONDS.
     */
    public static String FB_PLACEMENT_ID = "fb_placement_id";
    public static String IRON_APP_KEY = "iron_app_key";

    public static String ADMOB_CLICK_EVENT = "ADMOB_CLICK_EVENT";
    public static String FB_CLICK_EVENT = "FB_CLICK_EVENT";
    /**
     * A single fixed name, unlike the per-class names built from EVENT_REWARD_PREFIX below; for
     * example, a class named Editor would give EVENT_REWARD_Editor.
     */
    public static String EVENT_REWARD_EARNED = "EVENT_REWARD_EARNED";
    /**
     * Followed by the name of the class where the reward was earned.
     */
    public static String EVENT_REWARD_PREFIX = "EVENT_REWARD_";
}
