package com.obravia.colorizer;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the colorizer's host screen again, with the current screen's extras (so its photo stays)
 * and the request that asked for it.
 */
public class ColorizerLauncher {
    public static final String EXTRA_REQUEST = "colorizer_request";

    public final Activity activity;
    public final Class<?> target;
    public final String request;

    public ColorizerLauncher(Activity activity, Class<?> target, String request) {
        this.activity = activity;
        this.target = target;
        this.request = request;
    }

    public void launch() {
        Intent intent = new Intent(activity, target);
        if (activity.getIntent().getExtras() != null) intent.putExtras(activity.getIntent().getExtras());
        intent.putExtra(EXTRA_REQUEST, request);
        activity.startActivity(intent);
    }
}
