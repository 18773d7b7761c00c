/*
 * Groups the ads shown together as one banner; list adapters treat one BannerAd as one ad row.
 */
package com.galvirex.ads;

import java.util.List;

public class BannerAd {
    public List<Ad> ads;

    public BannerAd(List<Ad> ads) {
        this.ads = ads;
    }
}
