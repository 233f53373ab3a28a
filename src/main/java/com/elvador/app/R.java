package com.elvador.app;

public final class R {
    public static final class id {
        public static final int activity_main_webview=0x7f060000;
        private id() {}
    }

    public static final class layout {
        public static final int activity_main=0x7f020000;
        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
        public static final int logo=0x7f030001;
        private mipmap() {}
    }

    public static final class string {
        public static final int app_name=0x7f040000;
        private string() {}
    }

    public static final class style {
        public static final int AppTheme=0x7f050000;
        private style() {}
    }

    private R() {}
}
