/*
 * Re-exports the interpolator resource ids by aliasing each field of com.pelleza.link.R$interpolator
 * under the same name in this package.
 */
package com.pelleza.link_chrome_custom_tabs;

public final class R$interpolator {
  /**
   * The _0 and _1 suffixes are part of the copied names. Each is its own field, and nothing here
   * derives one from the other or treats them as consecutive.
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
