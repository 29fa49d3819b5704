/*
 * Exposes, inside com.pelleza.linkbase, a table of public static final int fields whose values
 * come from one other class, so code in this package can read them without naming that class. The
 * class has no methods and no instance state. Its only behavior is static initialization, which
 * assigns each field once, in textual order, from one field of com.pelleza.link.R.dimen. No
 * initializer reads another field of this class, so the order of the lines decides no value and
 * entries can be moved or regrouped freely. Nothing is computed, scaled or checked on the way: a
 * value arrives exactly as the source holds it.
 */
package com.pelleza.linkbase;

/**
 * Every field copies the same-named field of com.pelleza.link.R.dimen, so this class holds no values
 * of its own. A value here changes only when that class changes, and a name that is missing there
 * stops this file from compiling. Because the class name contains '$', its class file name is the
 * one a nested class dimen inside a class R of this package would get, so the two cannot exist
 * side by side.
 */
public final class R$dimen {
    /**
     * When the value is fixed depends on how the source field is declared. If it is a compile-time
     * constant, the Java compiler writes its value into this class file, and a change there
     * reaches this class only after this file is recompiled. Otherwise the value is read when this
     * class initializes. The same holds for every field below.
     */
    public final static int abc_action_bar_content_inset_material = com.pelleza.link.R.dimen.abc_action_bar_content_inset_material;
    public final static int abc_action_bar_content_inset_with_nav = com.pelleza.link.R.dimen.abc_action_bar_content_inset_with_nav;
    /**
     * The end and start paddings are two fields with two source identifiers. Changing one in the
     * source class leaves the other as it was, and nothing here keeps them equal. The same is true
     * of the two overflow paddings a few lines down.
     */
    public final static int abc_action_bar_default_height_material = com.pelleza.link.R.dimen.abc_action_bar_default_height_material;
    public final static int abc_action_bar_default_padding_end_material = com.pelleza.link.R.dimen.abc_action_bar_default_padding_end_material;
    public final static int abc_action_bar_default_padding_start_material = com.pelleza.link.R.dimen.abc_action_bar_default_padding_start_material;
    public final static int abc_action_bar_elevation_material = com.pelleza.link.R.dimen.abc_action_bar_elevation_material;
    public final static int abc_action_bar_icon_vertical_padding_material = com.pelleza.link.R.dimen.abc_action_bar_icon_vertical_padding_material;
    public final static int abc_action_bar_overflow_padding_end_material = com.pelleza.link.R.dimen.abc_action_bar_overflow_padding_end_material;
    public final static int abc_action_bar_overflow_padding_start_material = com.pelleza.link.R.dimen.abc_action_bar_overflow_padding_start_material;
    public final static int abc_action_bar_progress_bar_size = com.pelleza.link.R.dimen.abc_action_bar_progress_bar_size;
    /**
     * The stacked height and stacked tab width have max in their names, but this class holds only
     * the ints it copies, so no limit is applied or compared here.
     */
    public final static int abc_action_bar_stacked_max_height = com.pelleza.link.R.dimen.abc_action_bar_stacked_max_height;
    public final static int abc_action_bar_stacked_tab_max_width = com.pelleza.link.R.dimen.abc_action_bar_stacked_tab_max_width;
    public final static int abc_action_bar_subtitle_bottom_margin_material = com.pelleza.link.R.dimen.abc_action_bar_subtitle_bottom_margin_material;
    public final static int abc_action_bar_subtitle_top_margin_material = com.pelleza.link.R.dimen.abc_action_bar_subtitle_top_margin_material;
    /**
     * The minimum height and the two minimum widths are independent copies. The overflow width is
     * its own field, not derived from the plain minimum width, so editing one source entry never
     * shifts the other.
     */
    public final static int abc_action_button_min_height_material = com.pelleza.link.R.dimen.abc_action_button_min_height_material;
    public final static int abc_action_button_min_width_material = com.pelleza.link.R.dimen.abc_action_button_min_width_material;
    public final static int abc_action_button_min_width_overflow_material = com.pelleza.link.R.dimen.abc_action_button_min_width_overflow_material;
    public final static int abc_alert_dialog_button_bar_height = com.pelleza.link.R.dimen.abc_alert_dialog_button_bar_height;
    public final static int abc_alert_dialog_button_dimen = com.pelleza.link.R.dimen.abc_alert_dialog_button_dimen;
    public final static int abc_button_inset_horizontal_material = com.pelleza.link.R.dimen.abc_button_inset_horizontal_material;
    public final static int abc_button_inset_vertical_material = com.pelleza.link.R.dimen.abc_button_inset_vertical_material;
    public final static int abc_button_padding_horizontal_material = com.pelleza.link.R.dimen.abc_button_padding_horizontal_material;
    public final static int abc_button_padding_vertical_material = com.pelleza.link.R.dimen.abc_button_padding_vertical_material;
    public final static int abc_cascading_menus_min_smallest_width = com.pelleza.link.R.dimen.abc_cascading_menus_min_smallest_width;
    public final static int abc_config_prefDialogWidth = com.pelleza.link.R.dimen.abc_config_prefDialogWidth;
    public final static int abc_control_corner_material = com.pelleza.link.R.dimen.abc_control_corner_material;
    public final static int abc_control_inset_material = com.pelleza.link.R.dimen.abc_control_inset_material;
    public final static int abc_control_padding_material = com.pelleza.link.R.dimen.abc_control_padding_material;
    public final static int abc_dialog_corner_radius_material = com.pelleza.link.R.dimen.abc_dialog_corner_radius_material;
    /**
     * The four fixed dialog sizes are height and width, each with a major and a minor variant. The
     * same four names without the abc_ prefix appear further down and read different source
     * fields, so the two sets may hold different values. Code that switches from one name to the
     * other is not promised the same result.
     */
    public final static int abc_dialog_fixed_height_major = com.pelleza.link.R.dimen.abc_dialog_fixed_height_major;
    public final static int abc_dialog_fixed_height_minor = com.pelleza.link.R.dimen.abc_dialog_fixed_height_minor;
    public final static int abc_dialog_fixed_width_major = com.pelleza.link.R.dimen.abc_dialog_fixed_width_major;
    public final static int abc_dialog_fixed_width_minor = com.pelleza.link.R.dimen.abc_dialog_fixed_width_minor;
    public final static int abc_dialog_list_padding_bottom_no_buttons = com.pelleza.link.R.dimen.abc_dialog_list_padding_bottom_no_buttons;
    public final static int abc_dialog_list_padding_top_no_title = com.pelleza.link.R.dimen.abc_dialog_list_padding_top_no_title;
    public final static int abc_dialog_list_padding_vertical_material = com.pelleza.link.R.dimen.abc_dialog_list_padding_vertical_material;
    /**
     * The minimum widths come in the same major and minor pair. Nothing here relates them to the
     * fixed widths above or checks that a minimum is smaller than a fixed size.
     */
    public final static int abc_dialog_min_width_major = com.pelleza.link.R.dimen.abc_dialog_min_width_major;
    public final static int abc_dialog_min_width_minor = com.pelleza.link.R.dimen.abc_dialog_min_width_minor;
    public final static int abc_dialog_padding_material = com.pelleza.link.R.dimen.abc_dialog_padding_material;
    public final static int abc_dialog_padding_top_material = com.pelleza.link.R.dimen.abc_dialog_padding_top_material;
    public final static int abc_dialog_title_divider_material = com.pelleza.link.R.dimen.abc_dialog_title_divider_material;
    /**
     * The dark and light entries are separate fields. Each has a twin without the abc_ prefix
     * lower in the class that reads another source identifier, so the two names are not aliases of
     * each other.
     */
    public final static int abc_disabled_alpha_material_dark = com.pelleza.link.R.dimen.abc_disabled_alpha_material_dark;
    public final static int abc_disabled_alpha_material_light = com.pelleza.link.R.dimen.abc_disabled_alpha_material_light;
    public final static int abc_dropdownitem_icon_width = com.pelleza.link.R.dimen.abc_dropdownitem_icon_width;
    public final static int abc_dropdownitem_text_padding_left = com.pelleza.link.R.dimen.abc_dropdownitem_text_padding_left;
    public final static int abc_dropdownitem_text_padding_right = com.pelleza.link.R.dimen.abc_dropdownitem_text_padding_right;
    /**
     * The edit text insets are three fields. Horizontal is a single entry rather than separate
     * left and right ones, while top and bottom each have their own.
     */
    public final static int abc_edit_text_inset_bottom_material = com.pelleza.link.R.dimen.abc_edit_text_inset_bottom_material;
    public final static int abc_edit_text_inset_horizontal_material = com.pelleza.link.R.dimen.abc_edit_text_inset_horizontal_material;
    public final static int abc_edit_text_inset_top_material = com.pelleza.link.R.dimen.abc_edit_text_inset_top_material;
    public final static int abc_floating_window_z = com.pelleza.link.R.dimen.abc_floating_window_z;
    /**
     * The large, default and small list item heights are three independent fields. Their names
     * suggest an order, yet this class neither sorts nor compares them, so any order among the
     * values is kept, or not, by the source class alone.
     */
    public final static int abc_list_item_height_large_material = com.pelleza.link.R.dimen.abc_list_item_height_large_material;
    public final static int abc_list_item_height_material = com.pelleza.link.R.dimen.abc_list_item_height_material;
    public final static int abc_list_item_height_small_material = com.pelleza.link.R.dimen.abc_list_item_height_small_material;
    public final static int abc_list_item_padding_horizontal_material = com.pelleza.link.R.dimen.abc_list_item_padding_horizontal_material;
    public final static int abc_panel_menu_list_width = com.pelleza.link.R.dimen.abc_panel_menu_list_width;
    public final static int abc_progress_bar_height_material = com.pelleza.link.R.dimen.abc_progress_bar_height_material;
    public final static int abc_search_view_preferred_height = com.pelleza.link.R.dimen.abc_search_view_preferred_height;
    public final static int abc_search_view_preferred_width = com.pelleza.link.R.dimen.abc_search_view_preferred_width;
    public final static int abc_search_view_text_min_width = com.pelleza.link.R.dimen.abc_search_view_text_min_width;
    public final static int abc_seekbar_track_background_height_material = com.pelleza.link.R.dimen.abc_seekbar_track_background_height_material;
    public final static int abc_seekbar_track_progress_height_material = com.pelleza.link.R.dimen.abc_seekbar_track_progress_height_material;
    public final static int abc_select_dialog_padding_start_material = com.pelleza.link.R.dimen.abc_select_dialog_padding_start_material;
    public final static int abc_switch_padding = com.pelleza.link.R.dimen.abc_switch_padding;
    /**
     * The text size entries from here down to the toolbar title form a set of named sizes. Each
     * name maps to one source field, so adding a size means one new line here and a matching field
     * in the source. Display sizes 1 to 4 are four separate fields, not one value picked by an
     * index.
     */
    public final static int abc_text_size_body_1_material = com.pelleza.link.R.dimen.abc_text_size_body_1_material;
    public final static int abc_text_size_body_2_material = com.pelleza.link.R.dimen.abc_text_size_body_2_material;
    public final static int abc_text_size_button_material = com.pelleza.link.R.dimen.abc_text_size_button_material;
    public final static int abc_text_size_caption_material = com.pelleza.link.R.dimen.abc_text_size_caption_material;
    public final static int abc_text_size_display_1_material = com.pelleza.link.R.dimen.abc_text_size_display_1_material;
    public final static int abc_text_size_display_2_material = com.pelleza.link.R.dimen.abc_text_size_display_2_material;
    public final static int abc_text_size_display_3_material = com.pelleza.link.R.dimen.abc_text_size_display_3_material;
    public final static int abc_text_size_display_4_material = com.pelleza.link.R.dimen.abc_text_size_display_4_material;
    public final static int abc_text_size_headline_material = com.pelleza.link.R.dimen.abc_text_size_headline_material;
    public final static int abc_text_size_large_material = com.pelleza.link.R.dimen.abc_text_size_large_material;
    public final static int abc_text_size_medium_material = com.pelleza.link.R.dimen.abc_text_size_medium_material;
    public final static int abc_text_size_menu_header_material = com.pelleza.link.R.dimen.abc_text_size_menu_header_material;
    public final static int abc_text_size_menu_material = com.pelleza.link.R.dimen.abc_text_size_menu_material;
    public final static int abc_text_size_small_material = com.pelleza.link.R.dimen.abc_text_size_small_material;
    public final static int abc_text_size_subhead_material = com.pelleza.link.R.dimen.abc_text_size_subhead_material;
    /**
     * The subtitle and title each have a toolbar variant. The toolbar title and the plain title
     * are different fields, even though one name extends the other.
     */
    public final static int abc_text_size_subtitle_material_toolbar = com.pelleza.link.R.dimen.abc_text_size_subtitle_material_toolbar;
    public final static int abc_text_size_title_material = com.pelleza.link.R.dimen.abc_text_size_title_material;
    public final static int abc_text_size_title_material_toolbar = com.pelleza.link.R.dimen.abc_text_size_title_material_toolbar;
    /**
     * The b1 to b5 entries come in font and line pairs, and each half points at its own
     * identifier. Renaming or removing one half here leaves the other untouched. A new level needs
     * both entries here and in com.pelleza.link.R.dimen.
     */
    public final static int b1_font_size = com.pelleza.link.R.dimen.b1_font_size;
    public final static int b1_line_size = com.pelleza.link.R.dimen.b1_line_size;
    public final static int b2_font_size = com.pelleza.link.R.dimen.b2_font_size;
    public final static int b2_line_size = com.pelleza.link.R.dimen.b2_line_size;
    public final static int b3_font_size = com.pelleza.link.R.dimen.b3_font_size;
    public final static int b3_line_size = com.pelleza.link.R.dimen.b3_line_size;
    public final static int b4_font_size = com.pelleza.link.R.dimen.b4_font_size;
    public final static int b4_line_size = com.pelleza.link.R.dimen.b4_line_size;
    /**
     * The body family ends at b5, while the heading family further down goes to h6, so the two do
     * not line up one to one. No b6 entry exists in this class.
     */
    public final static int b5_font_size = com.pelleza.link.R.dimen.b5_font_size;
    public final static int b5_line_size = com.pelleza.link.R.dimen.b5_line_size;
    /**
     * The card view entries are three independent fields for inset shadow, elevation and radius.
     * corner_radius further down is a different field, not an alias of the card radius.
     */
    public final static int cardview_compat_inset_shadow = com.pelleza.link.R.dimen.cardview_compat_inset_shadow;
    public final static int cardview_default_elevation = com.pelleza.link.R.dimen.cardview_default_elevation;
    public final static int cardview_default_radius = com.pelleza.link.R.dimen.cardview_default_radius;
    /**
     * Each compat_ entry shares its suffix with an abc_ entry above, such as the button insets and
     * paddings and the control corner. Each reads its own source identifier, so the two prefixes
     * can resolve to different values.
     */
    public final static int compat_button_inset_horizontal_material = com.pelleza.link.R.dimen.compat_button_inset_horizontal_material;
    public final static int compat_button_inset_vertical_material = com.pelleza.link.R.dimen.compat_button_inset_vertical_material;
    public final static int compat_button_padding_horizontal_material = com.pelleza.link.R.dimen.compat_button_padding_horizontal_material;
    public final static int compat_button_padding_vertical_material = com.pelleza.link.R.dimen.compat_button_padding_vertical_material;
    public final static int compat_control_corner_material = com.pelleza.link.R.dimen.compat_control_corner_material;
    /**
     * The large icon maximum height and width have counterparts without max in the notification
     * group below. Those read different source fields, so this class does not tie a maximum here
     * to a size there.
     */
    public final static int compat_notification_large_icon_max_height = com.pelleza.link.R.dimen.compat_notification_large_icon_max_height;
    public final static int compat_notification_large_icon_max_width = com.pelleza.link.R.dimen.compat_notification_large_icon_max_width;
    /**
     * corner_radius has no prefix, and several other names in this class also end in
     * corner_radius. Only this exact name reads the source field named corner_radius, because each
     * line copies one name to the identical name.
     */
    public final static int corner_radius = com.pelleza.link.R.dimen.corner_radius;
    public final static int design_appbar_elevation = com.pelleza.link.R.dimen.design_appbar_elevation;
    /**
     * Bottom navigation keeps two width ranges, active item min and max and plain item min and
     * max, four fields in all. Swapping the min and max lines in this file changes nothing, since
     * each line still names its own source field. Swapping only their right-hand sides would
     * silently exchange the two values.
     */
    public final static int design_bottom_navigation_active_item_max_width = com.pelleza.link.R.dimen.design_bottom_navigation_active_item_max_width;
    public final static int design_bottom_navigation_active_item_min_width = com.pelleza.link.R.dimen.design_bottom_navigation_active_item_min_width;
    public final static int design_bottom_navigation_active_text_size = com.pelleza.link.R.dimen.design_bottom_navigation_active_text_size;
    public final static int design_bottom_navigation_elevation = com.pelleza.link.R.dimen.design_bottom_navigation_elevation;
    public final static int design_bottom_navigation_height = com.pelleza.link.R.dimen.design_bottom_navigation_height;
    public final static int design_bottom_navigation_icon_size = com.pelleza.link.R.dimen.design_bottom_navigation_icon_size;
    public final static int design_bottom_navigation_item_max_width = com.pelleza.link.R.dimen.design_bottom_navigation_item_max_width;
    public final static int design_bottom_navigation_item_min_width = com.pelleza.link.R.dimen.design_bottom_navigation_item_min_width;
    public final static int design_bottom_navigation_margin = com.pelleza.link.R.dimen.design_bottom_navigation_margin;
    public final static int design_bottom_navigation_shadow_height = com.pelleza.link.R.dimen.design_bottom_navigation_shadow_height;
    public final static int design_bottom_navigation_text_size = com.pelleza.link.R.dimen.design_bottom_navigation_text_size;
    public final static int design_bottom_sheet_modal_elevation = com.pelleza.link.R.dimen.design_bottom_sheet_modal_elevation;
    public final static int design_bottom_sheet_peek_height_min = com.pelleza.link.R.dimen.design_bottom_sheet_peek_height_min;
    /**
     * The design_fab elevation and translation Z entries have mtrl_fab counterparts further down.
     * Both families stay in the class, and each keeps its own source identifier.
     */
    public final static int design_fab_border_width = com.pelleza.link.R.dimen.design_fab_border_width;
    public final static int design_fab_elevation = com.pelleza.link.R.dimen.design_fab_elevation;
    public final static int design_fab_image_size = com.pelleza.link.R.dimen.design_fab_image_size;
    /**
     * The mini and normal sizes are two fields, and neither is derived from the image size entry
     * above them.
     */
    public final static int design_fab_size_mini = com.pelleza.link.R.dimen.design_fab_size_mini;
    public final static int design_fab_size_normal = com.pelleza.link.R.dimen.design_fab_size_normal;
    public final static int design_fab_translation_z_hovered_focused = com.pelleza.link.R.dimen.design_fab_translation_z_hovered_focused;
    public final static int design_fab_translation_z_pressed = com.pelleza.link.R.dimen.design_fab_translation_z_pressed;
    /**
     * Elevation, item horizontal padding and item icon padding appear here under design_ and again
     * under mtrl_. A change to one family's source field leaves the other family unchanged.
     */
    public final static int design_navigation_elevation = com.pelleza.link.R.dimen.design_navigation_elevation;
    public final static int design_navigation_icon_padding = com.pelleza.link.R.dimen.design_navigation_icon_padding;
    public final static int design_navigation_icon_size = com.pelleza.link.R.dimen.design_navigation_icon_size;
    public final static int design_navigation_item_horizontal_padding = com.pelleza.link.R.dimen.design_navigation_item_horizontal_padding;
    public final static int design_navigation_item_icon_padding = com.pelleza.link.R.dimen.design_navigation_item_icon_padding;
    public final static int design_navigation_max_width = com.pelleza.link.R.dimen.design_navigation_max_width;
    public final static int design_navigation_padding_bottom = com.pelleza.link.R.dimen.design_navigation_padding_bottom;
    public final static int design_navigation_separator_vertical_padding = com.pelleza.link.R.dimen.design_navigation_separator_vertical_padding;
    /**
     * The snackbar group holds min and max widths, an inline action max width, and vertical
     * padding in a plain and a 2lines form. Each is one line here and one source field, with no
     * computed fallback between the two paddings.
     */
    public final static int design_snackbar_action_inline_max_width = com.pelleza.link.R.dimen.design_snackbar_action_inline_max_width;
    public final static int design_snackbar_background_corner_radius = com.pelleza.link.R.dimen.design_snackbar_background_corner_radius;
    public final static int design_snackbar_elevation = com.pelleza.link.R.dimen.design_snackbar_elevation;
    public final static int design_snackbar_extra_spacing_horizontal = com.pelleza.link.R.dimen.design_snackbar_extra_spacing_horizontal;
    public final static int design_snackbar_max_width = com.pelleza.link.R.dimen.design_snackbar_max_width;
    public final static int design_snackbar_min_width = com.pelleza.link.R.dimen.design_snackbar_min_width;
    public final static int design_snackbar_padding_horizontal = com.pelleza.link.R.dimen.design_snackbar_padding_horizontal;
    public final static int design_snackbar_padding_vertical = com.pelleza.link.R.dimen.design_snackbar_padding_vertical;
    public final static int design_snackbar_padding_vertical_2lines = com.pelleza.link.R.dimen.design_snackbar_padding_vertical_2lines;
    public final static int design_snackbar_text_size = com.pelleza.link.R.dimen.design_snackbar_text_size;
    /**
     * Tab widths come as a max and a scrollable min, and tab text as a plain and a 2line size. The
     * name uses 2line here but 2lines in the snackbar entry above. Java names must match exactly,
     * so each spelling has to stay as the source class spells it.
     */
    public final static int design_tab_max_width = com.pelleza.link.R.dimen.design_tab_max_width;
    public final static int design_tab_scrollable_min_width = com.pelleza.link.R.dimen.design_tab_scrollable_min_width;
    public final static int design_tab_text_size = com.pelleza.link.R.dimen.design_tab_text_size;
    public final static int design_tab_text_size_2line = com.pelleza.link.R.dimen.design_tab_text_size_2line;
    public final static int design_textinput_caption_translate_y = com.pelleza.link.R.dimen.design_textinput_caption_translate_y;
    /**
     * These four fixed dialog sizes are the unprefixed twins of the abc_ ones near the top. They
     * copy the source fields with these exact unprefixed names, not the abc_ fields.
     */
    public final static int dialog_fixed_height_major = com.pelleza.link.R.dimen.dialog_fixed_height_major;
    public final static int dialog_fixed_height_minor = com.pelleza.link.R.dimen.dialog_fixed_height_minor;
    public final static int dialog_fixed_width_major = com.pelleza.link.R.dimen.dialog_fixed_width_major;
    public final static int dialog_fixed_width_minor = com.pelleza.link.R.dimen.dialog_fixed_width_minor;
    /**
     * The unprefixed disabled alpha pair mirrors the abc_ pair in name only. Each line reads the
     * source field with its own exact name.
     */
    public final static int disabled_alpha_material_dark = com.pelleza.link.R.dimen.disabled_alpha_material_dark;
    public final static int disabled_alpha_material_light = com.pelleza.link.R.dimen.disabled_alpha_material_light;
    /**
     * The fast scroll thickness, margin and minimum range are three fields copied as they stand.
     * Nothing in this class uses the minimum range to bound the other two.
     */
    public final static int fastscroll_default_thickness = com.pelleza.link.R.dimen.fastscroll_default_thickness;
    public final static int fastscroll_margin = com.pelleza.link.R.dimen.fastscroll_margin;
    public final static int fastscroll_minimum_range = com.pelleza.link.R.dimen.fastscroll_minimum_range;
    /**
     * Heading sizes h1 to h6 come in the same font and line pairs as the body levels, twelve
     * fields in all. As with the body levels, each half reads its own source field.
     */
    public final static int h1_font_size = com.pelleza.link.R.dimen.h1_font_size;
    public final static int h1_line_size = com.pelleza.link.R.dimen.h1_line_size;
    public final static int h2_font_size = com.pelleza.link.R.dimen.h2_font_size;
    public final static int h2_line_size = com.pelleza.link.R.dimen.h2_line_size;
    public final static int h3_font_size = com.pelleza.link.R.dimen.h3_font_size;
    public final static int h3_line_size = com.pelleza.link.R.dimen.h3_line_size;
    public final static int h4_font_size = com.pelleza.link.R.dimen.h4_font_size;
    public final static int h4_line_size = com.pelleza.link.R.dimen.h4_line_size;
    public final static int h5_font_size = com.pelleza.link.R.dimen.h5_font_size;
    public final static int h5_line_size = com.pelleza.link.R.dimen.h5_line_size;
    public final static int h6_font_size = com.pelleza.link.R.dimen.h6_font_size;
    public final static int h6_line_size = com.pelleza.link.R.dimen.h6_line_size;
    /**
     * Highlight alpha has colored, dark and light variants, while hint alpha and hint pressed
     * alpha have only dark and light. No colored hint entry exists here, so code that names one
     * fails to compile rather than falling back to another variant.
     */
    public final static int highlight_alpha_material_colored = com.pelleza.link.R.dimen.highlight_alpha_material_colored;
    public final static int highlight_alpha_material_dark = com.pelleza.link.R.dimen.highlight_alpha_material_dark;
    public final static int highlight_alpha_material_light = com.pelleza.link.R.dimen.highlight_alpha_material_light;
    public final static int hint_alpha_material_dark = com.pelleza.link.R.dimen.hint_alpha_material_dark;
    public final static int hint_alpha_material_light = com.pelleza.link.R.dimen.hint_alpha_material_light;
    public final static int hint_pressed_alpha_material_dark = com.pelleza.link.R.dimen.hint_pressed_alpha_material_dark;
    public final static int hint_pressed_alpha_material_light = com.pelleza.link.R.dimen.hint_pressed_alpha_material_light;
    /**
     * The input font and line entries are a pair like the ones above, and each must exist in
     * com.pelleza.link.R.dimen under the same name.
     */
    public final static int input_font_size = com.pelleza.link.R.dimen.input_font_size;
    public final static int input_line_size = com.pelleza.link.R.dimen.input_line_size;
    /**
     * The touch helper entries give a per-frame drag scroll maximum and two swipe escape
     * velocities, a plain one and a max one. This class stores both without checking that the
     * plain velocity stays below the max.
     */
    public final static int item_touch_helper_max_drag_scroll_per_frame = com.pelleza.link.R.dimen.item_touch_helper_max_drag_scroll_per_frame;
    public final static int item_touch_helper_swipe_escape_max_velocity = com.pelleza.link.R.dimen.item_touch_helper_swipe_escape_max_velocity;
    public final static int item_touch_helper_swipe_escape_velocity = com.pelleza.link.R.dimen.item_touch_helper_swipe_escape_velocity;
    /**
     * line_thickness and min_input_height have no prefix. min_input_height is a separate field
     * from the input font and line pair above it, not derived from either.
     */
    public final static int line_thickness = com.pelleza.link.R.dimen.line_thickness;
    public final static int min_input_height = com.pelleza.link.R.dimen.min_input_height;
    /**
     * fabOffsetEndMode mixes camel case into an otherwise underscore-separated name. Java field
     * names are case-sensitive, so this name must match the source class letter for letter, and an
     * all-lowercase spelling would not compile.
     */
    public final static int mtrl_bottomappbar_fabOffsetEndMode = com.pelleza.link.R.dimen.mtrl_bottomappbar_fabOffsetEndMode;
    public final static int mtrl_bottomappbar_fab_cradle_margin = com.pelleza.link.R.dimen.mtrl_bottomappbar_fab_cradle_margin;
    public final static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = com.pelleza.link.R.dimen.mtrl_bottomappbar_fab_cradle_rounded_corner_radius;
    public final static int mtrl_bottomappbar_fab_cradle_vertical_offset = com.pelleza.link.R.dimen.mtrl_bottomappbar_fab_cradle_vertical_offset;
    public final static int mtrl_bottomappbar_height = com.pelleza.link.R.dimen.mtrl_bottomappbar_height;
    /**
     * The button entries carry several depth values: an elevation, a disabled elevation, and z for
     * the default, disabled, focused, hovered and pressed states. Each state is its own field.
     * There is no shared default here that a missing state falls back to.
     */
    public final static int mtrl_btn_corner_radius = com.pelleza.link.R.dimen.mtrl_btn_corner_radius;
    public final static int mtrl_btn_dialog_btn_min_width = com.pelleza.link.R.dimen.mtrl_btn_dialog_btn_min_width;
    public final static int mtrl_btn_disabled_elevation = com.pelleza.link.R.dimen.mtrl_btn_disabled_elevation;
    public final static int mtrl_btn_disabled_z = com.pelleza.link.R.dimen.mtrl_btn_disabled_z;
    public final static int mtrl_btn_elevation = com.pelleza.link.R.dimen.mtrl_btn_elevation;
    public final static int mtrl_btn_focused_z = com.pelleza.link.R.dimen.mtrl_btn_focused_z;
    public final static int mtrl_btn_hovered_z = com.pelleza.link.R.dimen.mtrl_btn_hovered_z;
    /**
     * Icon buttons and text buttons each have their own left padding, and text buttons also have a
     * right padding and an icon padding. The plain button paddings for all four sides sit
     * alongside them, and none is computed from another.
     */
    public final static int mtrl_btn_icon_btn_padding_left = com.pelleza.link.R.dimen.mtrl_btn_icon_btn_padding_left;
    public final static int mtrl_btn_icon_padding = com.pelleza.link.R.dimen.mtrl_btn_icon_padding;
    public final static int mtrl_btn_inset = com.pelleza.link.R.dimen.mtrl_btn_inset;
    public final static int mtrl_btn_letter_spacing = com.pelleza.link.R.dimen.mtrl_btn_letter_spacing;
    public final static int mtrl_btn_padding_bottom = com.pelleza.link.R.dimen.mtrl_btn_padding_bottom;
    public final static int mtrl_btn_padding_left = com.pelleza.link.R.dimen.mtrl_btn_padding_left;
    public final static int mtrl_btn_padding_right = com.pelleza.link.R.dimen.mtrl_btn_padding_right;
    public final static int mtrl_btn_padding_top = com.pelleza.link.R.dimen.mtrl_btn_padding_top;
    public final static int mtrl_btn_pressed_z = com.pelleza.link.R.dimen.mtrl_btn_pressed_z;
    public final static int mtrl_btn_stroke_size = com.pelleza.link.R.dimen.mtrl_btn_stroke_size;
    public final static int mtrl_btn_text_btn_icon_padding = com.pelleza.link.R.dimen.mtrl_btn_text_btn_icon_padding;
    public final static int mtrl_btn_text_btn_padding_left = com.pelleza.link.R.dimen.mtrl_btn_text_btn_padding_left;
    public final static int mtrl_btn_text_btn_padding_right = com.pelleza.link.R.dimen.mtrl_btn_text_btn_padding_right;
    public final static int mtrl_btn_text_size = com.pelleza.link.R.dimen.mtrl_btn_text_size;
    public final static int mtrl_btn_z = com.pelleza.link.R.dimen.mtrl_btn_z;
    /**
     * The card, chip and fab entries are copied one for one. The mtrl_fab elevation and
     * translation Z values are separate from the design_fab ones earlier in the class.
     */
    public final static int mtrl_card_elevation = com.pelleza.link.R.dimen.mtrl_card_elevation;
    public final static int mtrl_card_spacing = com.pelleza.link.R.dimen.mtrl_card_spacing;
    public final static int mtrl_chip_pressed_translation_z = com.pelleza.link.R.dimen.mtrl_chip_pressed_translation_z;
    public final static int mtrl_chip_text_size = com.pelleza.link.R.dimen.mtrl_chip_text_size;
    public final static int mtrl_fab_elevation = com.pelleza.link.R.dimen.mtrl_fab_elevation;
    public final static int mtrl_fab_translation_z_hovered_focused = com.pelleza.link.R.dimen.mtrl_fab_translation_z_hovered_focused;
    public final static int mtrl_fab_translation_z_pressed = com.pelleza.link.R.dimen.mtrl_fab_translation_z_pressed;
    public final static int mtrl_navigation_elevation = com.pelleza.link.R.dimen.mtrl_navigation_elevation;
    public final static int mtrl_navigation_item_horizontal_padding = com.pelleza.link.R.dimen.mtrl_navigation_item_horizontal_padding;
    public final static int mtrl_navigation_item_icon_padding = com.pelleza.link.R.dimen.mtrl_navigation_item_icon_padding;
    /**
     * This snackbar corner radius and the design_ one above are two fields reading two source
     * identifiers, one per prefix.
     */
    public final static int mtrl_snackbar_background_corner_radius = com.pelleza.link.R.dimen.mtrl_snackbar_background_corner_radius;
    public final static int mtrl_snackbar_margin = com.pelleza.link.R.dimen.mtrl_snackbar_margin;
    /**
     * The text input box has a default and a focused stroke width and a small and a medium corner
     * radius. Each is its own field, so the focused width is not defined here as the default plus
     * some amount.
     */
    public final static int mtrl_textinput_box_bottom_offset = com.pelleza.link.R.dimen.mtrl_textinput_box_bottom_offset;
    public final static int mtrl_textinput_box_corner_radius_medium = com.pelleza.link.R.dimen.mtrl_textinput_box_corner_radius_medium;
    public final static int mtrl_textinput_box_corner_radius_small = com.pelleza.link.R.dimen.mtrl_textinput_box_corner_radius_small;
    public final static int mtrl_textinput_box_label_cutout_padding = com.pelleza.link.R.dimen.mtrl_textinput_box_label_cutout_padding;
    public final static int mtrl_textinput_box_padding_end = com.pelleza.link.R.dimen.mtrl_textinput_box_padding_end;
    public final static int mtrl_textinput_box_stroke_width_default = com.pelleza.link.R.dimen.mtrl_textinput_box_stroke_width_default;
    public final static int mtrl_textinput_box_stroke_width_focused = com.pelleza.link.R.dimen.mtrl_textinput_box_stroke_width_focused;
    public final static int mtrl_textinput_outline_box_expanded_padding = com.pelleza.link.R.dimen.mtrl_textinput_outline_box_expanded_padding;
    /**
     * The toolbar default height is separate from the action bar default height near the top of
     * the class, and the two read different source fields.
     */
    public final static int mtrl_toolbar_default_height = com.pelleza.link.R.dimen.mtrl_toolbar_default_height;
    /**
     * The notification entries hold icon, margin, padding and text sizes. The large icon height
     * and width here are separate from the compat_ max height and width earlier.
     */
    public final static int notification_action_icon_size = com.pelleza.link.R.dimen.notification_action_icon_size;
    public final static int notification_action_text_size = com.pelleza.link.R.dimen.notification_action_text_size;
    public final static int notification_big_circle_margin = com.pelleza.link.R.dimen.notification_big_circle_margin;
    public final static int notification_content_margin_start = com.pelleza.link.R.dimen.notification_content_margin_start;
    public final static int notification_large_icon_height = com.pelleza.link.R.dimen.notification_large_icon_height;
    public final static int notification_large_icon_width = com.pelleza.link.R.dimen.notification_large_icon_width;
    public final static int notification_main_column_padding_top = com.pelleza.link.R.dimen.notification_main_column_padding_top;
    public final static int notification_media_narrow_margin = com.pelleza.link.R.dimen.notification_media_narrow_margin;
    public final static int notification_right_icon_size = com.pelleza.link.R.dimen.notification_right_icon_size;
    public final static int notification_right_side_padding_top = com.pelleza.link.R.dimen.notification_right_side_padding_top;
    public final static int notification_small_icon_background_padding = com.pelleza.link.R.dimen.notification_small_icon_background_padding;
    public final static int notification_small_icon_size_as_large = com.pelleza.link.R.dimen.notification_small_icon_size_as_large;
    public final static int notification_subtext_size = com.pelleza.link.R.dimen.notification_subtext_size;
    public final static int notification_top_pad = com.pelleza.link.R.dimen.notification_top_pad;
    public final static int notification_top_pad_large_text = com.pelleza.link.R.dimen.notification_top_pad_large_text;
    /**
     * The list item entries come in a regular and a small form, each with an item size and an icon
     * size. The regular form also has a cta size, making five fields in all.
     */
    public final static int plaid_list_item_cta_size = com.pelleza.link.R.dimen.plaid_list_item_cta_size;
    public final static int plaid_list_item_icon_size = com.pelleza.link.R.dimen.plaid_list_item_icon_size;
    public final static int plaid_list_item_size = com.pelleza.link.R.dimen.plaid_list_item_size;
    public final static int plaid_small_list_item_icon_size = com.pelleza.link.R.dimen.plaid_small_list_item_icon_size;
    public final static int plaid_small_list_item_size = com.pelleza.link.R.dimen.plaid_small_list_item_size;
    /**
     * The tooltip entries give two y offsets, one for touch and one for non-touch, plus an anchor
     * threshold and an extra offset. This class holds all four and does not choose between them.
     */
    public final static int tooltip_corner_radius = com.pelleza.link.R.dimen.tooltip_corner_radius;
    public final static int tooltip_horizontal_padding = com.pelleza.link.R.dimen.tooltip_horizontal_padding;
    public final static int tooltip_margin = com.pelleza.link.R.dimen.tooltip_margin;
    public final static int tooltip_precise_anchor_extra_offset = com.pelleza.link.R.dimen.tooltip_precise_anchor_extra_offset;
    public final static int tooltip_precise_anchor_threshold = com.pelleza.link.R.dimen.tooltip_precise_anchor_threshold;
    public final static int tooltip_vertical_padding = com.pelleza.link.R.dimen.tooltip_vertical_padding;
    public final static int tooltip_y_offset_non_touch = com.pelleza.link.R.dimen.tooltip_y_offset_non_touch;
    public final static int tooltip_y_offset_touch = com.pelleza.link.R.dimen.tooltip_y_offset_touch;
    /**
     * The spacing steps 1x to 6x come after the tooltip entries, out of alphabetical order, which
     * has no effect because each field initializes independently. Their names suggest multiples,
     * yet space_3x is read from its own source field and is not computed as three times space_1x.
     * If the source held 8 and 20 for those two, this class would hold 8 and 20.
     */
    public final static int space_1x = com.pelleza.link.R.dimen.space_1x;
    public final static int space_2x = com.pelleza.link.R.dimen.space_2x;
    public final static int space_3x = com.pelleza.link.R.dimen.space_3x;
    public final static int space_4x = com.pelleza.link.R.dimen.space_4x;
    public final static int space_5x = com.pelleza.link.R.dimen.space_5x;
    /**
     * space_6x is the last field. A new step can go on any line, since position does not matter,
     * but it also needs a matching field in the source class.
     */
    public final static int space_6x = com.pelleza.link.R.dimen.space_6x;
}
