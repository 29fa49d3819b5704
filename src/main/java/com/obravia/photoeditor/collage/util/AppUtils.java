package com.obravia.photoeditor.collage.util;

import android.content.Context;

import com.dalrezo.richads.networking.utils.PrefsManager;

/** Whether the user has removed the ads (then no banner takes the top of the editor). */
public class AppUtils {
    public static boolean isPremium(Context context) {
        return PrefsManager.isRemoveAd();
    }
}
