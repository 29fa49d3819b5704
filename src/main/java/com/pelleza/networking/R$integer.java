package com.pelleza.networking;

/**
 * Each field forwards the value of the same-named field in com.pelleza.link.R$integer, so both
 * packages resolve a name to one integer.
 */
public final class R$integer {
    public static final int abc_config_activityDefaultDur = com.pelleza.link.R$integer.abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur = com.pelleza.link.R$integer.abc_config_activityShortDur;
    public static final int abc_max_action_buttons = com.pelleza.link.R$integer.abc_max_action_buttons;
    public static final int cancel_button_image_alpha = com.pelleza.link.R$integer.cancel_button_image_alpha;
    public static final int config_tooltipAnimTime = com.pelleza.link.R$integer.config_tooltipAnimTime;
    public static final int status_bar_notification_info_maxnum = com.pelleza.link.R$integer.status_bar_notification_info_maxnum;
}
