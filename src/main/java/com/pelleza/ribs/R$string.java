/*
 * Gives code in this package a local name for each string resource id by reading the matching
 * field of com.pelleza.link.R$string. The class holds only public static final int fields, with no
 * methods and no instance state; each field is assigned once and cannot be reassigned.
 */
package com.pelleza.ribs;

/**
 * Each field holds the id of the same-named string in com.pelleza.link.R$string, not the text
 * itself. Code in this package therefore resolves to exactly the resources used by that one.
 * Adding a field requires a matching field there, and a rename there must be repeated here.
 */
public final class R$string {
  /**
   * Fields are in alphabetical order by name, and a new field should keep that order. As in
   * R$layout, the compiler checks only that the right-hand field exists, not that it matches the
   * name on the left, so a one-sided rename compiles.
   */
  public static final int abc_action_bar_home_description = com.pelleza.link.R$string.abc_action_bar_home_description;
  
  public static final int abc_action_bar_up_description = com.pelleza.link.R$string.abc_action_bar_up_description;
  
  public static final int abc_action_menu_overflow_description = com.pelleza.link.R$string.abc_action_menu_overflow_description;
  
  public static final int abc_action_mode_done = com.pelleza.link.R$string.abc_action_mode_done;
  
  /**
   * The underscore sorts before lowercase letters, so abc_activity_chooser_view_see_all comes
   * before abc_activitychooserview_choose_application: after abc_activity the first name has an
   * underscore and the second has the letter c.
   */
  public static final int abc_activity_chooser_view_see_all = com.pelleza.link.R$string.abc_activity_chooser_view_see_all;
  
  public static final int abc_activitychooserview_choose_application = com.pelleza.link.R$string.abc_activitychooserview_choose_application;
  
  public static final int abc_capital_off = com.pelleza.link.R$string.abc_capital_off;
  
  public static final int abc_capital_on = com.pelleza.link.R$string.abc_capital_on;
  
  /**
   * Twelve abc_font_family_ fields run from here to the title one; numbered names sort by digit,
   * so body_1 precedes body_2, and display_1 to display_4 follow in turn.
   */
  public static final int abc_font_family_body_1_material = com.pelleza.link.R$string.abc_font_family_body_1_material;
  
  public static final int abc_font_family_body_2_material = com.pelleza.link.R$string.abc_font_family_body_2_material;
  
  public static final int abc_font_family_button_material = com.pelleza.link.R$string.abc_font_family_button_material;
  
  public static final int abc_font_family_caption_material = com.pelleza.link.R$string.abc_font_family_caption_material;
  
  public static final int abc_font_family_display_1_material = com.pelleza.link.R$string.abc_font_family_display_1_material;
  
  public static final int abc_font_family_display_2_material = com.pelleza.link.R$string.abc_font_family_display_2_material;
  
  public static final int abc_font_family_display_3_material = com.pelleza.link.R$string.abc_font_family_display_3_material;
  
  public static final int abc_font_family_display_4_material = com.pelleza.link.R$string.abc_font_family_display_4_material;
  
  public static final int abc_font_family_headline_material = com.pelleza.link.R$string.abc_font_family_headline_material;
  
  public static final int abc_font_family_menu_material = com.pelleza.link.R$string.abc_font_family_menu_material;
  
  public static final int abc_font_family_subhead_material = com.pelleza.link.R$string.abc_font_family_subhead_material;
  
  public static final int abc_font_family_title_material = com.pelleza.link.R$string.abc_font_family_title_material;
  
  /**
   * Nine abc_menu_ shortcut-label fields run from alt to sym; abc_prepend_shortcut_label sits
   * after them rather than among them, because abc_p sorts after abc_m.
   */
  public static final int abc_menu_alt_shortcut_label = com.pelleza.link.R$string.abc_menu_alt_shortcut_label;
  
  public static final int abc_menu_ctrl_shortcut_label = com.pelleza.link.R$string.abc_menu_ctrl_shortcut_label;
  
  public static final int abc_menu_delete_shortcut_label = com.pelleza.link.R$string.abc_menu_delete_shortcut_label;
  
  public static final int abc_menu_enter_shortcut_label = com.pelleza.link.R$string.abc_menu_enter_shortcut_label;
  
  public static final int abc_menu_function_shortcut_label = com.pelleza.link.R$string.abc_menu_function_shortcut_label;
  
  public static final int abc_menu_meta_shortcut_label = com.pelleza.link.R$string.abc_menu_meta_shortcut_label;
  
  public static final int abc_menu_shift_shortcut_label = com.pelleza.link.R$string.abc_menu_shift_shortcut_label;
  
  public static final int abc_menu_space_shortcut_label = com.pelleza.link.R$string.abc_menu_space_shortcut_label;
  
  public static final int abc_menu_sym_shortcut_label = com.pelleza.link.R$string.abc_menu_sym_shortcut_label;
  
  public static final int abc_prepend_shortcut_label = com.pelleza.link.R$string.abc_prepend_shortcut_label;
  
  /**
   * abc_search_hint precedes the five abc_searchview_ fields because the underscore after search
   * sorts before the letter v.
   */
  public static final int abc_search_hint = com.pelleza.link.R$string.abc_search_hint;
  
  public static final int abc_searchview_description_clear = com.pelleza.link.R$string.abc_searchview_description_clear;
  
  public static final int abc_searchview_description_query = com.pelleza.link.R$string.abc_searchview_description_query;
  
  public static final int abc_searchview_description_search = com.pelleza.link.R$string.abc_searchview_description_search;
  
  public static final int abc_searchview_description_submit = com.pelleza.link.R$string.abc_searchview_description_submit;
  
  public static final int abc_searchview_description_voice = com.pelleza.link.R$string.abc_searchview_description_voice;
  
  /**
   * A name comes before the same name with more appended, so share_with precedes
   * share_with_application.
   */
  public static final int abc_shareactionprovider_share_with = com.pelleza.link.R$string.abc_shareactionprovider_share_with;
  
  public static final int abc_shareactionprovider_share_with_application = com.pelleza.link.R$string.abc_shareactionprovider_share_with_application;
  
  public static final int abc_toolbar_collapse_description = com.pelleza.link.R$string.abc_toolbar_collapse_description;
  
  /**
   * From here names no longer start with abc_, but the ordering and same-name rules continue to
   * the end.
   */
  public static final int appbar_scrolling_view_behavior = com.pelleza.link.R$string.appbar_scrolling_view_behavior;
  
  public static final int bottom_sheet_behavior = com.pelleza.link.R$string.bottom_sheet_behavior;
  
  /**
   * Every value is a plain int id, so the compiler accepts one of these where a layout id from
   * R$layout is expected, and the reverse; the mix-up compiles.
   */
  public static final int character_counter_content_description = com.pelleza.link.R$string.character_counter_content_description;
  
  public static final int character_counter_pattern = com.pelleza.link.R$string.character_counter_pattern;
  
  public static final int fab_transformation_scrim_behavior = com.pelleza.link.R$string.fab_transformation_scrim_behavior;
  
  public static final int fab_transformation_sheet_behavior = com.pelleza.link.R$string.fab_transformation_sheet_behavior;
  
  public static final int hide_bottom_view_on_scroll_behavior = com.pelleza.link.R$string.hide_bottom_view_on_scroll_behavior;
  
  public static final int mtrl_chip_close_icon_content_description = com.pelleza.link.R$string.mtrl_chip_close_icon_content_description;
  
  /**
   * password_toggle_content_description sorts before the path_ names because its third letter s
   * comes before t.
   */
  public static final int password_toggle_content_description = com.pelleza.link.R$string.password_toggle_content_description;
  
  /**
   * path_password_eye and its two _mask_ variants come before path_password_strike_through, since
   * e sorts before s.
   */
  public static final int path_password_eye = com.pelleza.link.R$string.path_password_eye;
  
  public static final int path_password_eye_mask_strike_through = com.pelleza.link.R$string.path_password_eye_mask_strike_through;
  
  public static final int path_password_eye_mask_visible = com.pelleza.link.R$string.path_password_eye_mask_visible;
  
  public static final int path_password_strike_through = com.pelleza.link.R$string.path_password_strike_through;
  
  public static final int search_menu_title = com.pelleza.link.R$string.search_menu_title;
  
  /**
   * Last field; removing any field here stops code that names it from compiling, so search for
   * uses first, and put a name that sorts after this one below it.
   */
  public static final int status_bar_notification_info_overflow = com.pelleza.link.R$string.status_bar_notification_info_overflow;
}
