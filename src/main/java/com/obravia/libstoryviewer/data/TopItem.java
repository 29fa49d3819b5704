/*
 * Holds one topic row: a drawable resource id for the icon and a display name. The topic list
 * adapter reads both when it binds the row.
 */
package com.obravia.libstoryviewer.data;

public class TopItem {

    public int idRes;
    public String name;

    public TopItem(int idRes, String name) {
        this.idRes = idRes;
        this.name = name;
    }

    public int getIdRes() {
        return idRes;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ItemTop{" +
                "idRes=" + idRes +
                ", name='" + name + '\'' +
                '}';
    }
}
