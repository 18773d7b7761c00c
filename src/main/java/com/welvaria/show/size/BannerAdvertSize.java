package com.welvaria.show.size;

/**
 * Banner ad slots; the size key is the slot's key in the ad data.
 */
public enum BannerAdvertSize {
    BANNER_XFTSW;

    public String getSizeKey() {
        return name();
    }
}
