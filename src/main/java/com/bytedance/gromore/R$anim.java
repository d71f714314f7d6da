/*
 * Maps animation resource names to the integer IDs that Android resource lookups take. Most are
 * compile-time constants; the cj_pay entries without an initializer are blank finals that the
 * static block assigns once, when the class is initialized.
 */
package com.bytedance.gromore;

/** Animation resource IDs. */
public final class R$anim {
    /**
     * IDs follow the Android package-type-entry layout: 0x7f in the top byte, 0x01 next, and the
     * entry index in the low 16 bits, so abc_tooltip_exit is entry 0x0b, 11.
     */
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
    public static final int bullet_bottom_dialog_enter = 0x7f010019;
    public static final int bullet_bottom_dialog_exit = 0x7f01001a;
    /**
     * As a blank final this is not a constant expression, so other classes read it from this class
     * at run time instead of copying the value in, and it cannot be a switch case label.
     */
    public static final int cj_pay_activity_add_in_animation;
    public static final int cj_pay_activity_fade_in_animation;
    public static final int cj_pay_activity_fade_out_animation;
    public static final int cj_pay_activity_remove_out_animation;
    /**
     * This one has an initializer, so it stays a constant even though it sits between the blank
     * finals.
     */
    public static final int cj_pay_expo_easeout_interpolator = 0x7f01001f;
    public static final int cj_pay_fragment_down_out_animation;
    public static final int cj_pay_fragment_up_in_animation;
    public static final int cj_pay_quadratic_easein_interpolator = 0x7f010022;
    public static final int cj_pay_slide_in_from_bottom_with_bezier;
    public static final int cj_pay_slide_out_to_bottom_with_bezier;
    public static final int cj_pay_slide_right_in;
    public static final int ec_alpha_in = 0x7f01002a;
    public static final int ec_alpha_out = 0x7f01002b;
    public static final int ec_base_enter = 0x7f01002c;
    public static final int ec_base_exit = 0x7f01002d;
    public static final int ec_bottom_in = 0x7f01002e;
    public static final int ec_bottom_out = 0x7f01002f;
    public static final int ec_commerce_activity_in = 0x7f010030;
    public static final int ec_commerce_activity_out = 0x7f010031;
    public static final int ec_commerce_pre_out = 0x7f010032;
    public static final int ec_pop_bottom_in = 0x7f010033;
    public static final int ec_pop_bottom_out = 0x7f010034;
    public static final int ec_pop_slide_in = 0x7f010035;
    public static final int ec_pop_slide_out = 0x7f010036;
    public static final int ec_slide_in = 0x7f010037;
    public static final int ec_slide_out = 0x7f010038;
    public static final int ec_zoom_in = 0x7f010039;
    public static final int ec_zoom_out = 0x7f01003a;
    public static final int shopping_popup_fade_in = 0x7f01004f;
    public static final int shopping_popup_fade_out = 0x7f010050;

    static {
        // Each blank final must be assigned exactly once here or compilation fails; these fill IDs
        // 0x1b through 0x25 except 0x1f and 0x22, which the constants above hold.
        cj_pay_activity_add_in_animation = 0x7f01001b;
        cj_pay_activity_fade_in_animation = 0x7f01001c;
        cj_pay_activity_fade_out_animation = 0x7f01001d;
        cj_pay_activity_remove_out_animation = 0x7f01001e;
        cj_pay_fragment_down_out_animation = 0x7f010020;
        cj_pay_fragment_up_in_animation = 0x7f010021;
        cj_pay_slide_in_from_bottom_with_bezier = 0x7f010023;
        cj_pay_slide_out_to_bottom_with_bezier = 0x7f010024;
        cj_pay_slide_right_in = 0x7f010025;
    }
}
