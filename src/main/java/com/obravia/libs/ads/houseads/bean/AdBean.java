package com.obravia.libs.ads.houseads.bean;

/**
 * One app the house ads offer: its name, its package on the store, and its icon's address.
 */
public class AdBean {
    private String name;
    private String packageName;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
