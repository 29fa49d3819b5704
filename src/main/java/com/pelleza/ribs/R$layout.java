/*
 * Gives code in this package a local name for each layout resource id by reading the matching
 * field of com.pelleza.link.R$layout. The class holds only public static final int fields, with no
 * methods and no instance state, so reading a field is its whole use. Each field is assigned once
 * and, being final, keeps that value for the life of the class.
 */
package com.pelleza.ribs;

/**
 * Every field here copies the id of the same-named field in com.pelleza.link.R$layout, so code in
 * this package and code in that one inflate the very same layout resource. A field added here must
 * name a field that exists there, or this class no longer compiles. A name changed there must be
 * changed here as well.
 */
public final class R$layout {
  /**
   * Fields run in alphabetical order by name, with a shorter name placed before any longer name it
   * begins. For example, abc_screen_simple precedes abc_screen_simple_overlay_action_mode, which
   * precedes abc_screen_toolbar. Keep that order when adding a field so names stay easy to find
   * and a duplicate stands out; two fields of the same name would not compile in any case.
   */
  public static final int abc_action_bar_title_item = com.pelleza.link.R$layout.abc_action_bar_title_item;
  
  public static final int abc_action_bar_up_container = com.pelleza.link.R$layout.abc_action_bar_up_container;
  
  public static final int abc_action_menu_item_layout = com.pelleza.link.R$layout.abc_action_menu_item_layout;
  
  /**
   * The compiler checks only that the right-hand field exists, not that the name on the left
   * matches it. A field renamed only on the left therefore still compiles, while breaking the
   * same-name rule and every use of the old name.
   */
  public static final int abc_action_menu_layout = com.pelleza.link.R$layout.abc_action_menu_layout;
  
  public static final int abc_action_mode_bar = com.pelleza.link.R$layout.abc_action_mode_bar;
  
  public static final int abc_action_mode_close_item_material = com.pelleza.link.R$layout.abc_action_mode_close_item_material;
  
  public static final int abc_activity_chooser_view = com.pelleza.link.R$layout.abc_activity_chooser_view;
  
  public static final int abc_activity_chooser_view_list_item = com.pelleza.link.R$layout.abc_activity_chooser_view_list_item;
  
  public static final int abc_alert_dialog_button_bar_material = com.pelleza.link.R$layout.abc_alert_dialog_button_bar_material;
  
  /**
   * Every value is a plain int, so nothing stops a layout id from here being passed where a string
   * id from R$string is expected, or the reverse; the mix-up compiles.
   */
  public static final int abc_alert_dialog_material = com.pelleza.link.R$layout.abc_alert_dialog_material;
  
  public static final int abc_alert_dialog_title_material = com.pelleza.link.R$layout.abc_alert_dialog_title_material;
  
  public static final int abc_cascading_menu_item_layout = com.pelleza.link.R$layout.abc_cascading_menu_item_layout;
  
  public static final int abc_dialog_title_material = com.pelleza.link.R$layout.abc_dialog_title_material;
  
  public static final int abc_expanded_menu_layout = com.pelleza.link.R$layout.abc_expanded_menu_layout;
  
  public static final int abc_list_menu_item_checkbox = com.pelleza.link.R$layout.abc_list_menu_item_checkbox;
  
  public static final int abc_list_menu_item_icon = com.pelleza.link.R$layout.abc_list_menu_item_icon;
  
  public static final int abc_list_menu_item_layout = com.pelleza.link.R$layout.abc_list_menu_item_layout;
  
  public static final int abc_list_menu_item_radio = com.pelleza.link.R$layout.abc_list_menu_item_radio;
  
  public static final int abc_popup_menu_header_item_layout = com.pelleza.link.R$layout.abc_popup_menu_header_item_layout;
  
  public static final int abc_popup_menu_item_layout = com.pelleza.link.R$layout.abc_popup_menu_item_layout;
  
  /**
   * The value is a resource id, not a view; it yields a layout only when handed to code that
   * inflates by id.
   */
  public static final int abc_screen_content_include = com.pelleza.link.R$layout.abc_screen_content_include;
  
  public static final int abc_screen_simple = com.pelleza.link.R$layout.abc_screen_simple;
  
  public static final int abc_screen_simple_overlay_action_mode = com.pelleza.link.R$layout.abc_screen_simple_overlay_action_mode;
  
  public static final int abc_screen_toolbar = com.pelleza.link.R$layout.abc_screen_toolbar;
  
  public static final int abc_search_dropdown_item_icons_2line = com.pelleza.link.R$layout.abc_search_dropdown_item_icons_2line;
  
  public static final int abc_search_view = com.pelleza.link.R$layout.abc_search_view;
  
  public static final int abc_select_dialog_material = com.pelleza.link.R$layout.abc_select_dialog_material;
  
  public static final int abc_tooltip = com.pelleza.link.R$layout.abc_tooltip;
  
  /**
   * custom_dialog follows the same rule as the library-prefixed names. Its id also comes from
   * com.pelleza.link, not from a resource declared for this package.
   */
  public static final int custom_dialog = com.pelleza.link.R$layout.custom_dialog;
  
  /**
   * From here names no longer start with abc_, yet the alphabetical order and the same-name rule
   * hold unchanged down to the last field.
   */
  public static final int design_bottom_navigation_item = com.pelleza.link.R$layout.design_bottom_navigation_item;
  
  public static final int design_bottom_sheet_dialog = com.pelleza.link.R$layout.design_bottom_sheet_dialog;
  
  public static final int design_layout_snackbar = com.pelleza.link.R$layout.design_layout_snackbar;
  
  public static final int design_layout_snackbar_include = com.pelleza.link.R$layout.design_layout_snackbar_include;
  
  public static final int design_layout_tab_icon = com.pelleza.link.R$layout.design_layout_tab_icon;
  
  public static final int design_layout_tab_text = com.pelleza.link.R$layout.design_layout_tab_text;
  
  public static final int design_menu_item_action_area = com.pelleza.link.R$layout.design_menu_item_action_area;
  
  public static final int design_navigation_item = com.pelleza.link.R$layout.design_navigation_item;
  
  public static final int design_navigation_item_header = com.pelleza.link.R$layout.design_navigation_item_header;
  
  public static final int design_navigation_item_separator = com.pelleza.link.R$layout.design_navigation_item_separator;
  
  public static final int design_navigation_item_subheader = com.pelleza.link.R$layout.design_navigation_item_subheader;
  
  public static final int design_navigation_menu = com.pelleza.link.R$layout.design_navigation_menu;
  
  public static final int design_navigation_menu_item = com.pelleza.link.R$layout.design_navigation_menu_item;
  
  public static final int design_text_input_password_icon = com.pelleza.link.R$layout.design_text_input_password_icon;
  
  /**
   * mtrl_layout_snackbar and design_layout_snackbar are separate fields reading separate source
   * fields; nothing in this class makes their ids equal.
   */
  public static final int mtrl_layout_snackbar = com.pelleza.link.R$layout.mtrl_layout_snackbar;
  
  public static final int mtrl_layout_snackbar_include = com.pelleza.link.R$layout.mtrl_layout_snackbar_include;
  
  /**
   * Removing a field stops every piece of code that names it from compiling, so search for uses
   * before deleting one.
   */
  public static final int notification_action = com.pelleza.link.R$layout.notification_action;
  
  public static final int notification_action_tombstone = com.pelleza.link.R$layout.notification_action_tombstone;
  
  public static final int notification_template_custom_big = com.pelleza.link.R$layout.notification_template_custom_big;
  
  public static final int notification_template_icon_group = com.pelleza.link.R$layout.notification_template_icon_group;
  
  public static final int notification_template_part_chronometer = com.pelleza.link.R$layout.notification_template_part_chronometer;
  
  public static final int notification_template_part_time = com.pelleza.link.R$layout.notification_template_part_time;
  
  public static final int select_dialog_item_material = com.pelleza.link.R$layout.select_dialog_item_material;
  
  public static final int select_dialog_multichoice_material = com.pelleza.link.R$layout.select_dialog_multichoice_material;
  
  public static final int select_dialog_singlechoice_material = com.pelleza.link.R$layout.select_dialog_singlechoice_material;
  
  /**
   * Last field in the order; a new name sorting after support_simple_spinner_dropdown_item goes
   * below this line, before the closing brace.
   */
  public static final int support_simple_spinner_dropdown_item = com.pelleza.link.R$layout.support_simple_spinner_dropdown_item;
}
