/*
 * Mirrors seven interpolator ids from com.pelleza.link.R$interpolator under identical names, each
 * fixed once this class is initialized.
 */
package com.pelleza.androidutils;

public final class R$interpolator
{
    /**
     * The _0 and _1 endings are part of the names, not array indexes. Each field copies only its
     * own same-named source, so reading _1 never depends on _0.
     */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = com.pelleza.link.R$interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = com.pelleza.link.R$interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;
    public static final int fast_out_slow_in = com.pelleza.link.R$interpolator.fast_out_slow_in;

    /**
     * Instances hold nothing; read the fields statically.
     */
    public R$interpolator()
    {
    }
}
