/*
 * Holds one trendy entry: a background drawable id, an icon drawable id and a display name. The
 * trendy adapter loads all three into a card and passes the whole object to its click listener.
 */
package com.obravia.libstoryviewer.data;

public class TrendyItem {
    public int resBg;
    public int resIcon;
    public String name;

    public TrendyItem(int resBg, int resIcon, String name) {
        this.resBg = resBg;
        this.resIcon = resIcon;
        this.name = name;
    }

    public int getResBg() {
        return resBg;
    }

    public int getResIcon() {
        return resIcon;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ItemTrendy{" +
                "resBg=" + resBg +
                ", resIcon=" + resIcon +
                ", name='" + name + '\'' +
                '}';
    }
}
