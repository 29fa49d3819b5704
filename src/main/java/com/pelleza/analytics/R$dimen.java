/*
 * Gives this package its own names for dimension resource ids by copying each int from the
 * matching field of com.pelleza.link.R$dimen, so both tables hold one value per name. The class
 * has only public static final int fields and an empty public constructor. It has no methods, no
 * mutable state and no required call order. Callers read a field by name and hand the id to
 * whatever resource lookup they use.
 */
package com.pelleza.analytics;

/**
 * Resource id table for this package. Every field forwards to the field of the same name in
 * com.pelleza.link.R$dimen, so both classes give one dimension the same id. Code in either package
 * can therefore pass these ids to the Android Resources API with the same result.
 */
public final class R$dimen {
    /**
     * The right-hand side of every field here is written fully qualified because this class is
     * itself named R$dimen, and Java rejects a single-type import whose simple name clashes with a
     * type declared in the same file. Each field on the left must keep exactly the name it reads
     * on the right. If a name is added here that the linked table does not declare, compilation
     * fails. That keeps the two lists from drifting apart silently.
     */
    public static final int abc_action_bar_content_inset_material = com.pelleza.link.R$dimen.abc_action_bar_content_inset_material;
    /**
     * Fields are kept in alphabetical order, as in the linked table. A new name slots in by
     * position, and a missing or duplicated entry shows up when the two lists are compared side by
     * side. Java itself would reject two fields with the same name in this class.
     */
    public static final int abc_action_bar_content_inset_with_nav = com.pelleza.link.R$dimen.abc_action_bar_content_inset_with_nav;
    public static final int abc_action_bar_default_height_material = com.pelleza.link.R$dimen.abc_action_bar_default_height_material;
    public static final int abc_action_bar_default_padding_end_material = com.pelleza.link.R$dimen.abc_action_bar_default_padding_end_material;
    public static final int abc_action_bar_default_padding_start_material = com.pelleza.link.R$dimen.abc_action_bar_default_padding_start_material;
    public static final int abc_action_bar_elevation_material = com.pelleza.link.R$dimen.abc_action_bar_elevation_material;
    public static final int abc_action_bar_icon_vertical_padding_material = com.pelleza.link.R$dimen.abc_action_bar_icon_vertical_padding_material;
    public static final int abc_action_bar_overflow_padding_end_material = com.pelleza.link.R$dimen.abc_action_bar_overflow_padding_end_material;
    public static final int abc_action_bar_overflow_padding_start_material = com.pelleza.link.R$dimen.abc_action_bar_overflow_padding_start_material;
    public static final int abc_action_bar_progress_bar_size = com.pelleza.link.R$dimen.abc_action_bar_progress_bar_size;
    public static final int abc_action_bar_stacked_max_height = com.pelleza.link.R$dimen.abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width = com.pelleza.link.R$dimen.abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = com.pelleza.link.R$dimen.abc_action_bar_subtitle_bottom_margin_material;
    public static final int abc_action_bar_subtitle_top_margin_material = com.pelleza.link.R$dimen.abc_action_bar_subtitle_top_margin_material;
    public static final int abc_action_button_min_height_material = com.pelleza.link.R$dimen.abc_action_button_min_height_material;
    public static final int abc_action_button_min_width_material = com.pelleza.link.R$dimen.abc_action_button_min_width_material;
    public static final int abc_action_button_min_width_overflow_material = com.pelleza.link.R$dimen.abc_action_button_min_width_overflow_material;
    public static final int abc_alert_dialog_button_bar_height = com.pelleza.link.R$dimen.abc_alert_dialog_button_bar_height;
    public static final int abc_alert_dialog_button_dimen = com.pelleza.link.R$dimen.abc_alert_dialog_button_dimen;
    public static final int abc_button_inset_horizontal_material = com.pelleza.link.R$dimen.abc_button_inset_horizontal_material;
    public static final int abc_button_inset_vertical_material = com.pelleza.link.R$dimen.abc_button_inset_vertical_material;
    public static final int abc_button_padding_horizontal_material = com.pelleza.link.R$dimen.abc_button_padding_horizontal_material;
    public static final int abc_button_padding_vertical_material = com.pelleza.link.R$dimen.abc_button_padding_vertical_material;
    public static final int abc_cascading_menus_min_smallest_width = com.pelleza.link.R$dimen.abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth = com.pelleza.link.R$dimen.abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = com.pelleza.link.R$dimen.abc_control_corner_material;
    public static final int abc_control_inset_material = com.pelleza.link.R$dimen.abc_control_inset_material;
    public static final int abc_control_padding_material = com.pelleza.link.R$dimen.abc_control_padding_material;
    public static final int abc_dialog_corner_radius_material = com.pelleza.link.R$dimen.abc_dialog_corner_radius_material;
    public static final int abc_dialog_fixed_height_major = com.pelleza.link.R$dimen.abc_dialog_fixed_height_major;
    public static final int abc_dialog_fixed_height_minor = com.pelleza.link.R$dimen.abc_dialog_fixed_height_minor;
    public static final int abc_dialog_fixed_width_major = com.pelleza.link.R$dimen.abc_dialog_fixed_width_major;
    public static final int abc_dialog_fixed_width_minor = com.pelleza.link.R$dimen.abc_dialog_fixed_width_minor;
    public static final int abc_dialog_list_padding_bottom_no_buttons = com.pelleza.link.R$dimen.abc_dialog_list_padding_bottom_no_buttons;
    public static final int abc_dialog_list_padding_top_no_title = com.pelleza.link.R$dimen.abc_dialog_list_padding_top_no_title;
    public static final int abc_dialog_list_padding_vertical_material = com.pelleza.link.R$dimen.abc_dialog_list_padding_vertical_material;
    public static final int abc_dialog_min_width_major = com.pelleza.link.R$dimen.abc_dialog_min_width_major;
    public static final int abc_dialog_min_width_minor = com.pelleza.link.R$dimen.abc_dialog_min_width_minor;
    public static final int abc_dialog_padding_material = com.pelleza.link.R$dimen.abc_dialog_padding_material;
    public static final int abc_dialog_padding_top_material = com.pelleza.link.R$dimen.abc_dialog_padding_top_material;
    public static final int abc_dialog_title_divider_material = com.pelleza.link.R$dimen.abc_dialog_title_divider_material;
    public static final int abc_disabled_alpha_material_dark = com.pelleza.link.R$dimen.abc_disabled_alpha_material_dark;
    public static final int abc_disabled_alpha_material_light = com.pelleza.link.R$dimen.abc_disabled_alpha_material_light;
    public static final int abc_dropdownitem_icon_width = com.pelleza.link.R$dimen.abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left = com.pelleza.link.R$dimen.abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = com.pelleza.link.R$dimen.abc_dropdownitem_text_padding_right;
    public static final int abc_edit_text_inset_bottom_material = com.pelleza.link.R$dimen.abc_edit_text_inset_bottom_material;
    public static final int abc_edit_text_inset_horizontal_material = com.pelleza.link.R$dimen.abc_edit_text_inset_horizontal_material;
    public static final int abc_edit_text_inset_top_material = com.pelleza.link.R$dimen.abc_edit_text_inset_top_material;
    public static final int abc_floating_window_z = com.pelleza.link.R$dimen.abc_floating_window_z;
    public static final int abc_list_item_height_large_material = com.pelleza.link.R$dimen.abc_list_item_height_large_material;
    public static final int abc_list_item_height_material = com.pelleza.link.R$dimen.abc_list_item_height_material;
    public static final int abc_list_item_height_small_material = com.pelleza.link.R$dimen.abc_list_item_height_small_material;
    public static final int abc_list_item_padding_horizontal_material = com.pelleza.link.R$dimen.abc_list_item_padding_horizontal_material;
    public static final int abc_panel_menu_list_width = com.pelleza.link.R$dimen.abc_panel_menu_list_width;
    public static final int abc_progress_bar_height_material = com.pelleza.link.R$dimen.abc_progress_bar_height_material;
    public static final int abc_search_view_preferred_height = com.pelleza.link.R$dimen.abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width = com.pelleza.link.R$dimen.abc_search_view_preferred_width;
    public static final int abc_search_view_text_min_width = com.pelleza.link.R$dimen.abc_search_view_text_min_width;
    public static final int abc_seekbar_track_background_height_material = com.pelleza.link.R$dimen.abc_seekbar_track_background_height_material;
    public static final int abc_seekbar_track_progress_height_material = com.pelleza.link.R$dimen.abc_seekbar_track_progress_height_material;
    public static final int abc_select_dialog_padding_start_material = com.pelleza.link.R$dimen.abc_select_dialog_padding_start_material;
    public static final int abc_switch_padding = com.pelleza.link.R$dimen.abc_switch_padding;
    public static final int abc_text_size_body_1_material = com.pelleza.link.R$dimen.abc_text_size_body_1_material;
    public static final int abc_text_size_body_2_material = com.pelleza.link.R$dimen.abc_text_size_body_2_material;
    public static final int abc_text_size_button_material = com.pelleza.link.R$dimen.abc_text_size_button_material;
    public static final int abc_text_size_caption_material = com.pelleza.link.R$dimen.abc_text_size_caption_material;
    public static final int abc_text_size_display_1_material = com.pelleza.link.R$dimen.abc_text_size_display_1_material;
    public static final int abc_text_size_display_2_material = com.pelleza.link.R$dimen.abc_text_size_display_2_material;
    public static final int abc_text_size_display_3_material = com.pelleza.link.R$dimen.abc_text_size_display_3_material;
    public static final int abc_text_size_display_4_material = com.pelleza.link.R$dimen.abc_text_size_display_4_material;
    public static final int abc_text_size_headline_material = com.pelleza.link.R$dimen.abc_text_size_headline_material;
    public static final int abc_text_size_large_material = com.pelleza.link.R$dimen.abc_text_size_large_material;
    public static final int abc_text_size_medium_material = com.pelleza.link.R$dimen.abc_text_size_medium_material;
    public static final int abc_text_size_menu_header_material = com.pelleza.link.R$dimen.abc_text_size_menu_header_material;
    public static final int abc_text_size_menu_material = com.pelleza.link.R$dimen.abc_text_size_menu_material;
    public static final int abc_text_size_small_material = com.pelleza.link.R$dimen.abc_text_size_small_material;
    public static final int abc_text_size_subhead_material = com.pelleza.link.R$dimen.abc_text_size_subhead_material;
    public static final int abc_text_size_subtitle_material_toolbar = com.pelleza.link.R$dimen.abc_text_size_subtitle_material_toolbar;
    public static final int abc_text_size_title_material = com.pelleza.link.R$dimen.abc_text_size_title_material;
    public static final int abc_text_size_title_material_toolbar = com.pelleza.link.R$dimen.abc_text_size_title_material_toolbar;
    /**
     * The prefix changes from here on, but the rule does not: every constant is a plain copy of
     * the same-named constant in com.pelleza.link.R$dimen. This class never computes, offsets or
     * combines an id.
     */
    public static final int compat_button_inset_horizontal_material = com.pelleza.link.R$dimen.compat_button_inset_horizontal_material;
    public static final int compat_button_inset_vertical_material = com.pelleza.link.R$dimen.compat_button_inset_vertical_material;
    public static final int compat_button_padding_horizontal_material = com.pelleza.link.R$dimen.compat_button_padding_horizontal_material;
    public static final int compat_button_padding_vertical_material = com.pelleza.link.R$dimen.compat_button_padding_vertical_material;
    public static final int compat_control_corner_material = com.pelleza.link.R$dimen.compat_control_corner_material;
    public static final int compat_notification_large_icon_max_height = com.pelleza.link.R$dimen.compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width = com.pelleza.link.R$dimen.compat_notification_large_icon_max_width;
    /**
     * These four names differ from the abc_dialog_fixed entries above only by prefix. They are
     * still separate fields reading separate fields in the linked table. Neither set may be
     * treated as an alias of the other unless the linked table says so.
     */
    public static final int dialog_fixed_height_major = com.pelleza.link.R$dimen.dialog_fixed_height_major;
    public static final int dialog_fixed_height_minor = com.pelleza.link.R$dimen.dialog_fixed_height_minor;
    public static final int dialog_fixed_width_major = com.pelleza.link.R$dimen.dialog_fixed_width_major;
    public static final int dialog_fixed_width_minor = com.pelleza.link.R$dimen.dialog_fixed_width_minor;
    /**
     * Each field in this group is a resource id like the rest, not the stored quantity itself.
     * Callers still need a resource lookup with this id to get the value the resource defines.
     */
    public static final int disabled_alpha_material_dark = com.pelleza.link.R$dimen.disabled_alpha_material_dark;
    public static final int disabled_alpha_material_light = com.pelleza.link.R$dimen.disabled_alpha_material_light;
    public static final int highlight_alpha_material_colored = com.pelleza.link.R$dimen.highlight_alpha_material_colored;
    public static final int highlight_alpha_material_dark = com.pelleza.link.R$dimen.highlight_alpha_material_dark;
    public static final int highlight_alpha_material_light = com.pelleza.link.R$dimen.highlight_alpha_material_light;
    public static final int hint_alpha_material_dark = com.pelleza.link.R$dimen.hint_alpha_material_dark;
    public static final int hint_alpha_material_light = com.pelleza.link.R$dimen.hint_alpha_material_light;
    public static final int hint_pressed_alpha_material_dark = com.pelleza.link.R$dimen.hint_pressed_alpha_material_dark;
    public static final int hint_pressed_alpha_material_light = com.pelleza.link.R$dimen.hint_pressed_alpha_material_light;
    /**
     * Because every field is final, it is assigned once and cannot be reassigned later. Changing
     * an id therefore means changing the field it copies in the linked table, not anything in this
     * class.
     */
    public static final int notification_action_icon_size = com.pelleza.link.R$dimen.notification_action_icon_size;
    public static final int notification_action_text_size = com.pelleza.link.R$dimen.notification_action_text_size;
    public static final int notification_big_circle_margin = com.pelleza.link.R$dimen.notification_big_circle_margin;
    public static final int notification_content_margin_start = com.pelleza.link.R$dimen.notification_content_margin_start;
    public static final int notification_large_icon_height = com.pelleza.link.R$dimen.notification_large_icon_height;
    public static final int notification_large_icon_width = com.pelleza.link.R$dimen.notification_large_icon_width;
    public static final int notification_main_column_padding_top = com.pelleza.link.R$dimen.notification_main_column_padding_top;
    public static final int notification_media_narrow_margin = com.pelleza.link.R$dimen.notification_media_narrow_margin;
    public static final int notification_right_icon_size = com.pelleza.link.R$dimen.notification_right_icon_size;
    public static final int notification_right_side_padding_top = com.pelleza.link.R$dimen.notification_right_side_padding_top;
    public static final int notification_small_icon_background_padding = com.pelleza.link.R$dimen.notification_small_icon_background_padding;
    public static final int notification_small_icon_size_as_large = com.pelleza.link.R$dimen.notification_small_icon_size_as_large;
    public static final int notification_subtext_size = com.pelleza.link.R$dimen.notification_subtext_size;
    public static final int notification_top_pad = com.pelleza.link.R$dimen.notification_top_pad;
    public static final int notification_top_pad_large_text = com.pelleza.link.R$dimen.notification_top_pad_large_text;
    /**
     * This is the last group before the constructor; the table ends at tooltip_y_offset_touch.
     * Renaming any field here breaks every caller that refers to the old name. Callers that only
     * hold the int value are unaffected, since the id itself comes unchanged from the linked
     * table.
     */
    public static final int tooltip_corner_radius = com.pelleza.link.R$dimen.tooltip_corner_radius;
    public static final int tooltip_horizontal_padding = com.pelleza.link.R$dimen.tooltip_horizontal_padding;
    public static final int tooltip_margin = com.pelleza.link.R$dimen.tooltip_margin;
    public static final int tooltip_precise_anchor_extra_offset = com.pelleza.link.R$dimen.tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold = com.pelleza.link.R$dimen.tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = com.pelleza.link.R$dimen.tooltip_vertical_padding;
    public static final int tooltip_y_offset_non_touch = com.pelleza.link.R$dimen.tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch = com.pelleza.link.R$dimen.tooltip_y_offset_touch;

    /**
     * The constructor is public and empty, but since every member is static, an instance carries
     * no data. The final class modifier also prevents subclasses from adding any. Callers are
     * expected to use the fields through the class name, for example R$dimen.tooltip_margin,
     * rather than through an object.
     */
    public R$dimen() {
    }
}
