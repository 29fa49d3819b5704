package com.obravia.tokuda.model;

import com.google.gson.annotations.SerializedName;

/**
 * One object the AI server found: its mask (base64 PNG the size of its box), its box in source
 * pixels and its class.
 */
public class Result {
    private String mask;
    private Box box;
    @SerializedName("class")
    private Aclass aclass;

    public String getMask() {
        return mask;
    }

    public Box getBox() {
        return box;
    }

    public Aclass getAclass() {
        return aclass;
    }

    public static class Box {
        public int xmin;
        public int ymin;

        public int getXmin() {
            return xmin;
        }

        public int getYmin() {
            return ymin;
        }
    }

    public static class Aclass {
        private int id;

        public int getId() {
            return id;
        }
    }
}
