/*
 * Maps each CollageView.Direction ordinal to a number usable in a switch: TOP 1, BOTTOM 2, RIGHT
 * 3, LEFT 4, and any other constant 0.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

public class EdgeSwitchMap {
    public static final int[] ordinalMap;
    static {
        ordinalMap=new int[CollageView.Direction.values().length];
        // A constant absent at run time leaves its slot at 0 rather than failing class loading.
        try { ordinalMap[CollageView.Direction.TOP.ordinal()]=1;} catch(NoSuchFieldError e){}
        try { ordinalMap[CollageView.Direction.BOTTOM.ordinal()]=2;} catch(NoSuchFieldError e){}
        try { ordinalMap[CollageView.Direction.RIGHT.ordinal()]=3;}catch(NoSuchFieldError e){}
        try { ordinalMap[CollageView.Direction.LEFT.ordinal()]=4;} catch(NoSuchFieldError e){}
    }
}
