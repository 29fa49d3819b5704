/*
 * Copies each integer-resource ID of com.pelleza.link.R$integer into a same-named static final
 * field of this package. Every field is set by its own initializer, so the class needs no static
 * block and has no methods.
 */
package com.pelleza.linkbase;

/**
 * Each field is the ID of an integer resource, not the integer itself. The actual number, for
 * example the duration behind a *_ms entry, comes from Resources.getInteger(id). Each value equals
 * the same-named field of com.pelleza.link.R$integer.
 */
public final class R$integer {
  public static final int abc_config_activityDefaultDur = com.pelleza.link.R$integer.abc_config_activityDefaultDur;

  public static final int abc_config_activityShortDur = com.pelleza.link.R$integer.abc_config_activityShortDur;

  public static final int abc_max_action_buttons = com.pelleza.link.R$integer.abc_max_action_buttons;

  public static final int app_bar_elevation_anim_duration = com.pelleza.link.R$integer.app_bar_elevation_anim_duration;

  public static final int bottom_sheet_slide_duration = com.pelleza.link.R$integer.bottom_sheet_slide_duration;

  /**
   * cancel_button_image_alpha is likewise an ID. Used directly as an alpha it would be a
   * meaningless number, since only getInteger(id) yields the stored value.
   */
  public static final int cancel_button_image_alpha = com.pelleza.link.R$integer.cancel_button_image_alpha;

  public static final int config_tooltipAnimTime = com.pelleza.link.R$integer.config_tooltipAnimTime;

  public static final int design_snackbar_text_max_lines = com.pelleza.link.R$integer.design_snackbar_text_max_lines;

  /**
   * Suffixes such as _ms, _duration and Dur are only names. The unit and size of the number come
   * from the resource read through the ID, not from anything this class holds.
   */
  public static final int design_tab_indicator_anim_duration_ms = com.pelleza.link.R$integer.design_tab_indicator_anim_duration_ms;

  public static final int hide_password_duration = com.pelleza.link.R$integer.hide_password_duration;

  public static final int mtrl_btn_anim_delay_ms = com.pelleza.link.R$integer.mtrl_btn_anim_delay_ms;

  public static final int mtrl_btn_anim_duration_ms = com.pelleza.link.R$integer.mtrl_btn_anim_duration_ms;

  public static final int mtrl_chip_anim_duration = com.pelleza.link.R$integer.mtrl_chip_anim_duration;

  public static final int mtrl_tab_indicator_anim_duration_ms = com.pelleza.link.R$integer.mtrl_tab_indicator_anim_duration_ms;

  public static final int show_password_duration = com.pelleza.link.R$integer.show_password_duration;

  public static final int status_bar_notification_info_maxnum = com.pelleza.link.R$integer.status_bar_notification_info_maxnum;
}
