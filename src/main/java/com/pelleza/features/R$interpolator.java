/*
 * Makes the seven interpolator ids of com.pelleza.link.R$interpolator readable under this package
 * through one static initializer that copies them in declaration order. Nothing else runs, and
 * after first access each field is a fixed int.
 */
package com.pelleza.features;

/**
 * Each interpolator id here is copied from com.pelleza.link.R$interpolator, so both classes name the
 * same resource. The values are not compile-time constants.
 */
public final class R$interpolator {
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0;
    public static final int fast_out_slow_in;

    static {
        // This block runs once, on first access, and initializes com.pelleza.link.R$interpolator.
        // If that fails, this class is left unusable and later reads throw NoClassDefFoundError.
        btn_checkbox_checked_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
        btn_checkbox_checked_mtrl_animation_interpolator_1 = com.pelleza.link.R$interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
        btn_checkbox_unchecked_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;
        btn_checkbox_unchecked_mtrl_animation_interpolator_1 = com.pelleza.link.R$interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;
        btn_radio_to_off_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;
        btn_radio_to_on_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;
        fast_out_slow_in = com.pelleza.link.R$interpolator.fast_out_slow_in;
    }
}
