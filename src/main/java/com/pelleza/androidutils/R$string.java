/*
 * Mirrors string ids from com.pelleza.link.R$string into this package under identical names. Each
 * field is a final int, copied from its source when this class is first initialized or folded in
 * at compile time when the source is a constant, and it never changes afterwards.
 */
package com.pelleza.androidutils;

public final class R$string
{
    /**
     * The value is an int key, not text. Getting the words behind it takes a lookup outside this
     * class, which only passes the number on unchanged.
     */
    public static final int abc_action_bar_home_description = com.pelleza.link.R$string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = com.pelleza.link.R$string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = com.pelleza.link.R$string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = com.pelleza.link.R$string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = com.pelleza.link.R$string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = com.pelleza.link.R$string.abc_activitychooserview_choose_application;
    /**
     * abc_capital_off and abc_capital_on are separate fields with separate sources. Java checks
     * only that each source name exists, so swapping the two right-hand names would still compile
     * and silently exchange their values.
     */
    public static final int abc_capital_off = com.pelleza.link.R$string.abc_capital_off;
    public static final int abc_capital_on = com.pelleza.link.R$string.abc_capital_on;
    /**
     * The shortcut label fields run alphabetically by name, and their order carries no meaning.
     * Class initialization copies them top to bottom, and no field reads another.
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
     * search_menu_title and the status_bar_ entry below lack the abc_ prefix, yet they are
     * mirrored the same way, each from its same-named source.
     */
    public static final int search_menu_title = com.pelleza.link.R$string.search_menu_title;
    public static final int status_bar_notification_info_overflow = com.pelleza.link.R$string.status_bar_notification_info_overflow;

    /**
     * No instance is needed, because every member is static.
     */
    public R$string()
    {
    }
}
