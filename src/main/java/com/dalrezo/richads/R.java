package com.dalrezo.richads;

public final class R {

    public static final class anim {
        public static final int in_from_up = com.obravia.appglobal.R.anim.in_from_up;
    }

    public static final class id {
        public static final int btnGetRewards = com.obravia.appglobal.R.id.btnGetRewards;
        public static final int btnGoPremium = com.obravia.appglobal.R.id.btnGoPremium;
        public static final int btn_cancel = com.obravia.appglobal.R.id.btn_cancel;
        public static final int btn_ok = com.obravia.appglobal.R.id.btn_ok;
        public static final int dialog_confirm_content = com.obravia.appglobal.R.id.dialog_confirm_content;
        public static final int dialog_confirm_title = com.obravia.appglobal.R.id.dialog_confirm_title;
        public static final int layoutWatchAds = com.obravia.appglobal.R.id.layoutWatchAds;
        public static final int tvNormal = com.obravia.appglobal.R.id.tvNormal;
        public static final int tvWatchAds = com.obravia.appglobal.R.id.tvWatchAds;
    }

    public static final class layout {
        public static final int dialog_quality_reward_ads = com.obravia.appglobal.R.layout.dialog_quality_reward_ads;
        public static final int my_dialog_rewards = com.obravia.appglobal.R.layout.my_dialog_rewards;
    }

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

    public static final class string {
        public static final int content_check_remove_ads = com.obravia.appglobal.R.string.content_check_remove_ads;
        public static final int dalrezo_photo_save = com.obravia.appglobal.R.string.dalrezo_photo_save;
        public static final int dalrezo_photo_save_hd = com.obravia.appglobal.R.string.dalrezo_photo_save_hd;
        public static final int dialog_check_premium_title_global = com.obravia.appglobal.R.string.dialog_check_premium_title_global;
        public static final int remove_ad_ = com.obravia.appglobal.R.string.remove_ad_;
        public static final int wait_btn_high_rewards = com.obravia.appglobal.R.string.wait_btn_high_rewards;
        public static final int wait_btn_text_rewards2 = com.obravia.appglobal.R.string.wait_btn_text_rewards2;
    }
}
