/*
 * Keys for intent extras that carry a chosen title, content and group.
 */
package com.obravia.piclayer.Util;

public class PositionExtras {
    public static String positionTitle ="POSITION_TITLE";
    public static String positionContent ="POSITION_CONTENT";
    public static String positionGroup ="POSITION_GROUP";
}
