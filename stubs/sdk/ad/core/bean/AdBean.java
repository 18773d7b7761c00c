// Stand-in for the Quads banner SDK's AdBean (sdk.ad.core, not served; the ad service cannot be
// reached here): one banner ad and where a tap on it leads.
package sdk.ad.core.bean;

public class AdBean {

    private String id;
    private String license;
    private int skipType;
    private String skipUrlAndroid;

    public String getId() {
        return id;
    }

    public String getLicense() {
        return license;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrlAndroid() {
        return skipUrlAndroid;
    }
}
