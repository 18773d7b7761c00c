// Stand-in for the Quads ad SDK's AdvertData (adsdk.core, not served): the app's ad slots by
// position name.
package adsdk.core.internal.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertData {

    private Map<String, List<AdvertItem>> advertData = new HashMap<>();

    public Map<String, List<AdvertItem>> getAdvertData() {
        return advertData;
    }
}
