/*
 * Stand-in for the IronSource mediation SDK: told of each ad impression.
 */
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData impressionData);
}
