/*
 * Holds int identifiers for drawable resources, one public static final field per name, with no
 * methods and no instance state. Every value shares the upper half 0x7f07 and differs only in the
 * low 16 bits. Across the inline fields the values rise strictly from top to bottom, and the three
 * values set in the static block fall between them without colliding, so no two fields hold the
 * same number. Most fields are compile-time constants that javac copies into the classes that read
 * them. Three are blank finals, so readers load them from this class at run time, which first runs
 * its static initializer.
 */
package com.calvomex.base;

/**
 * The class is final and has only static fields, so it cannot be subclassed and acts only as a
 * namespace. The implicit public constructor still exists, but an instance would hold nothing.
 */
public final class R$drawable {

	/**
	 * The compiler requires a blank final to be assigned exactly once in the static initializer.
	 * Its value is not a constant expression, so a class compiled against this one reads the field
	 * at run time instead of copying a number. That lets the static block change these three
	 * without recompiling readers, but they cannot be used as switch case labels or annotation
	 * values, since both need constant expressions.
	 */
	public static final int icon_permission_camera;
	public static final int icon_permission_location;
	public static final int icon_permission_sd;

	/**
	 * From here to the last field, every initializer is a literal, which makes each field a
	 * compile-time constant. Javac writes the number itself into any class that names the field,
	 * so a class compiled earlier keeps the old number until it is rebuilt. The abc_ entries run
	 * without a gap from 0x7f070028 to 0x7f070076: 79 values on 79 consecutive declarations, each
	 * one above the last.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070028;
	public static final int abc_action_bar_item_background_material = 0x7f070029;
	public static final int abc_btn_borderless_material = 0x7f07002a;
	public static final int abc_btn_check_material = 0x7f07002b;
	public static final int abc_btn_check_material_anim = 0x7f07002c;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07002d;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07002e;
	public static final int abc_btn_colored_material = 0x7f07002f;
	public static final int abc_btn_default_mtrl_shape = 0x7f070030;
	public static final int abc_btn_radio_material = 0x7f070031;
	public static final int abc_btn_radio_material_anim = 0x7f070032;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070033;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070034;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070035;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070036;
	public static final int abc_cab_background_internal_bg = 0x7f070037;
	public static final int abc_cab_background_top_material = 0x7f070038;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f070039;
	public static final int abc_control_background_material = 0x7f07003a;
	public static final int abc_dialog_material_background = 0x7f07003b;
	public static final int abc_edit_text_material = 0x7f07003c;
	public static final int abc_ic_ab_back_material = 0x7f07003d;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07003e;
	public static final int abc_ic_clear_material = 0x7f07003f;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070040;
	public static final int abc_ic_go_search_api_material = 0x7f070041;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070042;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070043;
	public static final int abc_ic_menu_overflow_material = 0x7f070044;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070045;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070046;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070047;
	public static final int abc_ic_search_api_material = 0x7f070048;
	public static final int abc_ic_voice_search_api_material = 0x7f070049;
	public static final int abc_item_background_holo_dark = 0x7f07004a;
	public static final int abc_item_background_holo_light = 0x7f07004b;
	public static final int abc_list_divider_material = 0x7f07004c;
	public static final int abc_list_divider_mtrl_alpha = 0x7f07004d;
	public static final int abc_list_focused_holo = 0x7f07004e;
	public static final int abc_list_longpressed_holo = 0x7f07004f;
	public static final int abc_list_pressed_holo_dark = 0x7f070050;
	public static final int abc_list_pressed_holo_light = 0x7f070051;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f070052;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f070053;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f070054;
	public static final int abc_list_selector_disabled_holo_light = 0x7f070055;
	public static final int abc_list_selector_holo_dark = 0x7f070056;
	public static final int abc_list_selector_holo_light = 0x7f070057;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070058;
	public static final int abc_popup_background_mtrl_mult = 0x7f070059;
	public static final int abc_ratingbar_indicator_material = 0x7f07005a;
	public static final int abc_ratingbar_material = 0x7f07005b;
	public static final int abc_ratingbar_small_material = 0x7f07005c;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07005d;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07005e;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07005f;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070060;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f070061;
	public static final int abc_seekbar_thumb_material = 0x7f070062;
	public static final int abc_seekbar_tick_mark_material = 0x7f070063;
	public static final int abc_seekbar_track_material = 0x7f070064;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f070065;
	public static final int abc_spinner_textfield_background_material = 0x7f070066;
	public static final int abc_star_black_48dp = 0x7f070067;
	public static final int abc_star_half_black_48dp = 0x7f070068;
	public static final int abc_switch_thumb_material = 0x7f070069;
	public static final int abc_switch_track_mtrl_alpha = 0x7f07006a;
	public static final int abc_tab_indicator_material = 0x7f07006b;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f07006c;
	public static final int abc_text_cursor_material = 0x7f07006d;
	public static final int abc_text_select_handle_left_mtrl = 0x7f07006e;
	public static final int abc_text_select_handle_middle_mtrl = 0x7f07006f;
	public static final int abc_text_select_handle_right_mtrl = 0x7f070070;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f070071;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f070072;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070073;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070074;
	public static final int abc_textfield_search_material = 0x7f070075;
	public static final int abc_vector_test = 0x7f070076;
	/**
	 * The low half jumps from 0x0076 to 0x0087 here. Values are consecutive inside a run of
	 * related names, but the runs themselves need not be adjacent, so the next number after a run
	 * cannot be assumed to belong to the next declared field.
	 */
	public static final int avd_hide_password = 0x7f070087;
	public static final int avd_show_password = 0x7f070088;
	/**
	 * This holds two runs of four: checkbox drawables at 0x7f07013e to 0x7f070141 and radio
	 * drawables at 0x7f070144 to 0x7f070147. In each run a state drawable comes before its
	 * transition animation, matching the ascending values.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f07013e;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07013f;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f070140;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070141;
	public static final int btn_radio_off_mtrl = 0x7f070144;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070145;
	public static final int btn_radio_on_mtrl = 0x7f070146;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070147;
	public static final int design_fab_background = 0x7f07014e;
	public static final int design_ic_visibility = 0x7f07014f;
	public static final int design_ic_visibility_off = 0x7f070150;
	public static final int design_password_eye = 0x7f070151;
	public static final int design_snackbar_background = 0x7f070152;
	/**
	 * The ic_ values run 0x7f070163 to 0x7f07016e, then skip 0x7f07016f and continue at
	 * 0x7f070170. Because names sort as text, ic_search_black_24 at 0x7f070180 still comes before
	 * the icon_ entry below.
	 */
	public static final int ic_arrow_back_black_24 = 0x7f070163;
	public static final int ic_call_answer = 0x7f070164;
	public static final int ic_call_answer_low = 0x7f070165;
	public static final int ic_call_answer_video = 0x7f070166;
	public static final int ic_call_answer_video_low = 0x7f070167;
	public static final int ic_call_decline = 0x7f070168;
	public static final int ic_call_decline_low = 0x7f070169;
	public static final int ic_clear_black_24 = 0x7f07016a;
	public static final int ic_clock_black_24dp = 0x7f07016b;
	public static final int ic_expand_less_22px = 0x7f07016c;
	public static final int ic_expand_more_22px = 0x7f07016d;
	public static final int ic_keyboard_black_24dp = 0x7f07016e;
	public static final int ic_m3_chip_check = 0x7f070170;
	public static final int ic_m3_chip_checked_circle = 0x7f070171;
	public static final int ic_m3_chip_close = 0x7f070172;
	public static final int ic_mtrl_arrow_circle = 0x7f070177;
	public static final int ic_mtrl_checked_circle = 0x7f070178;
	public static final int ic_mtrl_chip_checked_black = 0x7f070179;
	public static final int ic_mtrl_chip_checked_circle = 0x7f07017a;
	public static final int ic_mtrl_chip_close_circle = 0x7f07017b;
	public static final int ic_search_black_24 = 0x7f070180;
	/**
	 * Unlike its three icon_permission_ siblings, this field is inline, so it is a compile-time
	 * constant copied into callers. Its number, 0x7f07020b, lies between icon_permission_location
	 * at 0x7f07020a and icon_permission_sd at 0x7f07020c, although it is declared far from them.
	 */
	public static final int icon_permission_phone = 0x7f07020b;
	/**
	 * The m3_ entries occupy 0x7f070379 through 0x7f07039b with no gap: 0x39b minus 0x379 is 0x22,
	 * or 34, plus one gives the 35 declarations in this run.
	 */
	public static final int m3_action_bar_item_background = 0x7f070379;
	public static final int m3_avd_hide_password = 0x7f07037a;
	public static final int m3_avd_show_password = 0x7f07037b;
	public static final int m3_bottom_sheet_drag_handle = 0x7f07037c;
	public static final int m3_default_action_bar_item_background = 0x7f07037d;
	public static final int m3_default_control_background = 0x7f07037e;
	public static final int m3_default_item_background = 0x7f07037f;
	public static final int m3_default_item_background_borderless = 0x7f070380;
	public static final int m3_default_list_selector_background = 0x7f070381;
	public static final int m3_focus_ring_action_bar_item_background = 0x7f070382;
	public static final int m3_focus_ring_control_background = 0x7f070383;
	public static final int m3_focus_ring_framework_button_background = 0x7f070384;
	public static final int m3_focus_ring_framework_button_background_borderless = 0x7f070385;
	public static final int m3_focus_ring_framework_button_background_shape = 0x7f070386;
	public static final int m3_focus_ring_framework_checkbox_background = 0x7f070387;
	public static final int m3_focus_ring_item_background = 0x7f070388;
	public static final int m3_focus_ring_item_background_borderless = 0x7f070389;
	public static final int m3_focus_ring_list_selector_background = 0x7f07038a;
	public static final int m3_focus_ring_toolbar_action_bar_item_background = 0x7f07038b;
	public static final int m3_focus_ring_toolbar_selectable_item_background = 0x7f07038c;
	public static final int m3_focus_ring_toolbar_selectable_item_background_borderless = 0x7f07038d;
	public static final int m3_ic_check_24px = 0x7f07038e;
	public static final int m3_overflow_item_checkbox = 0x7f07038f;
	public static final int m3_password_eye = 0x7f070390;
	public static final int m3_popupmenu_background_overlay = 0x7f070391;
	public static final int m3_radiobutton_ripple = 0x7f070392;
	public static final int m3_selectable_item_background = 0x7f070393;
	public static final int m3_selectable_item_background_borderless = 0x7f070394;
	public static final int m3_selection_control_ripple = 0x7f070395;
	public static final int m3_split_button_chevron_avd = 0x7f070396;
	public static final int m3_tabs_background = 0x7f070397;
	public static final int m3_tabs_line_indicator = 0x7f070398;
	public static final int m3_tabs_rounded_line_indicator = 0x7f070399;
	public static final int m3_tabs_transparent_background = 0x7f07039a;
	public static final int m3_toolbar_navigation_circle_background = 0x7f07039b;
	/**
	 * From 0x7f07039b to 0x7f07039e the low half skips two numbers, so material_cursor_drawable
	 * does not follow the m3_ run directly.
	 */
	public static final int material_cursor_drawable = 0x7f07039e;
	public static final int material_ic_calendar_black_24dp = 0x7f07039f;
	public static final int material_ic_clear_black_24dp = 0x7f0703a0;
	public static final int material_ic_edit_black_24dp = 0x7f0703a1;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0703a2;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0703a3;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0703a4;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0703a5;
	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0703a6;
	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0703a7;
	/**
	 * There are 35 material_shape_ values, from 0x7f0703a8 to 0x7f0703ca. Names are ordered as
	 * text rather than by their numeric suffix, so cookie_12 gets 0x7f0703b0 and comes before
	 * cookie_4 at 0x7f0703b1.
	 */
	public static final int material_shape_arch = 0x7f0703a8;
	public static final int material_shape_arrow = 0x7f0703a9;
	public static final int material_shape_boom = 0x7f0703aa;
	public static final int material_shape_bun = 0x7f0703ab;
	public static final int material_shape_burst = 0x7f0703ac;
	public static final int material_shape_circle = 0x7f0703ad;
	public static final int material_shape_clover_4 = 0x7f0703ae;
	public static final int material_shape_clover_8 = 0x7f0703af;
	public static final int material_shape_cookie_12 = 0x7f0703b0;
	public static final int material_shape_cookie_4 = 0x7f0703b1;
	public static final int material_shape_cookie_6 = 0x7f0703b2;
	public static final int material_shape_cookie_7 = 0x7f0703b3;
	public static final int material_shape_cookie_9 = 0x7f0703b4;
	public static final int material_shape_diamond = 0x7f0703b5;
	public static final int material_shape_fan = 0x7f0703b6;
	public static final int material_shape_flower = 0x7f0703b7;
	public static final int material_shape_gem = 0x7f0703b8;
	public static final int material_shape_ghostish = 0x7f0703b9;
	public static final int material_shape_heart = 0x7f0703ba;
	public static final int material_shape_hexagon = 0x7f0703bb;
	public static final int material_shape_oval = 0x7f0703bc;
	public static final int material_shape_pentagon = 0x7f0703bd;
	public static final int material_shape_pill = 0x7f0703be;
	public static final int material_shape_pixel_circle = 0x7f0703bf;
	public static final int material_shape_pixel_triangle = 0x7f0703c0;
	public static final int material_shape_puffy = 0x7f0703c1;
	public static final int material_shape_puffy_diamond = 0x7f0703c2;
	public static final int material_shape_semicircle = 0x7f0703c3;
	public static final int material_shape_slanted_square = 0x7f0703c4;
	public static final int material_shape_soft_boom = 0x7f0703c5;
	public static final int material_shape_soft_burst = 0x7f0703c6;
	public static final int material_shape_square = 0x7f0703c7;
	public static final int material_shape_sunny = 0x7f0703c8;
	public static final int material_shape_triangle = 0x7f0703c9;
	public static final int material_shape_very_sunny = 0x7f0703ca;
	/**
	 * The mtrl_ run spans 0x7f0703cd to 0x7f0703f2, which is 0x25 plus one, or 38 consecutive
	 * values. The checkbox and switch-thumb variants each take their own number, even where two
	 * names list the same states in a different order, such as thumb_checked_unchecked and
	 * thumb_unchecked_checked.
	 */
	public static final int mtrl_bottomsheet_drag_handle = 0x7f0703cd;
	public static final int mtrl_checkbox_button = 0x7f0703ce;
	public static final int mtrl_checkbox_button_checked_unchecked = 0x7f0703cf;
	public static final int mtrl_checkbox_button_icon = 0x7f0703d0;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0703d1;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0703d2;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0703d3;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0703d4;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0703d5;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0703d6;
	public static final int mtrl_checkbox_button_unchecked_checked = 0x7f0703d7;
	public static final int mtrl_close_24px = 0x7f0703d8;
	public static final int mtrl_dialog_background = 0x7f0703d9;
	public static final int mtrl_dropdown_arrow = 0x7f0703da;
	public static final int mtrl_ic_arrow_drop_down = 0x7f0703db;
	public static final int mtrl_ic_arrow_drop_up = 0x7f0703dc;
	public static final int mtrl_ic_cancel = 0x7f0703dd;
	public static final int mtrl_ic_check_mark = 0x7f0703de;
	public static final int mtrl_ic_checkbox_checked = 0x7f0703df;
	public static final int mtrl_ic_checkbox_unchecked = 0x7f0703e0;
	public static final int mtrl_ic_error = 0x7f0703e1;
	public static final int mtrl_ic_indeterminate = 0x7f0703e2;
	public static final int mtrl_navigation_bar_item_background = 0x7f0703e3;
	public static final int mtrl_popupmenu_background = 0x7f0703e4;
	public static final int mtrl_popupmenu_background_overlay = 0x7f0703e5;
	public static final int mtrl_switch_thumb = 0x7f0703e6;
	public static final int mtrl_switch_thumb_checked = 0x7f0703e7;
	public static final int mtrl_switch_thumb_checked_pressed = 0x7f0703e8;
	public static final int mtrl_switch_thumb_checked_unchecked = 0x7f0703e9;
	public static final int mtrl_switch_thumb_pressed = 0x7f0703ea;
	public static final int mtrl_switch_thumb_pressed_checked = 0x7f0703eb;
	public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f0703ec;
	public static final int mtrl_switch_thumb_unchecked = 0x7f0703ed;
	public static final int mtrl_switch_thumb_unchecked_checked = 0x7f0703ee;
	public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f0703ef;
	public static final int mtrl_switch_track = 0x7f0703f0;
	public static final int mtrl_switch_track_decoration = 0x7f0703f1;
	public static final int mtrl_tabs_default_indicator = 0x7f0703f2;
	/**
	 * The mx_ entries take 33 consecutive values, from 0x7f0703f5 to 0x7f070415. Note that
	 * mx_icon_permission_camera at 0x7f070408 is a different field and number from
	 * icon_permission_camera, which the static block sets to 0x7f070209.
	 */
	public static final int mx_bg_picker_check_button = 0x7f0703f5;
	public static final int mx_bg_picker_folder_select = 0x7f0703f6;
	public static final int mx_bg_picker_grid_bottom_info = 0x7f0703f7;
	public static final int mx_dialog_btn_bg_action_circular = 0x7f0703f8;
	public static final int mx_dialog_btn_bg_action_corner = 0x7f0703f9;
	public static final int mx_dialog_btn_bg_cancel_circular = 0x7f0703fa;
	public static final int mx_dialog_btn_bg_cancel_corner = 0x7f0703fb;
	public static final int mx_dialog_btn_bg_upgrade = 0x7f0703fc;
	public static final int mx_dialog_card_bg = 0x7f0703fd;
	public static final int mx_dialog_icon_close = 0x7f0703fe;
	public static final int mx_dialog_icon_error = 0x7f0703ff;
	public static final int mx_dialog_icon_loading = 0x7f070400;
	public static final int mx_dialog_icon_none = 0x7f070401;
	public static final int mx_dialog_icon_select = 0x7f070402;
	public static final int mx_dialog_icon_success = 0x7f070403;
	public static final int mx_dialog_icon_unselect = 0x7f070404;
	public static final int mx_dialog_icon_upgrade = 0x7f070405;
	public static final int mx_dialog_icon_warn = 0x7f070406;
	public static final int mx_dialog_progress_background = 0x7f070407;
	public static final int mx_icon_permission_camera = 0x7f070408;
	public static final int mx_icon_picker_camera = 0x7f070409;
	public static final int mx_icon_picker_checked_text = 0x7f07040a;
	public static final int mx_icon_picker_image_place_holder = 0x7f07040b;
	public static final int mx_icon_picker_more = 0x7f07040c;
	public static final int mx_icon_picker_play = 0x7f07040d;
	public static final int mx_icon_picker_return = 0x7f07040e;
	public static final int mx_icon_picker_select = 0x7f07040f;
	public static final int mx_icon_picker_video = 0x7f070410;
	public static final int mx_picker_dialog_background = 0x7f070411;
	public static final int mx_picker_dialog_cancel_btn = 0x7f070412;
	public static final int mx_picker_dialog_confirm_btn = 0x7f070413;
	public static final int mx_picker_radio_select = 0x7f070414;
	public static final int mx_picker_radio_unselect = 0x7f070415;
	/**
	 * Its value, 0x7f070416, directly follows mx_picker_radio_unselect at 0x7f070415, so no number
	 * lies between the mx_ run and this field.
	 */
	public static final int navigation_empty_icon = 0x7f070416;
	/**
	 * The 13 notification_ fields run 0x7f070419 to 0x7f070425 without a gap.
	 * notify_panel_notification_icon_bg takes the last of them because "notify" sorts after
	 * "notification".
	 */
	public static final int notification_action_background = 0x7f070419;
	public static final int notification_bg = 0x7f07041a;
	public static final int notification_bg_low = 0x7f07041b;
	public static final int notification_bg_low_normal = 0x7f07041c;
	public static final int notification_bg_low_pressed = 0x7f07041d;
	public static final int notification_bg_normal = 0x7f07041e;
	public static final int notification_bg_normal_pressed = 0x7f07041f;
	public static final int notification_icon_background = 0x7f070420;
	public static final int notification_oversize_large_icon_bg = 0x7f070421;
	public static final int notification_template_icon_bg = 0x7f070422;
	public static final int notification_template_icon_low_bg = 0x7f070423;
	public static final int notification_tile_bg = 0x7f070424;
	public static final int notify_panel_notification_icon_bg = 0x7f070425;
	/**
	 * These three are the highest values in the class, 0x7f07044e to 0x7f070450. Any inline field
	 * added after them would need a larger number to keep the column ascending.
	 */
	public static final int test_level_drawable = 0x7f07044e;
	public static final int tooltip_frame_dark = 0x7f07044f;
	public static final int tooltip_frame_light = 0x7f070450;

	// Assigned here rather than inline so they are not compile-time constants
	static {
		// The static block runs once, when the class is initialized. Since these fields are not
		// constants, any read of them from another class triggers that initialization first, so
		// the reader gets the assigned value rather than the default 0. Each blank final must be
		// set here exactly once, or the class does not compile.
		icon_permission_camera = 0x7f070209;
		icon_permission_location = 0x7f07020a;
		// This assignment gives icon_permission_sd 0x7f07020c and passes over 0x7f07020b, which is
		// held by the inline icon_permission_phone field, so the four permission icons fill
		// 0x7f070209 through 0x7f07020c.
		icon_permission_sd = 0x7f07020c;
	}
}
