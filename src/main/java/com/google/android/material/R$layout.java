/*
 * Maps layout names to fixed int identifiers, the layout resource IDs of the Android resource
 * system, for use wherever a layout ID is expected. Every member is a public static final int
 * constant, so Java copies each value into the code that reads it, and that code keeps the old
 * number until it is recompiled. Fields are listed in alphabetical order of name, and their values
 * rise in that same order.
 */
package com.google.android.material;

/**
 * Final and holding only static constants, so the class carries no state and reading any field has
 * no side effect.
 */
public final class R$layout {
    /**
     * The fifteen design_ entries take consecutive values one step apart, from 0x7f0c007a through
     * 0x7f0c0088, in name order.
     */
    public static final int design_bottom_navigation_item = 0x7f0c007a;
    public static final int design_bottom_sheet_dialog = 0x7f0c007b;
    public static final int design_layout_snackbar = 0x7f0c007c;
    public static final int design_layout_snackbar_include = 0x7f0c007d;
    public static final int design_layout_tab_icon = 0x7f0c007e;
    public static final int design_layout_tab_text = 0x7f0c007f;
    public static final int design_menu_item_action_area = 0x7f0c0080;
    public static final int design_navigation_item = 0x7f0c0081;
    public static final int design_navigation_item_header = 0x7f0c0082;
    public static final int design_navigation_item_separator = 0x7f0c0083;
    public static final int design_navigation_item_subheader = 0x7f0c0084;
    public static final int design_navigation_menu = 0x7f0c0085;
    public static final int design_navigation_menu_item = 0x7f0c0086;
    public static final int design_text_input_end_icon = 0x7f0c0087;
    public static final int design_text_input_start_icon = 0x7f0c0088;
    /**
     * Numbering resumes at 0x7f0c01c0 rather than 0x7f0c0089; from here to the end each value is
     * exactly one above the one before, 57 values through 0x7f0c01f8.
     */
    public static final int m3_alert_dialog = 0x7f0c01c0;
    public static final int m3_alert_dialog_actions = 0x7f0c01c1;
    public static final int m3_alert_dialog_title = 0x7f0c01c2;
    public static final int m3_auto_complete_simple_item = 0x7f0c01c3;
    public static final int m3_button_group_overflow_button = 0x7f0c01c4;
    public static final int m3_navigation_menu_divider = 0x7f0c01c5;
    public static final int m3_navigation_menu_subheader = 0x7f0c01c6;
    public static final int m3_overflow_linear_layout_overflow_button = 0x7f0c01c7;
    public static final int m3_side_sheet_dialog = 0x7f0c01c8;
    /**
     * m3expressive_ sorts after m3_ because the underscore comes before lowercase letters in
     * character order, which keeps the values rising with the names.
     */
    public static final int m3expressive_alert_dialog = 0x7f0c01c9;
    public static final int m3expressive_alert_dialog_title = 0x7f0c01ca;
    public static final int material_chip_input_combo = 0x7f0c01cb;
    public static final int material_clock_display = 0x7f0c01cc;
    public static final int material_clock_display_divider = 0x7f0c01cd;
    public static final int material_clock_period_toggle = 0x7f0c01ce;
    public static final int material_clock_period_toggle_land = 0x7f0c01cf;
    public static final int material_clockface_textview = 0x7f0c01d0;
    public static final int material_clockface_view = 0x7f0c01d1;
    public static final int material_radial_view_group = 0x7f0c01d2;
    public static final int material_textinput_timepicker = 0x7f0c01d3;
    public static final int material_time_chip = 0x7f0c01d4;
    public static final int material_time_input = 0x7f0c01d5;
    public static final int material_timepicker = 0x7f0c01d6;
    public static final int material_timepicker_dialog = 0x7f0c01d7;
    public static final int material_timepicker_textinput_display = 0x7f0c01d8;
    /**
     * These mtrl_ names repeat the alert dialog names of the m3_ entries above but have values of
     * their own, for example 0x7f0c01d9 here against 0x7f0c01c0, so each name resolves to a
     * distinct ID.
     */
    public static final int mtrl_alert_dialog = 0x7f0c01d9;
    public static final int mtrl_alert_dialog_actions = 0x7f0c01da;
    public static final int mtrl_alert_dialog_title = 0x7f0c01db;
    public static final int mtrl_alert_select_dialog_item = 0x7f0c01dc;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c01dd;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c01de;
    public static final int mtrl_auto_complete_simple_item = 0x7f0c01df;
    /**
     * days_of_week comes after day_of_week because the underscore sorts before the letter s, and
     * their values 0x7f0c01e1 and 0x7f0c01e2 follow that order.
     */
    public static final int mtrl_calendar_day = 0x7f0c01e0;
    public static final int mtrl_calendar_day_of_week = 0x7f0c01e1;
    public static final int mtrl_calendar_days_of_week = 0x7f0c01e2;
    public static final int mtrl_calendar_horizontal = 0x7f0c01e3;
    public static final int mtrl_calendar_month = 0x7f0c01e4;
    public static final int mtrl_calendar_month_labeled = 0x7f0c01e5;
    public static final int mtrl_calendar_month_navigation = 0x7f0c01e6;
    public static final int mtrl_calendar_months = 0x7f0c01e7;
    public static final int mtrl_calendar_vertical = 0x7f0c01e8;
    public static final int mtrl_calendar_year = 0x7f0c01e9;
    public static final int mtrl_layout_snackbar = 0x7f0c01ea;
    public static final int mtrl_layout_snackbar_include = 0x7f0c01eb;
    public static final int mtrl_navigation_rail_item = 0x7f0c01ec;
    /**
     * The picker header entries sort by their final word, dialog before fullscreen before
     * selection, title and toggle, and take 0x7f0c01f0 through 0x7f0c01f4 in that order.
     */
    public static final int mtrl_picker_actions = 0x7f0c01ed;
    public static final int mtrl_picker_dialog = 0x7f0c01ee;
    public static final int mtrl_picker_fullscreen = 0x7f0c01ef;
    public static final int mtrl_picker_header_dialog = 0x7f0c01f0;
    public static final int mtrl_picker_header_fullscreen = 0x7f0c01f1;
    public static final int mtrl_picker_header_selection_text = 0x7f0c01f2;
    public static final int mtrl_picker_header_title_text = 0x7f0c01f3;
    public static final int mtrl_picker_header_toggle = 0x7f0c01f4;
    public static final int mtrl_picker_text_input_date = 0x7f0c01f5;
    public static final int mtrl_picker_text_input_date_range = 0x7f0c01f6;
    /**
     * mtrl_search_bar and mtrl_search_view close the list with its two highest values, 0x7f0c01f7
     * and 0x7f0c01f8.
     */
    public static final int mtrl_search_bar = 0x7f0c01f7;
    public static final int mtrl_search_view = 0x7f0c01f8;
}
