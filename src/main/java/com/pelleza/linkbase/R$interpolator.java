package com.pelleza.linkbase;

/**
 * Each field is an interpolator resource ID with the same value as the same-named field of
 * com.pelleza.link.R$interpolator. Pass one to AnimationUtils.loadInterpolator(context, id) to get
 * an Interpolator. The _0 and _1 suffixes name separate resources, not positions in one array.
 */
public final class R$interpolator {
  public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;

  public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = com.pelleza.link.R$interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;

  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;

  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = com.pelleza.link.R$interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;

  public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;

  public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;

  public static final int fast_out_slow_in = com.pelleza.link.R$interpolator.fast_out_slow_in;

  public static final int mtrl_fast_out_linear_in = com.pelleza.link.R$interpolator.mtrl_fast_out_linear_in;

  public static final int mtrl_fast_out_slow_in = com.pelleza.link.R$interpolator.mtrl_fast_out_slow_in;

  public static final int mtrl_linear = com.pelleza.link.R$interpolator.mtrl_linear;

  public static final int mtrl_linear_out_slow_in = com.pelleza.link.R$interpolator.mtrl_linear_out_slow_in;
}
