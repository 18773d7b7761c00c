// Stand-in for the Quads splash SDK's AdInfo (quads.sdk.core, not served; the ad service cannot be
// reached here): one splash ad and where a tap on it leads.
package quads.sdk.core.model;

public class AdInfo {

    private int skipType;
    private String skipUrlAndroid;
    private String license;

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
