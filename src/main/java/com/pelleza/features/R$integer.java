package com.pelleza.features;

/**
 * Each value is the resource id copied from com.pelleza.link.R$integer, not the configured number.
 * The number itself has to be read through Resources.
 */
public final class R$integer {
    public static final int abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur;
    public static final int abc_max_action_buttons;
    public static final int cancel_button_image_alpha;
    public static final int config_tooltipAnimTime;
    public static final int status_bar_notification_info_maxnum;

    static {
        abc_config_activityDefaultDur = com.pelleza.link.R$integer.abc_config_activityDefaultDur;
        abc_config_activityShortDur = com.pelleza.link.R$integer.abc_config_activityShortDur;
        abc_max_action_buttons = com.pelleza.link.R$integer.abc_max_action_buttons;
        cancel_button_image_alpha = com.pelleza.link.R$integer.cancel_button_image_alpha;
        config_tooltipAnimTime = com.pelleza.link.R$integer.config_tooltipAnimTime;
        status_bar_notification_info_maxnum = com.pelleza.link.R$integer.status_bar_notification_info_maxnum;
    }
}
