/*
 * Lists the background categories. Each has a folder used to build asset or on-disk paths and a
 * number used for numbered asset files. fromIndex maps a position to a type through a fixed
 * eight-entry table that leaves out some constants. The mutable selected flag sits on the shared
 * enum constant, so every holder of that value sees it.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget.newbgview;

public enum BackgroundType
{
    Collage(0,"collage"),
    home(0, "home"),
    IMAGE(0, "image"),
    COLOR(0, "newbackgroud/color"),
    GRADIENT(27, "365", "gradient", true, true),
    VALENTINE(17, "276", "valentine", true, true),
    VALENTINE2(10, "457", "valentine2", true, true),
    DARK(14, "183", "dark", true, true),
    LIGHT(14, "169","light" , true, true),
    GOLDEN(11, "338", "golden", true, true),


    Theme(15, "theme/bg"),
    ;

    public String resName;
    public String label;
    public boolean online = false;
    public boolean resizable = false;
    public String folder;
    public String onlinePath;
    public String tag;
    public int number;
    public boolean selected = false;


    /**
     * Used by the downloadable packs. It sets the online and resizable flags and derives
     * onlinePath, e.g. GRADIENT gets "newbackgroud/online/gradient.png".
     */
    private BackgroundType(int number, String resName, String folder, boolean isOnline, boolean resizable)
    {
        this.number = number;
        this.folder = folder;
        this.online = isOnline;
        this.resizable = resizable;
        this.resName = resName;
        this.onlinePath = "newbackgroud/online" + "/" + folder + ".png";
    }

    /**
     * Sets only number and folder. online and resizable stay false, and resName and onlinePath
     * stay null. Neither constructor sets label or tag.
     */
    BackgroundType(int bokeh, String color) {
        this.number = bokeh;
        this.folder = color;
    }

    public static BackgroundType[] cachedValues;

    /**
     * Positions 0 to 7 map to IMAGE, COLOR, GRADIENT, VALENTINE, VALENTINE2, DARK, LIGHT and
     * GOLDEN. So fromIndex(5) is DARK, even though DARK's ordinal is 7. Any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static BackgroundType fromIndex(int index)
    {
        initValues();
        return cachedValues[index];
    }

    public static void initValues()
    {
        // The table is built on the first call and reused afterwards.
        if (cachedValues == null)
        {
            cachedValues = new BackgroundType[]{
                  IMAGE,
                  COLOR,
                  GRADIENT,
                  VALENTINE,
                  VALENTINE2,
                  DARK,
                    LIGHT,
                    GOLDEN,

            };
        }
    }

    public int getNumber()
    {
        return number;
    }


    public String getTag()
    {
        return tag;
    }

    public String getOnlinePath()
    {
        return onlinePath;
    }

    public String getFolder()
    {
        return folder;
    }

    public String getLabel()
    {
        return label;
    }

    public String getResName()
    {
        return resName;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public boolean isOnline()
    {
        return online;
    }

    public boolean isResizable()
    {
        return resizable;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
