// Stand-in for the Quads ad SDK's InteractionRequestCallback (adsdk.core, not served): the answer
// to an interactive-ad request. The stand-in HTTP client refuses every request, so no interactive ad
// is ever shown; the failure is logged.
package adsdk.core.internal.http;

import java.io.IOException;

import adsdk.core.internal.data.InteractionCallbackHolder;
import adsdk.core.internal.log.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class InteractionRequestCallback implements Callback {

    public InteractionRequestCallback(HttpHelper httpHelper, InteractionCallbackHolder holder) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.error(Logger.tag, "interaction advert: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }
}
