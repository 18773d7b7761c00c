// Stand-in for the Quads ad SDK's AdvertItem (adsdk.core, not served): one ad slot and the ad
// network that fills it.
package adsdk.core.internal.model;

public class AdvertItem {

    private String merchantId;
    private String appId;
    private String advertId;

    public String getMerchantId() {
        return merchantId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdvertId() {
        return advertId;
    }
}
