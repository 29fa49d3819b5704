/*
 * Holds integer constants that name drawable resources, each field giving the ID under which one
 * drawable is looked up at runtime. Code elsewhere passes these values to resource-loading calls
 * instead of using the names directly. The class has no methods and no mutable state, and every
 * member is a static final int, so there is no call order to respect.
 */
package com.obravia.libgroupexcude;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * If an ID here changes, each class that references it must be recompiled, or it keeps using the
 * old number.
 */
public final class R$drawable {
  /**
   * IDs follow the Android packed layout 0xPPTTEEEE: the top byte is the package, the next byte is
   * the resource type, and the low 16 bits are the entry. For 0x7f080050 that gives package 0x7f,
   * type 0x08 and entry 0x0050, which is 80. Every field in this class shares the 0x7f08 prefix.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080050;

  public static final int abc_action_bar_item_background_material = 0x7f080051;

  public static final int abc_btn_borderless_material = 0x7f080052;

  public static final int abc_btn_check_material = 0x7f080053;

  public static final int abc_btn_check_material_anim = 0x7f080054;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080055;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080056;

  public static final int abc_btn_colored_material = 0x7f080057;

  public static final int abc_btn_default_mtrl_shape = 0x7f080058;

  public static final int abc_btn_radio_material = 0x7f080059;

  public static final int abc_btn_radio_material_anim = 0x7f08005a;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08005b;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08005c;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08005d;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08005e;

  public static final int abc_cab_background_internal_bg = 0x7f08005f;

  public static final int abc_cab_background_top_material = 0x7f080060;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080061;

  public static final int abc_control_background_material = 0x7f080062;

  public static final int abc_dialog_material_background = 0x7f080063;

  public static final int abc_edit_text_material = 0x7f080064;

  public static final int abc_ic_ab_back_material = 0x7f080065;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080066;

  public static final int abc_ic_clear_material = 0x7f080067;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080068;

  public static final int abc_ic_go_search_api_material = 0x7f080069;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08006a;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08006b;

  public static final int abc_ic_menu_overflow_material = 0x7f08006c;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08006d;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08006e;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08006f;

  public static final int abc_ic_search_api_material = 0x7f080070;

  public static final int abc_ic_star_black_16dp = 0x7f080071;

  public static final int abc_ic_star_black_36dp = 0x7f080072;

  public static final int abc_ic_star_black_48dp = 0x7f080073;

  public static final int abc_ic_star_half_black_16dp = 0x7f080074;

  public static final int abc_ic_star_half_black_36dp = 0x7f080075;

  public static final int abc_ic_star_half_black_48dp = 0x7f080076;

  public static final int abc_ic_voice_search_api_material = 0x7f080077;

  public static final int abc_item_background_holo_dark = 0x7f080078;

  public static final int abc_item_background_holo_light = 0x7f080079;

  public static final int abc_list_divider_material = 0x7f08007a;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08007b;

  public static final int abc_list_focused_holo = 0x7f08007c;

  public static final int abc_list_longpressed_holo = 0x7f08007d;

  public static final int abc_list_pressed_holo_dark = 0x7f08007e;

  public static final int abc_list_pressed_holo_light = 0x7f08007f;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080080;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080081;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080082;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080083;

  public static final int abc_list_selector_holo_dark = 0x7f080084;

  public static final int abc_list_selector_holo_light = 0x7f080085;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080086;

  public static final int abc_popup_background_mtrl_mult = 0x7f080087;

  public static final int abc_ratingbar_indicator_material = 0x7f080088;

  public static final int abc_ratingbar_material = 0x7f080089;

  public static final int abc_ratingbar_small_material = 0x7f08008a;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08008b;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08008c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08008d;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08008e;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08008f;

  public static final int abc_seekbar_thumb_material = 0x7f080090;

  public static final int abc_seekbar_tick_mark_material = 0x7f080091;

  public static final int abc_seekbar_track_material = 0x7f080092;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080093;

  public static final int abc_spinner_textfield_background_material = 0x7f080094;

  public static final int abc_star_black_48dp = 0x7f080095;

  public static final int abc_star_half_black_48dp = 0x7f080096;

  public static final int abc_switch_thumb_material = 0x7f080097;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080098;

  public static final int abc_tab_indicator_material = 0x7f080099;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08009a;

  public static final int abc_text_cursor_material = 0x7f08009b;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08009c;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08009d;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08009e;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08009f;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f0800a0;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f0800a1;

  public static final int abc_text_select_handle_right_mtrl = 0x7f0800a2;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f0800a3;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f0800a4;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800a5;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800a6;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800a7;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800a8;

  public static final int abc_textfield_search_material = 0x7f0800a9;

  /**
   * The fields from the first one down to this one run without gaps: 91 names take entries 0x0050
   * through 0x00aa, one per field, in order.
   */
  public static final int abc_vector_test = 0x7f0800aa;

  /**
   * After 0x00aa the next entry is 0x014d, so values are not contiguous across the class. An ID
   * cannot be derived by adding an offset to a neighbouring field, and each must be read from its
   * own field.
   */
  public static final int avd_hide_password = 0x7f08014d;

  public static final int avd_show_password = 0x7f08014e;

  /**
   * Entries still rise with the alphabetical order of the names, here 0x0211 to 0x0214 for four
   * consecutive fields. Ascending order is the only relation between neighbours that the values
   * keep.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080211;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080212;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080213;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080214;

  /**
   * This block restarts at 0x022c after 0x0214, a jump of 0x18, which is 24 entries.
   */
  public static final int btn_radio_off_mtrl = 0x7f08022c;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08022d;

  public static final int btn_radio_on_mtrl = 0x7f08022e;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08022f;

  /**
   * Five consecutive entries, 0x02ba through 0x02be, belong to the fields from here to
   * design_snackbar_background.
   */
  public static final int design_fab_background = 0x7f0802ba;

  public static final int design_ic_visibility = 0x7f0802bb;

  public static final int design_ic_visibility_off = 0x7f0802bc;

  public static final int design_password_eye = 0x7f0802bd;

  public static final int design_snackbar_background = 0x7f0802be;

  /**
   * 0x03cb here and 0x0410 on the next field differ by 0x45, so these two fields sit 69 entries
   * apart even though they are adjacent in the source.
   */
  public static final int ic_clock_black_24dp = 0x7f0803cb;

  public static final int ic_keyboard_black_24dp = 0x7f080410;

  public static final int ic_mtrl_checked_circle = 0x7f080451;

  public static final int ic_mtrl_chip_checked_black = 0x7f080452;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080453;

  public static final int ic_mtrl_chip_close_circle = 0x7f080454;

  /**
   * material_cursor_drawable takes 0x0516, and the next field jumps to 0x0519, skipping two
   * entries.
   */
  public static final int material_cursor_drawable = 0x7f080516;

  public static final int material_ic_calendar_black_24dp = 0x7f080519;

  public static final int material_ic_clear_black_24dp = 0x7f08051a;

  public static final int material_ic_edit_black_24dp = 0x7f08051b;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08051c;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08051d;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08051e;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08051f;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080520;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080521;

  /**
   * 0x05af follows 0x0521 from the preceding material fields, and the entries from here run to
   * 0x05b6 without a gap.
   */
  public static final int mtrl_dialog_background = 0x7f0805af;

  public static final int mtrl_dropdown_arrow = 0x7f0805b0;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0805b1;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0805b2;

  public static final int mtrl_ic_cancel = 0x7f0805b3;

  public static final int mtrl_ic_error = 0x7f0805b4;

  public static final int mtrl_navigation_bar_item_background = 0x7f0805b5;

  public static final int mtrl_popupmenu_background = 0x7f0805b6;

  /**
   * Entry 0x05b7 is skipped between mtrl_popupmenu_background and this field, so even short runs
   * of adjacent names can have holes.
   */
  public static final int mtrl_tabs_default_indicator = 0x7f0805b8;

  public static final int navigation_empty_icon = 0x7f0805b9;

  /**
   * From here, eleven notification fields occupy 0x05c1 through 0x05cb without a gap, and the next
   * field follows directly at 0x05cc.
   */
  public static final int notification_action_background = 0x7f0805c1;

  public static final int notification_bg = 0x7f0805c2;

  public static final int notification_bg_low = 0x7f0805c3;

  public static final int notification_bg_low_normal = 0x7f0805c4;

  public static final int notification_bg_low_pressed = 0x7f0805c5;

  public static final int notification_bg_normal = 0x7f0805c6;

  public static final int notification_bg_normal_pressed = 0x7f0805c7;

  public static final int notification_icon_background = 0x7f0805c8;

  public static final int notification_template_icon_bg = 0x7f0805c9;

  public static final int notification_template_icon_low_bg = 0x7f0805ca;

  public static final int notification_tile_bg = 0x7f0805cb;

  public static final int notify_panel_notification_icon_bg = 0x7f0805cc;

  /**
   * 0x06da follows 0x05cc after a jump of 0x010e, which is 270 entries, the widest gap between
   * neighbouring fields in this class.
   */
  public static final int test_custom_background = 0x7f0806da;

  public static final int tooltip_frame_dark = 0x7f0806e3;

  /**
   * This field holds the largest value, 0x7f0806e4. Because every ID here has its top bit clear,
   * each is a positive int, so comparing or sorting these values needs no unsigned handling.
   */
  public static final int tooltip_frame_light = 0x7f0806e4;
}
