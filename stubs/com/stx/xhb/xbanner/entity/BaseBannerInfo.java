// Stand-in for XBanner's BaseBannerInfo (com.xhb:xbanner, not served): one page's model of an XBanner.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
