/*
 * Holds only public static final int fields, each set from the field of the same name in
 * com.pelleza.link.R$id, with no methods and no mutable state. No field depends on another, so
 * declaration order never changes a value. Unless a counterpart is a compile-time constant,
 * reading a field here initializes this class, which then reads com.pelleza.link.R$id. If a
 * counterpart is a constant, javac copies its value into this class and into every reader, so a
 * changed source value reaches them only when both are recompiled.
 */
package com.pelleza.networking;

/**
 * Each field re-exports the view ID of the same name from com.pelleza.link.R$id. Code in
 * com.pelleza.networking and code in com.pelleza.link therefore resolve a name to one and the same
 * integer. A field here must never get a value of its own, or a lookup through this package would
 * stop matching the view that carries the ID from the other package.
 */
public final class R$id {
    /**
     * Every initializer names its counterpart directly. If a field is renamed or removed on the
     * com.pelleza.link side, this class fails to compile rather than failing at run time, so names
     * here must stay identical to their source fields.
     */
    public static final int accessibility_action_clickable_span = com.pelleza.link.R$id.accessibility_action_clickable_span;
    /**
     * The 32 custom-action names run from _0 to _31 and are listed in ASCII order of the name, not
     * by number, so _1 is followed by _10 through _19 and only then by _2. A new suffix goes where
     * that text order puts it. Nothing here says their values rise with the suffix.
     */
    public static final int accessibility_custom_action_0 = com.pelleza.link.R$id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = com.pelleza.link.R$id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = com.pelleza.link.R$id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = com.pelleza.link.R$id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = com.pelleza.link.R$id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = com.pelleza.link.R$id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = com.pelleza.link.R$id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = com.pelleza.link.R$id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = com.pelleza.link.R$id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = com.pelleza.link.R$id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = com.pelleza.link.R$id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = com.pelleza.link.R$id.accessibility_custom_action_19;
    /**
     * _2 sorts after _19 because the character '2' follows '1'; the same rule puts _3 after _29
     * and _4 after _31.
     */
    public static final int accessibility_custom_action_2 = com.pelleza.link.R$id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = com.pelleza.link.R$id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = com.pelleza.link.R$id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = com.pelleza.link.R$id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = com.pelleza.link.R$id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = com.pelleza.link.R$id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = com.pelleza.link.R$id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = com.pelleza.link.R$id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = com.pelleza.link.R$id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = com.pelleza.link.R$id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = com.pelleza.link.R$id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = com.pelleza.link.R$id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = com.pelleza.link.R$id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = com.pelleza.link.R$id.accessibility_custom_action_31;
    /**
     * _4 through _9 close the group: each single-digit suffix from 4 up sorts after every
     * two-digit suffix, all of which start with 1, 2 or 3.
     */
    public static final int accessibility_custom_action_4 = com.pelleza.link.R$id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = com.pelleza.link.R$id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = com.pelleza.link.R$id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = com.pelleza.link.R$id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = com.pelleza.link.R$id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = com.pelleza.link.R$id.accessibility_custom_action_9;
    /**
     * action0 precedes action_bar because the digit 0 sorts before the underscore in ASCII; the
     * same byte order governs every name in this class, with uppercase letters also sorting before
     * the underscore and lowercase after it.
     */
    public static final int action0 = com.pelleza.link.R$id.action0;
    /**
     * The 17 action_ entries that follow share a prefix but are independent fields; a shared
     * prefix implies nothing about adjacent or related values.
     */
    public static final int action_bar = com.pelleza.link.R$id.action_bar;
    public static final int action_bar_activity_content = com.pelleza.link.R$id.action_bar_activity_content;
    public static final int action_bar_container = com.pelleza.link.R$id.action_bar_container;
    public static final int action_bar_root = com.pelleza.link.R$id.action_bar_root;
    public static final int action_bar_spinner = com.pelleza.link.R$id.action_bar_spinner;
    public static final int action_bar_subtitle = com.pelleza.link.R$id.action_bar_subtitle;
    public static final int action_bar_title = com.pelleza.link.R$id.action_bar_title;
    public static final int action_container = com.pelleza.link.R$id.action_container;
    public static final int action_context_bar = com.pelleza.link.R$id.action_context_bar;
    public static final int action_divider = com.pelleza.link.R$id.action_divider;
    public static final int action_image = com.pelleza.link.R$id.action_image;
    public static final int action_menu_divider = com.pelleza.link.R$id.action_menu_divider;
    public static final int action_menu_presenter = com.pelleza.link.R$id.action_menu_presenter;
    public static final int action_mode_bar = com.pelleza.link.R$id.action_mode_bar;
    /**
     * action_mode_bar_stub is its own field, not derived from action_mode_bar; each reads only its
     * own counterpart, so removing one source field breaks only its one line here.
     */
    public static final int action_mode_bar_stub = com.pelleza.link.R$id.action_mode_bar_stub;
    public static final int action_mode_close_button = com.pelleza.link.R$id.action_mode_close_button;
    public static final int action_text = com.pelleza.link.R$id.action_text;
    /**
     * actions comes after action_text because 's' sorts after '_'; it forwards one distinct
     * counterpart, not a collection of the action_ values.
     */
    public static final int actions = com.pelleza.link.R$id.actions;
    public static final int activity_chooser_view_content = com.pelleza.link.R$id.activity_chooser_view_content;
    public static final int add = com.pelleza.link.R$id.add;
    public static final int alertTitle = com.pelleza.link.R$id.alertTitle;
    public static final int always = com.pelleza.link.R$id.always;
    public static final int async = com.pelleza.link.R$id.async;
    public static final int beginning = com.pelleza.link.R$id.beginning;
    public static final int blocking = com.pelleza.link.R$id.blocking;
    public static final int buttonPanel = com.pelleza.link.R$id.buttonPanel;
    public static final int cancel_action = com.pelleza.link.R$id.cancel_action;
    public static final int checkbox = com.pelleza.link.R$id.checkbox;
    /**
     * checked and unchecked sit far apart because order here is by name alone; each maps only to
     * its own counterpart.
     */
    public static final int checked = com.pelleza.link.R$id.checked;
    public static final int chronometer = com.pelleza.link.R$id.chronometer;
    public static final int collapseActionView = com.pelleza.link.R$id.collapseActionView;
    /**
     * content is a plain lowercase word and a legal Java identifier; every name here must stay
     * one, since the same spelling is the field name javac resolves on the other class.
     */
    public static final int content = com.pelleza.link.R$id.content;
    public static final int contentPanel = com.pelleza.link.R$id.contentPanel;
    public static final int custom = com.pelleza.link.R$id.custom;
    public static final int customPanel = com.pelleza.link.R$id.customPanel;
    public static final int decor_content_parent = com.pelleza.link.R$id.decor_content_parent;
    public static final int default_activity_button = com.pelleza.link.R$id.default_activity_button;
    public static final int dialog_button = com.pelleza.link.R$id.dialog_button;
    public static final int disableHome = com.pelleza.link.R$id.disableHome;
    public static final int edit_query = com.pelleza.link.R$id.edit_query;
    /**
     * end_padder sorts right after end because a name that is a prefix of another comes first.
     */
    public static final int end = com.pelleza.link.R$id.end;
    public static final int end_padder = com.pelleza.link.R$id.end_padder;
    /**
     * expand_activities_button precedes expanded_menu since '_' sorts before 'e'.
     */
    public static final int expand_activities_button = com.pelleza.link.R$id.expand_activities_button;
    public static final int expanded_menu = com.pelleza.link.R$id.expanded_menu;
    public static final int forever = com.pelleza.link.R$id.forever;
    public static final int group_divider = com.pelleza.link.R$id.group_divider;
    public static final int home = com.pelleza.link.R$id.home;
    /**
     * homeAsUp shows a camelCase name: case is significant in Java, so a name here must match its
     * counterpart letter for letter, capitals included, or javac reports it as missing.
     */
    public static final int homeAsUp = com.pelleza.link.R$id.homeAsUp;
    public static final int icon = com.pelleza.link.R$id.icon;
    public static final int icon_group = com.pelleza.link.R$id.icon_group;
    public static final int ifRoom = com.pelleza.link.R$id.ifRoom;
    public static final int image = com.pelleza.link.R$id.image;
    public static final int info = com.pelleza.link.R$id.info;
    public static final int italic = com.pelleza.link.R$id.italic;
    /**
     * line1 and line3 are the only line names; there is no line2 field, so code asking for line2
     * through this class does not compile.
     */
    public static final int line1 = com.pelleza.link.R$id.line1;
    public static final int line3 = com.pelleza.link.R$id.line3;
    public static final int listMode = com.pelleza.link.R$id.listMode;
    public static final int list_item = com.pelleza.link.R$id.list_item;
    public static final int media_actions = com.pelleza.link.R$id.media_actions;
    public static final int message = com.pelleza.link.R$id.message;
    public static final int middle = com.pelleza.link.R$id.middle;
    public static final int multiply = com.pelleza.link.R$id.multiply;
    public static final int never = com.pelleza.link.R$id.never;
    /**
     * none, normal, off and on are generic words, but here they are only names whose integers come
     * from com.pelleza.link.R$id, not flags or booleans.
     */
    public static final int none = com.pelleza.link.R$id.none;
    public static final int normal = com.pelleza.link.R$id.normal;
    public static final int notification_background = com.pelleza.link.R$id.notification_background;
    public static final int notification_main_column = com.pelleza.link.R$id.notification_main_column;
    public static final int notification_main_column_container = com.pelleza.link.R$id.notification_main_column_container;
    public static final int off = com.pelleza.link.R$id.off;
    /**
     * Whether a field such as on can serve as a switch case label depends on its counterpart being
     * a compile-time constant; if the counterpart isn't, this field isn't either and javac rejects
     * it there.
     */
    public static final int on = com.pelleza.link.R$id.on;
    public static final int parentPanel = com.pelleza.link.R$id.parentPanel;
    public static final int progress_circular = com.pelleza.link.R$id.progress_circular;
    public static final int progress_horizontal = com.pelleza.link.R$id.progress_horizontal;
    public static final int radio = com.pelleza.link.R$id.radio;
    public static final int right_icon = com.pelleza.link.R$id.right_icon;
    public static final int right_side = com.pelleza.link.R$id.right_side;
    public static final int screen = com.pelleza.link.R$id.screen;
    public static final int scrollIndicatorDown = com.pelleza.link.R$id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = com.pelleza.link.R$id.scrollIndicatorUp;
    public static final int scrollView = com.pelleza.link.R$id.scrollView;
    /**
     * The ten search_ names keep ASCII order within the group, for example search_badge before
     * search_bar because 'd' sorts before 'r'.
     */
    public static final int search_badge = com.pelleza.link.R$id.search_badge;
    public static final int search_bar = com.pelleza.link.R$id.search_bar;
    public static final int search_button = com.pelleza.link.R$id.search_button;
    public static final int search_close_btn = com.pelleza.link.R$id.search_close_btn;
    public static final int search_edit_frame = com.pelleza.link.R$id.search_edit_frame;
    public static final int search_go_btn = com.pelleza.link.R$id.search_go_btn;
    public static final int search_mag_icon = com.pelleza.link.R$id.search_mag_icon;
    public static final int search_plate = com.pelleza.link.R$id.search_plate;
    public static final int search_src_text = com.pelleza.link.R$id.search_src_text;
    public static final int search_voice_btn = com.pelleza.link.R$id.search_voice_btn;
    public static final int select_dialog_listview = com.pelleza.link.R$id.select_dialog_listview;
    public static final int shortcut = com.pelleza.link.R$id.shortcut;
    public static final int showCustom = com.pelleza.link.R$id.showCustom;
    public static final int showHome = com.pelleza.link.R$id.showHome;
    public static final int showTitle = com.pelleza.link.R$id.showTitle;
    public static final int spacer = com.pelleza.link.R$id.spacer;
    public static final int split_action_bar = com.pelleza.link.R$id.split_action_bar;
    /**
     * src_atop, src_in and src_over are ordinary int fields here; no value in this class is
     * computed from them.
     */
    public static final int src_atop = com.pelleza.link.R$id.src_atop;
    public static final int src_in = com.pelleza.link.R$id.src_in;
    public static final int src_over = com.pelleza.link.R$id.src_over;
    public static final int status_bar_latest_event_content = com.pelleza.link.R$id.status_bar_latest_event_content;
    public static final int submenuarrow = com.pelleza.link.R$id.submenuarrow;
    public static final int submit_area = com.pelleza.link.R$id.submit_area;
    /**
     * tabMode is the last name before the tag_ group, since 'b' sorts before 'g'.
     */
    public static final int tabMode = com.pelleza.link.R$id.tabMode;
    /**
     * The tag_ entries are forwarded exactly like the view IDs above. Their values are whatever
     * com.pelleza.link assigns, so nothing here allows two names to be assumed distinct or ordered
     * by value.
     */
    public static final int tag_accessibility_actions = com.pelleza.link.R$id.tag_accessibility_actions;
    /**
     * tag_accessibility_clickable_spans differs from accessibility_action_clickable_span at the
     * top of the class; each forwards its own counterpart, so one can't stand in for the other.
     */
    public static final int tag_accessibility_clickable_spans = com.pelleza.link.R$id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = com.pelleza.link.R$id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = com.pelleza.link.R$id.tag_accessibility_pane_title;
    public static final int tag_screen_reader_focusable = com.pelleza.link.R$id.tag_screen_reader_focusable;
    public static final int tag_transition_group = com.pelleza.link.R$id.tag_transition_group;
    /**
     * The two tag_unhandled_key_ entries end the tag_ group, with event_manager before listeners
     * because 'e' sorts before 'l'.
     */
    public static final int tag_unhandled_key_event_manager = com.pelleza.link.R$id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = com.pelleza.link.R$id.tag_unhandled_key_listeners;
    /**
     * text resumes the plain names after the tag_ group, since 'a' sorts before 'e'; there is a
     * text2 but no text1 field.
     */
    public static final int text = com.pelleza.link.R$id.text;
    public static final int text2 = com.pelleza.link.R$id.text2;
    /**
     * textSpacerNoButtons follows text2 because the digit 2 sorts before uppercase S.
     */
    public static final int textSpacerNoButtons = com.pelleza.link.R$id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = com.pelleza.link.R$id.textSpacerNoTitle;
    public static final int time = com.pelleza.link.R$id.time;
    public static final int title = com.pelleza.link.R$id.title;
    /**
     * titleDividerNoCustom precedes title_template because uppercase D sorts before the
     * underscore.
     */
    public static final int titleDividerNoCustom = com.pelleza.link.R$id.titleDividerNoCustom;
    public static final int title_template = com.pelleza.link.R$id.title_template;
    public static final int topPanel = com.pelleza.link.R$id.topPanel;
    public static final int unchecked = com.pelleza.link.R$id.unchecked;
    public static final int uniform = com.pelleza.link.R$id.uniform;
    public static final int up = com.pelleza.link.R$id.up;
    public static final int useLogo = com.pelleza.link.R$id.useLogo;
    public static final int withText = com.pelleza.link.R$id.withText;
    /**
     * wrap_content is the last entry; a name that sorts later in ASCII order, such as one starting
     * with x, goes below it.
     */
    public static final int wrap_content = com.pelleza.link.R$id.wrap_content;
}
