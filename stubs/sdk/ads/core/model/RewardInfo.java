// Stand-in for the Quads reward SDK's RewardInfo (sdk.ads.core, not served; the ad service cannot
// be reached here): one reward-video ad, its video and where a tap on it leads.
package sdk.ads.core.model;

import java.io.Serializable;

public class RewardInfo implements Serializable {

    private String contentName;
    private String contentDetail;
    private String logo;
    private String resourceUrl;
    private int skipType;
    private String skipUrlAndroid;
    private String license;

    public String getContentName() {
        return contentName;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public String getLogo() {
        return logo;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrlAndroid() {
        return skipUrlAndroid;
    }

    public String getLicense() {
        return license;
    }
}
