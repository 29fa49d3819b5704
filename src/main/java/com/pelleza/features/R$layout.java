/*
 * Exposes the layout ids of com.pelleza.link.R$layout under the com.pelleza.features package, one
 * field per layout and no methods. Control passes through a single static initializer that reads
 * each value from the other class and stores it here, after which callers get plain field reads.
 * The shared state is limited to these 46 fields, which are set once during class initialization
 * and never written again.
 */
package com.pelleza.features;

/**
 * Every layout id here is a blank final copied from com.pelleza.link.R$layout in the static block.
 * Inflating with either class's id loads the same layout. Because the values arrive at class
 * initialization, they are not compile-time constants and cannot be used as switch case labels.
 */
public final class R$layout {
    /**
     * The 29 abc_ fields come first because the list is sorted by character code and 'a' is lower
     * than the first letter of every other name here. A new abc_ name goes inside this run, at its
     * sorted position.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container;
    public static final int abc_action_bar_view_list_nav_layout;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_button_bar_material;
    public static final int abc_alert_dialog_material;
    public static final int abc_alert_dialog_title_material;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material;
    public static final int abc_tooltip;
    /**
     * custom_dialog is the only name outside the abc_, notification_, select_dialog_ and support_
     * runs. Its leading 'c' places it between the abc_ block and the notification_ block.
     */
    public static final int custom_dialog;
    /**
     * The 12 notification_ fields sort by character code. notification_template_big_media precedes
     * notification_template_big_media_narrow by the prefix rule, and
     * notification_template_part_chronometer precedes notification_template_part_time because 'c'
     * is lower than 't'.
     */
    public static final int notification_action;
    public static final int notification_action_tombstone;
    public static final int notification_media_action;
    public static final int notification_media_cancel_action;
    public static final int notification_template_big_media;
    public static final int notification_template_big_media_narrow;
    public static final int notification_template_custom_big;
    public static final int notification_template_icon_group;
    public static final int notification_template_lines;
    public static final int notification_template_media;
    public static final int notification_template_part_chronometer;
    public static final int notification_template_part_time;
    /**
     * The three select_dialog_ names are ordered item, multichoice, singlechoice, by their first
     * differing letters 'i', 'm' and 's'.
     */
    public static final int select_dialog_item_material;
    public static final int select_dialog_multichoice_material;
    public static final int select_dialog_singlechoice_material;
    public static final int support_simple_spinner_dropdown_item;

    static {
        // The first read of any field here runs this block once and initializes
        // com.pelleza.link.R$layout. If that initialization throws, this class is left unusable, and
        // later reads throw NoClassDefFoundError. Each line depends only on the other class, so
        // the order of the lines carries no meaning.
        abc_action_bar_title_item = com.pelleza.link.R$layout.abc_action_bar_title_item;
        // Each right side spells out com.pelleza.link.R$layout in full. An import of that class
        // would clash with this file's own top-level R$layout, and the file would not compile.
        abc_action_bar_up_container = com.pelleza.link.R$layout.abc_action_bar_up_container;
        abc_action_bar_view_list_nav_layout = com.pelleza.link.R$layout.abc_action_bar_view_list_nav_layout;
        abc_action_menu_item_layout = com.pelleza.link.R$layout.abc_action_menu_item_layout;
        abc_action_menu_layout = com.pelleza.link.R$layout.abc_action_menu_layout;
        abc_action_mode_bar = com.pelleza.link.R$layout.abc_action_mode_bar;
        abc_action_mode_close_item_material = com.pelleza.link.R$layout.abc_action_mode_close_item_material;
        abc_activity_chooser_view = com.pelleza.link.R$layout.abc_activity_chooser_view;
        abc_activity_chooser_view_list_item = com.pelleza.link.R$layout.abc_activity_chooser_view_list_item;
        abc_alert_dialog_button_bar_material = com.pelleza.link.R$layout.abc_alert_dialog_button_bar_material;
        abc_alert_dialog_material = com.pelleza.link.R$layout.abc_alert_dialog_material;
        abc_alert_dialog_title_material = com.pelleza.link.R$layout.abc_alert_dialog_title_material;
        abc_cascading_menu_item_layout = com.pelleza.link.R$layout.abc_cascading_menu_item_layout;
        abc_dialog_title_material = com.pelleza.link.R$layout.abc_dialog_title_material;
        abc_expanded_menu_layout = com.pelleza.link.R$layout.abc_expanded_menu_layout;
        abc_list_menu_item_checkbox = com.pelleza.link.R$layout.abc_list_menu_item_checkbox;
        abc_list_menu_item_icon = com.pelleza.link.R$layout.abc_list_menu_item_icon;
        abc_list_menu_item_layout = com.pelleza.link.R$layout.abc_list_menu_item_layout;
        abc_list_menu_item_radio = com.pelleza.link.R$layout.abc_list_menu_item_radio;
        abc_popup_menu_header_item_layout = com.pelleza.link.R$layout.abc_popup_menu_header_item_layout;
        abc_popup_menu_item_layout = com.pelleza.link.R$layout.abc_popup_menu_item_layout;
        abc_screen_content_include = com.pelleza.link.R$layout.abc_screen_content_include;
        abc_screen_simple = com.pelleza.link.R$layout.abc_screen_simple;
        abc_screen_simple_overlay_action_mode = com.pelleza.link.R$layout.abc_screen_simple_overlay_action_mode;
        abc_screen_toolbar = com.pelleza.link.R$layout.abc_screen_toolbar;
        abc_search_dropdown_item_icons_2line = com.pelleza.link.R$layout.abc_search_dropdown_item_icons_2line;
        abc_search_view = com.pelleza.link.R$layout.abc_search_view;
        abc_select_dialog_material = com.pelleza.link.R$layout.abc_select_dialog_material;
        abc_tooltip = com.pelleza.link.R$layout.abc_tooltip;
        custom_dialog = com.pelleza.link.R$layout.custom_dialog;
        // If code reads any of these fields while this block is still running, such as through a
        // circular class initialization, it gets the int default 0 rather than the copied id.
        notification_action = com.pelleza.link.R$layout.notification_action;
        notification_action_tombstone = com.pelleza.link.R$layout.notification_action_tombstone;
        notification_media_action = com.pelleza.link.R$layout.notification_media_action;
        notification_media_cancel_action = com.pelleza.link.R$layout.notification_media_cancel_action;
        notification_template_big_media = com.pelleza.link.R$layout.notification_template_big_media;
        notification_template_big_media_narrow = com.pelleza.link.R$layout.notification_template_big_media_narrow;
        notification_template_custom_big = com.pelleza.link.R$layout.notification_template_custom_big;
        notification_template_icon_group = com.pelleza.link.R$layout.notification_template_icon_group;
        notification_template_lines = com.pelleza.link.R$layout.notification_template_lines;
        notification_template_media = com.pelleza.link.R$layout.notification_template_media;
        notification_template_part_chronometer = com.pelleza.link.R$layout.notification_template_part_chronometer;
        notification_template_part_time = com.pelleza.link.R$layout.notification_template_part_time;
        select_dialog_item_material = com.pelleza.link.R$layout.select_dialog_item_material;
        select_dialog_multichoice_material = com.pelleza.link.R$layout.select_dialog_multichoice_material;
        select_dialog_singlechoice_material = com.pelleza.link.R$layout.select_dialog_singlechoice_material;
        // This last assignment ends class initialization. From then on the 46 values are fixed for
        // as long as the class stays loaded, and assigning any field a second time would not
        // compile.
        support_simple_spinner_dropdown_item = com.pelleza.link.R$layout.support_simple_spinner_dropdown_item;
    }
}
