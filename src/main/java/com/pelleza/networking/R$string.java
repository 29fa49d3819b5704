/*
 * Declares only public static final int fields, each read from the same-named field in
 * com.pelleza.link.R$string, with no methods and nothing computed. The 31 entries keep ASCII name
 * order, with 29 abc_ names followed by two others.
 */
package com.pelleza.networking;

/**
 * Every string ID here takes its value from the same-named field of com.pelleza.link.R$string. This
 * class holds integers only and carries no text, so editing it can change which value a name maps
 * to but not any wording.
 */
public final class R$string {
    public static final int abc_action_bar_home_description = com.pelleza.link.R$string.abc_action_bar_home_description;
    /**
     * The _format suffix on this name and the next is only part of the name; nothing here records
     * how many arguments the matching text expects.
     */
    public static final int abc_action_bar_home_description_format = com.pelleza.link.R$string.abc_action_bar_home_description_format;
    public static final int abc_action_bar_home_subtitle_description_format = com.pelleza.link.R$string.abc_action_bar_home_subtitle_description_format;
    public static final int abc_action_bar_up_description = com.pelleza.link.R$string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = com.pelleza.link.R$string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = com.pelleza.link.R$string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = com.pelleza.link.R$string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = com.pelleza.link.R$string.abc_activitychooserview_choose_application;
    /**
     * abc_capital_off precedes abc_capital_on because 'f' sorts before 'n'.
     */
    public static final int abc_capital_off = com.pelleza.link.R$string.abc_capital_off;
    public static final int abc_capital_on = com.pelleza.link.R$string.abc_capital_on;
    /**
     * The nine abc_menu_ shortcut-label names differ only in their middle word and are ordered by
     * it, alt through sym.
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
    /**
     * abc_prepend_shortcut_label sorts after the abc_menu_ group since 'p' follows 'm', though it
     * shares the _shortcut_label ending.
     */
    public static final int abc_prepend_shortcut_label = com.pelleza.link.R$string.abc_prepend_shortcut_label;
    public static final int abc_search_hint = com.pelleza.link.R$string.abc_search_hint;
    /**
     * The five abc_searchview_description_ names follow abc_search_hint, since '_' sorts before
     * 'v'.
     */
    public static final int abc_searchview_description_clear = com.pelleza.link.R$string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = com.pelleza.link.R$string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = com.pelleza.link.R$string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = com.pelleza.link.R$string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = com.pelleza.link.R$string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = com.pelleza.link.R$string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = com.pelleza.link.R$string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = com.pelleza.link.R$string.abc_toolbar_collapse_description;
    /**
     * search_menu_title and status_bar_notification_info_overflow are the only names here without
     * the abc_ prefix.
     */
    public static final int search_menu_title = com.pelleza.link.R$string.search_menu_title;
    public static final int status_bar_notification_info_overflow = com.pelleza.link.R$string.status_bar_notification_info_overflow;
}
