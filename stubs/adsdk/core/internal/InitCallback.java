// Stand-in for the Quads ad SDK's InitCallback (adsdk.core, not served; the ad service cannot be
// reached here): receives the ad slots loaded at start-up. Loading always fails here, so the manager
// keeps no slots and every ad call reports that no slot is configured.
package adsdk.core.internal;

import com.welvaria.show.QuadsSDKManager;

import adsdk.core.internal.data.AdDataManager;
import adsdk.core.internal.log.Logger;
import adsdk.core.internal.model.AdvertData;

public class InitCallback implements AdDataManager.AdDataCallback {

    private final QuadsSDKManager manager;

    public InitCallback(QuadsSDKManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object data) {
        if (manager.adDataManager != null && data instanceof AdvertData) {
            manager.adDataManager.advertData = (AdvertData) data;
        }
    }

    @Override
    public void onError(int code, String msg) {
        Logger.error(Logger.tag, "init failed: code=" + code + " ,msg=" + msg);
    }
}
