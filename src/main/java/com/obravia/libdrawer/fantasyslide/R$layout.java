/*
 * Holds named int constants that identify layout resources, so code can refer to a layout by field
 * name instead of by a raw number. The class has no methods and no state of its own. Each field is
 * a compile-time constant, which Java copies into any class that reads it during compilation. So a
 * changed value here only reaches callers after they are recompiled too. Every value in this class
 * shares the upper half 0x7f0d and differs only in the lower half.
 */
package com.obravia.libdrawer.fantasyslide;

/**
 * Declared final so it cannot be subclassed, and every field is final, so the constants are only
 * ever read.
 */
public final class R$layout {
    public static final int abc_action_bar_title_item = 0x7f0d0008;
    public static final int abc_action_bar_up_container = 0x7f0d0009;
    public static final int abc_action_menu_item_layout = 0x7f0d000a;
    public static final int abc_action_menu_layout = 0x7f0d000b;
    public static final int abc_action_mode_bar = 0x7f0d000c;
    public static final int abc_action_mode_close_item_material = 0x7f0d000d;
    public static final int abc_activity_chooser_view = 0x7f0d000e;
    public static final int abc_activity_chooser_view_list_item = 0x7f0d000f;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0d0010;
    public static final int abc_alert_dialog_material = 0x7f0d0011;
    public static final int abc_alert_dialog_title_material = 0x7f0d0012;
    public static final int abc_cascading_menu_item_layout = 0x7f0d0013;
    public static final int abc_dialog_title_material = 0x7f0d0014;
    public static final int abc_expanded_menu_layout = 0x7f0d0015;
    public static final int abc_list_menu_item_checkbox = 0x7f0d0016;
    public static final int abc_list_menu_item_icon = 0x7f0d0017;
    public static final int abc_list_menu_item_layout = 0x7f0d0018;
    public static final int abc_list_menu_item_radio = 0x7f0d0019;
    public static final int abc_popup_menu_header_item_layout = 0x7f0d001a;
    public static final int abc_popup_menu_item_layout = 0x7f0d001b;
    public static final int abc_screen_content_include = 0x7f0d001c;
    public static final int abc_screen_simple = 0x7f0d001d;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0d001e;
    public static final int abc_screen_toolbar = 0x7f0d001f;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0020;
    public static final int abc_search_view = 0x7f0d0021;
    public static final int abc_select_dialog_material = 0x7f0d0022;
    public static final int abc_tooltip = 0x7f0d0023;
    /**
     * The lower halves are not contiguous. The entries up to abc_tooltip step by one from 0x0008
     * to 0x0023, then this entry jumps to 0x006b, so an identifier cannot be worked out from its
     * position and must be taken by name.
     */
    public static final int custom_dialog = 0x7f0d006b;
    public static final int notification_action = 0x7f0d01a0;
    public static final int notification_action_tombstone = 0x7f0d01a1;
    public static final int notification_template_custom_big = 0x7f0d01a8;
    public static final int notification_template_icon_group = 0x7f0d01a9;
    public static final int notification_template_part_chronometer = 0x7f0d01ad;
    public static final int notification_template_part_time = 0x7f0d01ae;
    public static final int select_dialog_item_material = 0x7f0d01e0;
    public static final int select_dialog_multichoice_material = 0x7f0d01e1;
    public static final int select_dialog_singlechoice_material = 0x7f0d01e2;
    public static final int support_simple_spinner_dropdown_item = 0x7f0d01f1;
}
