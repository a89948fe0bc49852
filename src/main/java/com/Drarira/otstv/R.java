package com.Drarira.otstv;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int ic_banner_background = 2131099719;
        public static int ic_launcher_background = 2131099720;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_background = 2131230915;
        public static int logo = 2131230916;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_banner = 2131623936;
        public static int ic_banner_foreground = 2131623937;
        public static int ic_launcher = 2131623938;
        public static int ic_launcher_foreground = 2131623939;
        public static int ic_launcher_round = 2131623940;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131820572;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820582;
        public static int default_web_client_id = 2131820603;
        public static int gcm_defaultSenderId = 2131820657;
        public static int google_api_key = 2131820658;
        public static int google_app_id = 2131820659;
        public static int google_crash_reporting_api_key = 2131820660;
        public static int google_storage_bucket = 2131820661;
        public static int project_id = 2131820723;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_OtsTV = 2131886388;
    }
}
