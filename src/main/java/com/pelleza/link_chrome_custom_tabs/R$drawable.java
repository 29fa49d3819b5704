/*
 * Exposes, in the package com.pelleza.link_chrome_custom_tabs, a set of int constants whose values
 * all come from the same-named fields of com.pelleza.link.R$drawable. Nothing here computes a value:
 * the static initializer copies each int once, when the class is first initialized, and callers
 * afterward read the copied fields directly. The two classes are linked only by matching field
 * names, so every name declared here must also exist in com.pelleza.link.R$drawable or this class no
 * longer compiles. No instance state exists, since every field is static.
 */
package com.pelleza.link_chrome_custom_tabs;

/**
 * Declared final so it cannot be subclassed; every member except the constructor is static, so
 * code reads the values as R$drawable.name without creating an object.
 */
public final class R$drawable {
    /**
     * Each field is a blank static final: it has no initializer on its declaration and gets its
     * only value in the static block below. Java requires exactly one assignment per field there,
     * so adding a field without a matching assignment, or assigning one twice, is a compile error.
     * Because the value is not given by a constant expression, the field is not a compile-time
     * constant, so code that uses it reads it at run time instead of having the number folded into
     * its own bytecode.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * The numbered suffixes such as 000 and 015 are plain parts of the names; no code here orders,
     * counts or derives anything from them, and each field is copied on its own.
     */
    public static final int abc_btn_check_to_on_mtrl_000;
    public static final int abc_btn_check_to_on_mtrl_015;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000;
    public static final int abc_btn_radio_to_on_mtrl_015;
    /**
     * These names end in five-digit suffixes where the check and radio ones end in three; the
     * difference matters only for spelling the matching source field correctly in the static
     * block.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001;
    public static final int abc_btn_switch_to_on_mtrl_00012;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp;
    public static final int abc_ic_clear_material;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material;
    public static final int abc_ic_star_black_16dp;
    public static final int abc_ic_star_black_36dp;
    public static final int abc_ic_star_black_48dp;
    public static final int abc_ic_star_half_black_16dp;
    public static final int abc_ic_star_half_black_36dp;
    public static final int abc_ic_star_half_black_48dp;
    public static final int abc_ic_voice_search_api_material;
    /**
     * Dark and light variants appear as separate fields; nothing in this class pairs them or picks
     * one, so any choice between them is made by the code that reads these values.
     */
    public static final int abc_item_background_holo_dark;
    public static final int abc_item_background_holo_light;
    public static final int abc_list_divider_material;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo;
    public static final int abc_list_longpressed_holo;
    public static final int abc_list_pressed_holo_dark;
    public static final int abc_list_pressed_holo_light;
    public static final int abc_list_selector_background_transition_holo_dark;
    public static final int abc_list_selector_background_transition_holo_light;
    public static final int abc_list_selector_disabled_holo_dark;
    public static final int abc_list_selector_disabled_holo_light;
    public static final int abc_list_selector_holo_dark;
    public static final int abc_list_selector_holo_light;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha;
    public static final int abc_scrubber_control_to_pressed_mtrl_000;
    public static final int abc_scrubber_control_to_pressed_mtrl_005;
    public static final int abc_scrubber_primary_mtrl_alpha;
    public static final int abc_scrubber_track_mtrl_alpha;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * Handled like every other field: its value comes from the identically named field of the
     * source class, and this class attaches no further meaning to it.
     */
    public static final int abc_vector_test;
    /**
     * From here on the names no longer carry the abc_ prefix; the prefix has no effect in code,
     * and these fields are copied the same way as the ones above.
     */
    public static final int btn_checkbox_checked_mtrl;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation;
    public static final int btn_checkbox_unchecked_mtrl;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation;
    public static final int btn_radio_off_mtrl;
    public static final int btn_radio_off_to_on_mtrl_animation;
    public static final int btn_radio_on_mtrl;
    public static final int btn_radio_on_to_off_mtrl_animation;
    /**
     * Declaration order has no effect on values, since each field is matched to its source purely
     * by name in the static block.
     */
    public static final int notification_action_background;
    public static final int notification_bg;
    public static final int notification_bg_low;
    public static final int notification_bg_low_normal;
    public static final int notification_bg_low_pressed;
    public static final int notification_bg_normal;
    public static final int notification_bg_normal_pressed;
    public static final int notification_icon_background;
    public static final int notification_template_icon_bg;
    public static final int notification_template_icon_low_bg;
    public static final int notification_tile_bg;
    public static final int notify_panel_notification_icon_bg;
    /**
     * A field added after the last one must also get its own assignment in the static block, or
     * compilation fails on the missing definite assignment.
     */
    public static final int tooltip_frame_dark;
    public static final int tooltip_frame_light;

    /**
     * Public no-argument constructor with an empty body. An instance holds no data, since all
     * fields are static, so creating one gives nothing beyond what the class name already reaches.
     */
    public R$drawable() {
    }

    static {
        // Runs once, when this class is first initialized, which the JVM triggers on the first
        // read of any of its fields; the JVM guards that initialization, so concurrent first reads
        // all see the assigned values. Each statement reads the int from
        // com.pelleza.link.R$drawable, which may in turn trigger that class's initialization, and
        // stores a copy here. If the source class fails during its own initialization, this class
        // fails to initialize too and its fields cannot be read.
        abc_ab_share_pack_mtrl_alpha = com.pelleza.link.R$drawable.abc_ab_share_pack_mtrl_alpha;
        abc_action_bar_item_background_material = com.pelleza.link.R$drawable.abc_action_bar_item_background_material;
        abc_btn_borderless_material = com.pelleza.link.R$drawable.abc_btn_borderless_material;
        abc_btn_check_material = com.pelleza.link.R$drawable.abc_btn_check_material;
        abc_btn_check_material_anim = com.pelleza.link.R$drawable.abc_btn_check_material_anim;
        abc_btn_check_to_on_mtrl_000 = com.pelleza.link.R$drawable.abc_btn_check_to_on_mtrl_000;
        abc_btn_check_to_on_mtrl_015 = com.pelleza.link.R$drawable.abc_btn_check_to_on_mtrl_015;
        abc_btn_colored_material = com.pelleza.link.R$drawable.abc_btn_colored_material;
        abc_btn_default_mtrl_shape = com.pelleza.link.R$drawable.abc_btn_default_mtrl_shape;
        abc_btn_radio_material = com.pelleza.link.R$drawable.abc_btn_radio_material;
        abc_btn_radio_material_anim = com.pelleza.link.R$drawable.abc_btn_radio_material_anim;
        abc_btn_radio_to_on_mtrl_000 = com.pelleza.link.R$drawable.abc_btn_radio_to_on_mtrl_000;
        abc_btn_radio_to_on_mtrl_015 = com.pelleza.link.R$drawable.abc_btn_radio_to_on_mtrl_015;
        // Every assignment takes the field of the same name from the source class; a typo on the
        // right-hand side fails to compile instead of copying a wrong value, and a swapped
        // left-hand side leaves one field unassigned and another assigned twice, which also fails
        // to compile.
        abc_btn_switch_to_on_mtrl_00001 = com.pelleza.link.R$drawable.abc_btn_switch_to_on_mtrl_00001;
        abc_btn_switch_to_on_mtrl_00012 = com.pelleza.link.R$drawable.abc_btn_switch_to_on_mtrl_00012;
        abc_cab_background_internal_bg = com.pelleza.link.R$drawable.abc_cab_background_internal_bg;
        abc_cab_background_top_material = com.pelleza.link.R$drawable.abc_cab_background_top_material;
        abc_cab_background_top_mtrl_alpha = com.pelleza.link.R$drawable.abc_cab_background_top_mtrl_alpha;
        abc_control_background_material = com.pelleza.link.R$drawable.abc_control_background_material;
        abc_dialog_material_background = com.pelleza.link.R$drawable.abc_dialog_material_background;
        abc_edit_text_material = com.pelleza.link.R$drawable.abc_edit_text_material;
        abc_ic_ab_back_material = com.pelleza.link.R$drawable.abc_ic_ab_back_material;
        abc_ic_arrow_drop_right_black_24dp = com.pelleza.link.R$drawable.abc_ic_arrow_drop_right_black_24dp;
        abc_ic_clear_material = com.pelleza.link.R$drawable.abc_ic_clear_material;
        abc_ic_commit_search_api_mtrl_alpha = com.pelleza.link.R$drawable.abc_ic_commit_search_api_mtrl_alpha;
        abc_ic_go_search_api_material = com.pelleza.link.R$drawable.abc_ic_go_search_api_material;
        abc_ic_menu_copy_mtrl_am_alpha = com.pelleza.link.R$drawable.abc_ic_menu_copy_mtrl_am_alpha;
        abc_ic_menu_cut_mtrl_alpha = com.pelleza.link.R$drawable.abc_ic_menu_cut_mtrl_alpha;
        abc_ic_menu_overflow_material = com.pelleza.link.R$drawable.abc_ic_menu_overflow_material;
        abc_ic_menu_paste_mtrl_am_alpha = com.pelleza.link.R$drawable.abc_ic_menu_paste_mtrl_am_alpha;
        abc_ic_menu_selectall_mtrl_alpha = com.pelleza.link.R$drawable.abc_ic_menu_selectall_mtrl_alpha;
        abc_ic_menu_share_mtrl_alpha = com.pelleza.link.R$drawable.abc_ic_menu_share_mtrl_alpha;
        abc_ic_search_api_material = com.pelleza.link.R$drawable.abc_ic_search_api_material;
        abc_ic_star_black_16dp = com.pelleza.link.R$drawable.abc_ic_star_black_16dp;
        abc_ic_star_black_36dp = com.pelleza.link.R$drawable.abc_ic_star_black_36dp;
        abc_ic_star_black_48dp = com.pelleza.link.R$drawable.abc_ic_star_black_48dp;
        abc_ic_star_half_black_16dp = com.pelleza.link.R$drawable.abc_ic_star_half_black_16dp;
        abc_ic_star_half_black_36dp = com.pelleza.link.R$drawable.abc_ic_star_half_black_36dp;
        abc_ic_star_half_black_48dp = com.pelleza.link.R$drawable.abc_ic_star_half_black_48dp;
        abc_ic_voice_search_api_material = com.pelleza.link.R$drawable.abc_ic_voice_search_api_material;
        // Each assignment is independent of the others; if the source class is later replaced by
        // one lacking a field named here, the failure to resolve that field surfaces when this
        // block first runs.
        abc_item_background_holo_dark = com.pelleza.link.R$drawable.abc_item_background_holo_dark;
        abc_item_background_holo_light = com.pelleza.link.R$drawable.abc_item_background_holo_light;
        abc_list_divider_material = com.pelleza.link.R$drawable.abc_list_divider_material;
        abc_list_divider_mtrl_alpha = com.pelleza.link.R$drawable.abc_list_divider_mtrl_alpha;
        abc_list_focused_holo = com.pelleza.link.R$drawable.abc_list_focused_holo;
        abc_list_longpressed_holo = com.pelleza.link.R$drawable.abc_list_longpressed_holo;
        abc_list_pressed_holo_dark = com.pelleza.link.R$drawable.abc_list_pressed_holo_dark;
        abc_list_pressed_holo_light = com.pelleza.link.R$drawable.abc_list_pressed_holo_light;
        abc_list_selector_background_transition_holo_dark = com.pelleza.link.R$drawable.abc_list_selector_background_transition_holo_dark;
        abc_list_selector_background_transition_holo_light = com.pelleza.link.R$drawable.abc_list_selector_background_transition_holo_light;
        abc_list_selector_disabled_holo_dark = com.pelleza.link.R$drawable.abc_list_selector_disabled_holo_dark;
        abc_list_selector_disabled_holo_light = com.pelleza.link.R$drawable.abc_list_selector_disabled_holo_light;
        abc_list_selector_holo_dark = com.pelleza.link.R$drawable.abc_list_selector_holo_dark;
        abc_list_selector_holo_light = com.pelleza.link.R$drawable.abc_list_selector_holo_light;
        abc_menu_hardkey_panel_mtrl_mult = com.pelleza.link.R$drawable.abc_menu_hardkey_panel_mtrl_mult;
        abc_popup_background_mtrl_mult = com.pelleza.link.R$drawable.abc_popup_background_mtrl_mult;
        abc_ratingbar_indicator_material = com.pelleza.link.R$drawable.abc_ratingbar_indicator_material;
        abc_ratingbar_material = com.pelleza.link.R$drawable.abc_ratingbar_material;
        abc_ratingbar_small_material = com.pelleza.link.R$drawable.abc_ratingbar_small_material;
        abc_scrubber_control_off_mtrl_alpha = com.pelleza.link.R$drawable.abc_scrubber_control_off_mtrl_alpha;
        abc_scrubber_control_to_pressed_mtrl_000 = com.pelleza.link.R$drawable.abc_scrubber_control_to_pressed_mtrl_000;
        abc_scrubber_control_to_pressed_mtrl_005 = com.pelleza.link.R$drawable.abc_scrubber_control_to_pressed_mtrl_005;
        abc_scrubber_primary_mtrl_alpha = com.pelleza.link.R$drawable.abc_scrubber_primary_mtrl_alpha;
        abc_scrubber_track_mtrl_alpha = com.pelleza.link.R$drawable.abc_scrubber_track_mtrl_alpha;
        abc_seekbar_thumb_material = com.pelleza.link.R$drawable.abc_seekbar_thumb_material;
        abc_seekbar_tick_mark_material = com.pelleza.link.R$drawable.abc_seekbar_tick_mark_material;
        abc_seekbar_track_material = com.pelleza.link.R$drawable.abc_seekbar_track_material;
        abc_spinner_mtrl_am_alpha = com.pelleza.link.R$drawable.abc_spinner_mtrl_am_alpha;
        abc_spinner_textfield_background_material = com.pelleza.link.R$drawable.abc_spinner_textfield_background_material;
        abc_switch_thumb_material = com.pelleza.link.R$drawable.abc_switch_thumb_material;
        abc_switch_track_mtrl_alpha = com.pelleza.link.R$drawable.abc_switch_track_mtrl_alpha;
        abc_tab_indicator_material = com.pelleza.link.R$drawable.abc_tab_indicator_material;
        abc_tab_indicator_mtrl_alpha = com.pelleza.link.R$drawable.abc_tab_indicator_mtrl_alpha;
        abc_text_cursor_material = com.pelleza.link.R$drawable.abc_text_cursor_material;
        // The text-selection handle values come in left, middle and right variants, each with dark
        // and light forms, giving six independent copies with no shared value.
        abc_text_select_handle_left_mtrl_dark = com.pelleza.link.R$drawable.abc_text_select_handle_left_mtrl_dark;
        abc_text_select_handle_left_mtrl_light = com.pelleza.link.R$drawable.abc_text_select_handle_left_mtrl_light;
        abc_text_select_handle_middle_mtrl_dark = com.pelleza.link.R$drawable.abc_text_select_handle_middle_mtrl_dark;
        abc_text_select_handle_middle_mtrl_light = com.pelleza.link.R$drawable.abc_text_select_handle_middle_mtrl_light;
        abc_text_select_handle_right_mtrl_dark = com.pelleza.link.R$drawable.abc_text_select_handle_right_mtrl_dark;
        abc_text_select_handle_right_mtrl_light = com.pelleza.link.R$drawable.abc_text_select_handle_right_mtrl_light;
        abc_textfield_activated_mtrl_alpha = com.pelleza.link.R$drawable.abc_textfield_activated_mtrl_alpha;
        abc_textfield_default_mtrl_alpha = com.pelleza.link.R$drawable.abc_textfield_default_mtrl_alpha;
        abc_textfield_search_activated_mtrl_alpha = com.pelleza.link.R$drawable.abc_textfield_search_activated_mtrl_alpha;
        abc_textfield_search_default_mtrl_alpha = com.pelleza.link.R$drawable.abc_textfield_search_default_mtrl_alpha;
        abc_textfield_search_material = com.pelleza.link.R$drawable.abc_textfield_search_material;
        abc_vector_test = com.pelleza.link.R$drawable.abc_vector_test;
        // The assignments follow the declaration order above, but Java does not require that; only
        // the one-assignment-per-field rule matters, and no assignment here reads another field of
        // this class, so reordering them changes nothing.
        btn_checkbox_checked_mtrl = com.pelleza.link.R$drawable.btn_checkbox_checked_mtrl;
        btn_checkbox_checked_to_unchecked_mtrl_animation = com.pelleza.link.R$drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
        btn_checkbox_unchecked_mtrl = com.pelleza.link.R$drawable.btn_checkbox_unchecked_mtrl;
        btn_checkbox_unchecked_to_checked_mtrl_animation = com.pelleza.link.R$drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
        btn_radio_off_mtrl = com.pelleza.link.R$drawable.btn_radio_off_mtrl;
        btn_radio_off_to_on_mtrl_animation = com.pelleza.link.R$drawable.btn_radio_off_to_on_mtrl_animation;
        btn_radio_on_mtrl = com.pelleza.link.R$drawable.btn_radio_on_mtrl;
        btn_radio_on_to_off_mtrl_animation = com.pelleza.link.R$drawable.btn_radio_on_to_off_mtrl_animation;
        // Each int is copied by value, so the field here holds whatever the source field held when
        // this block ran; nothing in this class reads the source again later.
        notification_action_background = com.pelleza.link.R$drawable.notification_action_background;
        notification_bg = com.pelleza.link.R$drawable.notification_bg;
        notification_bg_low = com.pelleza.link.R$drawable.notification_bg_low;
        notification_bg_low_normal = com.pelleza.link.R$drawable.notification_bg_low_normal;
        notification_bg_low_pressed = com.pelleza.link.R$drawable.notification_bg_low_pressed;
        notification_bg_normal = com.pelleza.link.R$drawable.notification_bg_normal;
        notification_bg_normal_pressed = com.pelleza.link.R$drawable.notification_bg_normal_pressed;
        notification_icon_background = com.pelleza.link.R$drawable.notification_icon_background;
        notification_template_icon_bg = com.pelleza.link.R$drawable.notification_template_icon_bg;
        notification_template_icon_low_bg = com.pelleza.link.R$drawable.notification_template_icon_low_bg;
        notification_tile_bg = com.pelleza.link.R$drawable.notification_tile_bg;
        notify_panel_notification_icon_bg = com.pelleza.link.R$drawable.notify_panel_notification_icon_bg;
        tooltip_frame_dark = com.pelleza.link.R$drawable.tooltip_frame_dark;
        // Once this final assignment completes, the class is fully initialized and every field
        // above holds its copied value.
        tooltip_frame_light = com.pelleza.link.R$drawable.tooltip_frame_light;
    }
}
