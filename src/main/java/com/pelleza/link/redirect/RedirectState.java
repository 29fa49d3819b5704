package com.pelleza.link.redirect;

import com.pelleza.linkbase.ActivityHandler;
import com.pelleza.linkbase.state.FlowState;
import com.pelleza.ribs.android.RibActivity;

/**
 * What the redirect step of the link screen holds; RedirectBinder sets it.
 */
public final class RedirectState {
  public FlowState flowState;
  public ActivityHandler activityHandler;
  public RedirectListener redirectListener;
  public RibActivity<?, ?> activity;
}
