// Stand-in for the Quads splash SDK's InteractionRequestParams (quads.sdk.core, not served; the ad
// service cannot be reached here): reports shows and clicks of a splash ad. Nothing is sent; the
// callback gets an error at once.
package quads.sdk.core.request;

import quads.sdk.core.callback.RequestCallback;

public class InteractionRequestParams {

    public static final int CODE_NOT_AVAILABLE = 1001;

    public void sendInteraction(int event, String license, RequestCallback callback) {
        callback.onError(CODE_NOT_AVAILABLE, "广告服务不可用");
    }
}
