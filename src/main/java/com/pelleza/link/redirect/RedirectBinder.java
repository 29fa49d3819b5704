/*
 * Fills a RedirectState by assigning each given dependency straight to its matching field, one
 * static setter per field, with no null checks and no required order between calls.
 */
package com.pelleza.link.redirect;

import com.pelleza.linkbase.ActivityHandler;
import com.pelleza.linkbase.state.FlowState;
import com.pelleza.ribs.android.RibActivity;

public final class RedirectBinder {
  public static void setFlowState(RedirectState state, FlowState flowState) {
    state.flowState = flowState;
  }

  /**
   * Stores the ActivityHandler in the activityHandler field, even though the method name mentions
   * link config.
   */
  public static void setLinkConfig(RedirectState state, ActivityHandler activityHandler) {
    state.activityHandler = activityHandler;
  }

  public static void setRedirectListener(RedirectState state, RedirectListener redirectListener) {
    state.redirectListener = redirectListener;
  }

  public static void setActivity(RedirectState state, RibActivity<?, ?> activity) {
    state.activity = activity;
  }
}
