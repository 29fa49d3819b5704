/*
 * Holds the ad settings as static fields with defaults: which networks and show mode apply, the
 * retry, show-count, cache, reload and timeout limits, and the ad unit IDs. Every field is public
 * and not final, so any code can overwrite it, and each read returns the value last assigned.
 */
package com.dalrezo.richads.networking.utils;

public class AdConfig {
    public enum NetworkType {
        NO_NET,
        FB_NET,
        GAD_NET,
        IRON_NET,
        FG_FLEXIBLE,
        FB_GAD_INTERSTITIAL,
        GAD_NO_INTERSTITIAL,
        FB_NO_INTERSTITIAL,
        APPLOVIN_NET,
        GAD_IRON_INTERSTITIAL,
        FB_IRON_INTERSTITIAL
    }
    public enum ShowMode {
        NO_SHOW,
        SHOW_FB_NET,
        SHOW_GAD_NET,
        SHOW_IRON_NET,
        SHOW_GAD_FB,
        SHOW_FB_GA,
        SHOW_IRON_GA,
        SHOW_IRON_FB,
        SHOW_FB_IRON,
        SHOW_OPEN_ADS
    }

    /**
     * Stored as the ordinal of a NetworkType rather than as the enum, so its meaning depends on
     * the declaration order above; GAD_NET is 2, and inserting or reordering constants changes
     * which network a stored number picks.
     */
    public static int networkType = NetworkType.GAD_NET.ordinal();

    /**
     * Also an ordinal: SHOW_OPEN_ADS is the last of the ten ShowMode constants, so its value is 9.
     */
    public static int showMode = ShowMode.SHOW_OPEN_ADS.ordinal();

    public static int maxRetries = 1;
    public static  int maxShowCount = 1;
    /**
     * The unit is in each name: 240 minutes is four hours, while the reload and timeout values are
     * 60 and 15 seconds.
     */
    public static  int cacheMinutes = 240;
    public static  int reloadSeconds = 60;
    public static  int timeoutSeconds = 15;

    public static  boolean testMode = false;

    public static  String appOpenAdId = "";
    public static  String splashAdId = "";
    public static  String ironSourceAppKey = "YOUR_IRONSOURCE_APP_KEY";
    public static  String bannerAdId = "";
    public static  String nativeAdId = "";

    /**
     * These IDs share one publisher prefix and differ only in the final number, one per ad format,
     * so copying an ID into the wrong field gives no error and only the wrong format.
     */
    public static  String gadBannerId = "ca-app-pub-0000000000000000/0000000001";
    public static  String gadInterstitialId = "ca-app-pub-0000000000000000/0000000002";
    public static  String gadNativeId = "ca-app-pub-0000000000000000/0000000003";
    public static  String gadRewardedId = "ca-app-pub-0000000000000000/0000000004";
    public static  String gadAppOpenId = "ca-app-pub-0000000000000000/0000000005";
    public static  String gadSplashId = "ca-app-pub-0000000000000000/0000000006";
    public static  String gadRewardedInterstitialId = "ca-app-pub-0000000000000000/0000000007";
    public static  String gadNativeAdvancedId = "ca-app-pub-0000000000000000/0000000008";

    public static String gadBannerAdaptiveId = "ca-app-pub-0000000000000000/0000000009";
    public static String gadInterstitialVideoId = "ca-app-pub-0000000000000000/0000000010";
    public static String gadNativeSmallId = "ca-app-pub-0000000000000000/0000000011";
    public static String gadAppOpenV2Id = "ca-app-pub-0000000000000000/0000000012";

    /**
     * Defaults of the remote-config keys that have no setting above.
     */
    public static boolean DEFAULT_FB_ENABLED = true;
    public static String DEFAULT_FB_PLACEMENT_ID = "YOUR_PLACEMENT_ID";
    public static int DEFAULT_SHOW_INTERVAL_SECONDS = 30;
    public static String DEFAULT_ADMOB_RETRY_ID_1 = "";
    public static String DEFAULT_ADMOB_RETRY_ID_2 = "";
}
