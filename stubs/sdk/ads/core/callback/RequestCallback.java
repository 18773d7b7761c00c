// Stand-in for the Quads reward SDK's RequestCallback (sdk.ads.core, not served): the answer to a
// request to the ad service.
package sdk.ads.core.callback;

public interface RequestCallback {

    void onSuccess(Object data);

    void onError(int code, String msg);
}
