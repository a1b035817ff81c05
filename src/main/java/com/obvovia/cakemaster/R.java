package com.obvovia.cakemaster;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int kiwigo_color_black = 0x7f040028;
        public static int kiwigo_color_gray = 0x7f040029;
        public static int kiwigo_color_green = 0x7f04002a;
        public static int kiwigo_color_green_2 = 0x7f04002b;
        public static int kiwigo_color_green_3 = 0x7f04002c;
        public static int kiwigo_color_primary = 0x7f04002d;
        public static int kiwigo_color_secondary = 0x7f04002e;
        public static int kiwigo_color_tertiary = 0x7f04002f;
        public static int kiwigo_color_white = 0x7f040030;
    }

    public static final class drawable {
        private drawable() {}

        public static int icon = 0x7f060059;
        public static int kiwigo_age_btn_bg = 0x7f06005a;
        public static int kiwigo_age_layout_bg = 0x7f06005b;
        public static int kiwigo_agree_bg = 0x7f06005c;
        public static int kiwigo_birthday_bg = 0x7f06005d;
        public static int kiwigo_btn_close = 0x7f06005e;
        public static int kiwigo_btn_gray = 0x7f06005f;
        public static int kiwigo_btn_green = 0x7f060060;
        public static int kiwigo_btn_green_ing = 0x7f060061;
        public static int kiwigo_btn_red = 0x7f060062;
        public static int kiwigo_btn_red_ing = 0x7f060063;
        public static int kiwigo_btn_yes = 0x7f060064;
        public static int kiwigo_cha_3 = 0x7f060065;
        public static int kiwigo_checkbox_style = 0x7f060066;
        public static int kiwigo_disagree_bg = 0x7f060067;
        public static int kiwigo_duigoukuai = 0x7f060068;
        public static int kiwigo_privacy_bg = 0x7f060069;
        public static int kiwigo_privacy_bg_l = 0x7f06006a;
        public static int kiwigo_privacy_checkbox = 0x7f06006b;
        public static int kiwigo_privacy_checkbox_press = 0x7f06006c;
        public static int kiwigo_privacy_top_bg_l = 0x7f06006d;
        public static int kiwigo_select = 0x7f06006e;
    }

    public static final class id {
        private id() {}

        public static int kiwigo_agree = 0x7f07005e;
        public static int kiwigo_birthday = 0x7f07005f;
        public static int kiwigo_close = 0x7f070060;
        public static int kiwigo_confim = 0x7f070061;
        public static int kiwigo_disagree = 0x7f070062;
        public static int kiwigo_numberPickerView = 0x7f070063;
        public static int kiwigo_numberPickerView2 = 0x7f070064;
        public static int kiwigo_progressbar = 0x7f070065;
        public static int kiwigo_rootView = 0x7f070066;
        public static int kiwigo_url = 0x7f070067;
        public static int kiwigo_webView = 0x7f070068;
        public static int kiwigo_yes = 0x7f070069;
    }

    public static final class layout {
        private layout() {}

        public static int kiwigo_dialog_age = 0x7f090008;
        public static int kiwigo_dialog_agechoose = 0x7f090009;
        public static int kiwigo_protocol_dialog = 0x7f09000a;
    }

    public static final class string {
        private string() {}

        public static int E_MAIL = 0x7f0c0001;
        public static int adjust_id = 0x7f0c0003;
        public static int admob_id = 0x7f0c0004;
        public static int app_id = 0x7f0c0006;
        public static int app_name = 0x7f0c0007;
        public static int facebook_id = 0x7f0c0027;
        public static int kiwigo_agree = 0x7f0c002b;
        public static int kiwigo_disagree = 0x7f0c002c;
        public static int kiwigo_privacy_tips = 0x7f0c002d;
        public static int kiwigo_privacy_title = 0x7f0c002e;
        public static int privacy_policy_url = 0x7f0c003f;
        public static int umeng_id = 0x7f0c0049;
    }

    public static final class style {
        private style() {}

        public static int kiwigo_MyDialogStyle = 0x7f0d0026;
        public static int kiwigo_checkbox_style = 0x7f0d0027;
    }

    public static final class xml {
        private xml() {}

        public static int file_paths = 0x7f0f0001;
        public static int network_security_config = 0x7f0f0004;
    }
}
