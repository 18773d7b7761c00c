// Stand-in for the Quads splash SDK's RequestCallback (quads.sdk.core, not served): the answer to a
// request to the ad service.
package quads.sdk.core.callback;

public interface RequestCallback {

    void onSuccess(Object data);

    void onError(int code, String msg);
}
