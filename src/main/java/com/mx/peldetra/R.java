package com.mx.peldetra;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int mx_dialog_animation_enter = 2130772045;
        public static final int mx_dialog_animation_exit = 2130772046;

        private anim() {
        }
    }

    public static final class color {
        public static final int mx_dialog_color_action = 2131035224;
        public static final int mx_dialog_color_background_button = 2131035225;
        public static final int mx_dialog_color_background_content = 2131035226;
        public static final int mx_dialog_color_background_root = 2131035227;
        public static final int mx_dialog_color_divider = 2131035228;
        public static final int mx_dialog_color_stroke = 2131035229;
        public static final int mx_dialog_color_text = 2131035230;
        public static final int mx_dialog_color_text_action = 2131035231;
        public static final int mx_dialog_color_text_cancel = 2131035232;
        public static final int mx_dialog_color_transparent = 2131035233;
        public static final int mx_dialog_color_upgrade = 2131035234;

        private color() {
        }
    }

    public static final class dimen {
        public static final int mx_dialog_size_action_height = 2131100992;
        public static final int mx_dialog_size_card_corner_radius = 2131100993;
        public static final int mx_dialog_size_divider_large = 2131100994;
        public static final int mx_dialog_size_divider_normal = 2131100995;
        public static final int mx_dialog_size_list_item_height = 2131100996;
        public static final int mx_dialog_size_progress_img = 2131100997;
        public static final int mx_dialog_size_title_layout_height = 2131100998;
        public static final int mx_dialog_text_size_button = 2131100999;
        public static final int mx_dialog_text_size_content = 2131101000;
        public static final int mx_dialog_text_size_small = 2131101001;
        public static final int mx_dialog_text_size_title = 2131101002;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int mx_dialog_btn_bg_action_circular = 2131166200;
        public static final int mx_dialog_btn_bg_action_corner = 2131166201;
        public static final int mx_dialog_btn_bg_cancel_circular = 2131166202;
        public static final int mx_dialog_btn_bg_cancel_corner = 2131166203;
        public static final int mx_dialog_btn_bg_upgrade = 2131166204;
        public static final int mx_dialog_card_bg = 2131166205;
        public static final int mx_dialog_icon_close = 2131166206;
        public static final int mx_dialog_icon_error = 2131166207;
        public static final int mx_dialog_icon_loading = 2131166208;
        public static final int mx_dialog_icon_none = 2131166209;
        public static final int mx_dialog_icon_select = 2131166210;
        public static final int mx_dialog_icon_success = 2131166211;
        public static final int mx_dialog_icon_unselect = 2131166212;
        public static final int mx_dialog_icon_upgrade = 2131166213;
        public static final int mx_dialog_icon_warn = 2131166214;
        public static final int mx_dialog_progress_background = 2131166215;

        private drawable() {
        }
    }

    public static final class id {
        public static final int actionBtn = 2131296314;
        public static final int closeBtn = 2131296539;
        public static final int divider = 2131296678;
        public static final int listView = 2131297729;
        public static final int mxBtnDivider = 2131297847;
        public static final int mxBtnLay = 2131297848;
        public static final int mxCancelBtn = 2131297849;
        public static final int mxCardLay = 2131297850;
        public static final int mxContentLay = 2131297851;
        public static final int mxDelayTxv = 2131297852;
        public static final int mxInfoTxv = 2131297853;
        public static final int mxLoadingImg = 2131297854;
        public static final int mxLoadingTxv = 2131297855;
        public static final int mxMsgTxv = 2131297856;
        public static final int mxNavigationBarView = 2131297857;
        public static final int mxOkBtn = 2131297858;
        public static final int mxProgressBar = 2131297859;
        public static final int mxRootLay = 2131297860;
        public static final int mxSelectTag = 2131297861;
        public static final int mxStatusBarView = 2131297862;
        public static final int mxTipScrollView = 2131297863;
        public static final int mxTipTypeImg = 2131297864;
        public static final int mxTitleLay = 2131297865;
        public static final int mxTitleTxv = 2131297866;

        private id() {
        }
    }

    public static final class layout {
        public static final int mx_content_action_btn = 2131493369;
        public static final int mx_content_cancel_btn = 2131493370;
        public static final int mx_content_divider_btn = 2131493371;
        public static final int mx_content_loading = 2131493372;
        public static final int mx_content_tip = 2131493373;
        public static final int mx_content_tip_textview = 2131493374;
        public static final int mx_dialog_base_card = 2131493375;
        public static final int mx_dialog_list = 2131493376;
        public static final int mx_dialog_list_item = 2131493377;
        public static final int mx_dialog_upgrade = 2131493378;

        private layout() {
        }
    }

    public static final class string {
        public static final int mx_dialog_button_action_text = 2131820818;
        public static final int mx_dialog_button_cancel_text = 2131820819;
        public static final int mx_dialog_tip_title = 2131820820;
        public static final int mx_dialog_upgrade_action = 2131820821;
        public static final int mx_dialog_upgrade_download = 2131820822;
        public static final int mx_dialog_upgrade_install = 2131820823;
        public static final int mx_dialog_upgrade_title = 2131820824;

        private string() {
        }
    }

    public static final class style {
        public static final int MXDialog_Base = 2131886409;
        public static final int mx_dialog_animation = 2131887658;
        public static final int mx_dialog_style_active_btn = 2131887659;
        public static final int mx_dialog_style_cancel_btn = 2131887660;

        private style() {
        }
    }
}
