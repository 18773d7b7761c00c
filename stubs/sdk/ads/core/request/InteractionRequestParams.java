// Stand-in for the Quads reward SDK's InteractionRequestParams (sdk.ads.core, not served; the ad
// service cannot be reached here): reports shows and clicks of a reward ad. Nothing is sent; the
// callback gets an error at once.
package sdk.ads.core.request;

import sdk.ads.core.callback.RequestCallback;

public class InteractionRequestParams {

    public static final int CODE_NOT_AVAILABLE = 1001;

    public void send(int event, String license, RequestCallback callback) {
        callback.onError(CODE_NOT_AVAILABLE, "广告服务不可用");
    }
}
