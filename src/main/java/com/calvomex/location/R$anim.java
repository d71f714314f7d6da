/*
 * Maps each animation resource name to the integer ID that Android resource APIs such as
 * AnimationUtils.loadAnimation take, so callers refer to animations by symbol instead of by
 * number. Each value follows the packed 0xPPTTEEEE layout: 0x7f is the application package, 01 is
 * the type byte shared by every entry here, and the low four hex digits are the entry index.
 * Because the fields are static final ints with constant initializers, javac copies their values
 * into any class that reads them, so a changed value only takes effect in callers that are
 * recompiled.
 */
package com.calvomex.location;

/**
 * Declared final, so it cannot be subclassed, and every member is a static constant read without
 * an instance.
 */
public final class R$anim {
public static final int abc_fade_in = 0x7f010000;
public static final int abc_fade_out = 0x7f010001;
public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
public static final int abc_popup_enter = 0x7f010003;
public static final int abc_popup_exit = 0x7f010004;
public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
public static final int abc_slide_in_bottom = 0x7f010006;
public static final int abc_slide_in_top = 0x7f010007;
public static final int abc_slide_out_bottom = 0x7f010008;
public static final int abc_slide_out_top = 0x7f010009;
public static final int abc_tooltip_enter = 0x7f01000a;
public static final int abc_tooltip_exit = 0x7f01000b;
/**
 * Indices jump from 0x000b on the previous line to 0x000d here, so an ID must never be computed by
 * adding an offset to a neighbouring constant; always reference the named field.
 */
public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000d;
public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000e;
public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;
public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;
public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010011;
public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010012;
public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010013;
public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010014;
public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010015;
public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010016;
public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010017;
public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010018;
/**
 * Another jump, from 0x0018 to 0x0026, shows that the order of fields in this class does not mean
 * the IDs are consecutive.
 */
public static final int design_bottom_sheet_slide_in = 0x7f010026;
public static final int design_bottom_sheet_slide_out = 0x7f010027;
public static final int design_snackbar_in = 0x7f010028;
public static final int design_snackbar_out = 0x7f010029;
public static final int fragment_fast_out_extra_slow_in = 0x7f01003b;
public static final int linear_indeterminate_line1_head_interpolator = 0x7f01003e;
public static final int linear_indeterminate_line1_tail_interpolator = 0x7f01003f;
public static final int linear_indeterminate_line2_head_interpolator = 0x7f010040;
public static final int linear_indeterminate_line2_tail_interpolator = 0x7f010041;
public static final int m3_bottom_sheet_slide_in = 0x7f010042;
public static final int m3_bottom_sheet_slide_out = 0x7f010043;
public static final int m3_motion_fade_enter = 0x7f010044;
public static final int m3_motion_fade_exit = 0x7f010045;
public static final int m3_side_sheet_enter_from_left = 0x7f010046;
public static final int m3_side_sheet_enter_from_right = 0x7f010047;
public static final int m3_side_sheet_exit_to_left = 0x7f010048;
public static final int m3_side_sheet_exit_to_right = 0x7f010049;
public static final int mtrl_bottom_sheet_slide_in = 0x7f01004a;
public static final int mtrl_bottom_sheet_slide_out = 0x7f01004b;
public static final int mtrl_card_lowers_interpolator = 0x7f01004c;
public static final int mx_dialog_animation_enter = 0x7f01004d;
public static final int mx_dialog_animation_exit = 0x7f01004e;
}
