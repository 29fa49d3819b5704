/*
 * Gives code in com.pelleza.linkbase its own names for layout resource ids by copying ints from
 * com.pelleza.link.R$layout, field for field. The class has only static final int fields and no
 * methods. It keeps no other state and needs no call order, since reading a field is all a caller
 * does. The ids are opaque handles that only a LayoutInflater or Resources object of the running
 * app can turn into a layout.
 */
package com.pelleza.linkbase;

/**
 * Each field holds the value of the field with the same name in com.pelleza.link.R$layout. An id
 * read from this class and one read from there refer to the same layout, so code in
 * com.pelleza.linkbase can pass either one to an inflater. No id is written here as a number, so
 * this file needs no edits when the other class's values change.
 */
public final class R$layout {
    /**
     * Every right-hand name must exist in com.pelleza.link.R$layout, so renaming or removing a
     * layout there makes the matching line here stop compiling and the two classes have to change
     * together. If that field is a compile-time constant, javac copies its value into this class
     * and into every caller, so a new value reaches them only after they are recompiled. If it is
     * not a constant, the value is read when this class is initialized.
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
     * Fields run in alphabetical order of name across the whole class, prefix groups included,
     * which makes a new line easy to place and to check against the source class. Java itself
     * needs no particular order here, because no initializer reads another field of this class.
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
    public static final int abc_screen_content_include = com.pelleza.link.R$layout.abc_screen_content_include;
    public static final int abc_screen_simple = com.pelleza.link.R$layout.abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode = com.pelleza.link.R$layout.abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar = com.pelleza.link.R$layout.abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line = com.pelleza.link.R$layout.abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view = com.pelleza.link.R$layout.abc_search_view;
    public static final int abc_select_dialog_material = com.pelleza.link.R$layout.abc_select_dialog_material;
    public static final int abc_tooltip = com.pelleza.link.R$layout.abc_tooltip;
    /**
     * For example, inflater.inflate(R$layout.custom_dialog, parent) and
     * inflater.inflate(com.pelleza.link.R$layout.custom_dialog, parent) pass the same int and so
     * inflate the same layout. Which of the two a caller uses changes nothing at run time.
     */
    public static final int custom_dialog = com.pelleza.link.R$layout.custom_dialog;
    /**
     * When the forwarded values are not constants, these fields are assigned in declaration order
     * while this class is initialized. The first read of any of them therefore also makes the JVM
     * initialize com.pelleza.link.R$layout, since every initializer reads a field of that class.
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
    public static final int mtrl_layout_snackbar = com.pelleza.link.R$layout.mtrl_layout_snackbar;
    public static final int mtrl_layout_snackbar_include = com.pelleza.link.R$layout.mtrl_layout_snackbar_include;
    /**
     * An int here cannot be null, so the rules for a bad id come from Android. Passing an id that
     * the app's resources lack, such as 0, to LayoutInflater.inflate makes Resources throw
     * Resources.NotFoundException.
     */
    public static final int notification_action = com.pelleza.link.R$layout.notification_action;
    public static final int notification_action_tombstone = com.pelleza.link.R$layout.notification_action_tombstone;
    public static final int notification_media_action = com.pelleza.link.R$layout.notification_media_action;
    public static final int notification_media_cancel_action = com.pelleza.link.R$layout.notification_media_cancel_action;
    public static final int notification_template_big_media = com.pelleza.link.R$layout.notification_template_big_media;
    public static final int notification_template_big_media_narrow = com.pelleza.link.R$layout.notification_template_big_media_narrow;
    public static final int notification_template_custom_big = com.pelleza.link.R$layout.notification_template_custom_big;
    public static final int notification_template_icon_group = com.pelleza.link.R$layout.notification_template_icon_group;
    public static final int notification_template_lines = com.pelleza.link.R$layout.notification_template_lines;
    public static final int notification_template_media = com.pelleza.link.R$layout.notification_template_media;
    public static final int notification_template_part_chronometer = com.pelleza.link.R$layout.notification_template_part_chronometer;
    public static final int notification_template_part_time = com.pelleza.link.R$layout.notification_template_part_time;
    /**
     * Two ids read from this class are equal exactly when the matching source fields are equal.
     * Comparing ids with == here therefore gives the same answer as comparing the source fields.
     */
    public static final int plaid_input_layout = com.pelleza.link.R$layout.plaid_input_layout;
    public static final int plaid_list_banner_layout = com.pelleza.link.R$layout.plaid_list_banner_layout;
    public static final int plaid_list_item_institution_layout = com.pelleza.link.R$layout.plaid_list_item_institution_layout;
    public static final int plaid_list_item_multi_line_selection_layout = com.pelleza.link.R$layout.plaid_list_item_multi_line_selection_layout;
    public static final int select_dialog_item_material = com.pelleza.link.R$layout.select_dialog_item_material;
    public static final int select_dialog_multichoice_material = com.pelleza.link.R$layout.select_dialog_multichoice_material;
    public static final int select_dialog_singlechoice_material = com.pelleza.link.R$layout.select_dialog_singlechoice_material;
    /**
     * A new layout is added as one more line of this shape, with the same name on both sides. A
     * different name on the left would still compile, but that id would then carry a second name
     * that no longer matches the source class.
     */
    public static final int support_simple_spinner_dropdown_item = com.pelleza.link.R$layout.support_simple_spinner_dropdown_item;
}
