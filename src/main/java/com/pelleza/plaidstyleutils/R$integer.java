/*
 * Re-exports fifteen int values from com.pelleza.link.R$integer under the same names, assigned once
 * in the static block when the class is first initialized. As blank finals they are not
 * compile-time constants, so they cannot be used as switch labels and are read from this class at
 * run time.
 */
package com.pelleza.plaidstyleutils;

/**
 * Has only static fields. Each one equals the com.pelleza.link.R$integer field of the same name, so
 * values from the two classes compare equal.
 */
public final class R$integer {
  public static final int abc_config_activityDefaultDur;
  
  public static final int abc_config_activityShortDur;
  
  public static final int app_bar_elevation_anim_duration;
  
  public static final int bottom_sheet_slide_duration;
  
  public static final int cancel_button_image_alpha;
  
  public static final int config_tooltipAnimTime;
  
  public static final int design_snackbar_text_max_lines;
  
  public static final int design_tab_indicator_anim_duration_ms;
  
  public static final int hide_password_duration;
  
  public static final int mtrl_btn_anim_delay_ms;
  
  public static final int mtrl_btn_anim_duration_ms;
  
  public static final int mtrl_chip_anim_duration;
  
  public static final int mtrl_tab_indicator_anim_duration_ms;
  
  public static final int show_password_duration;
  
  public static final int status_bar_notification_info_maxnum;
  
  static {
    // Each assignment copies its value unchanged, in declaration order. Leaving one out fails
    // compilation, because every blank final must be definitely assigned by the end of this block.
    abc_config_activityDefaultDur = com.pelleza.link.R$integer.abc_config_activityDefaultDur;
    abc_config_activityShortDur = com.pelleza.link.R$integer.abc_config_activityShortDur;
    app_bar_elevation_anim_duration = com.pelleza.link.R$integer.app_bar_elevation_anim_duration;
    bottom_sheet_slide_duration = com.pelleza.link.R$integer.bottom_sheet_slide_duration;
    cancel_button_image_alpha = com.pelleza.link.R$integer.cancel_button_image_alpha;
    config_tooltipAnimTime = com.pelleza.link.R$integer.config_tooltipAnimTime;
    design_snackbar_text_max_lines = com.pelleza.link.R$integer.design_snackbar_text_max_lines;
    design_tab_indicator_anim_duration_ms = com.pelleza.link.R$integer.design_tab_indicator_anim_duration_ms;
    hide_password_duration = com.pelleza.link.R$integer.hide_password_duration;
    mtrl_btn_anim_delay_ms = com.pelleza.link.R$integer.mtrl_btn_anim_delay_ms;
    mtrl_btn_anim_duration_ms = com.pelleza.link.R$integer.mtrl_btn_anim_duration_ms;
    mtrl_chip_anim_duration = com.pelleza.link.R$integer.mtrl_chip_anim_duration;
    mtrl_tab_indicator_anim_duration_ms = com.pelleza.link.R$integer.mtrl_tab_indicator_anim_duration_ms;
    show_password_duration = com.pelleza.link.R$integer.show_password_duration;
    status_bar_notification_info_maxnum = com.pelleza.link.R$integer.status_bar_notification_info_maxnum;
  }
}
