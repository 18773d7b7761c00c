// Stand-in for the Quads ad SDK's AdChannel (adsdk.core, not served; the ad networks behind it cannot
// be reached here): one ad network. It shows no ad: every request reports an error to its callback,
// and there is nothing to destroy.
package adsdk.core.internal.channel;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.welvaria.show.callback.OnDrawAdCallback;
import com.welvaria.show.callback.OnInfoStreamAdCallback;
import com.welvaria.show.callback.OnInteractionAdCallback;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.welvaria.show.callback.OnScreenAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;

/**
 * Each show method calls the listener's onAdError straight away, on the caller's thread and before
 * returning, always with the same platform name, code and message; nothing is kept between calls,
 * and init and every destroy method have empty bodies.
 */
public class AdChannel {

    private static final String PLATFORM = "Quads";
    private static final String CODE_NO_AD = "1001";
    private static final String NO_AD = "广告服务不可用";

    public void init(Context context, String advertKey, String appKey) {
    }

    public void showSplash(Activity activity, String advertId, ViewGroup parent, OnScreenAdCallback listener) {
        listener.onAdError(PLATFORM, CODE_NO_AD, NO_AD);
    }

    public void showBanner(Activity activity, String advertId, ViewGroup parent, int widthDp, int sizeScale, OnSimpleAdCallback listener) {
        listener.onAdError(PLATFORM, CODE_NO_AD, NO_AD);
    }

    public void showInfoStream(Activity activity, String advertId, float iconWidth, float iconHeight, int count, OnInfoStreamAdCallback listener) {
        listener.onAdError(PLATFORM, CODE_NO_AD, NO_AD);
    }

    public void showDraws(Activity activity, String advertId, int count, OnDrawAdCallback listener) {
        listener.onAdError(PLATFORM, CODE_NO_AD, NO_AD);
    }

    public void showInteractionExpress(Activity activity, String advertId, ViewGroup rootView, int l, float widthDp, OnInteractionAdCallback listener) {
        listener.onAdError(PLATFORM, CODE_NO_AD, NO_AD);
    }

    public void showRewardVideo(Activity activity, String advertId, OnRewardVideoAdCallback listener) {
        listener.onAdError(PLATFORM, CODE_NO_AD, NO_AD);
    }

    public void destroyBanner() {
    }

    public void destroyExpress() {
    }

    public void destroyInsertExpress() {
    }

    public void destroyRewardVideo() {
    }

    public void destroy() {
    }
}
