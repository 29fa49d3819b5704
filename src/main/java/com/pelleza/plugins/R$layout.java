/*
 * Re-exports thirty-nine layout resource identifiers under com.pelleza.plugins, each a blank static
 * final int that the static initializer fills from the same-named field of
 * com.pelleza.link.R$layout. None of them is a constant variable, so callers read the values once
 * this class is initialized rather than compiling numbers into their own code. Instances hold no
 * state; only the static fields matter.
 */
package com.pelleza.plugins;

/**
 * Declarations and static-block assignments correspond one to one. The compiler rejects a
 * declaration that is left unassigned or assigned twice, so any edit must touch both lists.
 */
public final class R$layout {
    /**
     * The abc_ entries run up to abc_tooltip and are ordered by character code. For example,
     * abc_action_mode_close_item_material follows abc_action_mode_bar because c sorts after b.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container;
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
     * custom_dialog comes after the whole abc_ block purely by name order and is handled no
     * differently from the other entries.
     */
    public static final int custom_dialog;
    /**
     * notification_action precedes notification_action_tombstone because a name that is a prefix
     * of a longer one sorts first.
     */
    public static final int notification_action;
    public static final int notification_action_tombstone;
    public static final int notification_template_custom_big;
    public static final int notification_template_icon_group;
    public static final int notification_template_part_chronometer;
    public static final int notification_template_part_time;
    /**
     * The three select_dialog_ entries differ only in suffix and are copied independently; none is
     * derived from another.
     */
    public static final int select_dialog_item_material;
    public static final int select_dialog_multichoice_material;
    public static final int select_dialog_singlechoice_material;
    public static final int support_simple_spinner_dropdown_item;

    static {
        // The initializer runs once, on first initialization of this class, and in turn
        // initializes com.pelleza.link.R$layout. Concurrent first readers wait for it to finish, so
        // none of them sees a field at its default value.
        abc_action_bar_title_item = com.pelleza.link.R$layout.abc_action_bar_title_item;
        // If resolving any source field fails, that error reaches the first caller and the class
        // stays erroneous, so later reads throw NoClassDefFoundError.
        abc_action_bar_up_container = com.pelleza.link.R$layout.abc_action_bar_up_container;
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
        // Assignment order follows the declarations but has no effect on the result, because each
        // line writes a distinct field from a distinct source.
        custom_dialog = com.pelleza.link.R$layout.custom_dialog;
        notification_action = com.pelleza.link.R$layout.notification_action;
        notification_action_tombstone = com.pelleza.link.R$layout.notification_action_tombstone;
        notification_template_custom_big = com.pelleza.link.R$layout.notification_template_custom_big;
        notification_template_icon_group = com.pelleza.link.R$layout.notification_template_icon_group;
        notification_template_part_chronometer = com.pelleza.link.R$layout.notification_template_part_chronometer;
        notification_template_part_time = com.pelleza.link.R$layout.notification_template_part_time;
        select_dialog_item_material = com.pelleza.link.R$layout.select_dialog_item_material;
        select_dialog_multichoice_material = com.pelleza.link.R$layout.select_dialog_multichoice_material;
        select_dialog_singlechoice_material = com.pelleza.link.R$layout.select_dialog_singlechoice_material;
        support_simple_spinner_dropdown_item = com.pelleza.link.R$layout.support_simple_spinner_dropdown_item;
    }

    /**
     * The constructor does nothing; every value is reached through the static fields without
     * needing an instance.
     */
    public R$layout() {
    }
}
