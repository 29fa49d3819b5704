/*
 * Re-exports 226 int values from com.pelleza.link.R$id under identical field names, so code in this
 * package can read them here while the numbers stay defined in that one class. No field has an
 * initializer on its declaration. Each gets its value in the single static block at the bottom,
 * which copies one source field per line, in the same order as the declarations. Because the
 * values arrive through that block, none of them is a compile-time constant. The class has no
 * methods and no other state, and class initialization makes sure the block has run before any
 * field is read.
 */
package com.pelleza.plaidstyleutils;

/**
 * Holds only static fields, so callers read them as R$id.name and never need an instance. Each
 * field is a plain copy of the int with the same name in com.pelleza.link.R$id. A value read there
 * and the same field read here therefore compare equal with ==.
 */
public final class R$id {
  /**
   * The five capitalized names come before every lowercase one because the declarations are kept
   * in character order. In that order 'A' to 'Z' (0x41 to 0x5A) sort below 'a' to 'z' (0x61 to
   * 0x7A), so another capitalized name belongs in this leading run.
   */
  public static final int Blue;
  
  public static final int Green;
  
  public static final int Purple;
  
  public static final int Red;
  
  public static final int Yellow;
  
  /**
   * From here the names are lowercase and follow the same character order. accessibility_action_
   * precedes accessibility_custom_ because 'a' sorts below 'c' at the first position where they
   * differ.
   */
  public static final int accessibility_action_clickable_span;
  
  /**
   * The 32 custom-action fields run from _0 to _31 but are ordered by characters, not numbers: _0,
   * _1, _10 through _19, _2, _20 through _29, _3, _30, _31, then _4 through _9. They are separate
   * fields rather than an array, so the id for a given index has to be written out by name, and
   * its position in this list says nothing about the number.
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
  
  /**
   * _2 follows _19 because the suffixes are compared character by character. The first characters
   * are '2' and '1', and '1' is lower, so all of _10 to _19 come first.
   */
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
   * A name that is a prefix of another sorts first, so action_bar precedes
   * action_bar_activity_content. All the action_bar_ names come before action_container because,
   * after the shared "action_", 'b' sorts below 'c'.
   */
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
   * actions follows action_text because, after the shared "action", the next characters are '_'
   * (0x5F) and 's' (0x73), so every action_ name comes first.
   */
  public static final int actions;
  
  public static final int activity_chooser_view_content;
  
  public static final int add;
  
  /**
   * Names mix camelCase (alertTitle, buttonPanel) and underscores (action_bar), spelled exactly as
   * in com.pelleza.link.R$id. If a field here is renamed without a matching source field, the
   * right-hand side of its assignment names a field that does not exist and the static block no
   * longer compiles.
   */
  public static final int alertTitle;
  
  public static final int async;
  
  public static final int auto;
  
  public static final int blocking;
  
  public static final int bottom;
  
  public static final int buttonPanel;
  
  public static final int center;
  
  public static final int checkbox;
  
  public static final int checked;
  
  public static final int chronometer;
  
  public static final int container;
  
  public static final int content;
  
  public static final int contentPanel;
  
  public static final int coordinator;
  
  public static final int custom;
  
  public static final int customPanel;
  
  public static final int decor_content_parent;
  
  public static final int default_activity_button;
  
  public static final int design_bottom_sheet;
  
  public static final int design_menu_item_action_area;
  
  public static final int design_menu_item_action_area_stub;
  
  public static final int design_menu_item_text;
  
  public static final int design_navigation_view;
  
  public static final int dialog_button;
  
  public static final int edit_query;
  
  public static final int end;
  
  public static final int error_icon;
  
  public static final int error_text;
  
  public static final int error_view;
  
  public static final int expand_activities_button;
  
  public static final int expanded_menu;
  
  public static final int fill;
  
  public static final int filled;
  
  public static final int fixed;
  
  public static final int forever;
  
  public static final int ghost_view;
  
  public static final int gone;
  
  public static final int group_divider;
  
  public static final int home;
  
  public static final int icon;
  
  public static final int icon_group;
  
  public static final int image;
  
  public static final int info;
  
  public static final int invisible;
  
  public static final int italic;
  
  public static final int item_touch_helper_previous_elevation;
  
  public static final int labeled;
  
  public static final int largeLabel;
  
  public static final int left;
  
  public static final int line1;
  
  public static final int line3;
  
  public static final int listMode;
  
  public static final int list_item;
  
  public static final int loading_layout;
  
  public static final int loading_layout_view;
  
  public static final int masked;
  
  public static final int message;
  
  public static final int mini;
  
  public static final int mtrl_child_content_container;
  
  public static final int mtrl_internal_children_alpha_tag;
  
  public static final int multiply;
  
  public static final int navigation_header_container;
  
  public static final int none;
  
  public static final int normal;
  
  public static final int notification_background;
  
  public static final int notification_main_column;
  
  public static final int notification_main_column_container;
  
  public static final int off;
  
  public static final int on;
  
  public static final int outline;
  
  public static final int packed;
  
  public static final int parallax;
  
  public static final int parent;
  
  public static final int parentPanel;
  
  public static final int parent_matrix;
  
  public static final int percent;
  
  public static final int pin;
  
  /**
   * The plaid-prefixed camelCase names come before plaid_input_edit_text and plaid_input_layout
   * because, after "plaid", capitals such as 'V' (0x56) sort below '_' (0x5F).
   * plaidCallToActionButton leads this run since 'C' is the lowest of those capitals.
   */
  public static final int plaidCallToActionButton;
  
  public static final int plaidDescriptionText;
  
  public static final int plaidDescriptorText;
  
  public static final int plaidInfoIcon;
  
  public static final int plaidListItemCta;
  
  public static final int plaidListItemImage;
  
  public static final int plaidListItemSubtitle;
  
  public static final int plaidListItemTitle;
  
  public static final int plaidMetaText;
  
  public static final int plaidRadioButton;
  
  public static final int plaidValueText;
  
  public static final int plaid_input_edit_text;
  
  public static final int plaid_input_layout;
  
  public static final int progress_circular;
  
  public static final int progress_horizontal;
  
  public static final int radio;
  
  public static final int right;
  
  public static final int right_icon;
  
  public static final int right_side;
  
  public static final int save_image_matrix;
  
  public static final int save_non_transition_alpha;
  
  public static final int save_scale_type;
  
  public static final int screen;
  
  /**
   * Case still counts inside a name. scrollIndicatorDown and scrollIndicatorUp ('I') and
   * scrollView ('V') come before scrollable ('a'), because every capital sorts below every
   * lowercase letter.
   */
  public static final int scrollIndicatorDown;
  
  public static final int scrollIndicatorUp;
  
  public static final int scrollView;
  
  public static final int scrollable;
  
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
  
  public static final int selected;
  
  public static final int shortcut;
  
  public static final int smallLabel;
  
  public static final int snackbar_action;
  
  public static final int snackbar_text;
  
  public static final int spacer;
  
  public static final int split_action_bar;
  
  public static final int spread;
  
  public static final int spread_inside;
  
  public static final int src_atop;
  
  public static final int src_in;
  
  public static final int src_over;
  
  public static final int start;
  
  public static final int stretch;
  
  public static final int submenuarrow;
  
  public static final int submit_area;
  
  /**
   * tabMode precedes the tag_ names because 'b' sorts below 'g' at the third character. The eight
   * tag_ fields then follow in the same order among themselves.
   */
  public static final int tabMode;
  
  public static final int tag_accessibility_actions;
  
  public static final int tag_accessibility_clickable_spans;
  
  public static final int tag_accessibility_heading;
  
  public static final int tag_accessibility_pane_title;
  
  public static final int tag_screen_reader_focusable;
  
  public static final int tag_transition_group;
  
  public static final int tag_unhandled_key_event_manager;
  
  public static final int tag_unhandled_key_listeners;
  
  /**
   * This run shows all the ordering rules at once. text comes first as a prefix of the others,
   * then text2 ('2' is 0x32), then textSpacerNoButtons ('S' is 0x53), then
   * text_input_password_toggle ('_' is 0x5F), and last the textinput_ names ('i' is 0x69).
   */
  public static final int text;
  
  public static final int text2;
  
  public static final int textSpacerNoButtons;
  
  public static final int textSpacerNoTitle;
  
  public static final int text_input_password_toggle;
  
  public static final int textinput_counter;
  
  public static final int textinput_error;
  
  public static final int textinput_helper_text;
  
  public static final int time;
  
  public static final int title;
  
  public static final int titleDividerNoCustom;
  
  public static final int title_template;
  
  public static final int top;
  
  public static final int topPanel;
  
  public static final int touch_outside;
  
  public static final int transition_current_scene;
  
  public static final int transition_layout_save;
  
  public static final int transition_position;
  
  public static final int transition_scene_layoutid_cache;
  
  public static final int transition_transform;
  
  public static final int unchecked;
  
  public static final int uniform;
  
  public static final int unlabeled;
  
  public static final int up;
  
  public static final int view_offset_helper;
  
  public static final int visible;
  
  public static final int wrap;
  
  /**
   * wrap_content is the last declaration and matches the last line of the static block.
   * Declarations and assignments pair up entry for entry, so a new field needs a new assignment at
   * the same position to keep the two lists easy to compare.
   */
  public static final int wrap_content;
  
  static {
    // The block runs once, when the class is first initialized. Each field is a blank final, so
    // Java requires it to be assigned exactly once here: a declared field left out or assigned
    // twice is a compile error, not a silent zero. Copying Blue first and wrap_content last only
    // mirrors the declaration order. No assignment reads another field of this class, so the order
    // has no effect on the values.
    Blue = com.pelleza.link.R$id.Blue;
    Green = com.pelleza.link.R$id.Green;
    Purple = com.pelleza.link.R$id.Purple;
    Red = com.pelleza.link.R$id.Red;
    Yellow = com.pelleza.link.R$id.Yellow;
    // These values come from assignments rather than from initializers on the declarations, so
    // they are not constant expressions. A switch label such as case R$id.title will not compile
    // against this class, and an if/else comparison has to be used instead. Callers also read each
    // value from this class at run time instead of having the number copied into their own code.
    accessibility_action_clickable_span = com.pelleza.link.R$id.accessibility_action_clickable_span;
    // The custom-action assignments follow the same character order as their declarations (_0, _1,
    // _10 and so on), and each right-hand side names the field with the identical suffix. Pairing
    // _2 with _20 would still compile, so the suffixes have to be checked by eye.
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
    // action_bar and its neighbours, like every line here, copy the int unchanged. Nothing is
    // offset, masked or checked, so callers of this class see exactly what com.pelleza.link.R$id
    // holds.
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
    async = com.pelleza.link.R$id.async;
    auto = com.pelleza.link.R$id.auto;
    blocking = com.pelleza.link.R$id.blocking;
    bottom = com.pelleza.link.R$id.bottom;
    buttonPanel = com.pelleza.link.R$id.buttonPanel;
    center = com.pelleza.link.R$id.center;
    checkbox = com.pelleza.link.R$id.checkbox;
    checked = com.pelleza.link.R$id.checked;
    chronometer = com.pelleza.link.R$id.chronometer;
    container = com.pelleza.link.R$id.container;
    content = com.pelleza.link.R$id.content;
    contentPanel = com.pelleza.link.R$id.contentPanel;
    coordinator = com.pelleza.link.R$id.coordinator;
    custom = com.pelleza.link.R$id.custom;
    customPanel = com.pelleza.link.R$id.customPanel;
    decor_content_parent = com.pelleza.link.R$id.decor_content_parent;
    default_activity_button = com.pelleza.link.R$id.default_activity_button;
    design_bottom_sheet = com.pelleza.link.R$id.design_bottom_sheet;
    design_menu_item_action_area = com.pelleza.link.R$id.design_menu_item_action_area;
    design_menu_item_action_area_stub = com.pelleza.link.R$id.design_menu_item_action_area_stub;
    design_menu_item_text = com.pelleza.link.R$id.design_menu_item_text;
    design_navigation_view = com.pelleza.link.R$id.design_navigation_view;
    dialog_button = com.pelleza.link.R$id.dialog_button;
    edit_query = com.pelleza.link.R$id.edit_query;
    end = com.pelleza.link.R$id.end;
    error_icon = com.pelleza.link.R$id.error_icon;
    error_text = com.pelleza.link.R$id.error_text;
    error_view = com.pelleza.link.R$id.error_view;
    expand_activities_button = com.pelleza.link.R$id.expand_activities_button;
    expanded_menu = com.pelleza.link.R$id.expanded_menu;
    fill = com.pelleza.link.R$id.fill;
    filled = com.pelleza.link.R$id.filled;
    fixed = com.pelleza.link.R$id.fixed;
    forever = com.pelleza.link.R$id.forever;
    ghost_view = com.pelleza.link.R$id.ghost_view;
    gone = com.pelleza.link.R$id.gone;
    group_divider = com.pelleza.link.R$id.group_divider;
    home = com.pelleza.link.R$id.home;
    icon = com.pelleza.link.R$id.icon;
    icon_group = com.pelleza.link.R$id.icon_group;
    image = com.pelleza.link.R$id.image;
    info = com.pelleza.link.R$id.info;
    invisible = com.pelleza.link.R$id.invisible;
    italic = com.pelleza.link.R$id.italic;
    item_touch_helper_previous_elevation = com.pelleza.link.R$id.item_touch_helper_previous_elevation;
    labeled = com.pelleza.link.R$id.labeled;
    largeLabel = com.pelleza.link.R$id.largeLabel;
    left = com.pelleza.link.R$id.left;
    line1 = com.pelleza.link.R$id.line1;
    line3 = com.pelleza.link.R$id.line3;
    listMode = com.pelleza.link.R$id.listMode;
    list_item = com.pelleza.link.R$id.list_item;
    loading_layout = com.pelleza.link.R$id.loading_layout;
    loading_layout_view = com.pelleza.link.R$id.loading_layout_view;
    masked = com.pelleza.link.R$id.masked;
    message = com.pelleza.link.R$id.message;
    mini = com.pelleza.link.R$id.mini;
    mtrl_child_content_container = com.pelleza.link.R$id.mtrl_child_content_container;
    mtrl_internal_children_alpha_tag = com.pelleza.link.R$id.mtrl_internal_children_alpha_tag;
    multiply = com.pelleza.link.R$id.multiply;
    navigation_header_container = com.pelleza.link.R$id.navigation_header_container;
    none = com.pelleza.link.R$id.none;
    normal = com.pelleza.link.R$id.normal;
    notification_background = com.pelleza.link.R$id.notification_background;
    notification_main_column = com.pelleza.link.R$id.notification_main_column;
    notification_main_column_container = com.pelleza.link.R$id.notification_main_column_container;
    off = com.pelleza.link.R$id.off;
    on = com.pelleza.link.R$id.on;
    outline = com.pelleza.link.R$id.outline;
    packed = com.pelleza.link.R$id.packed;
    parallax = com.pelleza.link.R$id.parallax;
    parent = com.pelleza.link.R$id.parent;
    parentPanel = com.pelleza.link.R$id.parentPanel;
    parent_matrix = com.pelleza.link.R$id.parent_matrix;
    percent = com.pelleza.link.R$id.percent;
    pin = com.pelleza.link.R$id.pin;
    // The plaid-prefixed ids are copied the same way as the rest. An int taken from
    // com.pelleza.link.R$id.plaidRadioButton equals plaidRadioButton here, so code written against
    // either class agrees on the value.
    plaidCallToActionButton = com.pelleza.link.R$id.plaidCallToActionButton;
    plaidDescriptionText = com.pelleza.link.R$id.plaidDescriptionText;
    plaidDescriptorText = com.pelleza.link.R$id.plaidDescriptorText;
    plaidInfoIcon = com.pelleza.link.R$id.plaidInfoIcon;
    plaidListItemCta = com.pelleza.link.R$id.plaidListItemCta;
    plaidListItemImage = com.pelleza.link.R$id.plaidListItemImage;
    plaidListItemSubtitle = com.pelleza.link.R$id.plaidListItemSubtitle;
    plaidListItemTitle = com.pelleza.link.R$id.plaidListItemTitle;
    plaidMetaText = com.pelleza.link.R$id.plaidMetaText;
    plaidRadioButton = com.pelleza.link.R$id.plaidRadioButton;
    plaidValueText = com.pelleza.link.R$id.plaidValueText;
    plaid_input_edit_text = com.pelleza.link.R$id.plaid_input_edit_text;
    plaid_input_layout = com.pelleza.link.R$id.plaid_input_layout;
    progress_circular = com.pelleza.link.R$id.progress_circular;
    progress_horizontal = com.pelleza.link.R$id.progress_horizontal;
    radio = com.pelleza.link.R$id.radio;
    right = com.pelleza.link.R$id.right;
    right_icon = com.pelleza.link.R$id.right_icon;
    right_side = com.pelleza.link.R$id.right_side;
    save_image_matrix = com.pelleza.link.R$id.save_image_matrix;
    save_non_transition_alpha = com.pelleza.link.R$id.save_non_transition_alpha;
    save_scale_type = com.pelleza.link.R$id.save_scale_type;
    screen = com.pelleza.link.R$id.screen;
    scrollIndicatorDown = com.pelleza.link.R$id.scrollIndicatorDown;
    scrollIndicatorUp = com.pelleza.link.R$id.scrollIndicatorUp;
    scrollView = com.pelleza.link.R$id.scrollView;
    scrollable = com.pelleza.link.R$id.scrollable;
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
    selected = com.pelleza.link.R$id.selected;
    shortcut = com.pelleza.link.R$id.shortcut;
    smallLabel = com.pelleza.link.R$id.smallLabel;
    snackbar_action = com.pelleza.link.R$id.snackbar_action;
    snackbar_text = com.pelleza.link.R$id.snackbar_text;
    spacer = com.pelleza.link.R$id.spacer;
    split_action_bar = com.pelleza.link.R$id.split_action_bar;
    spread = com.pelleza.link.R$id.spread;
    spread_inside = com.pelleza.link.R$id.spread_inside;
    src_atop = com.pelleza.link.R$id.src_atop;
    src_in = com.pelleza.link.R$id.src_in;
    src_over = com.pelleza.link.R$id.src_over;
    start = com.pelleza.link.R$id.start;
    stretch = com.pelleza.link.R$id.stretch;
    submenuarrow = com.pelleza.link.R$id.submenuarrow;
    submit_area = com.pelleza.link.R$id.submit_area;
    tabMode = com.pelleza.link.R$id.tabMode;
    tag_accessibility_actions = com.pelleza.link.R$id.tag_accessibility_actions;
    tag_accessibility_clickable_spans = com.pelleza.link.R$id.tag_accessibility_clickable_spans;
    tag_accessibility_heading = com.pelleza.link.R$id.tag_accessibility_heading;
    tag_accessibility_pane_title = com.pelleza.link.R$id.tag_accessibility_pane_title;
    tag_screen_reader_focusable = com.pelleza.link.R$id.tag_screen_reader_focusable;
    tag_transition_group = com.pelleza.link.R$id.tag_transition_group;
    tag_unhandled_key_event_manager = com.pelleza.link.R$id.tag_unhandled_key_event_manager;
    tag_unhandled_key_listeners = com.pelleza.link.R$id.tag_unhandled_key_listeners;
    // text, text2 and the text-input names are assigned in the order they are declared. Keeping
    // both lists sorted the same way lets a missing or extra line be spotted by comparing them
    // side by side.
    text = com.pelleza.link.R$id.text;
    text2 = com.pelleza.link.R$id.text2;
    textSpacerNoButtons = com.pelleza.link.R$id.textSpacerNoButtons;
    textSpacerNoTitle = com.pelleza.link.R$id.textSpacerNoTitle;
    text_input_password_toggle = com.pelleza.link.R$id.text_input_password_toggle;
    textinput_counter = com.pelleza.link.R$id.textinput_counter;
    textinput_error = com.pelleza.link.R$id.textinput_error;
    textinput_helper_text = com.pelleza.link.R$id.textinput_helper_text;
    time = com.pelleza.link.R$id.time;
    title = com.pelleza.link.R$id.title;
    titleDividerNoCustom = com.pelleza.link.R$id.titleDividerNoCustom;
    title_template = com.pelleza.link.R$id.title_template;
    top = com.pelleza.link.R$id.top;
    topPanel = com.pelleza.link.R$id.topPanel;
    touch_outside = com.pelleza.link.R$id.touch_outside;
    transition_current_scene = com.pelleza.link.R$id.transition_current_scene;
    transition_layout_save = com.pelleza.link.R$id.transition_layout_save;
    transition_position = com.pelleza.link.R$id.transition_position;
    transition_scene_layoutid_cache = com.pelleza.link.R$id.transition_scene_layoutid_cache;
    transition_transform = com.pelleza.link.R$id.transition_transform;
    unchecked = com.pelleza.link.R$id.unchecked;
    uniform = com.pelleza.link.R$id.uniform;
    unlabeled = com.pelleza.link.R$id.unlabeled;
    up = com.pelleza.link.R$id.up;
    view_offset_helper = com.pelleza.link.R$id.view_offset_helper;
    visible = com.pelleza.link.R$id.visible;
    wrap = com.pelleza.link.R$id.wrap;
    // This last assignment completes the block, and every field now holds its copied value. The
    // block reads only com.pelleza.link.R$id, so the values do not depend on which field of this
    // class a caller reads first.
    wrap_content = com.pelleza.link.R$id.wrap_content;
  }
}
