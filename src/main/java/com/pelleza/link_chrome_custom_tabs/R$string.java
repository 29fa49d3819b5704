/*
 * Re-exports string resource ids for this package by copying each from the field with the same
 * name in com.pelleza.link.R$string. The values are int ids, not text. The class itself never looks
 * up or changes a string; it only forwards the integers assigned when it is initialized.
 */
package com.pelleza.link_chrome_custom_tabs;

public final class R$string {
  /**
   * As in the sibling alias classes, the right-hand side names com.pelleza.link.R$string in full.
   * Inside this package the simple name R$string is this class, and a self-read would store 0.
   */
  public static final int abc_action_bar_home_description = com.pelleza.link.R$string.abc_action_bar_home_description;
  public static final int abc_action_bar_up_description = com.pelleza.link.R$string.abc_action_bar_up_description;
  public static final int abc_action_menu_overflow_description = com.pelleza.link.R$string.abc_action_menu_overflow_description;
  public static final int abc_action_mode_done = com.pelleza.link.R$string.abc_action_mode_done;
  public static final int abc_activity_chooser_view_see_all = com.pelleza.link.R$string.abc_activity_chooser_view_see_all;
  public static final int abc_activitychooserview_choose_application = com.pelleza.link.R$string.abc_activitychooserview_choose_application;
  public static final int abc_capital_off = com.pelleza.link.R$string.abc_capital_off;
  public static final int abc_capital_on = com.pelleza.link.R$string.abc_capital_on;
  public static final int abc_menu_alt_shortcut_label = com.pelleza.link.R$string.abc_menu_alt_shortcut_label;
  public static final int abc_menu_ctrl_shortcut_label = com.pelleza.link.R$string.abc_menu_ctrl_shortcut_label;
  public static final int abc_menu_delete_shortcut_label = com.pelleza.link.R$string.abc_menu_delete_shortcut_label;
  public static final int abc_menu_enter_shortcut_label = com.pelleza.link.R$string.abc_menu_enter_shortcut_label;
  public static final int abc_menu_function_shortcut_label = com.pelleza.link.R$string.abc_menu_function_shortcut_label;
  public static final int abc_menu_meta_shortcut_label = com.pelleza.link.R$string.abc_menu_meta_shortcut_label;
  public static final int abc_menu_shift_shortcut_label = com.pelleza.link.R$string.abc_menu_shift_shortcut_label;
  /**
   * Each shortcut label name is its own field. Nothing here relates one label id to another by
   * value or order.
   */
  public static final int abc_menu_space_shortcut_label = com.pelleza.link.R$string.abc_menu_space_shortcut_label;
  public static final int abc_menu_sym_shortcut_label = com.pelleza.link.R$string.abc_menu_sym_shortcut_label;
  public static final int abc_prepend_shortcut_label = com.pelleza.link.R$string.abc_prepend_shortcut_label;
  public static final int abc_search_hint = com.pelleza.link.R$string.abc_search_hint;
  public static final int abc_searchview_description_clear = com.pelleza.link.R$string.abc_searchview_description_clear;
  public static final int abc_searchview_description_query = com.pelleza.link.R$string.abc_searchview_description_query;
  public static final int abc_searchview_description_search = com.pelleza.link.R$string.abc_searchview_description_search;
  public static final int abc_searchview_description_submit = com.pelleza.link.R$string.abc_searchview_description_submit;
  public static final int abc_searchview_description_voice = com.pelleza.link.R$string.abc_searchview_description_voice;
  public static final int abc_shareactionprovider_share_with = com.pelleza.link.R$string.abc_shareactionprovider_share_with;
  public static final int abc_shareactionprovider_share_with_application = com.pelleza.link.R$string.abc_shareactionprovider_share_with_application;
  public static final int abc_toolbar_collapse_description = com.pelleza.link.R$string.abc_toolbar_collapse_description;
  /**
   * missing_required_field_message and search_menu_title do not share the abc_ prefix but follow
   * the same rule: one final int per source name, set once at class initialization.
   */
  public static final int missing_required_field_message = com.pelleza.link.R$string.missing_required_field_message;
  public static final int search_menu_title = com.pelleza.link.R$string.search_menu_title;
  public static final int status_bar_notification_info_overflow = com.pelleza.link.R$string.status_bar_notification_info_overflow;

  /**
   * Empty public constructor; there is no instance state, so every read goes through the static
   * fields.
   */
  public R$string() {
  }
}
