// Stand-in for the Quads banner SDK's InteractionRequestParams (sdk.ad.core, not served; the ad
// service cannot be reached here): reports shows and clicks of an ad. Nothing is sent; the callback
// gets an error at once.
package sdk.ad.core.request;

import sdk.ad.core.callback.RequestCallback;

public class InteractionRequestParams {

    public static final int CODE_NOT_AVAILABLE = 1001;

    public void report(int event, String license, RequestCallback callback) {
        callback.onError(CODE_NOT_AVAILABLE, "广告服务不可用");
    }
}
