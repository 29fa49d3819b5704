/*
 * Gives code in com.pelleza.features its own names for the id integers held by
 * com.pelleza.link.R$id, with one public static final int per name and no methods. Data moves in
 * one direction: the static initializer reads each value from the other class and stores it here,
 * and after that every read is a plain field load with no further calls. The only shared state is
 * these fields, which are written once during class initialization and are read-only afterwards.
 * The JVM runs that initializer on first access, before any caller can see a value. Declarations
 * and assignments follow the same sorted sequence, so each pair can be matched by eye.
 */
package com.pelleza.features;

/**
 * Each id in this class is a blank final copied from com.pelleza.link.R$id in the static block
 * below. Every name therefore holds the same integer as its counterpart there, so a view looked up
 * with either class's id is the same view. The values are assigned at class initialization, not
 * from literals, so none of them is a compile-time constant. They cannot be used as switch case
 * labels or annotation values, and callers read them at run time instead of inlining them.
 */
public final class R$id {
    /**
     * The fields are sorted by plain character code, not by meaning, so uppercase letters, digits
     * and underscores fall where their codes put them. For example, list_item follows listMode
     * because 'M' is 77 and '_' is 95, and text2 precedes textSpacerNoButtons because '2' is 50
     * and 'S' is 83. A new name placed at its sorted spot both here and in the static block keeps
     * the two lists aligned line for line.
     */
    public static final int accessibility_action_clickable_span;
    /**
     * The 32 accessibility_custom_action fields cover suffixes 0 through 31 with none missing.
     * Because the sort is by character, they run in the order 0, 1, 10 to 19, 2, 20 to 29, 3, 30,
     * 31, 4 to 9, so look for a given number by its text rather than by its position.
     */
    public static final int accessibility_custom_action_0;
    public static final int accessibility_custom_action_1;
    public static final int accessibility_custom_action_10;
    public static final int accessibility_custom_action_11;
    public static final int accessibility_custom_action_12;
    public static final int accessibility_custom_action_13;
    public static final int accessibility_custom_action_14;
    public static final int accessibility_custom_action_15;
    public static final int accessibility_custom_action_16;
    public static final int accessibility_custom_action_17;
    public static final int accessibility_custom_action_18;
    public static final int accessibility_custom_action_19;
    public static final int accessibility_custom_action_2;
    public static final int accessibility_custom_action_20;
    public static final int accessibility_custom_action_21;
    public static final int accessibility_custom_action_22;
    public static final int accessibility_custom_action_23;
    public static final int accessibility_custom_action_24;
    public static final int accessibility_custom_action_25;
    public static final int accessibility_custom_action_26;
    public static final int accessibility_custom_action_27;
    public static final int accessibility_custom_action_28;
    public static final int accessibility_custom_action_29;
    public static final int accessibility_custom_action_3;
    public static final int accessibility_custom_action_30;
    public static final int accessibility_custom_action_31;
    public static final int accessibility_custom_action_4;
    public static final int accessibility_custom_action_5;
    public static final int accessibility_custom_action_6;
    public static final int accessibility_custom_action_7;
    public static final int accessibility_custom_action_8;
    public static final int accessibility_custom_action_9;
    /**
     * From here the names no longer share one prefix. action0 sorts before action_bar because '0'
     * is 48 and '_' is 95.
     */
    public static final int action0;
    public static final int action_bar;
    public static final int action_bar_activity_content;
    public static final int action_bar_container;
    public static final int action_bar_root;
    public static final int action_bar_spinner;
    public static final int action_bar_subtitle;
    public static final int action_bar_title;
    public static final int action_container;
    public static final int action_context_bar;
    public static final int action_divider;
    public static final int action_image;
    public static final int action_menu_divider;
    public static final int action_menu_presenter;
    public static final int action_mode_bar;
    public static final int action_mode_bar_stub;
    public static final int action_mode_close_button;
    public static final int action_text;
    /**
     * actions comes after every action_ name because '_' (95) is lower than 's' (115), so any name
     * beginning with action_ sorts above this line.
     */
    public static final int actions;
    public static final int activity_chooser_view_content;
    public static final int add;
    public static final int alertTitle;
    public static final int always;
    public static final int async;
    public static final int beginning;
    public static final int blocking;
    public static final int buttonPanel;
    public static final int cancel_action;
    public static final int checkbox;
    public static final int checked;
    public static final int chronometer;
    public static final int collapseActionView;
    /**
     * Like every field in this class, this one is a plain int. Comparing it with a view's id takes
     * ==, and an if/else chain stands in for a switch.
     */
    public static final int content;
    public static final int contentPanel;
    public static final int custom;
    public static final int customPanel;
    public static final int decor_content_parent;
    public static final int default_activity_button;
    public static final int dialog_button;
    public static final int disableHome;
    public static final int edit_query;
    /**
     * end precedes end_padder because a name sorts before any longer name that starts with it. The
     * same rule puts home before homeAsUp, text before text2, and title before
     * titleDividerNoCustom.
     */
    public static final int end;
    public static final int end_padder;
    public static final int expand_activities_button;
    public static final int expanded_menu;
    public static final int forever;
    public static final int group_divider;
    public static final int home;
    public static final int homeAsUp;
    public static final int icon;
    public static final int icon_group;
    public static final int ifRoom;
    public static final int image;
    public static final int info;
    public static final int italic;
    /**
     * line1 and line3 are ordered by the digit after "line", and both precede listMode because 'n'
     * (110) is lower than 's' (115).
     */
    public static final int line1;
    public static final int line3;
    public static final int listMode;
    public static final int list_item;
    public static final int media_actions;
    public static final int message;
    public static final int middle;
    public static final int multiply;
    public static final int never;
    public static final int none;
    public static final int normal;
    public static final int notification_background;
    public static final int notification_main_column;
    public static final int notification_main_column_container;
    public static final int off;
    public static final int on;
    public static final int parentPanel;
    public static final int progress_circular;
    public static final int progress_horizontal;
    public static final int radio;
    public static final int right_icon;
    public static final int right_side;
    public static final int screen;
    public static final int scrollIndicatorDown;
    public static final int scrollIndicatorUp;
    public static final int scrollView;
    /**
     * The ten search_ fields form one unbroken run from search_badge to search_voice_btn, because
     * no other name in the class sorts between those two bounds.
     */
    public static final int search_badge;
    public static final int search_bar;
    public static final int search_button;
    public static final int search_close_btn;
    public static final int search_edit_frame;
    public static final int search_go_btn;
    public static final int search_mag_icon;
    public static final int search_plate;
    public static final int search_src_text;
    public static final int search_voice_btn;
    public static final int select_dialog_listview;
    public static final int shortcut;
    public static final int showCustom;
    public static final int showHome;
    public static final int showTitle;
    public static final int spacer;
    public static final int split_action_bar;
    /**
     * The three src_ names are ordered atop, in, over by their first differing letters 'a', 'i'
     * and 'o'.
     */
    public static final int src_atop;
    public static final int src_in;
    public static final int src_over;
    public static final int status_bar_latest_event_content;
    public static final int submenuarrow;
    public static final int submit_area;
    public static final int tabMode;
    /**
     * The tag_ entries are copied in the same way. Data keyed by one of these ints and data keyed
     * by the matching com.pelleza.link.R$id field therefore use the same key.
     */
    public static final int tag_accessibility_actions;
    /**
     * The eight tag_ fields run from tag_accessibility_actions to tag_unhandled_key_listeners.
     * They follow tabMode because 'g' (103) is higher than 'b' (98).
     */
    public static final int tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading;
    public static final int tag_accessibility_pane_title;
    public static final int tag_screen_reader_focusable;
    public static final int tag_transition_group;
    public static final int tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners;
    public static final int text;
    public static final int text2;
    public static final int textSpacerNoButtons;
    public static final int textSpacerNoTitle;
    public static final int time;
    public static final int title;
    public static final int titleDividerNoCustom;
    public static final int title_template;
    public static final int topPanel;
    public static final int unchecked;
    public static final int uniform;
    public static final int up;
    public static final int useLogo;
    public static final int withText;
    /**
     * wrap_content is the last declaration, and its assignment is the last line of the static
     * block. Fields are assigned in declaration order, so the two lists end together.
     */
    public static final int wrap_content;

    static {
        // This block runs once, on the first read of any field in this class, and it initializes
        // com.pelleza.link.R$id along the way. If that class fails to initialize, this one fails
        // too, and later reads throw NoClassDefFoundError. Each line reads only the other class
        // and writes only its own field. The assignments can be reordered freely, but none can be
        // dropped without breaking the blank-final rule above.
        accessibility_action_clickable_span = com.pelleza.link.R$id.accessibility_action_clickable_span;
        // Each right-hand side names com.pelleza.link.R$id in full. An import of that class would
        // clash with this file's own top-level R$id, and the file would not compile.
        accessibility_custom_action_0 = com.pelleza.link.R$id.accessibility_custom_action_0;
        accessibility_custom_action_1 = com.pelleza.link.R$id.accessibility_custom_action_1;
        accessibility_custom_action_10 = com.pelleza.link.R$id.accessibility_custom_action_10;
        accessibility_custom_action_11 = com.pelleza.link.R$id.accessibility_custom_action_11;
        accessibility_custom_action_12 = com.pelleza.link.R$id.accessibility_custom_action_12;
        accessibility_custom_action_13 = com.pelleza.link.R$id.accessibility_custom_action_13;
        accessibility_custom_action_14 = com.pelleza.link.R$id.accessibility_custom_action_14;
        accessibility_custom_action_15 = com.pelleza.link.R$id.accessibility_custom_action_15;
        accessibility_custom_action_16 = com.pelleza.link.R$id.accessibility_custom_action_16;
        accessibility_custom_action_17 = com.pelleza.link.R$id.accessibility_custom_action_17;
        accessibility_custom_action_18 = com.pelleza.link.R$id.accessibility_custom_action_18;
        accessibility_custom_action_19 = com.pelleza.link.R$id.accessibility_custom_action_19;
        accessibility_custom_action_2 = com.pelleza.link.R$id.accessibility_custom_action_2;
        accessibility_custom_action_20 = com.pelleza.link.R$id.accessibility_custom_action_20;
        accessibility_custom_action_21 = com.pelleza.link.R$id.accessibility_custom_action_21;
        accessibility_custom_action_22 = com.pelleza.link.R$id.accessibility_custom_action_22;
        accessibility_custom_action_23 = com.pelleza.link.R$id.accessibility_custom_action_23;
        accessibility_custom_action_24 = com.pelleza.link.R$id.accessibility_custom_action_24;
        accessibility_custom_action_25 = com.pelleza.link.R$id.accessibility_custom_action_25;
        accessibility_custom_action_26 = com.pelleza.link.R$id.accessibility_custom_action_26;
        accessibility_custom_action_27 = com.pelleza.link.R$id.accessibility_custom_action_27;
        accessibility_custom_action_28 = com.pelleza.link.R$id.accessibility_custom_action_28;
        accessibility_custom_action_29 = com.pelleza.link.R$id.accessibility_custom_action_29;
        accessibility_custom_action_3 = com.pelleza.link.R$id.accessibility_custom_action_3;
        accessibility_custom_action_30 = com.pelleza.link.R$id.accessibility_custom_action_30;
        accessibility_custom_action_31 = com.pelleza.link.R$id.accessibility_custom_action_31;
        accessibility_custom_action_4 = com.pelleza.link.R$id.accessibility_custom_action_4;
        accessibility_custom_action_5 = com.pelleza.link.R$id.accessibility_custom_action_5;
        accessibility_custom_action_6 = com.pelleza.link.R$id.accessibility_custom_action_6;
        accessibility_custom_action_7 = com.pelleza.link.R$id.accessibility_custom_action_7;
        accessibility_custom_action_8 = com.pelleza.link.R$id.accessibility_custom_action_8;
        accessibility_custom_action_9 = com.pelleza.link.R$id.accessibility_custom_action_9;
        // If code reads one of these fields while this block is still running, such as through a
        // circular class initialization, it sees the int default 0 rather than the copied value.
        action0 = com.pelleza.link.R$id.action0;
        action_bar = com.pelleza.link.R$id.action_bar;
        action_bar_activity_content = com.pelleza.link.R$id.action_bar_activity_content;
        action_bar_container = com.pelleza.link.R$id.action_bar_container;
        action_bar_root = com.pelleza.link.R$id.action_bar_root;
        action_bar_spinner = com.pelleza.link.R$id.action_bar_spinner;
        action_bar_subtitle = com.pelleza.link.R$id.action_bar_subtitle;
        action_bar_title = com.pelleza.link.R$id.action_bar_title;
        action_container = com.pelleza.link.R$id.action_container;
        action_context_bar = com.pelleza.link.R$id.action_context_bar;
        action_divider = com.pelleza.link.R$id.action_divider;
        action_image = com.pelleza.link.R$id.action_image;
        action_menu_divider = com.pelleza.link.R$id.action_menu_divider;
        action_menu_presenter = com.pelleza.link.R$id.action_menu_presenter;
        action_mode_bar = com.pelleza.link.R$id.action_mode_bar;
        action_mode_bar_stub = com.pelleza.link.R$id.action_mode_bar_stub;
        action_mode_close_button = com.pelleza.link.R$id.action_mode_close_button;
        action_text = com.pelleza.link.R$id.action_text;
        actions = com.pelleza.link.R$id.actions;
        activity_chooser_view_content = com.pelleza.link.R$id.activity_chooser_view_content;
        add = com.pelleza.link.R$id.add;
        alertTitle = com.pelleza.link.R$id.alertTitle;
        always = com.pelleza.link.R$id.always;
        async = com.pelleza.link.R$id.async;
        beginning = com.pelleza.link.R$id.beginning;
        blocking = com.pelleza.link.R$id.blocking;
        buttonPanel = com.pelleza.link.R$id.buttonPanel;
        cancel_action = com.pelleza.link.R$id.cancel_action;
        checkbox = com.pelleza.link.R$id.checkbox;
        checked = com.pelleza.link.R$id.checked;
        chronometer = com.pelleza.link.R$id.chronometer;
        collapseActionView = com.pelleza.link.R$id.collapseActionView;
        content = com.pelleza.link.R$id.content;
        contentPanel = com.pelleza.link.R$id.contentPanel;
        custom = com.pelleza.link.R$id.custom;
        customPanel = com.pelleza.link.R$id.customPanel;
        decor_content_parent = com.pelleza.link.R$id.decor_content_parent;
        default_activity_button = com.pelleza.link.R$id.default_activity_button;
        dialog_button = com.pelleza.link.R$id.dialog_button;
        disableHome = com.pelleza.link.R$id.disableHome;
        edit_query = com.pelleza.link.R$id.edit_query;
        end = com.pelleza.link.R$id.end;
        end_padder = com.pelleza.link.R$id.end_padder;
        expand_activities_button = com.pelleza.link.R$id.expand_activities_button;
        expanded_menu = com.pelleza.link.R$id.expanded_menu;
        forever = com.pelleza.link.R$id.forever;
        group_divider = com.pelleza.link.R$id.group_divider;
        // Assigning the same field a second time is a compile error, just as leaving one out is. A
        // duplicated line left behind after an edit therefore fails the build instead of silently
        // overwriting the value.
        home = com.pelleza.link.R$id.home;
        homeAsUp = com.pelleza.link.R$id.homeAsUp;
        icon = com.pelleza.link.R$id.icon;
        icon_group = com.pelleza.link.R$id.icon_group;
        ifRoom = com.pelleza.link.R$id.ifRoom;
        image = com.pelleza.link.R$id.image;
        info = com.pelleza.link.R$id.info;
        italic = com.pelleza.link.R$id.italic;
        line1 = com.pelleza.link.R$id.line1;
        line3 = com.pelleza.link.R$id.line3;
        listMode = com.pelleza.link.R$id.listMode;
        list_item = com.pelleza.link.R$id.list_item;
        media_actions = com.pelleza.link.R$id.media_actions;
        message = com.pelleza.link.R$id.message;
        middle = com.pelleza.link.R$id.middle;
        multiply = com.pelleza.link.R$id.multiply;
        never = com.pelleza.link.R$id.never;
        none = com.pelleza.link.R$id.none;
        normal = com.pelleza.link.R$id.normal;
        notification_background = com.pelleza.link.R$id.notification_background;
        notification_main_column = com.pelleza.link.R$id.notification_main_column;
        notification_main_column_container = com.pelleza.link.R$id.notification_main_column_container;
        off = com.pelleza.link.R$id.off;
        on = com.pelleza.link.R$id.on;
        parentPanel = com.pelleza.link.R$id.parentPanel;
        progress_circular = com.pelleza.link.R$id.progress_circular;
        progress_horizontal = com.pelleza.link.R$id.progress_horizontal;
        radio = com.pelleza.link.R$id.radio;
        right_icon = com.pelleza.link.R$id.right_icon;
        right_side = com.pelleza.link.R$id.right_side;
        screen = com.pelleza.link.R$id.screen;
        scrollIndicatorDown = com.pelleza.link.R$id.scrollIndicatorDown;
        scrollIndicatorUp = com.pelleza.link.R$id.scrollIndicatorUp;
        scrollView = com.pelleza.link.R$id.scrollView;
        search_badge = com.pelleza.link.R$id.search_badge;
        search_bar = com.pelleza.link.R$id.search_bar;
        search_button = com.pelleza.link.R$id.search_button;
        search_close_btn = com.pelleza.link.R$id.search_close_btn;
        search_edit_frame = com.pelleza.link.R$id.search_edit_frame;
        search_go_btn = com.pelleza.link.R$id.search_go_btn;
        search_mag_icon = com.pelleza.link.R$id.search_mag_icon;
        search_plate = com.pelleza.link.R$id.search_plate;
        search_src_text = com.pelleza.link.R$id.search_src_text;
        search_voice_btn = com.pelleza.link.R$id.search_voice_btn;
        select_dialog_listview = com.pelleza.link.R$id.select_dialog_listview;
        shortcut = com.pelleza.link.R$id.shortcut;
        showCustom = com.pelleza.link.R$id.showCustom;
        showHome = com.pelleza.link.R$id.showHome;
        showTitle = com.pelleza.link.R$id.showTitle;
        spacer = com.pelleza.link.R$id.spacer;
        split_action_bar = com.pelleza.link.R$id.split_action_bar;
        src_atop = com.pelleza.link.R$id.src_atop;
        src_in = com.pelleza.link.R$id.src_in;
        src_over = com.pelleza.link.R$id.src_over;
        status_bar_latest_event_content = com.pelleza.link.R$id.status_bar_latest_event_content;
        submenuarrow = com.pelleza.link.R$id.submenuarrow;
        submit_area = com.pelleza.link.R$id.submit_area;
        tabMode = com.pelleza.link.R$id.tabMode;
        // The eight tag_ copies sit between tabMode and text here too, in the same position as
        // their declarations.
        tag_accessibility_actions = com.pelleza.link.R$id.tag_accessibility_actions;
        tag_accessibility_clickable_spans = com.pelleza.link.R$id.tag_accessibility_clickable_spans;
        tag_accessibility_heading = com.pelleza.link.R$id.tag_accessibility_heading;
        tag_accessibility_pane_title = com.pelleza.link.R$id.tag_accessibility_pane_title;
        tag_screen_reader_focusable = com.pelleza.link.R$id.tag_screen_reader_focusable;
        tag_transition_group = com.pelleza.link.R$id.tag_transition_group;
        tag_unhandled_key_event_manager = com.pelleza.link.R$id.tag_unhandled_key_event_manager;
        tag_unhandled_key_listeners = com.pelleza.link.R$id.tag_unhandled_key_listeners;
        text = com.pelleza.link.R$id.text;
        text2 = com.pelleza.link.R$id.text2;
        textSpacerNoButtons = com.pelleza.link.R$id.textSpacerNoButtons;
        textSpacerNoTitle = com.pelleza.link.R$id.textSpacerNoTitle;
        time = com.pelleza.link.R$id.time;
        title = com.pelleza.link.R$id.title;
        titleDividerNoCustom = com.pelleza.link.R$id.titleDividerNoCustom;
        title_template = com.pelleza.link.R$id.title_template;
        topPanel = com.pelleza.link.R$id.topPanel;
        unchecked = com.pelleza.link.R$id.unchecked;
        uniform = com.pelleza.link.R$id.uniform;
        up = com.pelleza.link.R$id.up;
        useLogo = com.pelleza.link.R$id.useLogo;
        withText = com.pelleza.link.R$id.withText;
        // When this final assignment finishes, class initialization completes, and every field
        // keeps its copied value for as long as this class stays loaded.
        wrap_content = com.pelleza.link.R$id.wrap_content;
    }
}
