package io.presage;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int presage_notification = 2131427477;

        private layout() {
        }
    }

    public static final class style {
        public static final int Presage_AdScreen = 2131755281;
        public static final int Presage_AdScreen_Translucent = 2131755282;

        private style() {
        }
    }

    public static final class raw {
        public static final int mraid = 2131623936;

        private raw() {
        }
    }

    public static final class string {
        public static final int presage_app_install_notification_title = 2131689758;
        public static final int presage_app_install_wait = 2131689759;

        private string() {
        }
    }

    public static final class drawable {
        public static final int btn_presage_mraid_close = 2131165296;
        public static final int ic_presage_notification_icon = 2131165362;

        private drawable() {
        }
    }
}
