/*
 * Holds boolean resource IDs with type byte 0x04, which Resources.getBoolean resolves to the
 * configured true or false value.
 */
package com.calvomex.login;

public final class R$bool {

    public static final int abc_action_bar_embed_tabs = 0x7f040000;

    public static final int abc_config_actionMenuItemAllCaps = 0x7f040001;

    public static final int m3_focus_rings_enabled = 0x7f040002;

    public static final int mtrl_btn_textappearance_all_caps = 0x7f040003;

    public static final int timepicker_force_input_mode_keyboard = 0x7f040004;
}
