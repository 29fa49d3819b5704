/*
 * Reports the outcome of an operation as one of two calls, onSuccess or onError, neither of which
 * carries data.
 */
package com.obravia.libs.ads.houseads.ui;

public interface HouseAdsListener {
    void onSuccess();

    void onError();
}
