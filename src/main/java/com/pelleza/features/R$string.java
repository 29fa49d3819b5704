/*
 * Makes the string ids of com.pelleza.link.R$string available under com.pelleza.features through
 * 31 int fields filled by one static initializer. Values move one way, from the other class into
 * these fields on first access, and nothing here resolves or formats them.
 */
package com.pelleza.features;

/**
 * These are string resource ids copied from com.pelleza.link.R$string, not text. The words, and any
 * placeholders, are only available after resolving an id through Resources.
 */
public final class R$string {
    /**
     * The fields follow character-code order. abc_action_bar_home_description precedes
     * abc_action_bar_home_description_format by the prefix rule, and
     * abc_activity_chooser_view_see_all precedes abc_activitychooserview_choose_application
     * because '_' (95) is lower than 'c' (99).
     */
    public static final int abc_action_bar_home_description;
    public static final int abc_action_bar_home_description_format;
    public static final int abc_action_bar_home_subtitle_description_format;
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description;
    public static final int abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    /**
     * The nine abc_menu_..._shortcut_label fields sit together because they share the abc_menu_
     * prefix. Within the run, alt, ctrl, delete, enter, function, meta, shift, space and sym are
     * in letter order. abc_prepend_shortcut_label falls outside the run because 'p' is higher than
     * 'm'.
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
    /**
     * The five abc_searchview_description_ fields follow abc_search_hint because, after the shared
     * abc_search prefix, '_' (95) sorts before 'v' (118).
     */
    public static final int abc_searchview_description_clear;
    public static final int abc_searchview_description_query;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit;
    public static final int abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description;
    public static final int search_menu_title;
    public static final int status_bar_notification_info_overflow;

    static {
        // This block runs once, on first use of this class, and it initializes
        // com.pelleza.link.R$string. A failure there makes every later read of this class throw
        // NoClassDefFoundError. Each field still needs exactly one assignment.
        abc_action_bar_home_description = com.pelleza.link.R$string.abc_action_bar_home_description;
        // The class on the right is named in full because importing com.pelleza.link.R$string
        // would clash with this file's own top-level R$string. If code reads a field while this
        // block is still running, such as through a circular initialization, it gets 0.
        abc_action_bar_home_description_format = com.pelleza.link.R$string.abc_action_bar_home_description_format;
        abc_action_bar_home_subtitle_description_format = com.pelleza.link.R$string.abc_action_bar_home_subtitle_description_format;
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
        // Once this final line runs, class initialization completes and all 31 ids stay fixed.
        // Writing to any of them again, anywhere, would not compile.
        status_bar_notification_info_overflow = com.pelleza.link.R$string.status_bar_notification_info_overflow;
    }
}
