package com.obravia.connect.base.store;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalrezo.richads.networking.ads.RemoteConfig;
import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.obravia.libs.ads.houseads.utils.HouseAdsUtils;

/**
 * What the tools that call the AI server share: the largest picture side they send, the server's
 * address and sign-in defaults, and the token it handed out.
 */
public class BitmapStore {
    public static final int MAX_SIZE = 2048;
    public static String defaultUserKey = "picshotpro";
    public static String defaultPassKey = "picshotpro-ai";

    /**
     * The AI server: a setting that a run can point elsewhere through the system property
     * ai.base_url; the remote setting AI_DOMAIN, when fetched, wins.
     */
    public static String serverUrl = System.getProperty("ai.base_url", AppConstants.serverUrl);

    public static String getServerUrl() {
        return RemoteConfig.getInstance().getString(AppConstants.aiDomain, serverUrl);
    }

    /**
     * The token the server handed out at the last sign-in ("" before any).
     */
    public static String getToken() {
        return MainApp.getPreferences().getString("TOKEN_API", "");
    }

    /**
     * The bitmap itself if neither side exceeds MAX_SIZE, else a copy scaled down to fit.
     */
    public static Bitmap scaleDown(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_SIZE) {
            return bitmap;
        }
        float scale = (float) MAX_SIZE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static boolean isNetworkAvailable(Context context) {
        return HouseAdsUtils.isNetworkAvailable(context);
    }
}
