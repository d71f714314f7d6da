package com.mx.quasatra;

public final class R {

    private R() {
    }

    public static final class animator {
        public static final int mx_fragment_in = 2130837545;
        public static final int mx_fragment_out = 2130837546;

        private animator() {
        }
    }

    public static final class color {
        public static final int mx_picker_color_background = 2131035235;
        public static final int mx_picker_color_important = 2131035236;
        public static final int mx_picker_color_item_background = 2131035237;
        public static final int mx_picker_color_select = 2131035238;

        private color() {
        }
    }

    public static final class dimen {
        public static final int mx_img_picker_text_size_normal = 2131101003;
        public static final int mx_img_picker_text_size_small = 2131101004;
        public static final int mx_img_picker_text_size_small_most = 2131101005;
        public static final int mx_picker_bar_height = 2131101006;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int mx_bg_picker_check_button = 2131166197;
        public static final int mx_bg_picker_folder_select = 2131166198;
        public static final int mx_bg_picker_grid_bottom_info = 2131166199;
        public static final int mx_icon_permission_camera = 2131166216;
        public static final int mx_icon_picker_camera = 2131166217;
        public static final int mx_icon_picker_checked_text = 2131166218;
        public static final int mx_icon_picker_image_place_holder = 2131166219;
        public static final int mx_icon_picker_more = 2131166220;
        public static final int mx_icon_picker_play = 2131166221;
        public static final int mx_icon_picker_return = 2131166222;
        public static final int mx_icon_picker_select = 2131166223;
        public static final int mx_icon_picker_video = 2131166224;
        public static final int mx_picker_dialog_background = 2131166225;
        public static final int mx_picker_dialog_cancel_btn = 2131166226;
        public static final int mx_picker_dialog_confirm_btn = 2131166227;
        public static final int mx_picker_radio_select = 2131166228;
        public static final int mx_picker_radio_unselect = 2131166229;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottomLay = 2131296442;
        public static final int cancelBtn = 2131296465;
        public static final int emptyTxv = 2131296722;
        public static final int folderMoreImg = 2131296769;
        public static final int folderMoreLay = 2131296770;
        public static final int folderNameTxv = 2131296771;
        public static final int folderRecycleView = 2131296772;
        public static final int icon = 2131296873;
        public static final int img = 2131296883;
        public static final int imgSizeTxv = 2131296889;
        public static final int indexLay = 2131296899;
        public static final int indexTxv = 2131296902;
        public static final int infoTxv = 2131296931;
        public static final int okBtn = 2131297938;
        public static final int originalTxv = 2131297963;
        public static final int photoView = 2131298007;
        public static final int playBtn = 2131298028;
        public static final int previewBtn = 2131298038;
        public static final int recycleView = 2131298077;
        public static final int returnBtn = 2131298087;
        public static final int rootLay = 2131298107;
        public static final int selectBG = 2131298162;
        public static final int selectBtn = 2131298163;
        public static final int selectImg = 2131298167;
        public static final int selectLay = 2131298168;
        public static final int selectTag = 2131298169;
        public static final int titleTxv = 2131298382;
        public static final int videoLengthTxv = 2131298531;
        public static final int videoTag = 2131298532;
        public static final int willResizeImg = 2131298569;
        public static final int willResizeLay = 2131298570;

        private id() {
        }
    }

    public static final class layout {
        public static final int mx_picker_activity_img_picker = 2131493379;
        public static final int mx_picker_activity_img_show = 2131493380;
        public static final int mx_picker_adapt_folder_item = 2131493381;
        public static final int mx_picker_adapt_img_camera = 2131493382;
        public static final int mx_picker_adapt_img_item = 2131493383;
        public static final int mx_picker_adapt_img_scan_item = 2131493384;
        public static final int mx_picker_adapt_img_scan_video_item = 2131493385;
        public static final int mx_picker_adapt_img_show_item = 2131493386;
        public static final int mx_picker_dialog_permission_layout = 2131493387;
        public static final int mx_picker_fragment_picker = 2131493388;
        public static final int mx_picker_fragment_picker_full = 2131493389;

        private layout() {
        }
    }

    public static final class string {
        public static final int mx_picker_action_cancel = 2131820825;
        public static final int mx_picker_action_confirm = 2131820826;
        public static final int mx_picker_string_all = 2131820827;
        public static final int mx_picker_string_empty = 2131820828;
        public static final int mx_picker_string_image_limit_tip = 2131820829;
        public static final int mx_picker_string_need_permission_camera = 2131820830;
        public static final int mx_picker_string_need_permission_group = 2131820831;
        public static final int mx_picker_string_need_permission_storage = 2131820832;
        public static final int mx_picker_string_need_permission_title = 2131820833;
        public static final int mx_picker_string_not_compress = 2131820834;
        public static final int mx_picker_string_open_failed = 2131820835;
        public static final int mx_picker_string_preview = 2131820836;
        public static final int mx_picker_string_select = 2131820837;
        public static final int mx_picker_string_show_list = 2131820838;
        public static final int mx_picker_string_take_pic = 2131820839;
        public static final int mx_picker_string_take_video = 2131820840;
        public static final int mx_picker_string_video_limit_length_tip = 2131820841;
        public static final int mx_picker_string_video_limit_tip = 2131820842;

        private string() {
        }
    }

    public static final class style {
        public static final int MXDialog = 2131886408;

        private style() {
        }
    }

    public static final class xml {
        public static final int mx_image_picker_file_paths = 2132017160;

        private xml() {
        }
    }
}
