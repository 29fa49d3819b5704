/*
 * Re-exports twenty-nine string resource identifiers from com.pelleza.link.R$string under this
 * package, each set exactly once by the static initializer from the field of the same name. The
 * fields are final but not constant variables, so readers fetch them at run time and see the value
 * copied during initialization.
 */
package com.pelleza.plugins;

/**
 * Every declared field has exactly one matching assignment below. The compiler enforces this for
 * blank finals, so adding or removing a string means editing both places.
 */
public final class R$string {
    /**
     * Names are in character-code order. abc_activity_chooser_view_see_all precedes
     * abc_activitychooserview_choose_application because the underscore sorts before c.
     */
    public static final int abc_action_bar_home_description;
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description;
    public static final int abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    /**
     * The nine abc_menu_ shortcut label entries are in alphabetical order of key name, from alt to
     * sym. abc_prepend_shortcut_label follows them because p sorts after m.
     */
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint;
    public static final int abc_searchview_description_clear;
    public static final int abc_searchview_description_query;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit;
    public static final int abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description;
    /**
     * search_menu_title and status_bar_notification_info_overflow are the only entries without the
     * abc_ prefix, and they sort after that block since s follows a.
     */
    public static final int search_menu_title;
    public static final int status_bar_notification_info_overflow;

    static {
        // Reading any field first triggers this block, which initializes com.pelleza.link.R$string.
        // Threads racing on that first read wait until all assignments are done.
        abc_action_bar_home_description = com.pelleza.link.R$string.abc_action_bar_home_description;
        // A failure while resolving a source field surfaces at that first read and leaves the
        // class erroneous, so each later access throws NoClassDefFoundError.
        abc_action_bar_up_description = com.pelleza.link.R$string.abc_action_bar_up_description;
        abc_action_menu_overflow_description = com.pelleza.link.R$string.abc_action_menu_overflow_description;
        abc_action_mode_done = com.pelleza.link.R$string.abc_action_mode_done;
        abc_activity_chooser_view_see_all = com.pelleza.link.R$string.abc_activity_chooser_view_see_all;
        abc_activitychooserview_choose_application = com.pelleza.link.R$string.abc_activitychooserview_choose_application;
        abc_capital_off = com.pelleza.link.R$string.abc_capital_off;
        abc_capital_on = com.pelleza.link.R$string.abc_capital_on;
        abc_menu_alt_shortcut_label = com.pelleza.link.R$string.abc_menu_alt_shortcut_label;
        abc_menu_ctrl_shortcut_label = com.pelleza.link.R$string.abc_menu_ctrl_shortcut_label;
        abc_menu_delete_shortcut_label = com.pelleza.link.R$string.abc_menu_delete_shortcut_label;
        abc_menu_enter_shortcut_label = com.pelleza.link.R$string.abc_menu_enter_shortcut_label;
        abc_menu_function_shortcut_label = com.pelleza.link.R$string.abc_menu_function_shortcut_label;
        abc_menu_meta_shortcut_label = com.pelleza.link.R$string.abc_menu_meta_shortcut_label;
        abc_menu_shift_shortcut_label = com.pelleza.link.R$string.abc_menu_shift_shortcut_label;
        abc_menu_space_shortcut_label = com.pelleza.link.R$string.abc_menu_space_shortcut_label;
        abc_menu_sym_shortcut_label = com.pelleza.link.R$string.abc_menu_sym_shortcut_label;
        abc_prepend_shortcut_label = com.pelleza.link.R$string.abc_prepend_shortcut_label;
        abc_search_hint = com.pelleza.link.R$string.abc_search_hint;
        abc_searchview_description_clear = com.pelleza.link.R$string.abc_searchview_description_clear;
        abc_searchview_description_query = com.pelleza.link.R$string.abc_searchview_description_query;
        abc_searchview_description_search = com.pelleza.link.R$string.abc_searchview_description_search;
        abc_searchview_description_submit = com.pelleza.link.R$string.abc_searchview_description_submit;
        abc_searchview_description_voice = com.pelleza.link.R$string.abc_searchview_description_voice;
        abc_shareactionprovider_share_with = com.pelleza.link.R$string.abc_shareactionprovider_share_with;
        abc_shareactionprovider_share_with_application = com.pelleza.link.R$string.abc_shareactionprovider_share_with_application;
        abc_toolbar_collapse_description = com.pelleza.link.R$string.abc_toolbar_collapse_description;
        search_menu_title = com.pelleza.link.R$string.search_menu_title;
        // After this last assignment every field is fixed for the lifetime of the class, since a
        // final cannot be reassigned.
        status_bar_notification_info_overflow = com.pelleza.link.R$string.status_bar_notification_info_overflow;
    }

    /**
     * The constructor sets nothing; instances add nothing beyond the static fields.
     */
    public R$string() {
    }
}
