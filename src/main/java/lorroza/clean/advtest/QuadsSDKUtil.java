/*
 * Wraps the QuadsSDKManager singleton behind a lazily created singleton of its own. setContext
 * must run before init, because init passes whatever context is stored at that moment. The splash
 * and reward-video calls pass inner callback classes that only log each event, while the banner
 * call forwards clicks to the caller's MySimpleAdCallback.
 */
package lorroza.clean.advtest;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.welvaria.show.QuadsSDKManager;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.welvaria.show.callback.OnScreenAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;
import com.welvaria.show.size.BannerAdvertSize;

public class QuadsSDKUtil {
    /**
     * Context handed to the SDK in init; it stays set until setContext is called again.
     */
    public Context mCx;

    public static QuadsSDKUtil mInstance;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static QuadsSDKUtil getInstance() {
        if (mInstance == null) {
            synchronized (QuadsSDKUtil.class) {
                if (mInstance == null) {
                    mInstance = new QuadsSDKUtil();
                }
            }
        }
        return mInstance;
    }

    private QuadsSDKUtil() {
    }

    /**
     * Returns this so calls chain, e.g. getInstance().setContext(ctx).init(key).
     */
    public QuadsSDKUtil setContext(Context mCx) {
        this.mCx = mCx;
        return this;
    }

    public void init(String key){
        QuadsSDKManager.getInstance().init(mCx, key);
    }

    //释放资源
    public void destroy(){
        QuadsSDKManager.getInstance().destroy();
    }

    /**
     * 开屏广告
     */
    public void showSplashScreenAd(Activity activity, FrameLayout container) {
        QuadsSDKManager.getInstance().showSplashScreenAd(activity, container, new MySplashScreenAdCallBack());
    }

    /**
     * Non-static inner class, so each instance holds a reference to the singleton; every event is
     * only logged under the tag the SDK supplies.
     */
    class MySplashScreenAdCallBack implements OnScreenAdCallback{

        @Override
        public void onAdTimeSkip(String tag) {
            Log.e(tag, "跳过");
        }

        @Override
        public void onAdTimeOver(String tag) {
            Log.e(tag, "倒计时结束");
        }

        @Override
        public void onAdTimeOut(String tag, String localizedMessage) {
            Log.e(tag, localizedMessage);
        }

        @Override
        public void onAdError(String tag, String code, String localizedMessage) {
            Log.e(tag, "code=" + code + " ,msg=" + localizedMessage);
        }

        @Override
        public void onAdShow(String tag) {
            Log.d(tag, "开屏广告显示成功");
        }

        @Override
        public void onAdClicked(String tag) {
            Log.d(tag, "开屏广告被点击");
        }
    }

    /**
     * 播放激励视频广告
     */
    public void showRewardVideoAd(Activity activity) {
        QuadsSDKManager.getInstance().showRewardVideoAd(activity, new MyRewardVideoCallBack());
    }

    /**
     * Logs each video event; onRewardVerify ignores its verify flag, transaction id and user.
     */
    class MyRewardVideoCallBack implements OnRewardVideoAdCallback{

        @Override
        public void onVideoComplete(String tag) {
            Log.d(tag, "视频播放完毕");
        }

        @Override
        public void onCloseClicked(String tag) {
            Log.d(tag, "视频关闭");
        }

        @Override
        public void onRewardVerify(String tag, boolean rewardVerify, String transId, String user) {
            Log.d(tag, "奖励回调");
        }

        @Override
        public void onAdError(String tag, String code, String localizedMessage) {
            Log.e(tag, localizedMessage);
        }

        @Override
        public void onAdShow(String tag) {
            Log.d(tag, "视频显示成功");
        }

        @Override
        public void onAdClicked(String tag) {
            Log.d(tag, "视频点击");
        }
    }


    /**
     * banner广告
     */
    public void showBannerAd(Activity activity, FrameLayout adLayout, int width, int height, MySimpleAdCallback callBack) {
        int adWidth = width;
        int adHeight = height;

        // The size key always comes from the BANNER_XFTSW constant, whatever width and height are
        // passed; those two go to the SDK unchanged.
        String bannerKey = BannerAdvertSize.BANNER_XFTSW.getSizeKey();
        QuadsSDKManager.getInstance().showBannerAd(activity, adLayout, adWidth, adHeight, bannerKey, new OnSimpleAdCallback() {

            @Override
            public void onAdError(String tag, String code, String localizedMessage) {
                Log.e(tag, "========================" + localizedMessage);
            }

            @Override
            public void onAdShow(String tag) {
                Log.d(tag, "========================显示banner");
            }

            @Override
            public void onAdClicked(String tag) {
                Log.d(tag, "========================点击banner");
                // callBack may be null, and then clicks are only logged; errors and shows are
                // never forwarded to it.
                if (callBack != null) {
                    callBack.onAdClicked();
                }
            }
        });
    }

    /**
     * Takes no arguments, so the SDK's tag is not passed on to the caller.
     */
    public interface MySimpleAdCallback{

        void onAdClicked();
    }

}
