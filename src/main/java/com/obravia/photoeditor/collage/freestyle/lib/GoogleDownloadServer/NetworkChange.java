/*
 * Handles connectivity broadcasts by reading the Wi-Fi and mobile network state and writing it
 * into ResourceDownloader's static wifiAvailable and networkAvailable flags, which every
 * ResourceDownloader object shares. Wi-Fi takes precedence: when it is connected both flags become
 * true, and mobile data is checked only when Wi-Fi is not connected.
 */
package com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkChange extends BroadcastReceiver {
    public List<Object> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService("connectivity");
            // getNetworkInfo returns null for a network type the device does not support, which is
            // why both results are null-checked below.
            final NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            final NetworkInfo wifiInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (listeners != null) {
                if ((wifiInfo != null && wifiInfo.isConnected())) {
                    ResourceDownloader.wifiAvailable = true;
                    ResourceDownloader.networkAvailable = true;
                } else {
                    ResourceDownloader.wifiAvailable = false;
                    if (mobNetInfo != null && mobNetInfo.isConnected()) {
                        ResourceDownloader.networkAvailable = true;
                    } else {
                        ResourceDownloader.networkAvailable = false;
                    }
                    // Worker thread with no work to do
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            // A failure before the flags are written, such as a null manager, leaves both flags at
            // their previous values.
            e.printStackTrace();
        }
    }
}
