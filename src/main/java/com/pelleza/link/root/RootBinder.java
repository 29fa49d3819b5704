/*
 * Populates a RootState by writing each passed dependency directly into its field, one static
 * setter per field. The calls are independent, so any order works. A repeated call for the same
 * field replaces the earlier value, and passing null clears it.
 */
package com.pelleza.link.root;

import com.pelleza.analytics.PlaidAnalyticsClient;
import com.pelleza.features.FeatureFlags;
import com.pelleza.linkbase.data.LinkDataStore;
import com.pelleza.linkbase.models.PlaidMetadata;
import com.pelleza.linkbase.state.SessionState;
import com.pelleza.ribs.android.RibActivity;

public final class RootBinder {
  public static void setActivity(RootState state, RibActivity<?, ?> activity) {
    state.activity = activity;
  }

  public static void setSessionState(RootState state, SessionState sessionState) {
    state.sessionState = sessionState;
  }

  public static void setLinkDataStore(RootState state, LinkDataStore linkDataStore) {
    state.linkDataStore = linkDataStore;
  }

  public static void setFeatureFlags(RootState state, FeatureFlags featureFlags) {
    state.featureFlags = featureFlags;
  }

  public static void setMetadata(RootState state, PlaidMetadata metadata) {
    state.metadata = metadata;
  }

  /**
   * The wildcard lets a PlaidAnalyticsClient with any type argument be stored here.
   */
  public static void setAnalyticsTracker(RootState state, PlaidAnalyticsClient<?> analyticsTracker) {
    state.analyticsTracker = analyticsTracker;
  }

  public static void setRootCallback(RootState state, RootCallback rootCallback) {
    state.rootCallback = rootCallback;
  }
}
