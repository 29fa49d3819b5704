/*
 * Re-exports five integer resource ids, each taken unchanged from the field of the same name in
 * com.pelleza.link.R$integer.
 */
package com.pelleza.link_chrome_custom_tabs;

public final class R$integer {
  public static final int abc_config_activityDefaultDur = com.pelleza.link.R$integer.abc_config_activityDefaultDur;
  public static final int abc_config_activityShortDur = com.pelleza.link.R$integer.abc_config_activityShortDur;
  public static final int cancel_button_image_alpha = com.pelleza.link.R$integer.cancel_button_image_alpha;
  public static final int config_tooltipAnimTime = com.pelleza.link.R$integer.config_tooltipAnimTime;
  public static final int status_bar_notification_info_maxnum = com.pelleza.link.R$integer.status_bar_notification_info_maxnum;

  /**
   * Empty constructor; every member is static, so no instance is needed.
   */
  public R$integer() {
  }
}
