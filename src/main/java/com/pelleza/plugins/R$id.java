/*
 * Re-exports, under the com.pelleza.plugins package, view identifier values that are all taken from
 * the same-named fields of com.pelleza.link.R$id. Every field is a blank static final int that the
 * single static initializer fills in, so none of them is a compile-time constant. Code that reads
 * R$id.title from this package therefore fetches the value at run time and gets exactly what
 * com.pelleza.link.R$id.title held when this class was initialized. The class keeps no instance
 * state; all use goes through the static fields.
 */
package com.pelleza.plugins;

/**
 * The declarations below and the assignments in the static block pair up one to one. A blank final
 * must be definitely assigned exactly once, so adding a field without an assignment, or assigning
 * one twice, fails compilation.
 */
public final class R$id {
    /**
     * Declarations follow plain character-code order of their names, which is why
     * accessibility_custom_action_10 through _19 sit between _1 and _2. A new entry placed by
     * character code rather than by numeric suffix keeps that order intact.
     */
    public static final int accessibility_action_clickable_span;
    /**
     * The custom action identifiers run from suffix 0 to 31 with no gaps. Their position in the
     * list does not match the suffix, so code that needs action number n has to name that field
     * directly rather than count declarations.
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
     * actions sorts after action_text because the underscore has a lower character code than the
     * letter s.
     */
    public static final int actions;
    public static final int activity_chooser_view_content;
    public static final int add;
    public static final int alertTitle;
    public static final int async;
    public static final int blocking;
    public static final int buttonPanel;
    public static final int checkbox;
    public static final int checked;
    public static final int chronometer;
    public static final int content;
    public static final int contentPanel;
    public static final int custom;
    public static final int customPanel;
    public static final int decor_content_parent;
    public static final int default_activity_button;
    public static final int dialog_button;
    public static final int edit_query;
    public static final int expand_activities_button;
    public static final int expanded_menu;
    public static final int forever;
    public static final int group_divider;
    public static final int home;
    public static final int icon;
    public static final int icon_group;
    public static final int image;
    public static final int info;
    public static final int italic;
    public static final int line1;
    public static final int line3;
    /**
     * listMode precedes list_item because capital M has a lower character code than the
     * underscore, an example of the case-sensitive ordering used throughout.
     */
    public static final int listMode;
    public static final int list_item;
    public static final int message;
    /**
     * multiply, src_atop, src_in and src_over are spread across the list by name order rather than
     * grouped, and each is copied separately like every other entry.
     */
    public static final int multiply;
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
     * select_dialog_listview follows this search_ block because at the third character a sorts
     * before l.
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
    public static final int spacer;
    public static final int split_action_bar;
    public static final int src_atop;
    public static final int src_in;
    public static final int src_over;
    public static final int submenuarrow;
    public static final int submit_area;
    public static final int tabMode;
    /**
     * The tag_ entries sort after tabMode since g follows b. They are declared and copied exactly
     * like the view ids above, and this class treats every entry alike.
     */
    public static final int tag_accessibility_actions;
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
    /**
     * wrap_content is the last declaration and matches the last assignment in the static block.
     * Keeping both lists in the same order makes an unpaired entry easy to spot when editing.
     */
    public static final int wrap_content;

    static {
        // The static initializer runs once, when the class is first initialized, for example on
        // the first read of any field. Reading from com.pelleza.link.R$id initializes that class
        // too. The JVM makes concurrent first readers wait until every assignment has finished, so
        // they do not see a field at its default value.
        accessibility_action_clickable_span = com.pelleza.link.R$id.accessibility_action_clickable_span;
        // If resolving any source field fails at run time, the error propagates out of this
        // initializer to the first code that touched the class. The class is then marked
        // erroneous, and every later access throws NoClassDefFoundError instead of retrying.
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
        // Assignment order mirrors declaration order but carries no meaning. Each line reads a
        // different source field and writes a different target, so reordering them changes nothing
        // observable.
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
        // Each assignment reads its source field once, and nothing later in the block rereads or
        // alters a field already written.
        async = com.pelleza.link.R$id.async;
        blocking = com.pelleza.link.R$id.blocking;
        buttonPanel = com.pelleza.link.R$id.buttonPanel;
        checkbox = com.pelleza.link.R$id.checkbox;
        checked = com.pelleza.link.R$id.checked;
        chronometer = com.pelleza.link.R$id.chronometer;
        content = com.pelleza.link.R$id.content;
        contentPanel = com.pelleza.link.R$id.contentPanel;
        custom = com.pelleza.link.R$id.custom;
        customPanel = com.pelleza.link.R$id.customPanel;
        decor_content_parent = com.pelleza.link.R$id.decor_content_parent;
        default_activity_button = com.pelleza.link.R$id.default_activity_button;
        dialog_button = com.pelleza.link.R$id.dialog_button;
        edit_query = com.pelleza.link.R$id.edit_query;
        expand_activities_button = com.pelleza.link.R$id.expand_activities_button;
        expanded_menu = com.pelleza.link.R$id.expanded_menu;
        // These fields are not constant variables. Code that reads them through this class
        // therefore fetches them at run time instead of having a number copied in when that code
        // is compiled.
        forever = com.pelleza.link.R$id.forever;
        group_divider = com.pelleza.link.R$id.group_divider;
        home = com.pelleza.link.R$id.home;
        icon = com.pelleza.link.R$id.icon;
        icon_group = com.pelleza.link.R$id.icon_group;
        image = com.pelleza.link.R$id.image;
        info = com.pelleza.link.R$id.info;
        italic = com.pelleza.link.R$id.italic;
        line1 = com.pelleza.link.R$id.line1;
        line3 = com.pelleza.link.R$id.line3;
        listMode = com.pelleza.link.R$id.listMode;
        list_item = com.pelleza.link.R$id.list_item;
        message = com.pelleza.link.R$id.message;
        multiply = com.pelleza.link.R$id.multiply;
        none = com.pelleza.link.R$id.none;
        normal = com.pelleza.link.R$id.normal;
        // Values set here are never written again, because the fields are final and this block is
        // the only place in the class that assigns them.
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
        // Every value is copied verbatim. After initialization, search_badge here and
        // com.pelleza.link.R$id.search_badge hold the same int, so comparing a view id against
        // either gives the same answer.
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
        spacer = com.pelleza.link.R$id.spacer;
        split_action_bar = com.pelleza.link.R$id.split_action_bar;
        src_atop = com.pelleza.link.R$id.src_atop;
        src_in = com.pelleza.link.R$id.src_in;
        src_over = com.pelleza.link.R$id.src_over;
        submenuarrow = com.pelleza.link.R$id.submenuarrow;
        submit_area = com.pelleza.link.R$id.submit_area;
        tabMode = com.pelleza.link.R$id.tabMode;
        // As with the view ids, each tag_ value is copied unchanged; nothing here gives the prefix
        // any extra meaning or handling.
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
        // Once this last line runs, the block ends and every field in the class holds its final
        // value for the lifetime of the loaded class.
        wrap_content = com.pelleza.link.R$id.wrap_content;
    }

    /**
     * The constructor takes no arguments and sets nothing. An instance has no fields of its own,
     * so creating one gives access to nothing the static fields do not already provide.
     */
    public R$id() {
    }
}
