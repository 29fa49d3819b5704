/*
 * Mirrors five named int values from com.pelleza.link.R$integer into this package. Each is final and
 * is copied when this class initializes, unless its source is a compile-time constant.
 */
package com.pelleza.androidutils;

public final class R$integer
{
    public static final int abc_config_activityDefaultDur = com.pelleza.link.R$integer.abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur = com.pelleza.link.R$integer.abc_config_activityShortDur;
    public static final int cancel_button_image_alpha = com.pelleza.link.R$integer.cancel_button_image_alpha;
    public static final int config_tooltipAnimTime = com.pelleza.link.R$integer.config_tooltipAnimTime;
    public static final int status_bar_notification_info_maxnum = com.pelleza.link.R$integer.status_bar_notification_info_maxnum;

    /**
     * Nothing needs an instance, because all members are static.
     */
    public R$integer()
    {
    }
}
