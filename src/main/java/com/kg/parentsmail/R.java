package com.kg.parentsmail;

public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 0x7f050000;
        public static int activity_vertical_margin = 0x7f050001;
        public static int back_text = 0x7f05000a;
        public static int bt_width = 0x7f05000d;
        public static int title_text = 0x7f050026;
    }

    public static final class drawable {
        private drawable() {}

        public static int bt_bg = 0x7f060041;
        public static int dialog_bg = 0x7f060055;
        public static int ic_launcher = 0x7f060058;
        public static int shap_title_bg = 0x7f06007d;
        public static int shap_webview_bg = 0x7f06007e;
    }

    public static final class id {
        private id() {}

        public static int bottom_layout = 0x7f070048;
        public static int img_back = 0x7f070059;
        public static int middle_layout = 0x7f07006f;
        public static int top_layout = 0x7f07009c;
        public static int txt_title = 0x7f07009d;
        public static int webview = 0x7f0700a2;
    }

    public static final class layout {
        private layout() {}

        public static int kg_dialog = 0x7f090007;
    }

    public static final class string {
        private string() {}

        public static int action_settings = 0x7f0c0002;
        public static int back = 0x7f0c0013;
        public static int my_lib_app_name = 0x7f0c002f;
        public static int my_lib_hello_world = 0x7f0c0030;
        public static int title = 0x7f0c0048;
    }

    public static final class style {
        private style() {}

        public static int MyDialogStyle = 0x7f0d0001;
    }
}
