/*
 * Gives code in com.pelleza.androidutils its own set of int ids by mirroring the ids declared in
 * com.pelleza.link.R$id, one field per id and under the same name. Each field is final and nothing
 * else writes it, so its value is fixed once this class is initialized. The class holds no other
 * state and has no methods, and every member depends on that one source class. Callers read the
 * fields statically, and the first such read is what triggers the copying.
 */
package com.pelleza.androidutils;

public final class R$id
{
    /**
     * Whether this value is fixed at compile time depends on the source field. If
     * com.pelleza.link.R$id.accessibility_action_clickable_span is itself a constant variable, this
     * field is one too, and its number is inlined into every class that reads it, so changing the
     * source means recompiling those readers. Otherwise the value is read from the source class
     * when this class is first initialized. The same rule holds for every field in this file.
     */
    public static final int accessibility_action_clickable_span = com.pelleza.link.R$id.accessibility_action_clickable_span;
    /**
     * The custom-action fields are ordered by name as text, not by number, so
     * accessibility_custom_action_10 through _19 sit between _1 and _2. Each line names its own
     * source field, so reordering or inserting lines changes no value.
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
    public static final int accessibility_custom_action_4 = com.pelleza.link.R$id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = com.pelleza.link.R$id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = com.pelleza.link.R$id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = com.pelleza.link.R$id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = com.pelleza.link.R$id.accessibility_custom_action_8;
    /**
     * The numbered series covers suffixes 0 to 31, thirty-two fields in all. A new suffix added
     * here compiles only if com.pelleza.link.R$id declares a field of exactly that name, because
     * every initializer refers to its source by name.
     */
    public static final int accessibility_custom_action_9 = com.pelleza.link.R$id.accessibility_custom_action_9;
    /**
     * On every line the left and right names are identical, so a search for one name finds both
     * ends of the pairing. A mismatched right-hand name would quietly point a field at a different
     * source id with no compile error, as long as that other name exists.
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
    public static final int action_mode_bar_stub = com.pelleza.link.R$id.action_mode_bar_stub;
    public static final int action_mode_close_button = com.pelleza.link.R$id.action_mode_close_button;
    public static final int action_text = com.pelleza.link.R$id.action_text;
    public static final int actions = com.pelleza.link.R$id.actions;
    public static final int activity_chooser_view_content = com.pelleza.link.R$id.activity_chooser_view_content;
    /**
     * Very short names such as add, home, info, none and up do not clash with fields in the
     * sibling classes of this package. Java scopes a field to its class, so R$id.add and any
     * same-named field in R$layout or R$string are distinct.
     */
    public static final int add = com.pelleza.link.R$id.add;
    public static final int alertTitle = com.pelleza.link.R$id.alertTitle;
    /**
     * Java forbids two fields with the same name in one class, so each id name occurs once here.
     * Nothing in this class stops two different names from holding the same int, since each value
     * is whatever its source field holds.
     */
    public static final int async = com.pelleza.link.R$id.async;
    public static final int blocking = com.pelleza.link.R$id.blocking;
    public static final int buttonPanel = com.pelleza.link.R$id.buttonPanel;
    public static final int checkbox = com.pelleza.link.R$id.checkbox;
    public static final int checked = com.pelleza.link.R$id.checked;
    public static final int chronometer = com.pelleza.link.R$id.chronometer;
    public static final int content = com.pelleza.link.R$id.content;
    public static final int contentPanel = com.pelleza.link.R$id.contentPanel;
    public static final int custom = com.pelleza.link.R$id.custom;
    public static final int customPanel = com.pelleza.link.R$id.customPanel;
    public static final int decor_content_parent = com.pelleza.link.R$id.decor_content_parent;
    public static final int default_activity_button = com.pelleza.link.R$id.default_activity_button;
    public static final int dialog_button = com.pelleza.link.R$id.dialog_button;
    public static final int edit_query = com.pelleza.link.R$id.edit_query;
    public static final int expand_activities_button = com.pelleza.link.R$id.expand_activities_button;
    public static final int expanded_menu = com.pelleza.link.R$id.expanded_menu;
    public static final int forever = com.pelleza.link.R$id.forever;
    public static final int group_divider = com.pelleza.link.R$id.group_divider;
    public static final int home = com.pelleza.link.R$id.home;
    public static final int icon = com.pelleza.link.R$id.icon;
    public static final int icon_group = com.pelleza.link.R$id.icon_group;
    public static final int image = com.pelleza.link.R$id.image;
    public static final int info = com.pelleza.link.R$id.info;
    public static final int italic = com.pelleza.link.R$id.italic;
    public static final int line1 = com.pelleza.link.R$id.line1;
    public static final int line3 = com.pelleza.link.R$id.line3;
    public static final int listMode = com.pelleza.link.R$id.listMode;
    public static final int list_item = com.pelleza.link.R$id.list_item;
    public static final int message = com.pelleza.link.R$id.message;
    public static final int multiply = com.pelleza.link.R$id.multiply;
    public static final int none = com.pelleza.link.R$id.none;
    public static final int normal = com.pelleza.link.R$id.normal;
    public static final int notification_background = com.pelleza.link.R$id.notification_background;
    public static final int notification_main_column = com.pelleza.link.R$id.notification_main_column;
    public static final int notification_main_column_container = com.pelleza.link.R$id.notification_main_column_container;
    /**
     * Copying happens during class initialization, which the JVM runs once per class and makes
     * visible to all threads. Once initialized, off and on, like every other field, can be read
     * from any thread without extra locking.
     */
    public static final int off = com.pelleza.link.R$id.off;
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
     * These are plain ints rather than an enum, so the compiler cannot tell a search_ id from a
     * layout or string value of the same type. Passing R$id.search_bar where an R$layout value is
     * expected still compiles.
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
    public static final int spacer = com.pelleza.link.R$id.spacer;
    public static final int split_action_bar = com.pelleza.link.R$id.split_action_bar;
    public static final int src_atop = com.pelleza.link.R$id.src_atop;
    public static final int src_in = com.pelleza.link.R$id.src_in;
    public static final int src_over = com.pelleza.link.R$id.src_over;
    public static final int submenuarrow = com.pelleza.link.R$id.submenuarrow;
    public static final int submit_area = com.pelleza.link.R$id.submit_area;
    public static final int tabMode = com.pelleza.link.R$id.tabMode;
    /**
     * These tag_ fields, like all the others, can serve as switch case labels only when they are
     * constant variables. That in turn holds only when the matching source fields are constants,
     * as described at the top of the list.
     */
    public static final int tag_accessibility_actions = com.pelleza.link.R$id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = com.pelleza.link.R$id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = com.pelleza.link.R$id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = com.pelleza.link.R$id.tag_accessibility_pane_title;
    public static final int tag_screen_reader_focusable = com.pelleza.link.R$id.tag_screen_reader_focusable;
    public static final int tag_transition_group = com.pelleza.link.R$id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = com.pelleza.link.R$id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = com.pelleza.link.R$id.tag_unhandled_key_listeners;
    public static final int text = com.pelleza.link.R$id.text;
    public static final int text2 = com.pelleza.link.R$id.text2;
    public static final int textSpacerNoButtons = com.pelleza.link.R$id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = com.pelleza.link.R$id.textSpacerNoTitle;
    public static final int time = com.pelleza.link.R$id.time;
    public static final int title = com.pelleza.link.R$id.title;
    public static final int titleDividerNoCustom = com.pelleza.link.R$id.titleDividerNoCustom;
    public static final int title_template = com.pelleza.link.R$id.title_template;
    public static final int topPanel = com.pelleza.link.R$id.topPanel;
    public static final int unchecked = com.pelleza.link.R$id.unchecked;
    public static final int uniform = com.pelleza.link.R$id.uniform;
    public static final int up = com.pelleza.link.R$id.up;
    /**
     * wrap_content is the last field. Static initializers run top to bottom, but no field here
     * reads another field of this class, so the textual order has no effect on any value.
     */
    public static final int wrap_content = com.pelleza.link.R$id.wrap_content;

    /**
     * The public no-argument constructor creates an object with no data of its own, since every
     * member is static. Reading R$id.name needs no instance.
     */
    public R$id()
    {
    }
}
