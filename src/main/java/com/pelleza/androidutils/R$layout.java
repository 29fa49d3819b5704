/*
 * Mirrors layout ids from com.pelleza.link.R$layout into this package under the same names, so code
 * here can use R$layout.x without naming the other class. Every field is final and is copied from
 * its source when this class initializes, or inlined at compile time if the source is a constant.
 * There are no methods and no other state.
 */
package com.pelleza.androidutils;

public final class R$layout
{
    /**
     * The abc_ prefix is simply part of each name, and the list runs alphabetically. No
     * initializer reads another field of this class, so inserting a new line anywhere leaves the
     * other values unchanged.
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
     * custom_dialog, and the notification_ and select_dialog_ names below, lack the abc_ prefix
     * but follow the same rule. Each compiles only while com.pelleza.link.R$layout declares a field
     * of the very same name, so a rename on either side must be made on both.
     */
    public static final int custom_dialog = com.pelleza.link.R$layout.custom_dialog;
    public static final int notification_action = com.pelleza.link.R$layout.notification_action;
    public static final int notification_action_tombstone = com.pelleza.link.R$layout.notification_action_tombstone;
    public static final int notification_template_custom_big = com.pelleza.link.R$layout.notification_template_custom_big;
    public static final int notification_template_icon_group = com.pelleza.link.R$layout.notification_template_icon_group;
    public static final int notification_template_part_chronometer = com.pelleza.link.R$layout.notification_template_part_chronometer;
    public static final int notification_template_part_time = com.pelleza.link.R$layout.notification_template_part_time;
    /**
     * These are plain ints, so the compiler accepts a layout value anywhere an int is expected,
     * including where an id from R$id or a value from R$string belongs. Keeping them apart is up
     * to the caller.
     */
    public static final int select_dialog_item_material = com.pelleza.link.R$layout.select_dialog_item_material;
    public static final int select_dialog_multichoice_material = com.pelleza.link.R$layout.select_dialog_multichoice_material;
    public static final int select_dialog_singlechoice_material = com.pelleza.link.R$layout.select_dialog_singlechoice_material;
    public static final int support_simple_spinner_dropdown_item = com.pelleza.link.R$layout.support_simple_spinner_dropdown_item;

    /**
     * The constructor yields an empty object; all fields are static and need no instance.
     */
    public R$layout()
    {
    }
}
