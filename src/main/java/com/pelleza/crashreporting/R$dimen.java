/*
 * Republishes, under this package, the dimension resource ids held by the same-named class in the
 * link package. Every public static final int here is declared without a value and is filled by
 * the static initializer from the source field of the same name, so after initialization each pair
 * holds equal values. There are no methods. The only control path is the one-time class
 * initialization, which runs the block top to bottom, and every later read just returns the stored
 * int.
 */
package com.pelleza.crashreporting;

/**
 * Dimension resource ids taken over from {@code com.pelleza.link.R$dimen}.
 */
public final class R$dimen {
    /**
     * Every field below is a blank final, declared with no initializer, so Java requires the
     * static block to assign each one exactly once. Adding a field without a matching assignment,
     * assigning one twice, or deleting an assignment is therefore a compile error, never a silent
     * default of zero. Declarations run in alphabetical order, the same order as the assignments,
     * which only makes it easier to find the partner of a field.
     */
    public static final int abc_action_bar_content_inset_material;
    public static final int abc_action_bar_content_inset_with_nav;
    public static final int abc_action_bar_default_height_material;
    public static final int abc_action_bar_default_padding_end_material;
    public static final int abc_action_bar_default_padding_start_material;
    public static final int abc_action_bar_elevation_material;
    public static final int abc_action_bar_icon_vertical_padding_material;
    public static final int abc_action_bar_overflow_padding_end_material;
    public static final int abc_action_bar_overflow_padding_start_material;
    public static final int abc_action_bar_progress_bar_size;
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material;
    public static final int abc_action_bar_subtitle_top_margin_material;
    public static final int abc_action_button_min_height_material;
    public static final int abc_action_button_min_width_material;
    public static final int abc_action_button_min_width_overflow_material;
    /**
     * Because these values are set in a static block rather than in the declaration, none of them
     * is a compile-time constant expression. They cannot serve as case labels in a switch or as
     * annotation element values, and code that needs to branch on one must compare with if and
     * else instead.
     */
    public static final int abc_alert_dialog_button_bar_height;
    public static final int abc_alert_dialog_button_dimen;
    public static final int abc_button_inset_horizontal_material;
    public static final int abc_button_inset_vertical_material;
    public static final int abc_button_padding_horizontal_material;
    public static final int abc_button_padding_vertical_material;
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    /**
     * The fields are plain ints with no range, sign or validity check. Whatever the source field
     * holds when the block runs, including zero or a negative value, is copied unchanged.
     */
    public static final int abc_control_corner_material;
    public static final int abc_control_inset_material;
    public static final int abc_control_padding_material;
    public static final int abc_dialog_corner_radius_material;
    public static final int abc_dialog_fixed_height_major;
    public static final int abc_dialog_fixed_height_minor;
    public static final int abc_dialog_fixed_width_major;
    public static final int abc_dialog_fixed_width_minor;
    public static final int abc_dialog_list_padding_bottom_no_buttons;
    public static final int abc_dialog_list_padding_top_no_title;
    public static final int abc_dialog_list_padding_vertical_material;
    /**
     * Reading any single field here is an active use of this class and triggers its
     * initialization. The first access to just one entry, for example abc_dialog_min_width_major,
     * runs every assignment in the static block, not only its own.
     */
    public static final int abc_dialog_min_width_major;
    public static final int abc_dialog_min_width_minor;
    public static final int abc_dialog_padding_material;
    public static final int abc_dialog_padding_top_material;
    public static final int abc_dialog_title_divider_material;
    public static final int abc_disabled_alpha_material_dark;
    public static final int abc_disabled_alpha_material_light;
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right;
    public static final int abc_edit_text_inset_bottom_material;
    public static final int abc_edit_text_inset_horizontal_material;
    public static final int abc_edit_text_inset_top_material;
    /**
     * Each entry is final, so once initialization completes no code can reassign it. Every reader
     * in the program then sees the same value for as long as this class stays loaded.
     */
    public static final int abc_floating_window_z;
    public static final int abc_list_item_height_large_material;
    public static final int abc_list_item_height_material;
    public static final int abc_list_item_height_small_material;
    public static final int abc_list_item_padding_horizontal_material;
    public static final int abc_panel_menu_list_width;
    public static final int abc_progress_bar_height_material;
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_search_view_text_min_width;
    public static final int abc_seekbar_track_background_height_material;
    public static final int abc_seekbar_track_progress_height_material;
    public static final int abc_select_dialog_padding_start_material;
    public static final int abc_switch_padding;
    /**
     * Despite the sizes named in these identifiers, each field holds only the int copied from its
     * source field. Nothing in this class converts, scales or interprets it.
     */
    public static final int abc_text_size_body_1_material;
    public static final int abc_text_size_body_2_material;
    public static final int abc_text_size_button_material;
    public static final int abc_text_size_caption_material;
    public static final int abc_text_size_display_1_material;
    public static final int abc_text_size_display_2_material;
    public static final int abc_text_size_display_3_material;
    public static final int abc_text_size_display_4_material;
    public static final int abc_text_size_headline_material;
    public static final int abc_text_size_large_material;
    public static final int abc_text_size_medium_material;
    public static final int abc_text_size_menu_header_material;
    public static final int abc_text_size_menu_material;
    public static final int abc_text_size_small_material;
    public static final int abc_text_size_subhead_material;
    public static final int abc_text_size_subtitle_material_toolbar;
    public static final int abc_text_size_title_material;
    public static final int abc_text_size_title_material_toolbar;
    /**
     * The compat_ entries follow the same one-to-one rule as the abc_ ones. Each has its own
     * source field, and none is derived from an abc_ field with a similar suffix.
     */
    public static final int compat_button_inset_horizontal_material;
    public static final int compat_button_inset_vertical_material;
    public static final int compat_button_padding_horizontal_material;
    public static final int compat_button_padding_vertical_material;
    public static final int compat_control_corner_material;
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    /**
     * These dialog_fixed_ entries share suffixes with the abc_dialog_fixed_ entries above, but
     * they are separate fields, each copied from its own same-named source field. Nothing here
     * forces the two sets to hold the same values.
     */
    public static final int dialog_fixed_height_major;
    public static final int dialog_fixed_height_minor;
    public static final int dialog_fixed_width_major;
    public static final int dialog_fixed_width_minor;
    /**
     * The alpha-named entries are typed int like every other field. This class keeps no relation
     * between a _dark entry and its _light partner, and copies each independently.
     */
    public static final int disabled_alpha_material_dark;
    public static final int disabled_alpha_material_light;
    public static final int highlight_alpha_material_colored;
    public static final int highlight_alpha_material_dark;
    public static final int highlight_alpha_material_light;
    public static final int hint_alpha_material_dark;
    public static final int hint_alpha_material_light;
    public static final int hint_pressed_alpha_material_dark;
    public static final int hint_pressed_alpha_material_light;
    /**
     * The notification entries are ordinary blank finals as well. A new entry in this group needs
     * both a declaration here and an assignment in the static block, or the class will not
     * compile.
     */
    public static final int notification_action_icon_size;
    public static final int notification_action_text_size;
    public static final int notification_big_circle_margin;
    public static final int notification_content_margin_start;
    public static final int notification_large_icon_height;
    public static final int notification_large_icon_width;
    public static final int notification_main_column_padding_top;
    public static final int notification_media_narrow_margin;
    public static final int notification_right_icon_size;
    public static final int notification_right_side_padding_top;
    public static final int notification_small_icon_background_padding;
    public static final int notification_small_icon_size_as_large;
    public static final int notification_subtext_size;
    public static final int notification_top_pad;
    public static final int notification_top_pad_large_text;
    /**
     * The tooltip entries close the list. Like all the others, each must be definitely assigned by
     * the end of the static block.
     */
    public static final int tooltip_corner_radius;
    public static final int tooltip_horizontal_padding;
    public static final int tooltip_margin;
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // No assignment reads another field of this class, so the lines can be reordered freely.
        // Each result depends only on the one source field named on its right-hand side.
        abc_action_bar_content_inset_material = com.pelleza.link.R$dimen.abc_action_bar_content_inset_material;
        abc_action_bar_content_inset_with_nav = com.pelleza.link.R$dimen.abc_action_bar_content_inset_with_nav;
        abc_action_bar_default_height_material = com.pelleza.link.R$dimen.abc_action_bar_default_height_material;
        abc_action_bar_default_padding_end_material = com.pelleza.link.R$dimen.abc_action_bar_default_padding_end_material;
        abc_action_bar_default_padding_start_material = com.pelleza.link.R$dimen.abc_action_bar_default_padding_start_material;
        abc_action_bar_elevation_material = com.pelleza.link.R$dimen.abc_action_bar_elevation_material;
        abc_action_bar_icon_vertical_padding_material = com.pelleza.link.R$dimen.abc_action_bar_icon_vertical_padding_material;
        abc_action_bar_overflow_padding_end_material = com.pelleza.link.R$dimen.abc_action_bar_overflow_padding_end_material;
        abc_action_bar_overflow_padding_start_material = com.pelleza.link.R$dimen.abc_action_bar_overflow_padding_start_material;
        abc_action_bar_progress_bar_size = com.pelleza.link.R$dimen.abc_action_bar_progress_bar_size;
        abc_action_bar_stacked_max_height = com.pelleza.link.R$dimen.abc_action_bar_stacked_max_height;
        abc_action_bar_stacked_tab_max_width = com.pelleza.link.R$dimen.abc_action_bar_stacked_tab_max_width;
        abc_action_bar_subtitle_bottom_margin_material = com.pelleza.link.R$dimen.abc_action_bar_subtitle_bottom_margin_material;
        abc_action_bar_subtitle_top_margin_material = com.pelleza.link.R$dimen.abc_action_bar_subtitle_top_margin_material;
        // If the source class ever lacks a field with exactly this name, the mismatch surfaces
        // when this line is compiled or linked, not when a caller reads the value.
        abc_action_button_min_height_material = com.pelleza.link.R$dimen.abc_action_button_min_height_material;
        abc_action_button_min_width_material = com.pelleza.link.R$dimen.abc_action_button_min_width_material;
        abc_action_button_min_width_overflow_material = com.pelleza.link.R$dimen.abc_action_button_min_width_overflow_material;
        abc_alert_dialog_button_bar_height = com.pelleza.link.R$dimen.abc_alert_dialog_button_bar_height;
        abc_alert_dialog_button_dimen = com.pelleza.link.R$dimen.abc_alert_dialog_button_dimen;
        abc_button_inset_horizontal_material = com.pelleza.link.R$dimen.abc_button_inset_horizontal_material;
        abc_button_inset_vertical_material = com.pelleza.link.R$dimen.abc_button_inset_vertical_material;
        abc_button_padding_horizontal_material = com.pelleza.link.R$dimen.abc_button_padding_horizontal_material;
        abc_button_padding_vertical_material = com.pelleza.link.R$dimen.abc_button_padding_vertical_material;
        abc_cascading_menus_min_smallest_width = com.pelleza.link.R$dimen.abc_cascading_menus_min_smallest_width;
        // The mixed-case name is copied exactly as written. The right-hand side must match the
        // source field's spelling character for character, since Java names are case-sensitive.
        abc_config_prefDialogWidth = com.pelleza.link.R$dimen.abc_config_prefDialogWidth;
        abc_control_corner_material = com.pelleza.link.R$dimen.abc_control_corner_material;
        abc_control_inset_material = com.pelleza.link.R$dimen.abc_control_inset_material;
        abc_control_padding_material = com.pelleza.link.R$dimen.abc_control_padding_material;
        abc_dialog_corner_radius_material = com.pelleza.link.R$dimen.abc_dialog_corner_radius_material;
        abc_dialog_fixed_height_major = com.pelleza.link.R$dimen.abc_dialog_fixed_height_major;
        abc_dialog_fixed_height_minor = com.pelleza.link.R$dimen.abc_dialog_fixed_height_minor;
        abc_dialog_fixed_width_major = com.pelleza.link.R$dimen.abc_dialog_fixed_width_major;
        abc_dialog_fixed_width_minor = com.pelleza.link.R$dimen.abc_dialog_fixed_width_minor;
        abc_dialog_list_padding_bottom_no_buttons = com.pelleza.link.R$dimen.abc_dialog_list_padding_bottom_no_buttons;
        abc_dialog_list_padding_top_no_title = com.pelleza.link.R$dimen.abc_dialog_list_padding_top_no_title;
        abc_dialog_list_padding_vertical_material = com.pelleza.link.R$dimen.abc_dialog_list_padding_vertical_material;
        abc_dialog_min_width_major = com.pelleza.link.R$dimen.abc_dialog_min_width_major;
        abc_dialog_min_width_minor = com.pelleza.link.R$dimen.abc_dialog_min_width_minor;
        abc_dialog_padding_material = com.pelleza.link.R$dimen.abc_dialog_padding_material;
        abc_dialog_padding_top_material = com.pelleza.link.R$dimen.abc_dialog_padding_top_material;
        abc_dialog_title_divider_material = com.pelleza.link.R$dimen.abc_dialog_title_divider_material;
        // The _dark and _light pair is copied as two independent reads, so a change to one source
        // field has no effect on the other copy.
        abc_disabled_alpha_material_dark = com.pelleza.link.R$dimen.abc_disabled_alpha_material_dark;
        abc_disabled_alpha_material_light = com.pelleza.link.R$dimen.abc_disabled_alpha_material_light;
        abc_dropdownitem_icon_width = com.pelleza.link.R$dimen.abc_dropdownitem_icon_width;
        abc_dropdownitem_text_padding_left = com.pelleza.link.R$dimen.abc_dropdownitem_text_padding_left;
        abc_dropdownitem_text_padding_right = com.pelleza.link.R$dimen.abc_dropdownitem_text_padding_right;
        abc_edit_text_inset_bottom_material = com.pelleza.link.R$dimen.abc_edit_text_inset_bottom_material;
        abc_edit_text_inset_horizontal_material = com.pelleza.link.R$dimen.abc_edit_text_inset_horizontal_material;
        abc_edit_text_inset_top_material = com.pelleza.link.R$dimen.abc_edit_text_inset_top_material;
        // A worked case for every line: if the source field holds some id N when this runs,
        // abc_floating_window_z holds N from then on. A caller that uses either class's field gets
        // the same N.
        abc_floating_window_z = com.pelleza.link.R$dimen.abc_floating_window_z;
        abc_list_item_height_large_material = com.pelleza.link.R$dimen.abc_list_item_height_large_material;
        abc_list_item_height_material = com.pelleza.link.R$dimen.abc_list_item_height_material;
        abc_list_item_height_small_material = com.pelleza.link.R$dimen.abc_list_item_height_small_material;
        abc_list_item_padding_horizontal_material = com.pelleza.link.R$dimen.abc_list_item_padding_horizontal_material;
        abc_panel_menu_list_width = com.pelleza.link.R$dimen.abc_panel_menu_list_width;
        abc_progress_bar_height_material = com.pelleza.link.R$dimen.abc_progress_bar_height_material;
        abc_search_view_preferred_height = com.pelleza.link.R$dimen.abc_search_view_preferred_height;
        abc_search_view_preferred_width = com.pelleza.link.R$dimen.abc_search_view_preferred_width;
        abc_search_view_text_min_width = com.pelleza.link.R$dimen.abc_search_view_text_min_width;
        abc_seekbar_track_background_height_material = com.pelleza.link.R$dimen.abc_seekbar_track_background_height_material;
        abc_seekbar_track_progress_height_material = com.pelleza.link.R$dimen.abc_seekbar_track_progress_height_material;
        abc_select_dialog_padding_start_material = com.pelleza.link.R$dimen.abc_select_dialog_padding_start_material;
        abc_switch_padding = com.pelleza.link.R$dimen.abc_switch_padding;
        // The numbered text-size entries, body_1, body_2 and display_1 through display_4, are
        // distinct fields. The digits are part of the names, not indices into any array or
        // sequence.
        abc_text_size_body_1_material = com.pelleza.link.R$dimen.abc_text_size_body_1_material;
        abc_text_size_body_2_material = com.pelleza.link.R$dimen.abc_text_size_body_2_material;
        abc_text_size_button_material = com.pelleza.link.R$dimen.abc_text_size_button_material;
        abc_text_size_caption_material = com.pelleza.link.R$dimen.abc_text_size_caption_material;
        abc_text_size_display_1_material = com.pelleza.link.R$dimen.abc_text_size_display_1_material;
        abc_text_size_display_2_material = com.pelleza.link.R$dimen.abc_text_size_display_2_material;
        abc_text_size_display_3_material = com.pelleza.link.R$dimen.abc_text_size_display_3_material;
        abc_text_size_display_4_material = com.pelleza.link.R$dimen.abc_text_size_display_4_material;
        abc_text_size_headline_material = com.pelleza.link.R$dimen.abc_text_size_headline_material;
        abc_text_size_large_material = com.pelleza.link.R$dimen.abc_text_size_large_material;
        abc_text_size_medium_material = com.pelleza.link.R$dimen.abc_text_size_medium_material;
        abc_text_size_menu_header_material = com.pelleza.link.R$dimen.abc_text_size_menu_header_material;
        abc_text_size_menu_material = com.pelleza.link.R$dimen.abc_text_size_menu_material;
        abc_text_size_small_material = com.pelleza.link.R$dimen.abc_text_size_small_material;
        abc_text_size_subhead_material = com.pelleza.link.R$dimen.abc_text_size_subhead_material;
        abc_text_size_subtitle_material_toolbar = com.pelleza.link.R$dimen.abc_text_size_subtitle_material_toolbar;
        abc_text_size_title_material = com.pelleza.link.R$dimen.abc_text_size_title_material;
        abc_text_size_title_material_toolbar = com.pelleza.link.R$dimen.abc_text_size_title_material_toolbar;
        // These fields are not inlined into callers, so code that reads them picks up whatever the
        // source class held at initialization. A change to the source values reaches it without
        // that code being recompiled against this class.
        compat_button_inset_horizontal_material = com.pelleza.link.R$dimen.compat_button_inset_horizontal_material;
        compat_button_inset_vertical_material = com.pelleza.link.R$dimen.compat_button_inset_vertical_material;
        compat_button_padding_horizontal_material = com.pelleza.link.R$dimen.compat_button_padding_horizontal_material;
        compat_button_padding_vertical_material = com.pelleza.link.R$dimen.compat_button_padding_vertical_material;
        compat_control_corner_material = com.pelleza.link.R$dimen.compat_control_corner_material;
        compat_notification_large_icon_max_height = com.pelleza.link.R$dimen.compat_notification_large_icon_max_height;
        compat_notification_large_icon_max_width = com.pelleza.link.R$dimen.compat_notification_large_icon_max_width;
        // The right-hand side drops the abc_ prefix here, so this line reads a different source
        // field from the abc_dialog_fixed_height_major line earlier in the block.
        dialog_fixed_height_major = com.pelleza.link.R$dimen.dialog_fixed_height_major;
        dialog_fixed_height_minor = com.pelleza.link.R$dimen.dialog_fixed_height_minor;
        dialog_fixed_width_major = com.pelleza.link.R$dimen.dialog_fixed_width_major;
        dialog_fixed_width_minor = com.pelleza.link.R$dimen.dialog_fixed_width_minor;
        // The same applies to disabled_alpha: this line and the abc_disabled_alpha line read two
        // different source fields, and the class does not compare them.
        disabled_alpha_material_dark = com.pelleza.link.R$dimen.disabled_alpha_material_dark;
        disabled_alpha_material_light = com.pelleza.link.R$dimen.disabled_alpha_material_light;
        highlight_alpha_material_colored = com.pelleza.link.R$dimen.highlight_alpha_material_colored;
        highlight_alpha_material_dark = com.pelleza.link.R$dimen.highlight_alpha_material_dark;
        highlight_alpha_material_light = com.pelleza.link.R$dimen.highlight_alpha_material_light;
        hint_alpha_material_dark = com.pelleza.link.R$dimen.hint_alpha_material_dark;
        hint_alpha_material_light = com.pelleza.link.R$dimen.hint_alpha_material_light;
        hint_pressed_alpha_material_dark = com.pelleza.link.R$dimen.hint_pressed_alpha_material_dark;
        hint_pressed_alpha_material_light = com.pelleza.link.R$dimen.hint_pressed_alpha_material_light;
        // Each notification line is a plain field read with no fallback. There is no default value
        // to use if the source class cannot be initialized, so the failure described for the block
        // applies here too.
        notification_action_icon_size = com.pelleza.link.R$dimen.notification_action_icon_size;
        notification_action_text_size = com.pelleza.link.R$dimen.notification_action_text_size;
        notification_big_circle_margin = com.pelleza.link.R$dimen.notification_big_circle_margin;
        notification_content_margin_start = com.pelleza.link.R$dimen.notification_content_margin_start;
        notification_large_icon_height = com.pelleza.link.R$dimen.notification_large_icon_height;
        notification_large_icon_width = com.pelleza.link.R$dimen.notification_large_icon_width;
        notification_main_column_padding_top = com.pelleza.link.R$dimen.notification_main_column_padding_top;
        notification_media_narrow_margin = com.pelleza.link.R$dimen.notification_media_narrow_margin;
        notification_right_icon_size = com.pelleza.link.R$dimen.notification_right_icon_size;
        notification_right_side_padding_top = com.pelleza.link.R$dimen.notification_right_side_padding_top;
        notification_small_icon_background_padding = com.pelleza.link.R$dimen.notification_small_icon_background_padding;
        notification_small_icon_size_as_large = com.pelleza.link.R$dimen.notification_small_icon_size_as_large;
        notification_subtext_size = com.pelleza.link.R$dimen.notification_subtext_size;
        notification_top_pad = com.pelleza.link.R$dimen.notification_top_pad;
        notification_top_pad_large_text = com.pelleza.link.R$dimen.notification_top_pad_large_text;
        // Tooltip assignments follow the declaration order, so the last lines of the block pair
        // with the last declarations, which makes it quick to confirm that nothing is missing.
        tooltip_corner_radius = com.pelleza.link.R$dimen.tooltip_corner_radius;
        tooltip_horizontal_padding = com.pelleza.link.R$dimen.tooltip_horizontal_padding;
        tooltip_margin = com.pelleza.link.R$dimen.tooltip_margin;
        tooltip_precise_anchor_extra_offset = com.pelleza.link.R$dimen.tooltip_precise_anchor_extra_offset;
        tooltip_precise_anchor_threshold = com.pelleza.link.R$dimen.tooltip_precise_anchor_threshold;
        tooltip_vertical_padding = com.pelleza.link.R$dimen.tooltip_vertical_padding;
        tooltip_y_offset_non_touch = com.pelleza.link.R$dimen.tooltip_y_offset_non_touch;
        // This is the final assignment. Once it completes, every blank final above is definitely
        // assigned, initialization finishes normally, and the fields become readable by other
        // classes.
        tooltip_y_offset_touch = com.pelleza.link.R$dimen.tooltip_y_offset_touch;
    }
}
