/*
 * Re-exports eleven int values from com.pelleza.link.R$interpolator under the same names, copying
 * each one in the static block when the class is first initialized. Because they are assigned
 * there, none of them is a constant expression usable as a switch label.
 */
package com.pelleza.plaidstyleutils;

public final class R$interpolator {
  /**
   * The _0 and _1 suffixes are just part of the field names. Each field is copied on its own from
   * the source field with the identical name.
   */
  public static final int btn_checkbox_checked_mtrl_animation_interpolator_0;
  
  public static final int btn_checkbox_checked_mtrl_animation_interpolator_1;
  
  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0;
  
  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1;
  
  public static final int btn_radio_to_off_mtrl_animation_interpolator_0;
  
  public static final int btn_radio_to_on_mtrl_animation_interpolator_0;
  
  public static final int fast_out_slow_in;
  
  public static final int mtrl_fast_out_linear_in;
  
  public static final int mtrl_fast_out_slow_in;
  
  public static final int mtrl_linear;
  
  public static final int mtrl_linear_out_slow_in;
  
  static {
    // Each line copies one int unchanged. Like the declarations, the assignments stay in character
    // order, so the mtrl_ names follow fast_out_slow_in.
    btn_checkbox_checked_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
    btn_checkbox_checked_mtrl_animation_interpolator_1 = com.pelleza.link.R$interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
    btn_checkbox_unchecked_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;
    btn_checkbox_unchecked_mtrl_animation_interpolator_1 = com.pelleza.link.R$interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;
    btn_radio_to_off_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;
    btn_radio_to_on_mtrl_animation_interpolator_0 = com.pelleza.link.R$interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;
    fast_out_slow_in = com.pelleza.link.R$interpolator.fast_out_slow_in;
    mtrl_fast_out_linear_in = com.pelleza.link.R$interpolator.mtrl_fast_out_linear_in;
    mtrl_fast_out_slow_in = com.pelleza.link.R$interpolator.mtrl_fast_out_slow_in;
    mtrl_linear = com.pelleza.link.R$interpolator.mtrl_linear;
    mtrl_linear_out_slow_in = com.pelleza.link.R$interpolator.mtrl_linear_out_slow_in;
  }
}
