/*
 * Gives this package its own names for the view and tag IDs of com.pelleza.link.R$id by copying
 * each int into a static final field. Most fields get their value from their own initializer. The
 * five capitalized color names are blank finals, filled in by the static block at the end, which
 * runs after every initializer above it. The class has no methods and no mutable state. Reading
 * any field whose value was not folded in at compile time initializes this class, and that in turn
 * reads the source class.
 */
package com.pelleza.linkbase;

/**
 * Every field here holds the same value as the same-named field of com.pelleza.link.R$id, so code in
 * this package can use the same view and tag IDs under its own package name. The values must stay
 * equal to their source fields. A lookup by one name against a layout built with the other name
 * only works because both hold the same int. All members are static, so nothing here needs an
 * instance.
 */
public final class R$id {
  /**
   * Blue is a blank final, so unlike a field with an initializer it is never a constant variable
   * of this class. It cannot serve as a case label in a switch. Each read from elsewhere is a real
   * field access that first initializes this class and, through the static block,
   * com.pelleza.link.R$id.
   */
  public static final int Blue;

  public static final int Green;

  public static final int Purple;

  public static final int Red;

  /**
   * The five capitalized names come first because the fields are in character-code order, where
   * uppercase sorts ahead of lowercase. Yellow starts with 'Y' (89) and
   * accessibility_action_clickable_span with 'a' (97), so a new capitalized name keeps that order
   * only if placed in this group.
   */
  public static final int Yellow;

  /**
   * A field here compiles only while com.pelleza.link.R$id declares a field with the exact same
   * name. Renaming or removing a name there breaks this class, not just the code that reads it.
   */
  public static final int accessibility_action_clickable_span = com.pelleza.link.R$id.accessibility_action_clickable_span;

  /**
   * The thirty-two accessibility_custom_action fields, suffixes 0 through 31, follow string order
   * rather than numeric order. So _10 through _19 sit between _1 and _2, and _30 and _31 sit
   * between _3 and _4. Counting down from _0 to find a given number lands on the wrong field.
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

  public static final int accessibility_custom_action_9 = com.pelleza.link.R$id.accessibility_custom_action_9;

  /**
   * action0 comes before action_bar because the digit '0' (48) sorts ahead of the underscore (95)
   * in the same character-code order used for the whole field list.
   */
  public static final int action0 = com.pelleza.link.R$id.action0;

  /**
   * When a source field such as this one is a constant variable, its int is folded into this
   * initializer at compile time, and into every class that reads the copy. A changed value in
   * com.pelleza.link.R$id then reaches those readers only once they are recompiled. The blank
   * finals assigned in the static block are not folded this way.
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

  public static final int add = com.pelleza.link.R$id.add;

  public static final int alertTitle = com.pelleza.link.R$id.alertTitle;

  public static final int always = com.pelleza.link.R$id.always;

  public static final int async = com.pelleza.link.R$id.async;

  public static final int auto = com.pelleza.link.R$id.auto;

  public static final int beginning = com.pelleza.link.R$id.beginning;

  public static final int blocking = com.pelleza.link.R$id.blocking;

  /**
   * bottom, top, left, right, start, end and center here are copies of source R$id values. Nothing
   * in this class links them to the gravity constants of the platform, so one cannot stand in for
   * the other.
   */
  public static final int bottom = com.pelleza.link.R$id.bottom;

  public static final int buttonPanel = com.pelleza.link.R$id.buttonPanel;

  public static final int cancel_action = com.pelleza.link.R$id.cancel_action;

  public static final int center = com.pelleza.link.R$id.center;

  public static final int checkbox = com.pelleza.link.R$id.checkbox;

  public static final int checked = com.pelleza.link.R$id.checked;

  public static final int chronometer = com.pelleza.link.R$id.chronometer;

  public static final int collapseActionView = com.pelleza.link.R$id.collapseActionView;

  public static final int container = com.pelleza.link.R$id.container;

  public static final int content = com.pelleza.link.R$id.content;

  public static final int contentPanel = com.pelleza.link.R$id.contentPanel;

  public static final int coordinator = com.pelleza.link.R$id.coordinator;

  public static final int custom = com.pelleza.link.R$id.custom;

  public static final int customPanel = com.pelleza.link.R$id.customPanel;

  public static final int decor_content_parent = com.pelleza.link.R$id.decor_content_parent;

  public static final int default_activity_button = com.pelleza.link.R$id.default_activity_button;

  public static final int design_bottom_sheet = com.pelleza.link.R$id.design_bottom_sheet;

  public static final int design_menu_item_action_area = com.pelleza.link.R$id.design_menu_item_action_area;

  public static final int design_menu_item_action_area_stub = com.pelleza.link.R$id.design_menu_item_action_area_stub;

  public static final int design_menu_item_text = com.pelleza.link.R$id.design_menu_item_text;

  public static final int design_navigation_view = com.pelleza.link.R$id.design_navigation_view;

  public static final int dialog_button = com.pelleza.link.R$id.dialog_button;

  public static final int disableHome = com.pelleza.link.R$id.disableHome;

  public static final int edit_query = com.pelleza.link.R$id.edit_query;

  public static final int end = com.pelleza.link.R$id.end;

  public static final int end_padder = com.pelleza.link.R$id.end_padder;

  public static final int error_icon = com.pelleza.link.R$id.error_icon;

  public static final int error_text = com.pelleza.link.R$id.error_text;

  public static final int error_view = com.pelleza.link.R$id.error_view;

  public static final int expand_activities_button = com.pelleza.link.R$id.expand_activities_button;

  public static final int expanded_menu = com.pelleza.link.R$id.expanded_menu;

  public static final int fill = com.pelleza.link.R$id.fill;

  public static final int filled = com.pelleza.link.R$id.filled;

  public static final int fixed = com.pelleza.link.R$id.fixed;

  public static final int forever = com.pelleza.link.R$id.forever;

  public static final int ghost_view = com.pelleza.link.R$id.ghost_view;

  /**
   * Likewise gone, visible and invisible hold whatever the source R$id fields hold. Nothing here
   * makes them equal to the visibility constants of View, so passing one to setVisibility cannot
   * be relied on to mean what its name says.
   */
  public static final int gone = com.pelleza.link.R$id.gone;

  public static final int group_divider = com.pelleza.link.R$id.group_divider;

  public static final int home = com.pelleza.link.R$id.home;

  public static final int homeAsUp = com.pelleza.link.R$id.homeAsUp;

  public static final int icon = com.pelleza.link.R$id.icon;

  public static final int icon_group = com.pelleza.link.R$id.icon_group;

  public static final int ifRoom = com.pelleza.link.R$id.ifRoom;

  public static final int image = com.pelleza.link.R$id.image;

  public static final int info = com.pelleza.link.R$id.info;

  public static final int invisible = com.pelleza.link.R$id.invisible;

  public static final int italic = com.pelleza.link.R$id.italic;

  public static final int item_touch_helper_previous_elevation = com.pelleza.link.R$id.item_touch_helper_previous_elevation;

  public static final int labeled = com.pelleza.link.R$id.labeled;

  public static final int largeLabel = com.pelleza.link.R$id.largeLabel;

  public static final int left = com.pelleza.link.R$id.left;

  public static final int line1 = com.pelleza.link.R$id.line1;

  public static final int line3 = com.pelleza.link.R$id.line3;

  public static final int listMode = com.pelleza.link.R$id.listMode;

  public static final int list_item = com.pelleza.link.R$id.list_item;

  public static final int loading_layout = com.pelleza.link.R$id.loading_layout;

  public static final int loading_layout_view = com.pelleza.link.R$id.loading_layout_view;

  public static final int masked = com.pelleza.link.R$id.masked;

  public static final int media_actions = com.pelleza.link.R$id.media_actions;

  public static final int message = com.pelleza.link.R$id.message;

  public static final int middle = com.pelleza.link.R$id.middle;

  public static final int mini = com.pelleza.link.R$id.mini;

  public static final int mtrl_child_content_container = com.pelleza.link.R$id.mtrl_child_content_container;

  public static final int mtrl_internal_children_alpha_tag = com.pelleza.link.R$id.mtrl_internal_children_alpha_tag;

  public static final int multiply = com.pelleza.link.R$id.multiply;

  public static final int navigation_header_container = com.pelleza.link.R$id.navigation_header_container;

  public static final int never = com.pelleza.link.R$id.never;

  public static final int none = com.pelleza.link.R$id.none;

  public static final int normal = com.pelleza.link.R$id.normal;

  public static final int notification_background = com.pelleza.link.R$id.notification_background;

  public static final int notification_main_column = com.pelleza.link.R$id.notification_main_column;

  public static final int notification_main_column_container = com.pelleza.link.R$id.notification_main_column_container;

  public static final int off = com.pelleza.link.R$id.off;

  public static final int on = com.pelleza.link.R$id.on;

  public static final int outline = com.pelleza.link.R$id.outline;

  public static final int packed = com.pelleza.link.R$id.packed;

  public static final int parallax = com.pelleza.link.R$id.parallax;

  public static final int parent = com.pelleza.link.R$id.parent;

  public static final int parentPanel = com.pelleza.link.R$id.parentPanel;

  public static final int parent_matrix = com.pelleza.link.R$id.parent_matrix;

  public static final int percent = com.pelleza.link.R$id.percent;

  public static final int pin = com.pelleza.link.R$id.pin;

  public static final int plaidCallToActionButton = com.pelleza.link.R$id.plaidCallToActionButton;

  public static final int plaidDescriptionText = com.pelleza.link.R$id.plaidDescriptionText;

  public static final int plaidDescriptorText = com.pelleza.link.R$id.plaidDescriptorText;

  public static final int plaidInfoIcon = com.pelleza.link.R$id.plaidInfoIcon;

  public static final int plaidListItemCta = com.pelleza.link.R$id.plaidListItemCta;

  public static final int plaidListItemImage = com.pelleza.link.R$id.plaidListItemImage;

  public static final int plaidListItemSubtitle = com.pelleza.link.R$id.plaidListItemSubtitle;

  public static final int plaidListItemTitle = com.pelleza.link.R$id.plaidListItemTitle;

  public static final int plaidMetaText = com.pelleza.link.R$id.plaidMetaText;

  public static final int plaidRadioButton = com.pelleza.link.R$id.plaidRadioButton;

  public static final int plaidValueText = com.pelleza.link.R$id.plaidValueText;

  public static final int plaid_input_edit_text = com.pelleza.link.R$id.plaid_input_edit_text;

  public static final int plaid_input_layout = com.pelleza.link.R$id.plaid_input_layout;

  public static final int progress_circular = com.pelleza.link.R$id.progress_circular;

  public static final int progress_horizontal = com.pelleza.link.R$id.progress_horizontal;

  public static final int radio = com.pelleza.link.R$id.radio;

  public static final int right = com.pelleza.link.R$id.right;

  public static final int right_icon = com.pelleza.link.R$id.right_icon;

  public static final int right_side = com.pelleza.link.R$id.right_side;

  public static final int save_image_matrix = com.pelleza.link.R$id.save_image_matrix;

  public static final int save_non_transition_alpha = com.pelleza.link.R$id.save_non_transition_alpha;

  public static final int save_scale_type = com.pelleza.link.R$id.save_scale_type;

  public static final int screen = com.pelleza.link.R$id.screen;

  public static final int scrollIndicatorDown = com.pelleza.link.R$id.scrollIndicatorDown;

  public static final int scrollIndicatorUp = com.pelleza.link.R$id.scrollIndicatorUp;

  public static final int scrollView = com.pelleza.link.R$id.scrollView;

  public static final int scrollable = com.pelleza.link.R$id.scrollable;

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

  public static final int selected = com.pelleza.link.R$id.selected;

  public static final int shortcut = com.pelleza.link.R$id.shortcut;

  public static final int showCustom = com.pelleza.link.R$id.showCustom;

  public static final int showHome = com.pelleza.link.R$id.showHome;

  public static final int showTitle = com.pelleza.link.R$id.showTitle;

  public static final int smallLabel = com.pelleza.link.R$id.smallLabel;

  public static final int snackbar_action = com.pelleza.link.R$id.snackbar_action;

  public static final int snackbar_text = com.pelleza.link.R$id.snackbar_text;

  public static final int spacer = com.pelleza.link.R$id.spacer;

  public static final int split_action_bar = com.pelleza.link.R$id.split_action_bar;

  public static final int spread = com.pelleza.link.R$id.spread;

  public static final int spread_inside = com.pelleza.link.R$id.spread_inside;

  public static final int src_atop = com.pelleza.link.R$id.src_atop;

  public static final int src_in = com.pelleza.link.R$id.src_in;

  public static final int src_over = com.pelleza.link.R$id.src_over;

  public static final int start = com.pelleza.link.R$id.start;

  public static final int status_bar_latest_event_content = com.pelleza.link.R$id.status_bar_latest_event_content;

  public static final int stretch = com.pelleza.link.R$id.stretch;

  public static final int submenuarrow = com.pelleza.link.R$id.submenuarrow;

  public static final int submit_area = com.pelleza.link.R$id.submit_area;

  public static final int tabMode = com.pelleza.link.R$id.tabMode;

  public static final int tag_accessibility_actions = com.pelleza.link.R$id.tag_accessibility_actions;

  public static final int tag_accessibility_clickable_spans = com.pelleza.link.R$id.tag_accessibility_clickable_spans;

  public static final int tag_accessibility_heading = com.pelleza.link.R$id.tag_accessibility_heading;

  public static final int tag_accessibility_pane_title = com.pelleza.link.R$id.tag_accessibility_pane_title;

  public static final int tag_screen_reader_focusable = com.pelleza.link.R$id.tag_screen_reader_focusable;

  public static final int tag_transition_group = com.pelleza.link.R$id.tag_transition_group;

  public static final int tag_unhandled_key_event_manager = com.pelleza.link.R$id.tag_unhandled_key_event_manager;

  public static final int tag_unhandled_key_listeners = com.pelleza.link.R$id.tag_unhandled_key_listeners;

  /**
   * The numeric suffixes in names such as text2, line1 and line3 form no series; there is no line2
   * or text1 here. The ints behind them are copied one by one, so an ID cannot be computed from a
   * neighbour's value.
   */
  public static final int text = com.pelleza.link.R$id.text;

  public static final int text2 = com.pelleza.link.R$id.text2;

  public static final int textSpacerNoButtons = com.pelleza.link.R$id.textSpacerNoButtons;

  public static final int textSpacerNoTitle = com.pelleza.link.R$id.textSpacerNoTitle;

  public static final int text_input_password_toggle = com.pelleza.link.R$id.text_input_password_toggle;

  public static final int textinput_counter = com.pelleza.link.R$id.textinput_counter;

  public static final int textinput_error = com.pelleza.link.R$id.textinput_error;

  public static final int textinput_helper_text = com.pelleza.link.R$id.textinput_helper_text;

  public static final int time = com.pelleza.link.R$id.time;

  public static final int title = com.pelleza.link.R$id.title;

  public static final int titleDividerNoCustom = com.pelleza.link.R$id.titleDividerNoCustom;

  public static final int title_template = com.pelleza.link.R$id.title_template;

  public static final int top = com.pelleza.link.R$id.top;

  public static final int topPanel = com.pelleza.link.R$id.topPanel;

  public static final int touch_outside = com.pelleza.link.R$id.touch_outside;

  public static final int transition_current_scene = com.pelleza.link.R$id.transition_current_scene;

  public static final int transition_layout_save = com.pelleza.link.R$id.transition_layout_save;

  public static final int transition_position = com.pelleza.link.R$id.transition_position;

  public static final int transition_scene_layoutid_cache = com.pelleza.link.R$id.transition_scene_layoutid_cache;

  public static final int transition_transform = com.pelleza.link.R$id.transition_transform;

  public static final int unchecked = com.pelleza.link.R$id.unchecked;

  public static final int uniform = com.pelleza.link.R$id.uniform;

  public static final int unlabeled = com.pelleza.link.R$id.unlabeled;

  public static final int up = com.pelleza.link.R$id.up;

  public static final int useLogo = com.pelleza.link.R$id.useLogo;

  public static final int view_offset_helper = com.pelleza.link.R$id.view_offset_helper;

  public static final int visible = com.pelleza.link.R$id.visible;

  public static final int withText = com.pelleza.link.R$id.withText;

  public static final int wrap = com.pelleza.link.R$id.wrap;

  /**
   * wrap_content is the last field with its own initializer. Static initializers run in textual
   * order, so every field down to here already holds its copied value before the static block
   * below assigns Blue through Yellow.
   */
  public static final int wrap_content = com.pelleza.link.R$id.wrap_content;

  static {
    // These five assignments run once, when the class is first initialized. If reading
    // com.pelleza.link.R$id fails at that point, this class fails to initialize, and later accesses
    // to it throw instead of returning a value.
    Blue = com.pelleza.link.R$id.Blue;
    // Green and the three fields below, like Blue above, must each be assigned exactly once on
    // every path through this block. Dropping one of these lines, or assigning a field a second
    // time, is a compile error rather than a silent zero.
    Green = com.pelleza.link.R$id.Green;
    Purple = com.pelleza.link.R$id.Purple;
    Red = com.pelleza.link.R$id.Red;
    // Yellow is assigned last, yet each assignment reads a separate source field, so reordering
    // these five lines changes no result.
    Yellow = com.pelleza.link.R$id.Yellow;
  }
}
