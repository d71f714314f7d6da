/*
 * Lists int identifiers for animator resources, which Android code hands to
 * AnimatorInflater.loadAnimator or, for entries that describe state lists, to
 * AnimatorInflater.loadStateListAnimator. Each value keeps the 0xPPTTEEEE resource ID layout with
 * package byte 0x7f and type byte 0x02. The distinct type byte keeps these IDs apart from the
 * animation IDs of type 0x01 even where the entry indices match.
 */
package com.calvomex.login;

public final class R$animator {

    /**
     * Example: 0x7f020000 has entry index 0, the same as abc_fade_in at 0x7f010000, yet the two
     * IDs differ in the type byte, 0x02 against 0x01, so one cannot resolve to the other.
     */
    public static final int chevron_checked_unchecked = 0x7f020000;

    public static final int chevron_unchecked_checked = 0x7f020001;

    public static final int design_appbar_state_list_animator = 0x7f020002;

    public static final int design_fab_hide_motion_spec = 0x7f020003;

    public static final int design_fab_show_motion_spec = 0x7f020004;

    public static final int fragment_close_enter = 0x7f020005;

    public static final int fragment_close_exit = 0x7f020006;

    public static final int fragment_fade_enter = 0x7f020007;

    public static final int fragment_fade_exit = 0x7f020008;

    public static final int fragment_open_enter = 0x7f020009;

    public static final int fragment_open_exit = 0x7f02000a;

    /**
     * Entry index skips from 0x000a to 0x000c, so IDs in this class must be referenced by name,
     * not derived from a neighbour.
     */
    public static final int m3_appbar_state_list_animator = 0x7f02000c;

    public static final int m3_btn_elevated_btn_state_list_anim = 0x7f02000d;

    public static final int m3_btn_state_list_anim = 0x7f02000e;

    public static final int m3_card_elevated_state_list_anim = 0x7f02000f;

    public static final int m3_card_state_list_anim = 0x7f020010;

    public static final int m3_chip_state_list_anim = 0x7f020011;

    public static final int m3_elevated_chip_state_list_anim = 0x7f020012;

    public static final int m3_extended_fab_change_size_collapse_motion_spec = 0x7f020013;

    public static final int m3_extended_fab_change_size_expand_motion_spec = 0x7f020014;

    public static final int m3_extended_fab_hide_motion_spec = 0x7f020015;

    public static final int m3_extended_fab_show_motion_spec = 0x7f020016;

    public static final int m3_extended_fab_state_list_animator = 0x7f020017;

    public static final int m3_fab_state_list_animator = 0x7f020018;

    public static final int m3_split_button_chevron_overshoot_interpolator = 0x7f020019;

    public static final int m3_split_button_chevron_reverse_rotation = 0x7f02001a;

    public static final int m3_split_button_chevron_rotation = 0x7f02001b;

    public static final int mtrl_btn_state_list_anim = 0x7f02001c;

    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f02001d;

    public static final int mtrl_card_state_list_anim = 0x7f02001e;

    public static final int mtrl_chip_state_list_anim = 0x7f02001f;

    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020020;

    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020021;

    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f020022;

    public static final int mtrl_extended_fab_show_motion_spec = 0x7f020023;

    public static final int mtrl_extended_fab_state_list_animator = 0x7f020024;

    public static final int mtrl_fab_hide_motion_spec = 0x7f020025;

    public static final int mtrl_fab_show_motion_spec = 0x7f020026;

    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020027;

    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020028;

    /**
     * mx_fragment_in and mx_fragment_out hold consecutive entries 0x29 and 0x2a; because they are
     * static final ints, callers inline the numbers, so renumbering them requires rebuilding every
     * caller.
     */
    public static final int mx_fragment_in = 0x7f020029;

    public static final int mx_fragment_out = 0x7f02002a;
}
