/*
 * Holds only public mutable fields, with no logic or checks. Each field stays null until assigned,
 * and nothing here ties one field's value to another's.
 */
package com.pelleza.link.root;

import com.pelleza.analytics.PlaidAnalyticsClient;
import com.pelleza.features.FeatureFlags;
import com.pelleza.linkbase.data.LinkDataStore;
import com.pelleza.linkbase.models.PlaidMetadata;
import com.pelleza.linkbase.state.SessionState;
import com.pelleza.ribs.android.RibActivity;

/**
 * What the root of the link screen holds; RootBinder sets it.
 */
public final class RootState {
  public RibActivity<?, ?> activity;
  public SessionState sessionState;
  public LinkDataStore linkDataStore;
  public FeatureFlags featureFlags;
  public PlaidMetadata metadata;
  /**
   * The wildcard accepts a client of any back end type.
   */
  public PlaidAnalyticsClient<?> analyticsTracker;
  public RootCallback rootCallback;
}
