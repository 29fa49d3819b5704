/*
 * Stand-in for an app-rating library (package com.hosseiniseyro.apprating, kept under the scrambled
 * class and method names the code calls), which is not served: it monitors the app's launches, as
 * such a library does to decide when to ask for a rating. It records the first launch time and
 * counts the launches in its own preferences file.
 */
package com.hosseiniseyro.apprating;

import android.content.Context;
import android.content.SharedPreferences;

public class f {
    public static void c(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_rating", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("install_time")) {
            editor.putLong("install_time", System.currentTimeMillis());
        }
        editor.putInt("launch_count", prefs.getInt("launch_count", 0) + 1).apply();
    }
}
