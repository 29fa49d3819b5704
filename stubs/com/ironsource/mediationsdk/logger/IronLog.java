/*
 * Stand-in for the IronSource mediation SDK: its log channels, written to the Android log.
 */
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API;

    public void error(String message) {
        Log.e("IronSource " + name(), message);
    }
}
