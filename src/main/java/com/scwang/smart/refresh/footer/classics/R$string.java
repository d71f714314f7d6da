/*
 * Maps string names to fixed int constants, in the form Android code uses to look up string
 * resources by ID. The class holds no state and no methods, only static final int fields. Because
 * each field is a compile-time constant, Java copies its value into any class that reads it, so a
 * changed value only takes effect in callers after they are recompiled.
 */
package com.scwang.smart.refresh.footer.classics;

/**
 * Declared final with only static fields, so no instance or subclass is ever needed; callers read
 * the fields directly, e.g. R$string.srl_footer_loading.
 */
public final class R$string {
    /**
     * The abc_ entries run consecutively from 2131820544 up to 2131820570, one higher per line, so
     * the 27 entries span 2131820570 - 2131820544 + 1 = 27 values.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * After abc_toolbar_collapse_description (2131820570) this value jumps to 2131820581, skipping
     * ten numbers, so IDs cannot be derived by adding an offset to a neighbour.
     */
    public static final int appbar_scrolling_view_behavior = 2131820581;
    public static final int bottom_sheet_behavior = 2131820586;
    public static final int character_counter_content_description = 2131820615;
    public static final int character_counter_pattern = 2131820617;
    public static final int fab_transformation_scrim_behavior = 2131820625;
    public static final int fab_transformation_sheet_behavior = 2131820626;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820640;
    public static final int mtrl_chip_close_icon_content_description = 2131820762;
    public static final int password_toggle_content_description = 2131820848;
    public static final int path_password_eye = 2131820849;
    public static final int path_password_eye_mask_strike_through = 2131820850;
    public static final int path_password_eye_mask_visible = 2131820851;
    public static final int path_password_strike_through = 2131820852;
    public static final int search_menu_title = 2131820858;
    /**
     * The srl_ entries again run consecutively, from 2131820870 to 2131820878, nine values for the
     * nine names.
     */
    public static final int srl_component_falsify = 2131820870;
    public static final int srl_content_empty = 2131820871;
    public static final int srl_footer_failed = 2131820872;
    public static final int srl_footer_finish = 2131820873;
    public static final int srl_footer_loading = 2131820874;
    public static final int srl_footer_nothing = 2131820875;
    public static final int srl_footer_pulling = 2131820876;
    public static final int srl_footer_refreshing = 2131820877;
    public static final int srl_footer_release = 2131820878;
    /**
     * The last and highest value, 2131820915, follows a gap of 36 after srl_footer_release
     * (2131820878).
     */
    public static final int status_bar_notification_info_overflow = 2131820915;

}
