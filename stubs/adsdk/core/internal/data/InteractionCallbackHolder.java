// Stand-in for the Quads ad SDK's InteractionCallbackHolder (adsdk.core, not served): an
// interactive-ad request with the app's callback for it.
package adsdk.core.internal.data;

import com.welvaria.show.callback.OnHudongAdCallBack;

public class InteractionCallbackHolder {

    public final InteractionRequestParams params;
    public final OnHudongAdCallBack callback;

    public InteractionCallbackHolder(InteractionRequestParams params, OnHudongAdCallBack callback) {
        this.params = params;
        this.callback = callback;
    }
}
