/*
 * Static helpers that launch outside screens and probe the device: view intents for links and
 * store searches that absorb the no-handler case, a package-enabled check and a network check.
 * openLink falls back to openUrl when its first intent finds no handler.
 */
package com.obravia.libs.ads.houseads.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.obravia.libs.ads.houseads.R;

public class HouseAdsUtils {
    public static void openLink(Context context, String packageName) {
        try {
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(Uri.parse(String.valueOf(new char[]{}) + packageName));
            context.startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            // The fallback URL is the powerads_link_googleplay string with the package name
            // appended; if that also has no handler, openUrl drops it silently.
            openUrl(context, context.getString(R.string.powerads_link_googleplay) + packageName);
        }
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(Uri.parse(url));
            context.startActivity(mIntent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static boolean isPackageInstalled(Context ctx, String pkg) {
        boolean enabled = false;
        try {
            // Returns the enabled flag, so a package that is installed but disabled also gives
            // false, as does any lookup failure such as an unknown package.
            enabled = ctx.getPackageManager().getApplicationInfo(pkg, 0).enabled;
        } catch (Exception e) {
            String message = "isPackageInstalled: " + e.getMessage();
        }
        return enabled;
    }

    public static void openStore(Context context) {
        try {
            Intent intent = new Intent(String.valueOf(new char[]{}));
            // Builds a market search for apps by the publisher named in the store_name string
            // resource.
            intent.setData(Uri.parse("market://search?q=pub:" + context.getString(R.string.store_name) + "&c=apps"));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("SuspiciousIndentation")
    public static boolean isNetworkAvailable(Context context) {
        // Reads the active network through ConnectivityManager, which needs the
        // ACCESS_NETWORK_STATE permission; the result is false unless a network exists, is
        // connected and is available.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        if (net == null) {
            return false;
        } else if (!net.isConnected()) {
            return false;
        } else {
            return net.isAvailable();
        }
    }

}
