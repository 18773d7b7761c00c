// Stand-in for the Quads ad SDK's OpenAdRequest (adsdk.core, not served): the answer to the
// open-screen ad request. The stand-in HTTP client refuses every request, so the answer is always
// an error, passed on to the manager's callback on the main thread.
package adsdk.core.internal.data;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OpenAdRequest implements Callback {

    private final AdDataManager.AdDataCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OpenAdRequest(AdDataManager manager, AdDataManager.AdDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        report(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
        report(AdDataManager.NOT_AVAILABLE);
    }

    private void report(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(AdDataManager.CODE_NOT_AVAILABLE, msg);
            }
        });
    }
}
