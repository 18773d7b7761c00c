// Stand-in for the Quads ad SDK's AdDataManager (adsdk.core, not served; the ad service cannot be
// reached here): the ad slots of the app and the turn of each kind of ad. Loading the slots fails on
// the main thread without sending anything, so no slot and no open-screen ad is ever known.
package adsdk.core.internal.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import adsdk.core.internal.InitCallback;
import adsdk.core.internal.model.AdvertData;
import adsdk.core.internal.model.AdvertItem;

public class AdDataManager {

    public static final int CODE_NOT_AVAILABLE = 1001;
    public static final String NOT_AVAILABLE = "广告服务不可用";

    public interface AdDataCallback {
        void onSuccess(Object data);

        void onError(int code, String msg);
    }

    public WeakReference<Context> contextRef;
    public AdvertData advertData;
    public String appKey;
    public int infoStreamIndex;
    public int rewardIndex;
    public int drawIndex;
    public int interactionIndex;
    public int bannerIndex;

    public AdDataManager(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void loadAds(String appKey, final InitCallback callback) {
        this.appKey = appKey;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
            }
        });
    }

    public AdvertItem getNextAdvert() {
        return null;
    }
}
