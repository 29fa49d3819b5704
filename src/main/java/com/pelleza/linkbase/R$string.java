/*
 * Gives code in com.pelleza.linkbase local names for string resource ids by copying each int from
 * the field of the same name in com.pelleza.link.R$string. The class has only static final int
 * fields and no methods, keeps no other state and needs no call order. Text is produced later,
 * when a caller resolves an id through Resources, so the words shown can differ by device
 * configuration while the id stays fixed.
 */
package com.pelleza.linkbase;

/**
 * Each field is an int id forwarded from the field with the same name in com.pelleza.link.R$string,
 * not the text itself. The text is obtained by resolving the id through Android resources, for
 * example with getString on a Context. An id read here and one read from the other class name the
 * same string.
 */
public final class R$string {
    /**
     * For example, context.getString(R$string.abc_search_hint) and
     * context.getString(com.pelleza.link.R$string.abc_search_hint) pass the same int. Both return
     * the same text, chosen for the device's current configuration such as its locale.
     */
    public static final int abc_action_bar_home_description = com.pelleza.link.R$string.abc_action_bar_home_description;
    /**
     * getString(int) returns the resource text unformatted, while getString(int, Object...) runs
     * it through String.format with the given arguments. Which call suits an id depends on the
     * resource text, not on anything declared here.
     */
    public static final int abc_action_bar_home_description_format = com.pelleza.link.R$string.abc_action_bar_home_description_format;
    public static final int abc_action_bar_home_subtitle_description_format = com.pelleza.link.R$string.abc_action_bar_home_subtitle_description_format;
    public static final int abc_action_bar_up_description = com.pelleza.link.R$string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = com.pelleza.link.R$string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = com.pelleza.link.R$string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = com.pelleza.link.R$string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = com.pelleza.link.R$string.abc_activitychooserview_choose_application;
    /**
     * Distinct fields may still resolve to equal text. Comparing these ints with == therefore
     * tells only whether two names share one resource, not whether their texts match.
     */
    public static final int abc_capital_off = com.pelleza.link.R$string.abc_capital_off;
    public static final int abc_capital_on = com.pelleza.link.R$string.abc_capital_on;
    /**
     * Each right-hand name must exist in com.pelleza.link.R$string. Renaming or removing one there
     * makes its line here fail to compile, so the two classes change together.
     */
    public static final int abc_font_family_body_1_material = com.pelleza.link.R$string.abc_font_family_body_1_material;
    public static final int abc_font_family_body_2_material = com.pelleza.link.R$string.abc_font_family_body_2_material;
    public static final int abc_font_family_button_material = com.pelleza.link.R$string.abc_font_family_button_material;
    public static final int abc_font_family_caption_material = com.pelleza.link.R$string.abc_font_family_caption_material;
    public static final int abc_font_family_display_1_material = com.pelleza.link.R$string.abc_font_family_display_1_material;
    public static final int abc_font_family_display_2_material = com.pelleza.link.R$string.abc_font_family_display_2_material;
    public static final int abc_font_family_display_3_material = com.pelleza.link.R$string.abc_font_family_display_3_material;
    public static final int abc_font_family_display_4_material = com.pelleza.link.R$string.abc_font_family_display_4_material;
    public static final int abc_font_family_headline_material = com.pelleza.link.R$string.abc_font_family_headline_material;
    public static final int abc_font_family_menu_material = com.pelleza.link.R$string.abc_font_family_menu_material;
    public static final int abc_font_family_subhead_material = com.pelleza.link.R$string.abc_font_family_subhead_material;
    public static final int abc_font_family_title_material = com.pelleza.link.R$string.abc_font_family_title_material;
    /**
     * If the source field is a compile-time constant, javac inlines its value into this class and
     * into callers, so they see a changed value only after recompiling. Otherwise the value is
     * read when this class is initialized, and that first initializes the source class.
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
     * An int cannot be null, so bad input shows up only as an id the app's resources lack, such as
     * 0. getString on such an id throws Resources.NotFoundException rather than returning null.
     */
    public static final int appbar_scrolling_view_behavior = com.pelleza.link.R$string.appbar_scrolling_view_behavior;
    public static final int bottom_sheet_behavior = com.pelleza.link.R$string.bottom_sheet_behavior;
    public static final int character_counter_content_description = com.pelleza.link.R$string.character_counter_content_description;
    public static final int character_counter_pattern = com.pelleza.link.R$string.character_counter_pattern;
    public static final int fab_transformation_scrim_behavior = com.pelleza.link.R$string.fab_transformation_scrim_behavior;
    public static final int fab_transformation_sheet_behavior = com.pelleza.link.R$string.fab_transformation_sheet_behavior;
    public static final int hide_bottom_view_on_scroll_behavior = com.pelleza.link.R$string.hide_bottom_view_on_scroll_behavior;
    public static final int information_icon = com.pelleza.link.R$string.information_icon;
    /**
     * Fields are listed in alphabetical order of name, and each name matches the source class's
     * name exactly. Java places no requirement on this order, because no initializer here reads
     * another field of this class.
     */
    public static final int missing_required_field_display_message = com.pelleza.link.R$string.missing_required_field_display_message;
    public static final int mtrl_chip_close_icon_content_description = com.pelleza.link.R$string.mtrl_chip_close_icon_content_description;
    public static final int password_toggle_content_description = com.pelleza.link.R$string.password_toggle_content_description;
    public static final int path_password_eye = com.pelleza.link.R$string.path_password_eye;
    public static final int path_password_eye_mask_strike_through = com.pelleza.link.R$string.path_password_eye_mask_strike_through;
    public static final int path_password_eye_mask_visible = com.pelleza.link.R$string.path_password_eye_mask_visible;
    public static final int path_password_strike_through = com.pelleza.link.R$string.path_password_strike_through;
    public static final int search_menu_title = com.pelleza.link.R$string.search_menu_title;
    /**
     * A new string id is added as one more line of this shape, with the same name on both sides. A
     * different left-hand name would compile but would no longer line up with the source class by
     * name.
     */
    public static final int status_bar_notification_info_overflow = com.pelleza.link.R$string.status_bar_notification_info_overflow;
}
