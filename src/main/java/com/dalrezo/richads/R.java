package com.dalrezo.richads;

public final class R {

    public static final class menu {
        public static final int mediation_debugger_activity_menu = 2131623941;
    }

    public static final class raw {
        public static final int detect_people = 2131820548;
        public static final int firebase_common_keep = 2131820549;
        public static final int omsdk_v_1_0 = 2131820558;
        public static final int painting = 2131820559;
    }

    public static final class xml {
        public static final int hyprmx_provider_paths = 2132082689;
        public static final int image_share_filepaths = 2132082690;
        public static final int network_security_config = 2132082691;
        public static final int standalone_badge = 2132082695;
        public static final int standalone_badge_gravity_bottom_end = 2132082696;
        public static final int standalone_badge_gravity_bottom_start = 2132082697;
        public static final int standalone_badge_gravity_top_start = 2132082698;
        public static final int standalone_badge_offset = 2132082699;
    }
}
