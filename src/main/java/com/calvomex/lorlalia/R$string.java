/*
 * Gives each string-resource name a fixed int identifier, so other code can refer to a piece of
 * text by a named constant instead of a number. Every field is a public static final int
 * initialised with a literal, which makes it a compile-time constant: the Java compiler copies the
 * number into each class that reads it, so editing a value here does not change classes already
 * compiled against the old one. There is no state, no method and no required call order. The 378
 * values run without a gap from 0x7f110000 to 0x7f110179, one per field in ascending name order,
 * so no two names share an identifier.
 */
package com.calvomex.lorlalia;

/**
 * Declared final and holding nothing but constants, so it cannot be subclassed and an instance
 * would carry no data. The dollar sign is an ordinary Java identifier character here, so any
 * reference must spell the class name R$string exactly as written. The values are plain literals
 * with no checks, and a reader receives exactly the number written.
 */
public final class R$string {
    /**
     * First entry in the sequence, with the low sixteen bits equal to zero. Each following field
     * adds one. In Android's resource numbering the top byte 0x7f marks resources of the
     * application package itself. The next byte, 0x11, is the same for every field here and
     * selects the resource type, so only the low part tells entries apart.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    /**
     * The next name in order gets the next index: 0x7f110000 + 1 = 0x7f110001. Because the fields
     * are sorted by name and not by feature, related entries sit together only when their names
     * share a prefix.
     */
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    public static final int abc_search_hint = 0x7f110012;
    public static final int abc_searchview_description_clear = 0x7f110013;
    public static final int abc_searchview_description_query = 0x7f110014;
    public static final int abc_searchview_description_search = 0x7f110015;
    public static final int abc_searchview_description_submit = 0x7f110016;
    public static final int abc_searchview_description_voice = 0x7f110017;
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    public static final int abc_toolbar_collapse_description = 0x7f11001a;
    /**
     * Worked example of the numbering. The name about is the twenty-eighth field, so its index is
     * 27 (0x1b), and 0x7f110000 + 0x1b = 0x7f11001b. The same sum predicts any field's value from
     * its position, and a skipped or repeated number would show up as a mismatch.
     */
    public static final int about = 0x7f11001b;
    public static final int about_message = 0x7f11001c;
    public static final int add_car_success = 0x7f11001d;
    public static final int add_car_title = 0x7f11001e;
    public static final int add_info_success = 0x7f11001f;
    public static final int alipay_standard_sdk_loading = 0x7f110020;
    public static final int alipay_standard_sdk_loading_go_auth = 0x7f110021;
    public static final int alipay_standard_sdk_loading_go_pay = 0x7f110022;
    public static final int androidx_startup = 0x7f110023;
    public static final int app_name = 0x7f110024;
    public static final int appbar_scrolling_view_behavior = 0x7f110025;
    public static final int authsdk_app_name = 0x7f110026;
    public static final int base = 0x7f110027;
    public static final int base_nl = 0x7f110028;
    public static final int bing = 0x7f110029;
    public static final int bottom_sheet_behavior = 0x7f11002a;
    /**
     * The ten bottomsheet_ entries fill 0x7f11002b through 0x7f110034 with no gap. Name order puts
     * the action_ entries before drag_handle_ and state_, since 'a' < 'd' < 's', rather than
     * grouping them by use.
     */
    public static final int bottomsheet_action_collapse = 0x7f11002b;
    public static final int bottomsheet_action_collapse_description = 0x7f11002c;
    public static final int bottomsheet_action_expand = 0x7f11002d;
    public static final int bottomsheet_action_expand_description = 0x7f11002e;
    public static final int bottomsheet_action_expand_halfway = 0x7f11002f;
    public static final int bottomsheet_action_half_expand_description = 0x7f110030;
    public static final int bottomsheet_drag_handle_content_description = 0x7f110031;
    public static final int bottomsheet_state_collapsed = 0x7f110032;
    public static final int bottomsheet_state_expanded = 0x7f110033;
    public static final int bottomsheet_state_half_expanded = 0x7f110034;
    /**
     * Camel-case names with no underscores sort by plain character order, where capital letters
     * come before lower-case ones. That is why cacheManagerCancelBody precedes
     * cacheManagerCancelTitle ('B' < 'T'). This ten-entry run covers 0x35 through 0x3e, ending
     * with cacheManagerYes after cacheManagerUnsupportedSource.
     */
    public static final int cacheManagerCancelBody = 0x7f110035;
    public static final int cacheManagerCancelTitle = 0x7f110036;
    public static final int cacheManagerCleanFailed = 0x7f110037;
    public static final int cacheManagerCleaningTitle = 0x7f110038;
    public static final int cacheManagerDownloadingTitle = 0x7f110039;
    public static final int cacheManagerFailed = 0x7f11003a;
    public static final int cacheManagerHandlingMessage = 0x7f11003b;
    public static final int cacheManagerNo = 0x7f11003c;
    public static final int cacheManagerUnsupportedSource = 0x7f11003d;
    public static final int cacheManagerYes = 0x7f11003e;
    /**
     * Seven call_notification_ entries take indices 0x3f through 0x45. The following cancel lands
     * at 0x46 because "cal" sorts before "can".
     */
    public static final int call_notification_answer_action = 0x7f11003f;
    public static final int call_notification_answer_video_action = 0x7f110040;
    public static final int call_notification_decline_action = 0x7f110041;
    public static final int call_notification_hang_up_action = 0x7f110042;
    public static final int call_notification_incoming_text = 0x7f110043;
    public static final int call_notification_ongoing_text = 0x7f110044;
    public static final int call_notification_screening_text = 0x7f110045;
    public static final int cancel = 0x7f110046;
    public static final int character_counter_content_description = 0x7f110047;
    public static final int character_counter_overflowed_content_description = 0x7f110048;
    public static final int character_counter_pattern = 0x7f110049;
    public static final int clear_text_end_icon_content_description = 0x7f11004a;
    public static final int compass = 0x7f11004b;
    public static final int cyclemap = 0x7f11004c;
    public static final int edit_oil_progress = 0x7f11004d;
    public static final int error_a11y_label = 0x7f11004e;
    public static final int error_icon_content_description = 0x7f11004f;
    public static final int exposed_dropdown_menu_content_description = 0x7f110050;
    public static final int fab_transformation_scrim_behavior = 0x7f110051;
    public static final int fab_transformation_sheet_behavior = 0x7f110052;
    public static final int fiets_nl = 0x7f110053;
    public static final int first_fix_message = 0x7f110054;
    /**
     * Eleven format_distance_ entries occupy 0x55 through 0x5f. The value_unit entry comes last
     * among them because 'v' sorts after 'o', so it follows every only_ name even though it is
     * shorter.
     */
    public static final int format_distance_feet = 0x7f110055;
    public static final int format_distance_kilometers = 0x7f110056;
    public static final int format_distance_meters = 0x7f110057;
    public static final int format_distance_miles = 0x7f110058;
    public static final int format_distance_nautical_miles = 0x7f110059;
    public static final int format_distance_only_foot = 0x7f11005a;
    public static final int format_distance_only_kilometer = 0x7f11005b;
    public static final int format_distance_only_meter = 0x7f11005c;
    public static final int format_distance_only_mile = 0x7f11005d;
    public static final int format_distance_only_nautical_mile = 0x7f11005e;
    public static final int format_distance_value_unit = 0x7f11005f;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110060;
    public static final int hills = 0x7f110061;
    public static final int hms_apk_not_installed_hints = 0x7f110062;
    public static final int hms_bindfaildlg_message = 0x7f110063;
    public static final int hms_bindfaildlg_title = 0x7f110064;
    public static final int hms_confirm = 0x7f110065;
    public static final int hms_is_spoof = 0x7f110066;
    public static final int hms_push_channel = 0x7f110067;
    public static final int hms_spoof_hints = 0x7f110068;
    public static final int icon_content_description = 0x7f110069;
    public static final int item_view_role_description = 0x7f11006a;
    /**
     * The ksad_ run is the longest prefix block in the early part of the table. It spans 0x6b to
     * 0x92, and 0x92 - 0x6b = 39, plus one for the first entry gives 40 consecutive identifiers.
     */
    public static final int ksad_ad_default_username_normal = 0x7f11006b;
    public static final int ksad_card_tips_interested = 0x7f11006c;
    public static final int ksad_card_tips_pre = 0x7f11006d;
    public static final int ksad_click_immediate = 0x7f11006e;
    public static final int ksad_data_error_toast = 0x7f11006f;
    public static final int ksad_deep_link_dialog_content = 0x7f110070;
    public static final int ksad_default_no_more_tip_or_toast_txt = 0x7f110071;
    public static final int ksad_download_kwai_waiting = 0x7f110072;
    public static final int ksad_half_page_loading_error_tip = 0x7f110073;
    public static final int ksad_install_tips = 0x7f110074;
    public static final int ksad_launch_tips = 0x7f110075;
    public static final int ksad_leave_persist = 0x7f110076;
    public static final int ksad_left_slide_to_next = 0x7f110077;
    public static final int ksad_live_end = 0x7f110078;
    public static final int ksad_network_error_toast = 0x7f110079;
    public static final int ksad_no_title_common_dialog_negativebtn_title = 0x7f11007a;
    public static final int ksad_no_title_common_dialog_positivebtn_title = 0x7f11007b;
    public static final int ksad_page_load_no_more_tip = 0x7f11007c;
    public static final int ksad_page_loading_data_error_sub_title = 0x7f11007d;
    public static final int ksad_page_loading_data_error_title = 0x7f11007e;
    public static final int ksad_page_loading_error_retry = 0x7f11007f;
    public static final int ksad_page_loading_network_error_sub_title = 0x7f110080;
    public static final int ksad_page_loading_network_error_title = 0x7f110081;
    public static final int ksad_request_install_content = 0x7f110082;
    public static final int ksad_request_install_nagative = 0x7f110083;
    public static final int ksad_request_install_positive = 0x7f110084;
    public static final int ksad_request_install_title = 0x7f110085;
    public static final int ksad_reward_playable_load_error_toast = 0x7f110086;
    public static final int ksad_reward_success_tip = 0x7f110087;
    public static final int ksad_right_slide_to_return = 0x7f110088;
    public static final int ksad_see_detail = 0x7f110089;
    public static final int ksad_skip_text = 0x7f11008a;
    public static final int ksad_splash_preload_tips_text = 0x7f11008b;
    public static final int ksad_splash_rotate_combo_rotate_text = 0x7f11008c;
    public static final int ksad_splash_shake_combo_action_text = 0x7f11008d;
    public static final int ksad_splash_shake_combo_sub_text = 0x7f11008e;
    public static final int ksad_splash_slide_combo_guide_text = 0x7f11008f;
    public static final int ksad_splash_slide_combo_sub_text = 0x7f110090;
    public static final int ksad_splash_slide_guide_text = 0x7f110091;
    public static final int ksad_watch_continue = 0x7f110092;
    /**
     * Numbering carries straight on after the ksad_ block: that block ends at 0x92, so this entry
     * is 0x93. Prefix groups have no reserved ranges, and an entry's value depends only on its
     * place in the overall name order.
     */
    public static final int live_in_loading = 0x7f110093;
    public static final int live_in_loading_failed = 0x7f110094;
    public static final int loading_str = 0x7f110095;
    public static final int login_start = 0x7f110096;
    /**
     * Digits sort before letters, so every m3_ name precedes map_mode. For example, "m3" against
     * "ma" compares '3' (0x33) with 'a' (0x61), which puts this field at 0x97 while map_mode sits
     * at 0xaa.
     */
    public static final int m3_exceed_max_badge_text_suffix = 0x7f110097;
    public static final int m3_loading_indicator_content_description = 0x7f110098;
    public static final int m3_overflow_linear_layout_button_content_description = 0x7f110099;
    public static final int m3_overflow_linear_layout_button_tooltip_text = 0x7f11009a;
    public static final int m3_ref_typeface_brand_medium = 0x7f11009b;
    public static final int m3_ref_typeface_brand_regular = 0x7f11009c;
    public static final int m3_ref_typeface_plain_medium = 0x7f11009d;
    public static final int m3_ref_typeface_plain_regular = 0x7f11009e;
    /**
     * Eleven m3_sys_motion_easing_ entries run from 0x9f to 0xa9. The path_data variant sorts
     * between emphasized_decelerate and legacy simply by character order.
     */
    public static final int m3_sys_motion_easing_emphasized = 0x7f11009f;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1100a0;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1100a1;
    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1100a2;
    public static final int m3_sys_motion_easing_legacy = 0x7f1100a3;
    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1100a4;
    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1100a5;
    public static final int m3_sys_motion_easing_linear = 0x7f1100a6;
    public static final int m3_sys_motion_easing_standard = 0x7f1100a7;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1100a8;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1100a9;
    public static final int map_mode = 0x7f1100aa;
    /**
     * Underscore (0x5f) sorts below lower-case letters, so map_mode (0xaa) comes before mapbox
     * (0xab) and mapnik (0xac) even though all three begin with "map".
     */
    public static final int mapbox = 0x7f1100ab;
    public static final int mapnik = 0x7f1100ac;
    public static final int mapquest_aerial = 0x7f1100ad;
    public static final int mapquest_osm = 0x7f1100ae;
    public static final int material_clock_display_divider = 0x7f1100af;
    public static final int material_clock_toggle_content_description = 0x7f1100b0;
    public static final int material_hour_24h_suffix = 0x7f1100b1;
    public static final int material_hour_selection = 0x7f1100b2;
    public static final int material_hour_suffix = 0x7f1100b3;
    public static final int material_minute_selection = 0x7f1100b4;
    public static final int material_minute_suffix = 0x7f1100b5;
    public static final int material_motion_easing_accelerated = 0x7f1100b6;
    public static final int material_motion_easing_decelerated = 0x7f1100b7;
    public static final int material_motion_easing_emphasized = 0x7f1100b8;
    public static final int material_motion_easing_linear = 0x7f1100b9;
    public static final int material_motion_easing_standard = 0x7f1100ba;
    public static final int material_slider_range_end = 0x7f1100bb;
    public static final int material_slider_range_start = 0x7f1100bc;
    public static final int material_slider_value = 0x7f1100bd;
    /**
     * The twelve material_timepicker_ entries take 0xbe through 0xc9. The am and pm suffixes are
     * split apart, with the clock_mode_ and hour_ names in between, because order follows
     * characters and not meaning.
     */
    public static final int material_timepicker_am = 0x7f1100be;
    public static final int material_timepicker_clock_mode_description = 0x7f1100bf;
    public static final int material_timepicker_clock_mode_tooltip = 0x7f1100c0;
    public static final int material_timepicker_hour = 0x7f1100c1;
    public static final int material_timepicker_hour_error = 0x7f1100c2;
    public static final int material_timepicker_hour_error_24h = 0x7f1100c3;
    public static final int material_timepicker_minute = 0x7f1100c4;
    public static final int material_timepicker_minute_error = 0x7f1100c5;
    public static final int material_timepicker_pm = 0x7f1100c6;
    public static final int material_timepicker_select_time = 0x7f1100c7;
    public static final int material_timepicker_text_input_mode_description = 0x7f1100c8;
    public static final int material_timepicker_text_input_mode_tooltip = 0x7f1100c9;
    /**
     * The mtrl_ prefix starts here at 0xca. It continues, split into badge, button, checkbox,
     * chip, picker, switch and timepicker runs, until 0x111 at mtrl_timepicker_confirm, all in
     * unbroken name order.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1100ca;
    public static final int mtrl_button_collapsed_content_description = 0x7f1100cb;
    public static final int mtrl_button_expanded_content_description = 0x7f1100cc;
    public static final int mtrl_button_overflow_icon_content_description = 0x7f1100cd;
    public static final int mtrl_button_snackbar_close_content_description = 0x7f1100ce;
    public static final int mtrl_checkbox_button_icon_path_checked = 0x7f1100cf;
    public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f1100d0;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f1100d1;
    public static final int mtrl_checkbox_button_icon_path_name = 0x7f1100d2;
    public static final int mtrl_checkbox_button_path_checked = 0x7f1100d3;
    public static final int mtrl_checkbox_button_path_group_name = 0x7f1100d4;
    public static final int mtrl_checkbox_button_path_name = 0x7f1100d5;
    public static final int mtrl_checkbox_button_path_unchecked = 0x7f1100d6;
    public static final int mtrl_checkbox_state_description_checked = 0x7f1100d7;
    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f1100d8;
    public static final int mtrl_checkbox_state_description_unchecked = 0x7f1100d9;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1100da;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1100db;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1100dc;
    /**
     * Forty-three mtrl_picker_ entries cover 0xdd through 0x107, since 0x107 - 0xdd = 42, plus
     * one. Sub-prefixes such as a11y_, announce_, date_header_ and toggle_to_ are interleaved with
     * single names because sorting looks at the full name.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f1100dd;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1100de;
    public static final int mtrl_picker_announce_current_range_selection = 0x7f1100df;
    public static final int mtrl_picker_announce_current_selection = 0x7f1100e0;
    public static final int mtrl_picker_announce_current_selection_none = 0x7f1100e1;
    public static final int mtrl_picker_cancel = 0x7f1100e2;
    public static final int mtrl_picker_confirm = 0x7f1100e3;
    public static final int mtrl_picker_date_header_selected = 0x7f1100e4;
    public static final int mtrl_picker_date_header_title = 0x7f1100e5;
    public static final int mtrl_picker_date_header_unselected = 0x7f1100e6;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1100e7;
    public static final int mtrl_picker_end_date_description = 0x7f1100e8;
    public static final int mtrl_picker_invalid_format = 0x7f1100e9;
    public static final int mtrl_picker_invalid_format_example = 0x7f1100ea;
    public static final int mtrl_picker_invalid_format_use = 0x7f1100eb;
    public static final int mtrl_picker_invalid_range = 0x7f1100ec;
    public static final int mtrl_picker_navigate_to_current_year_description = 0x7f1100ed;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1100ee;
    public static final int mtrl_picker_next_month_tooltip = 0x7f1100ef;
    public static final int mtrl_picker_out_of_range = 0x7f1100f0;
    public static final int mtrl_picker_pane_title_calendar_view = 0x7f1100f1;
    public static final int mtrl_picker_pane_title_year_view = 0x7f1100f2;
    public static final int mtrl_picker_prev_month_tooltip = 0x7f1100f3;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1100f4;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1100f5;
    public static final int mtrl_picker_range_header_selected = 0x7f1100f6;
    public static final int mtrl_picker_range_header_title = 0x7f1100f7;
    public static final int mtrl_picker_range_header_unselected = 0x7f1100f8;
    public static final int mtrl_picker_save = 0x7f1100f9;
    public static final int mtrl_picker_start_date_description = 0x7f1100fa;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1100fb;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1100fc;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1100fd;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1100fe;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1100ff;
    /**
     * The index passes 0xff here. The entry just before is 0x7f1100ff and this one is 0x7f110100,
     * so the entry number uses all sixteen low bits, and the carry into the third byte changes
     * neither the package nor the type byte.
     */
    public static final int mtrl_picker_text_input_year_abbr = 0x7f110100;
    public static final int mtrl_picker_today_description = 0x7f110101;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110102;
    public static final int mtrl_picker_toggle_to_calendar_input_mode_tooltip = 0x7f110103;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f110104;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110105;
    public static final int mtrl_picker_toggle_to_text_input_mode_tooltip = 0x7f110106;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f110107;
    /**
     * Eight mtrl_switch_ entries follow at 0x108 through 0x10f. Group_name sorts ahead of the
     * path_ names because 'g' < 'p'.
     */
    public static final int mtrl_switch_thumb_group_name = 0x7f110108;
    public static final int mtrl_switch_thumb_path_checked = 0x7f110109;
    public static final int mtrl_switch_thumb_path_morphing = 0x7f11010a;
    public static final int mtrl_switch_thumb_path_name = 0x7f11010b;
    public static final int mtrl_switch_thumb_path_pressed = 0x7f11010c;
    public static final int mtrl_switch_thumb_path_unchecked = 0x7f11010d;
    public static final int mtrl_switch_track_decoration_path = 0x7f11010e;
    public static final int mtrl_switch_track_path = 0x7f11010f;
    public static final int mtrl_timepicker_cancel = 0x7f110110;
    public static final int mtrl_timepicker_confirm = 0x7f110111;
    public static final int mx_dialog_button_action_text = 0x7f110112;
    public static final int mx_dialog_button_cancel_text = 0x7f110113;
    public static final int mx_dialog_tip_title = 0x7f110114;
    public static final int mx_dialog_upgrade_action = 0x7f110115;
    public static final int mx_dialog_upgrade_download = 0x7f110116;
    public static final int mx_dialog_upgrade_install = 0x7f110117;
    public static final int mx_dialog_upgrade_title = 0x7f110118;
    /**
     * The eighteen mx_picker_ entries run from 0x119 to 0x12a. The string_ names are ordered by
     * the words after that prefix, for example image_limit_tip before need_permission_ and
     * video_limit_tip last.
     */
    public static final int mx_picker_action_cancel = 0x7f110119;
    public static final int mx_picker_action_confirm = 0x7f11011a;
    public static final int mx_picker_string_all = 0x7f11011b;
    public static final int mx_picker_string_empty = 0x7f11011c;
    public static final int mx_picker_string_image_limit_tip = 0x7f11011d;
    public static final int mx_picker_string_need_permission_camera = 0x7f11011e;
    public static final int mx_picker_string_need_permission_group = 0x7f11011f;
    public static final int mx_picker_string_need_permission_storage = 0x7f110120;
    public static final int mx_picker_string_need_permission_title = 0x7f110121;
    public static final int mx_picker_string_not_compress = 0x7f110122;
    public static final int mx_picker_string_open_failed = 0x7f110123;
    public static final int mx_picker_string_preview = 0x7f110124;
    public static final int mx_picker_string_select = 0x7f110125;
    public static final int mx_picker_string_show_list = 0x7f110126;
    public static final int mx_picker_string_take_pic = 0x7f110127;
    public static final int mx_picker_string_take_video = 0x7f110128;
    public static final int mx_picker_string_video_limit_length_tip = 0x7f110129;
    public static final int mx_picker_string_video_limit_tip = 0x7f11012a;
    /**
     * my_location follows the whole mx_ family because 'y' sorts after 'x'. Its value is the next
     * index, 0x12b.
     */
    public static final int my_location = 0x7f11012b;
    public static final int nav_rail_collapsed_a11y_label = 0x7f11012c;
    public static final int nav_rail_expanded_a11y_label = 0x7f11012d;
    public static final int offline = 0x7f11012e;
    public static final int ok_str = 0x7f11012f;
    /**
     * Four names starting with path_password sort after password_toggle_content_description
     * because "pas" < "pat". Within them, the longer eye_mask_ names follow path_password_eye,
     * since a name that is a prefix of another sorts first.
     */
    public static final int password_toggle_content_description = 0x7f110130;
    public static final int path_password_eye = 0x7f110131;
    public static final int path_password_eye_mask_strike_through = 0x7f110132;
    public static final int path_password_eye_mask_visible = 0x7f110133;
    public static final int path_password_strike_through = 0x7f110134;
    public static final int public_transport = 0x7f110135;
    public static final int push_cat_body = 0x7f110136;
    public static final int push_cat_head = 0x7f110137;
    public static final int roads_nl = 0x7f110138;
    public static final int samples = 0x7f110139;
    public static final int search_menu_title = 0x7f11013a;
    public static final int searchbar_scrolling_view_behavior = 0x7f11013b;
    public static final int searchview_clear_text_content_description = 0x7f11013c;
    public static final int searchview_navigation_content_description = 0x7f11013d;
    /**
     * Like every field here, this holds only an integer identifier. Whatever text it names is not
     * stored in this class, and code that needs the text has to look it up with this number.
     */
    public static final int security_public_key = 0x7f11013e;
    /**
     * Four set_mode_ entries take 0x13f to 0x142. offline precedes online ('f' < 'n'), and hide_me
     * and show_me bracket them by their first letters.
     */
    public static final int set_mode_hide_me = 0x7f11013f;
    public static final int set_mode_offline = 0x7f110140;
    public static final int set_mode_online = 0x7f110141;
    public static final int set_mode_show_me = 0x7f110142;
    public static final int side_sheet_accessibility_pane_title = 0x7f110143;
    public static final int side_sheet_behavior = 0x7f110144;
    public static final int snapshot = 0x7f110145;
    /**
     * Seventeen srl_ entries span 0x146 to 0x156. The component_ and content_ names come first,
     * then all footer_ names, then header_, because 'c' < 'f' < 'h'.
     */
    public static final int srl_component_falsify = 0x7f110146;
    public static final int srl_content_empty = 0x7f110147;
    public static final int srl_footer_failed = 0x7f110148;
    public static final int srl_footer_finish = 0x7f110149;
    public static final int srl_footer_loading = 0x7f11014a;
    public static final int srl_footer_nothing = 0x7f11014b;
    public static final int srl_footer_pulling = 0x7f11014c;
    public static final int srl_footer_refreshing = 0x7f11014d;
    public static final int srl_footer_release = 0x7f11014e;
    public static final int srl_header_failed = 0x7f11014f;
    public static final int srl_header_finish = 0x7f110150;
    public static final int srl_header_loading = 0x7f110151;
    public static final int srl_header_pulling = 0x7f110152;
    public static final int srl_header_refreshing = 0x7f110153;
    public static final int srl_header_release = 0x7f110154;
    public static final int srl_header_secondary = 0x7f110155;
    public static final int srl_header_update = 0x7f110156;
    public static final int states = 0x7f110157;
    /**
     * The twenty-seven station_ entries run from 0x158 to 0x172, checked as 0x172 - 0x158 = 26,
     * plus one. They start right after states because "state" sorts before "stati" ('e' < 'i').
     */
    public static final int station_add = 0x7f110158;
    public static final int station_clear = 0x7f110159;
    public static final int station_custom_electric = 0x7f11015a;
    public static final int station_custom_fuel = 0x7f11015b;
    public static final int station_custom_tab = 0x7f11015c;
    public static final int station_dialog_title = 0x7f11015d;
    public static final int station_electric_address = 0x7f11015e;
    public static final int station_electric_name = 0x7f11015f;
    public static final int station_electric_phone = 0x7f110160;
    public static final int station_existing_title = 0x7f110161;
    public static final int station_existing_use = 0x7f110162;
    public static final int station_existing_view = 0x7f110163;
    public static final int station_fuel_address = 0x7f110164;
    public static final int station_fuel_name = 0x7f110165;
    public static final int station_fuel_phone = 0x7f110166;
    public static final int station_locate = 0x7f110167;
    public static final int station_locating = 0x7f110168;
    public static final int station_location_unavailable = 0x7f110169;
    public static final int station_map_hint = 0x7f11016a;
    public static final int station_position_confirm = 0x7f11016b;
    public static final int station_position_hint = 0x7f11016c;
    public static final int station_query_unavailable = 0x7f11016d;
    public static final int station_recent_delete_tip = 0x7f11016e;
    public static final int station_recent_empty = 0x7f11016f;
    public static final int station_save = 0x7f110170;
    public static final int station_save_select = 0x7f110171;
    public static final int station_type_conflict = 0x7f110172;
    /**
     * This entry sits after the station_ block because "stati" < "statu". It takes 0x173, and the
     * remaining names continue the count to the end.
     */
    public static final int status_bar_notification_info_overflow = 0x7f110173;
    public static final int system_default_channel = 0x7f110174;
    public static final int topo = 0x7f110175;
    public static final int umeng_p_btn_detail = 0x7f110176;
    public static final int unknown = 0x7f110177;
    public static final int update_car_success = 0x7f110178;
    /**
     * Last field. Its index is 0x179, which is 377, so the table holds 378 identifiers numbered
     * from 0. Any int outside 0x7f110000 to 0x7f110179 matches none of the names in this class.
     */
    public static final int update_oil_success = 0x7f110179;
}
