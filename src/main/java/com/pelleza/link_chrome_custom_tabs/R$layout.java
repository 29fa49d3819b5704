/*
 * Re-exports layout resource ids for this package as one final int per name, each read from the
 * same-named field of com.pelleza.link.R$layout when this class is initialized. Callers pass these
 * ints on as layout ids. The class only forwards values and holds no state. The source class is
 * written fully qualified because R$layout alone would name this class, and a self-read there
 * would store 0.
 */
package com.pelleza.link_chrome_custom_tabs;

public final class R$layout {
  /**
   * The abc_ fields come first only because of alphabetical order. They need no particular order,
   * since each initializer reads a different field of the source class.
   */
  public static final int abc_action_bar_title_item = com.pelleza.link.R$layout.abc_action_bar_title_item;
  public static final int abc_action_bar_up_container = com.pelleza.link.R$layout.abc_action_bar_up_container;
  public static final int abc_action_menu_item_layout = com.pelleza.link.R$layout.abc_action_menu_item_layout;
  public static final int abc_action_menu_layout = com.pelleza.link.R$layout.abc_action_menu_layout;
  public static final int abc_action_mode_bar = com.pelleza.link.R$layout.abc_action_mode_bar;
  public static final int abc_action_mode_close_item_material = com.pelleza.link.R$layout.abc_action_mode_close_item_material;
  public static final int abc_activity_chooser_view = com.pelleza.link.R$layout.abc_activity_chooser_view;
  public static final int abc_activity_chooser_view_list_item = com.pelleza.link.R$layout.abc_activity_chooser_view_list_item;
  public static final int abc_alert_dialog_button_bar_material = com.pelleza.link.R$layout.abc_alert_dialog_button_bar_material;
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
  public static final int abc_screen_content_include = com.pelleza.link.R$layout.abc_screen_content_include;
  public static final int abc_screen_simple = com.pelleza.link.R$layout.abc_screen_simple;
  public static final int abc_screen_simple_overlay_action_mode = com.pelleza.link.R$layout.abc_screen_simple_overlay_action_mode;
  public static final int abc_screen_toolbar = com.pelleza.link.R$layout.abc_screen_toolbar;
  public static final int abc_search_dropdown_item_icons_2line = com.pelleza.link.R$layout.abc_search_dropdown_item_icons_2line;
  public static final int abc_search_view = com.pelleza.link.R$layout.abc_search_view;
  public static final int abc_select_dialog_material = com.pelleza.link.R$layout.abc_select_dialog_material;
  public static final int abc_tooltip = com.pelleza.link.R$layout.abc_tooltip;
  /**
   * Every name must match its source field exactly. Adding a layout here without the same name in
   * com.pelleza.link.R$layout fails to compile.
   */
  public static final int browser_actions_context_menu_page = com.pelleza.link.R$layout.browser_actions_context_menu_page;
  public static final int browser_actions_context_menu_row = com.pelleza.link.R$layout.browser_actions_context_menu_row;
  /**
   * custom_dialog and the notification_ entries below are independent aliases. Any two of them
   * could be swapped in position without changing a value.
   */
  public static final int custom_dialog = com.pelleza.link.R$layout.custom_dialog;
  public static final int notification_action = com.pelleza.link.R$layout.notification_action;
  public static final int notification_action_tombstone = com.pelleza.link.R$layout.notification_action_tombstone;
  public static final int notification_template_custom_big = com.pelleza.link.R$layout.notification_template_custom_big;
  public static final int notification_template_icon_group = com.pelleza.link.R$layout.notification_template_icon_group;
  public static final int notification_template_part_chronometer = com.pelleza.link.R$layout.notification_template_part_chronometer;
  public static final int notification_template_part_time = com.pelleza.link.R$layout.notification_template_part_time;
  /**
   * The select_dialog_ and support_ entries follow the same one-to-one rule. Removing one here
   * breaks any caller in this package that names it, even though the source field remains.
   */
  public static final int select_dialog_item_material = com.pelleza.link.R$layout.select_dialog_item_material;
  public static final int select_dialog_multichoice_material = com.pelleza.link.R$layout.select_dialog_multichoice_material;
  public static final int select_dialog_singlechoice_material = com.pelleza.link.R$layout.select_dialog_singlechoice_material;
  public static final int support_simple_spinner_dropdown_item = com.pelleza.link.R$layout.support_simple_spinner_dropdown_item;

  /**
   * Constructor does nothing; all the ids are static, so no instance is needed.
   */
  public R$layout() {
  }
}
