package com.braratra.library;

public final class R {
    public static final class color {
        public static int web_bg = 2131100334;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 2131820578;

        private string() {
        }
    }
}
