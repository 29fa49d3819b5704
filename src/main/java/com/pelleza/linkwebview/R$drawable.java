/*
 * Gives code in package com.pelleza.linkwebview its own set of named int values. Each one is read
 * from the field with the same name in com.pelleza.link.R$drawable, so callers here can use these
 * names without reaching into that other class. The class has no logic beyond these assignments,
 * holds no instance state and has no methods that take part in any call order. Every field is
 * static and final and its initializer only reads one source field, so once assigned a value here
 * always equals its source. Adding an entry needs a field of that exact name in the source class,
 * or the code does not compile.
 */
package com.pelleza.linkwebview;

/**
 * Being final, the class cannot be subclassed, so no subclass can add names to this set or hide
 * any of them. Callers always reach the fields through the class name.
 */
public final class R$drawable{
    
    /**
     * The public no-argument constructor does nothing, and the fields are all static. An instance
     * therefore carries nothing and gives no access that the class name does not already give.
     */
    public R$drawable(){}

	/**
	 * Each line from here to the end follows one pattern: the left-hand name is what callers in
	 * this package use, and the right-hand name selects the source field. The two names match on
	 * every line, but only the right-hand one decides the value. Renaming the left side breaks
	 * callers here, while renaming the right side changes which value is copied.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = com.pelleza.link.R$drawable.abc_ab_share_pack_mtrl_alpha;
	public static final int abc_action_bar_item_background_material = com.pelleza.link.R$drawable.abc_action_bar_item_background_material;
	public static final int abc_btn_borderless_material = com.pelleza.link.R$drawable.abc_btn_borderless_material;
	public static final int abc_btn_check_material = com.pelleza.link.R$drawable.abc_btn_check_material;
	public static final int abc_btn_check_material_anim = com.pelleza.link.R$drawable.abc_btn_check_material_anim;
	/**
	 * Numbered suffixes such as _000 and _015 make separate, unrelated fields. Nothing in this
	 * class computes one value from another, so each numbered entry depends only on its own source
	 * field.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = com.pelleza.link.R$drawable.abc_btn_check_to_on_mtrl_000;
	public static final int abc_btn_check_to_on_mtrl_015 = com.pelleza.link.R$drawable.abc_btn_check_to_on_mtrl_015;
	public static final int abc_btn_colored_material = com.pelleza.link.R$drawable.abc_btn_colored_material;
	public static final int abc_btn_default_mtrl_shape = com.pelleza.link.R$drawable.abc_btn_default_mtrl_shape;
	public static final int abc_btn_radio_material = com.pelleza.link.R$drawable.abc_btn_radio_material;
	public static final int abc_btn_radio_material_anim = com.pelleza.link.R$drawable.abc_btn_radio_material_anim;
	public static final int abc_btn_radio_to_on_mtrl_000 = com.pelleza.link.R$drawable.abc_btn_radio_to_on_mtrl_000;
	public static final int abc_btn_radio_to_on_mtrl_015 = com.pelleza.link.R$drawable.abc_btn_radio_to_on_mtrl_015;
	/**
	 * The two entries with five-digit suffixes, 00001 and 00012, are likewise independent copies.
	 * Removing one does not affect the other, even though their names differ only in the suffix.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = com.pelleza.link.R$drawable.abc_btn_switch_to_on_mtrl_00001;
	public static final int abc_btn_switch_to_on_mtrl_00012 = com.pelleza.link.R$drawable.abc_btn_switch_to_on_mtrl_00012;
	public static final int abc_cab_background_internal_bg = com.pelleza.link.R$drawable.abc_cab_background_internal_bg;
	public static final int abc_cab_background_top_material = com.pelleza.link.R$drawable.abc_cab_background_top_material;
	public static final int abc_cab_background_top_mtrl_alpha = com.pelleza.link.R$drawable.abc_cab_background_top_mtrl_alpha;
	public static final int abc_control_background_material = com.pelleza.link.R$drawable.abc_control_background_material;
	public static final int abc_dialog_material_background = com.pelleza.link.R$drawable.abc_dialog_material_background;
	public static final int abc_edit_text_material = com.pelleza.link.R$drawable.abc_edit_text_material;
	public static final int abc_ic_ab_back_material = com.pelleza.link.R$drawable.abc_ic_ab_back_material;
	public static final int abc_ic_arrow_drop_right_black_24dp = com.pelleza.link.R$drawable.abc_ic_arrow_drop_right_black_24dp;
	public static final int abc_ic_clear_material = com.pelleza.link.R$drawable.abc_ic_clear_material;
	public static final int abc_ic_commit_search_api_mtrl_alpha = com.pelleza.link.R$drawable.abc_ic_commit_search_api_mtrl_alpha;
	public static final int abc_ic_go_search_api_material = com.pelleza.link.R$drawable.abc_ic_go_search_api_material;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = com.pelleza.link.R$drawable.abc_ic_menu_copy_mtrl_am_alpha;
	public static final int abc_ic_menu_cut_mtrl_alpha = com.pelleza.link.R$drawable.abc_ic_menu_cut_mtrl_alpha;
	public static final int abc_ic_menu_overflow_material = com.pelleza.link.R$drawable.abc_ic_menu_overflow_material;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = com.pelleza.link.R$drawable.abc_ic_menu_paste_mtrl_am_alpha;
	public static final int abc_ic_menu_selectall_mtrl_alpha = com.pelleza.link.R$drawable.abc_ic_menu_selectall_mtrl_alpha;
	public static final int abc_ic_menu_share_mtrl_alpha = com.pelleza.link.R$drawable.abc_ic_menu_share_mtrl_alpha;
	public static final int abc_ic_search_api_material = com.pelleza.link.R$drawable.abc_ic_search_api_material;
	public static final int abc_ic_star_black_16dp = com.pelleza.link.R$drawable.abc_ic_star_black_16dp;
	public static final int abc_ic_star_black_36dp = com.pelleza.link.R$drawable.abc_ic_star_black_36dp;
	public static final int abc_ic_star_black_48dp = com.pelleza.link.R$drawable.abc_ic_star_black_48dp;
	public static final int abc_ic_star_half_black_16dp = com.pelleza.link.R$drawable.abc_ic_star_half_black_16dp;
	public static final int abc_ic_star_half_black_36dp = com.pelleza.link.R$drawable.abc_ic_star_half_black_36dp;
	public static final int abc_ic_star_half_black_48dp = com.pelleza.link.R$drawable.abc_ic_star_half_black_48dp;
	public static final int abc_ic_voice_search_api_material = com.pelleza.link.R$drawable.abc_ic_voice_search_api_material;
	public static final int abc_item_background_holo_dark = com.pelleza.link.R$drawable.abc_item_background_holo_dark;
	public static final int abc_item_background_holo_light = com.pelleza.link.R$drawable.abc_item_background_holo_light;
	public static final int abc_list_divider_material = com.pelleza.link.R$drawable.abc_list_divider_material;
	public static final int abc_list_divider_mtrl_alpha = com.pelleza.link.R$drawable.abc_list_divider_mtrl_alpha;
	public static final int abc_list_focused_holo = com.pelleza.link.R$drawable.abc_list_focused_holo;
	public static final int abc_list_longpressed_holo = com.pelleza.link.R$drawable.abc_list_longpressed_holo;
	public static final int abc_list_pressed_holo_dark = com.pelleza.link.R$drawable.abc_list_pressed_holo_dark;
	public static final int abc_list_pressed_holo_light = com.pelleza.link.R$drawable.abc_list_pressed_holo_light;
	/**
	 * Names ending in _dark and _light come in pairs throughout the class, but each half of a pair
	 * is read from its own source field. A caller must pick the right name, since no lookup here
	 * chooses between them.
	 */
	public static final int abc_list_selector_background_transition_holo_dark = com.pelleza.link.R$drawable.abc_list_selector_background_transition_holo_dark;
	public static final int abc_list_selector_background_transition_holo_light = com.pelleza.link.R$drawable.abc_list_selector_background_transition_holo_light;
	public static final int abc_list_selector_disabled_holo_dark = com.pelleza.link.R$drawable.abc_list_selector_disabled_holo_dark;
	public static final int abc_list_selector_disabled_holo_light = com.pelleza.link.R$drawable.abc_list_selector_disabled_holo_light;
	public static final int abc_list_selector_holo_dark = com.pelleza.link.R$drawable.abc_list_selector_holo_dark;
	public static final int abc_list_selector_holo_light = com.pelleza.link.R$drawable.abc_list_selector_holo_light;
	public static final int abc_menu_hardkey_panel_mtrl_mult = com.pelleza.link.R$drawable.abc_menu_hardkey_panel_mtrl_mult;
	public static final int abc_popup_background_mtrl_mult = com.pelleza.link.R$drawable.abc_popup_background_mtrl_mult;
	public static final int abc_ratingbar_indicator_material = com.pelleza.link.R$drawable.abc_ratingbar_indicator_material;
	public static final int abc_ratingbar_material = com.pelleza.link.R$drawable.abc_ratingbar_material;
	public static final int abc_ratingbar_small_material = com.pelleza.link.R$drawable.abc_ratingbar_small_material;
	public static final int abc_scrubber_control_off_mtrl_alpha = com.pelleza.link.R$drawable.abc_scrubber_control_off_mtrl_alpha;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = com.pelleza.link.R$drawable.abc_scrubber_control_to_pressed_mtrl_000;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = com.pelleza.link.R$drawable.abc_scrubber_control_to_pressed_mtrl_005;
	public static final int abc_scrubber_primary_mtrl_alpha = com.pelleza.link.R$drawable.abc_scrubber_primary_mtrl_alpha;
	public static final int abc_scrubber_track_mtrl_alpha = com.pelleza.link.R$drawable.abc_scrubber_track_mtrl_alpha;
	public static final int abc_seekbar_thumb_material = com.pelleza.link.R$drawable.abc_seekbar_thumb_material;
	public static final int abc_seekbar_tick_mark_material = com.pelleza.link.R$drawable.abc_seekbar_tick_mark_material;
	public static final int abc_seekbar_track_material = com.pelleza.link.R$drawable.abc_seekbar_track_material;
	public static final int abc_spinner_mtrl_am_alpha = com.pelleza.link.R$drawable.abc_spinner_mtrl_am_alpha;
	public static final int abc_spinner_textfield_background_material = com.pelleza.link.R$drawable.abc_spinner_textfield_background_material;
	public static final int abc_switch_thumb_material = com.pelleza.link.R$drawable.abc_switch_thumb_material;
	public static final int abc_switch_track_mtrl_alpha = com.pelleza.link.R$drawable.abc_switch_track_mtrl_alpha;
	public static final int abc_tab_indicator_material = com.pelleza.link.R$drawable.abc_tab_indicator_material;
	public static final int abc_tab_indicator_mtrl_alpha = com.pelleza.link.R$drawable.abc_tab_indicator_mtrl_alpha;
	public static final int abc_text_cursor_material = com.pelleza.link.R$drawable.abc_text_cursor_material;
	public static final int abc_text_select_handle_left_mtrl_dark = com.pelleza.link.R$drawable.abc_text_select_handle_left_mtrl_dark;
	public static final int abc_text_select_handle_left_mtrl_light = com.pelleza.link.R$drawable.abc_text_select_handle_left_mtrl_light;
	public static final int abc_text_select_handle_middle_mtrl_dark = com.pelleza.link.R$drawable.abc_text_select_handle_middle_mtrl_dark;
	public static final int abc_text_select_handle_middle_mtrl_light = com.pelleza.link.R$drawable.abc_text_select_handle_middle_mtrl_light;
	public static final int abc_text_select_handle_right_mtrl_dark = com.pelleza.link.R$drawable.abc_text_select_handle_right_mtrl_dark;
	public static final int abc_text_select_handle_right_mtrl_light = com.pelleza.link.R$drawable.abc_text_select_handle_right_mtrl_light;
	public static final int abc_textfield_activated_mtrl_alpha = com.pelleza.link.R$drawable.abc_textfield_activated_mtrl_alpha;
	public static final int abc_textfield_default_mtrl_alpha = com.pelleza.link.R$drawable.abc_textfield_default_mtrl_alpha;
	public static final int abc_textfield_search_activated_mtrl_alpha = com.pelleza.link.R$drawable.abc_textfield_search_activated_mtrl_alpha;
	public static final int abc_textfield_search_default_mtrl_alpha = com.pelleza.link.R$drawable.abc_textfield_search_default_mtrl_alpha;
	public static final int abc_textfield_search_material = com.pelleza.link.R$drawable.abc_textfield_search_material;
	/**
	 * This entry is an ordinary alias like the rest. Its name gives it no special handling
	 * anywhere in this class.
	 */
	public static final int abc_vector_test = com.pelleza.link.R$drawable.abc_vector_test;
	/**
	 * The btn_ entries start a second group of names. They are copied in the same way as the abc_
	 * entries, and there is no ordering rule between groups, so fields can be reordered without
	 * changing any value.
	 */
	public static final int btn_checkbox_checked_mtrl = com.pelleza.link.R$drawable.btn_checkbox_checked_mtrl;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = com.pelleza.link.R$drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
	public static final int btn_checkbox_unchecked_mtrl = com.pelleza.link.R$drawable.btn_checkbox_unchecked_mtrl;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = com.pelleza.link.R$drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
	public static final int btn_radio_off_mtrl = com.pelleza.link.R$drawable.btn_radio_off_mtrl;
	public static final int btn_radio_off_to_on_mtrl_animation = com.pelleza.link.R$drawable.btn_radio_off_to_on_mtrl_animation;
	public static final int btn_radio_on_mtrl = com.pelleza.link.R$drawable.btn_radio_on_mtrl;
	public static final int btn_radio_on_to_off_mtrl_animation = com.pelleza.link.R$drawable.btn_radio_on_to_off_mtrl_animation;
	/**
	 * The notification_ entries follow the same one-to-one copying. Entries ending in _normal,
	 * _pressed and _low are all distinct fields with separate sources.
	 */
	public static final int notification_action_background = com.pelleza.link.R$drawable.notification_action_background;
	public static final int notification_bg = com.pelleza.link.R$drawable.notification_bg;
	public static final int notification_bg_low = com.pelleza.link.R$drawable.notification_bg_low;
	public static final int notification_bg_low_normal = com.pelleza.link.R$drawable.notification_bg_low_normal;
	public static final int notification_bg_low_pressed = com.pelleza.link.R$drawable.notification_bg_low_pressed;
	public static final int notification_bg_normal = com.pelleza.link.R$drawable.notification_bg_normal;
	public static final int notification_bg_normal_pressed = com.pelleza.link.R$drawable.notification_bg_normal_pressed;
	public static final int notification_icon_background = com.pelleza.link.R$drawable.notification_icon_background;
	public static final int notification_template_icon_bg = com.pelleza.link.R$drawable.notification_template_icon_bg;
	public static final int notification_template_icon_low_bg = com.pelleza.link.R$drawable.notification_template_icon_low_bg;
	public static final int notification_tile_bg = com.pelleza.link.R$drawable.notification_tile_bg;
	/**
	 * This name starts with notify_ rather than notification_, and it must still match the source
	 * field's name exactly to compile.
	 */
	public static final int notify_panel_notification_icon_bg = com.pelleza.link.R$drawable.notify_panel_notification_icon_bg;
	/**
	 * The two tooltip entries close the class as one more dark and light pair. Any entry added
	 * after them needs only a matching source field, because no value here depends on its
	 * position.
	 */
	public static final int tooltip_frame_dark = com.pelleza.link.R$drawable.tooltip_frame_dark;
	public static final int tooltip_frame_light = com.pelleza.link.R$drawable.tooltip_frame_light;
}
