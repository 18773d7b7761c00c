// Stand-in for the Quads banner SDK's RequestCallback (sdk.ad.core, not served): the answer to a
// request to the ad service.
package sdk.ad.core.callback;

public interface RequestCallback {

    void onSuccess(Object data);

    void onError(int code, String msg);
}
