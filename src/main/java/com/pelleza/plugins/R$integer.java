/*
 * Re-exports five integer resource identifiers from com.pelleza.link.R$integer, copying each value
 * once in the static initializer so that readers fetch it at run time.
 */
package com.pelleza.plugins;

public final class R$integer {
    public static final int abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur;
    public static final int cancel_button_image_alpha;
    public static final int config_tooltipAnimTime;
    public static final int status_bar_notification_info_maxnum;

    static {
        // Each name matches its source exactly, so renaming a field in com.pelleza.link.R$integer
        // means renaming it here too, or this class stops compiling.
        abc_config_activityDefaultDur = com.pelleza.link.R$integer.abc_config_activityDefaultDur;
        abc_config_activityShortDur = com.pelleza.link.R$integer.abc_config_activityShortDur;
        cancel_button_image_alpha = com.pelleza.link.R$integer.cancel_button_image_alpha;
        config_tooltipAnimTime = com.pelleza.link.R$integer.config_tooltipAnimTime;
        status_bar_notification_info_maxnum = com.pelleza.link.R$integer.status_bar_notification_info_maxnum;
    }

    public R$integer() {
    }
}
