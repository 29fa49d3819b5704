package com.dalrezo.richads.networking.basesdk.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obravia.App;

/**
 * The Application under MainApp, on top of App: it keeps track of the activity in front, on which
 * the ads show. App-open ads can't be loaded here (no ad network), so none is ever showing.
 */
public class OpenApplication extends App implements Application.ActivityLifecycleCallbacks {
    private static Activity currentActivity;

    public static boolean isOpenAdShowing() {
        return false;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
