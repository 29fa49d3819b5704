/*
 * Holds only public static final int fields, each set at initialization from the same-named field
 * of com.pelleza.link.R$layout, with no methods. The 46 entries fall into groups by prefix and
 * keep ASCII name order.
 */
package com.pelleza.networking;

/**
 * Layout IDs here mirror com.pelleza.link.R$layout name for name, so a layout looked up through
 * either package resolves to the same integer. A name can only be added here once the field exists
 * there, since every initializer reads its counterpart.
 */
public final class R$layout {
    /**
     * The 29 abc_ names come first and run through abc_tooltip; within them abc_action_ precedes
     * abc_activity_ because 'o' sorts before 'v'.
     */
    public static final int abc_action_bar_title_item = com.pelleza.link.R$layout.abc_action_bar_title_item;
    public static final int abc_action_bar_up_container = com.pelleza.link.R$layout.abc_action_bar_up_container;
    public static final int abc_action_bar_view_list_nav_layout = com.pelleza.link.R$layout.abc_action_bar_view_list_nav_layout;
    public static final int abc_action_menu_item_layout = com.pelleza.link.R$layout.abc_action_menu_item_layout;
    public static final int abc_action_menu_layout = com.pelleza.link.R$layout.abc_action_menu_layout;
    public static final int abc_action_mode_bar = com.pelleza.link.R$layout.abc_action_mode_bar;
    public static final int abc_action_mode_close_item_material = com.pelleza.link.R$layout.abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = com.pelleza.link.R$layout.abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item = com.pelleza.link.R$layout.abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_button_bar_material = com.pelleza.link.R$layout.abc_alert_dialog_button_bar_material;
    public static final int abc_alert_dialog_material = com.pelleza.link.R$layout.abc_alert_dialog_material;
    public static final int abc_alert_dialog_title_material = com.pelleza.link.R$layout.abc_alert_dialog_title_material;
    /**
     * abc_cascading_menu_item_layout is distinct from abc_list_menu_item_layout and
     * abc_popup_menu_item_layout; a shared suffix links no values.
     */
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
     * The abc_screen_ names precede abc_search_ because 'c' sorts before 'e'.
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
     * custom_dialog is the only name between the abc_ and notification_ groups.
     */
    public static final int custom_dialog = com.pelleza.link.R$layout.custom_dialog;
    /**
     * The 12 notification_ names put notification_action before notification_action_tombstone, as
     * a prefix sorts before its extensions.
     */
    public static final int notification_action = com.pelleza.link.R$layout.notification_action;
    public static final int notification_action_tombstone = com.pelleza.link.R$layout.notification_action_tombstone;
    public static final int notification_media_action = com.pelleza.link.R$layout.notification_media_action;
    public static final int notification_media_cancel_action = com.pelleza.link.R$layout.notification_media_cancel_action;
    public static final int notification_template_big_media = com.pelleza.link.R$layout.notification_template_big_media;
    /**
     * notification_template_big_media_narrow has its own counterpart; nothing here derives it from
     * notification_template_big_media.
     */
    public static final int notification_template_big_media_narrow = com.pelleza.link.R$layout.notification_template_big_media_narrow;
    public static final int notification_template_custom_big = com.pelleza.link.R$layout.notification_template_custom_big;
    public static final int notification_template_icon_group = com.pelleza.link.R$layout.notification_template_icon_group;
    public static final int notification_template_lines = com.pelleza.link.R$layout.notification_template_lines;
    public static final int notification_template_media = com.pelleza.link.R$layout.notification_template_media;
    public static final int notification_template_part_chronometer = com.pelleza.link.R$layout.notification_template_part_chronometer;
    public static final int notification_template_part_time = com.pelleza.link.R$layout.notification_template_part_time;
    /**
     * The three select_dialog_ names end in _material while the last entry does not; every suffix
     * is copied exactly as spelled in the source field.
     */
    public static final int select_dialog_item_material = com.pelleza.link.R$layout.select_dialog_item_material;
    public static final int select_dialog_multichoice_material = com.pelleza.link.R$layout.select_dialog_multichoice_material;
    public static final int select_dialog_singlechoice_material = com.pelleza.link.R$layout.select_dialog_singlechoice_material;
    /**
     * A name sorting after support_ in ASCII order goes below this last line.
     */
    public static final int support_simple_spinner_dropdown_item = com.pelleza.link.R$layout.support_simple_spinner_dropdown_item;
}
