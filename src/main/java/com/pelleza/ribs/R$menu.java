package com.pelleza.ribs;

/**
 * The single menu id is taken from com.pelleza.link.R$menu, so both packages use one id.
 */
public final class R$menu {
  public static final int test_menu = com.pelleza.link.R$menu.test_menu;
}
