/*
 * Re-exports seven interpolator resource identifiers from com.pelleza.link.R$interpolator under this
 * package, one field per source field with the same name.
 */
package com.pelleza.plugins;

public final class R$interpolator {
    /**
     * Unlike the sibling classes, each field is set by its own declaration initializer rather than
     * a static block. If the source fields are compile-time constants, these become constants too
     * and readers may have the number copied in when they compile. Otherwise the values are read
     * when this class is initialized.
     */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = com.pelleza.link.R$interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = com.pelleza.link.R$interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;
    public static final int fast_out_slow_in = com.pelleza.link.R$interpolator.fast_out_slow_in;

    public R$interpolator() {
    }
}
