/*
 * Re-exports drawable resource ids under the com.pelleza.plog package: every field takes its value
 * from the field of the same name in com.pelleza.link.R$drawable. Code in this package can therefore
 * name a drawable as R$drawable.x locally and get the same integer id that the link package uses.
 * There is no logic, shared mutable state or call order here. The only coupling is by name, so
 * each entry compiles only while a matching field exists on the link side.
 */
package com.pelleza.plog;

/**
 * Holds one public static final int per drawable, and nothing else. A name added here must also
 * exist in com.pelleza.link.R$drawable, or this class stops compiling. A name removed or renamed
 * here breaks every caller in this package that refers to it. The value itself is never chosen
 * here, so two entries with the same name on both sides can never disagree.
 */
public final class R$drawable {
	/**
	 * The dark and light tooltip frames are separate entries that point at separate source ids.
	 * Code that wants one of them must pick the field itself, because nothing here selects between
	 * them.
	 */
	public static final int tooltip_frame_dark = com.pelleza.link.R$drawable.tooltip_frame_dark;
	public static final int tooltip_frame_light = com.pelleza.link.R$drawable.tooltip_frame_light;
	/**
	 * The notification entries run from here to notify_panel_notification_icon_bg. Like every
	 * other field, each one is a plain copy of the link package's id of the same name. Keeping
	 * them in the same order as the source class makes a missing or extra name easier to spot when
	 * the two are compared.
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
	public static final int notify_panel_notification_icon_bg = com.pelleza.link.R$drawable.notify_panel_notification_icon_bg;
	/**
	 * From here on the abc_ entries are aliased one for one, with no renaming. When the source
	 * class gains or loses one of these names, the matching line here has to be added or removed
	 * by hand for the two classes to stay in step.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = com.pelleza.link.R$drawable.abc_ab_share_pack_mtrl_alpha;
	public static final int abc_action_bar_item_background_material = com.pelleza.link.R$drawable.abc_action_bar_item_background_material;
	public static final int abc_btn_borderless_material = com.pelleza.link.R$drawable.abc_btn_borderless_material;
	public static final int abc_btn_check_material = com.pelleza.link.R$drawable.abc_btn_check_material;
	public static final int abc_btn_check_material_anim = com.pelleza.link.R$drawable.abc_btn_check_material_anim;
	/**
	 * Names that differ only in a numeric suffix, such as _000 and _015, are distinct fields with
	 * distinct source values. A caller that needs both must reference both, since neither is
	 * derived from the other here.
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
	 * The two switch entries likewise differ only in their suffixes. Each is copied on its own
	 * from its namesake, so dropping one does not affect the other.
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
	/**
	 * Entries that come in _dark and _light pairs, here and in the list selector and text select
	 * handle groups below, are aliased independently. Removing one half of a pair on the link side
	 * breaks only that one line.
	 */
	public static final int abc_item_background_holo_dark = com.pelleza.link.R$drawable.abc_item_background_holo_dark;
	public static final int abc_item_background_holo_light = com.pelleza.link.R$drawable.abc_item_background_holo_light;
	public static final int abc_list_divider_material = com.pelleza.link.R$drawable.abc_list_divider_material;
	public static final int abc_list_divider_mtrl_alpha = com.pelleza.link.R$drawable.abc_list_divider_mtrl_alpha;
	public static final int abc_list_focused_holo = com.pelleza.link.R$drawable.abc_list_focused_holo;
	public static final int abc_list_longpressed_holo = com.pelleza.link.R$drawable.abc_list_longpressed_holo;
	public static final int abc_list_pressed_holo_dark = com.pelleza.link.R$drawable.abc_list_pressed_holo_dark;
	public static final int abc_list_pressed_holo_light = com.pelleza.link.R$drawable.abc_list_pressed_holo_light;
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
	 * abc_vector_test is copied like any other entry. Nothing in this class treats it differently
	 * from the drawables around it.
	 */
	public static final int abc_vector_test = com.pelleza.link.R$drawable.abc_vector_test;
	/**
	 * The btn_ checkbox entries cover the checked and unchecked states and the two transitions
	 * between them. These are four independent ids, so a caller that switches state has to
	 * reference each one it uses.
	 */
	public static final int btn_checkbox_checked_mtrl = com.pelleza.link.R$drawable.btn_checkbox_checked_mtrl;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = com.pelleza.link.R$drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
	public static final int btn_checkbox_unchecked_mtrl = com.pelleza.link.R$drawable.btn_checkbox_unchecked_mtrl;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = com.pelleza.link.R$drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
	/**
	 * The radio entries follow the same pattern as the checkboxes: an off id, an on id, and one id
	 * for each direction of change. The last field in the class is this group's on-to-off entry,
	 * and it is aliased in the same way as all the others.
	 */
	public static final int btn_radio_off_mtrl = com.pelleza.link.R$drawable.btn_radio_off_mtrl;
	public static final int btn_radio_off_to_on_mtrl_animation = com.pelleza.link.R$drawable.btn_radio_off_to_on_mtrl_animation;
	public static final int btn_radio_on_mtrl = com.pelleza.link.R$drawable.btn_radio_on_mtrl;
	public static final int btn_radio_on_to_off_mtrl_animation = com.pelleza.link.R$drawable.btn_radio_on_to_off_mtrl_animation;
}
