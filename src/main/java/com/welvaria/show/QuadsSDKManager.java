/*
 * Acts as a process-wide singleton that routes ad requests to one of three merchant channels. init
 * stores the application context and app key, sets up shared preferences and the AdDataManager,
 * then asks it to load the slot configuration. Each show method checks the init flag, picks an
 * AdvertItem from the loaded configuration in turn, lazily creates the matching channel through
 * initChannel, and hands the call to it. Splash ads first fetch their candidate list over HTTP,
 * and interaction ads are fetched by a separate GET request. destroy releases channel views and
 * clears the data manager's context, data and key.
 */
package com.welvaria.show;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvaria.show.callback.OnDrawAdCallback;
import com.welvaria.show.callback.OnHudongAdCallBack;
import com.welvaria.show.callback.OnInfoStreamAdCallback;
import com.welvaria.show.callback.OnInteractionAdCallback;
import com.welvaria.show.callback.OnRewardVideoAdCallback;
import com.welvaria.show.callback.OnScreenAdCallback;
import com.welvaria.show.callback.OnSimpleAdCallback;
import com.galvirex.constants.HostProvider;

import adsdk.core.internal.InitCallback;
import adsdk.core.internal.prefs.PrefsHelper;
import adsdk.core.internal.log.Logger;
import adsdk.core.internal.http.HttpHelper;
import adsdk.core.internal.http.InteractionRequestCallback;
import adsdk.core.internal.channel.AdChannel;
import adsdk.core.internal.channel.MerchantChannel1;
import adsdk.core.internal.channel.MerchantChannel2;
import adsdk.core.internal.channel.MerchantChannel3;
import adsdk.core.internal.data.AdDataManager;
import adsdk.core.internal.data.InteractionCallbackHolder;
import adsdk.core.internal.data.InteractionRequestParams;
import adsdk.core.internal.data.OpenAdRequest;
import adsdk.core.internal.model.AdvertData;
import adsdk.core.internal.model.AdvertItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 使用说明：
 * 1.init(Context,appKey) 初始化SDK，等待SDK返回初始化成功后再调用广告接口
 * 2.广告接口使用对应活动的Activity/Fragment的上下文
 * 3.请在你的应用退出时调用destroy()
 */
public class QuadsSDKManager {

    /**
     * App key from init; passed to loadAds and to every channel's init.
     */
    public String appKey;
    /**
     * Channel fields stay null until initChannel sees an advert with the matching merchant id;
     * destroy sets channels 1 and 2 back to null.
     */
    public AdChannel merchantChannel1;
    public AdChannel merchantChannel2;
    public AdChannel merchantChannel3;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile QuadsSDKManager instance;
    /**
     * Set to true by init and read by isSdkInitSuccess, which ensureSdkInit relies on.
     */
    public boolean sdkInitialized = false;


    /**
     * Double-checked locking: only the first caller that finds instance null takes the lock and
     * builds it, and the second null check stops two threads from each creating one.
     */
    public static QuadsSDKManager getInstance() {
        if (instance == null) {
            synchronized (QuadsSDKManager.class) {
                if (instance == null)
                    instance = new QuadsSDKManager();
            }
        }
        return instance;
    }

    /**
     * need init before use
     *
     * @param context 上下文
     * @param appKey  应用 key
     */
    public void init(Context context, String appKey) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // an Activity alive.
        this.context = context.getApplicationContext();
        this.appKey = appKey;

        // One-time setup is skipped on later init calls. A repeated init keeps the existing
        // AdDataManager and only reloads ads below.
        if (!isSdkInitSuccess()) {
            // PrefsHelper's static prefs and editor are shared by the whole process and are
            // created only if still null.
            if (PrefsHelper.prefs == null) {
                PrefsHelper.prefs = context.getSharedPreferences("QuadsSDK", Context.MODE_PRIVATE);
            }
            if (PrefsHelper.editor == null) {
                PrefsHelper.editor = PrefsHelper.prefs.edit();
            }
            adDataManager = new AdDataManager(this.context);
            TextUtils.isEmpty("Quads");
            Logger.tag = "Quads";
            Logger.debug = true;
        }

        // The flag is set before loadAds reports back, so ensureSdkInit passes as soon as init has
        // run, whether or not the configuration has finished loading.
        sdkInitialized = true;
        // The load result goes to InitCallback, which is given this manager.
        adDataManager.loadAds(this.appKey, new InitCallback(this));
    }

    /**
     * Holds the loaded configuration (advertData, a map from slot id to adverts), the per-type
     * rotation indexes used by the show methods, and the context reference that the splash request
     * needs.
     */
    public AdDataManager adDataManager;

    /**
     * 判断 sdk 是否初始化成功，初始化失败的时候调用任何广告接口在内部都会报错
     *
     * @return true 表示可以调用广告接口
     */
    public boolean isSdkInitSuccess() {
        return sdkInitialized;
    }

    /**
     * 设置日志是否可以输出
     *
     * @param debug true 表示输出日志
     */
    public void setDebug(boolean debug) {
        Logger.debug = debug;
    }


    /**
     * 释放所有资源
     */
    public void destroy() {
        // Views are released while the channel objects still exist. The channels are destroyed and
        // nulled after that.
        destroyRewardVideoView();
        destroyBannerView();
        destroyExpressView();
        destroyInsertExpressView();

        // Clearing contextRef makes later showSplashScreenAd calls log an error and return without
        // a request until init runs again.
        if (adDataManager != null) {
            if (adDataManager.contextRef != null) {
                adDataManager.contextRef.clear();
                adDataManager.contextRef = null;
            }
            adDataManager.advertData = null;
            adDataManager.appKey = null;
        }

        // A nulled channel is rebuilt and re-initialised by initChannel the next time an advert
        // routes to it.
        if (merchantChannel1 != null) {
            merchantChannel1.destroy();
            merchantChannel1 = null;
        }
        if (merchantChannel2 != null) {
            merchantChannel2.destroy();
            merchantChannel2 = null;
        }
        // Dropping the context means init must be called again before channels can be created.
        this.context = null;
    }

    /**
     * 释放渲染模式的 banner 广告
     */
    public void destroyBannerView() {
        // Each destroy* helper calls only the channels that exist; merchant ids that never showed
        // an ad are skipped.
        if (merchantChannel1 != null) {
            merchantChannel1.destroyBanner();
        }
        if (merchantChannel2 != null) {
            merchantChannel2.destroyBanner();
        }
        if (merchantChannel3 != null) {
            merchantChannel3.destroyBanner();
        }
    }

    /**
     * 释放渲染式信息流广告
     */
    public void destroyExpressView() {
        if (merchantChannel1 != null) {
            merchantChannel1.destroyExpress();
        }
        if (merchantChannel2 != null) {
            merchantChannel2.destroyExpress();
        }
        if (merchantChannel3 != null) {
            merchantChannel3.destroyExpress();
        }
    }

    /**
     * 释放渲染式插屏广告
     */
    public void destroyInsertExpressView() {
        if (merchantChannel1 != null) {
            merchantChannel1.destroyInsertExpress();
        }
        if (merchantChannel2 != null) {
            merchantChannel2.destroyInsertExpress();
        }
        if (merchantChannel3 != null) {
            merchantChannel3.destroyInsertExpress();
        }
    }

    /**
     * 释放激励视频
     */
    public void destroyRewardVideoView() {
        if (merchantChannel1 != null) {
            merchantChannel1.destroyRewardVideo();
        }
        if (merchantChannel2 != null) {
            merchantChannel2.destroyRewardVideo();
        }
        if (merchantChannel3 != null) {
            merchantChannel3.destroyRewardVideo();
        }
    }

    public Context context;

    /**
     * 展示信息流广告
     *
     * @param activity 上下文
     * @param iconW    广告icon系列宽 dp
     * @param iconH    广告icon系列高 dp
     * @param count    请求广告数量
     * @param listener 信息流广告回调
     */
    public void showInfoStream(Activity activity,
                               float iconW,
                               float iconH,
                               int count,
                               String bannerId,
                               OnInfoStreamAdCallback listener) {
        // Throws a RuntimeException if init has not run.
        ensureSdkInit();

        AdvertItem advert = null;
        // A null or empty bannerId leaves advert null and ends in the error callback below.
        if (!TextUtils.isEmpty(bannerId)) {
            AdvertData advertData = adDataManager.advertData;
            List<AdvertItem> adverts;
            if (advertData == null || advertData.getAdvertData() == null) {
                adverts = null;
            } else {
                adverts = advertData.getAdvertData().get(bannerId);
            }
            // 轮流取用该广告位下的广告
            if (adverts != null && adverts.size() != 0) {
                // Round robin over the slot's list: with 3 adverts and infoStreamIndex at 3, the
                // index resets to 0, item 0 is shown and the index becomes 1. The reset also
                // covers a list that shrank after a reload.
                if (adDataManager.infoStreamIndex >= adverts.size()) {
                    adDataManager.infoStreamIndex = 0;
                }
                advert = adverts.get(adDataManager.infoStreamIndex);
                adDataManager.infoStreamIndex++;
            }
        }
        if (advert == null) {
            // Code 1000 means no usable advert is configured for the request.
            listener.onAdError("Quads", String.valueOf(1000), "没有配置信息流广告位，请与管理员联系");
            return;
        }

        // The merchant id must be numeric, or valueOf throws NumberFormatException.
        int adnId = Integer.valueOf(advert.getMerchantId());
        initChannel(advert.getAppId(), adnId);
        // Merchant ids other than 1 or 2 make no channel call and fire no callback.
        if (adnId == 1) {
            merchantChannel1.showInfoStream(activity, advert.getAdvertId(), iconW, iconH, count, listener);
        } else if (adnId == 2) {
            merchantChannel2.showInfoStream(activity, advert.getAdvertId(), iconW, iconH, count, listener);
        }
    }

    /**
     * 展示激励视频广告
     *
     * @param activity 上下文
     * @param listener 激励视频广告回调
     */
    public void showRewardVideoAd(Activity activity, OnRewardVideoAdCallback listener) {
        ensureSdkInit();

        // show
        AdvertItem advert = null;
        AdvertData advertData = adDataManager.advertData;
        List<AdvertItem> adverts;
        if (advertData == null || advertData.getAdvertData() == null) {
            adverts = null;
        } else {
            adverts = new ArrayList<>();
            // Adverts under the two reward keys are merged, first key then second, and rewardIndex
            // rotates over the combined list. For example, 2 plus 1 entries gives indexes 0 to 2.
            if (adDataManager.advertData.getAdvertData().containsKey("JLSP")) {
                adverts.addAll(adDataManager.advertData.getAdvertData().get("JLSP"));
            }
            if (adDataManager.advertData.getAdvertData().containsKey("ZYAD_ZY")) {
                adverts.addAll(adDataManager.advertData.getAdvertData().get("ZYAD_ZY"));
            }
        }
        if (adverts != null && adverts.size() != 0) {
            // The bounds check comes before use, because rewardIndex is shared across calls and
            // the merged list can change size between them.
            if (adDataManager.rewardIndex >= adverts.size()) {
                adDataManager.rewardIndex = 0;
            }
            advert = adverts.get(adDataManager.rewardIndex);
            adDataManager.rewardIndex++;
        }

        if (advert == null) {
            listener.onAdError("Quads", String.valueOf(1000), "没有配置激励视频广告位，请与管理员联系");
            return;
        }

        int adnId = Integer.parseInt(advert.getMerchantId());
        initChannel(advert.getAppId(), adnId);
        if (adnId == 1) {
            merchantChannel1.showRewardVideo(activity, advert.getAdvertId(), listener);
        } else if (adnId == 2) {
            merchantChannel2.showRewardVideo(activity, advert.getAdvertId(), listener);
        } else {
            merchantChannel3.showRewardVideo(activity, advert.getAdvertId(), listener);
        }
    }

    /**
     * 展示draw信息流广告
     *
     * @param activity 上下文
     * @param count    请求广告数量
     * @param listener 信息流广告回调
     */
    public void showDrawsAd(Activity activity,
                            int count,
                            OnDrawAdCallback listener) {
        ensureSdkInit();

        //  展示 draw 广告
        AdvertItem advert = null;
        AdvertData advertData = adDataManager.advertData;
        List<AdvertItem> adverts;
        if (advertData == null || advertData.getAdvertData() == null) {
            adverts = null;
        } else {
            adverts = new ArrayList<>();
            // Draw adverts come from two keys merged in this order, and drawIndex rotates over the
            // result the same way rewardIndex does.
            if (adDataManager.advertData.getAdvertData().containsKey("DRAWXXL")) {
                adverts.addAll(adDataManager.advertData.getAdvertData().get("DRAWXXL"));
            }
            if (adDataManager.advertData.getAdvertData().containsKey("drawXXL_TT")) {
                adverts.addAll(adDataManager.advertData.getAdvertData().get("drawXXL_TT"));
            }
        }
        if (adverts != null && adverts.size() != 0) {
            if (adDataManager.drawIndex >= adverts.size()) {
                adDataManager.drawIndex = 0;
            }
            advert = adverts.get(adDataManager.drawIndex);
            adDataManager.drawIndex++;
        }
        if (advert == null) {
            listener.onAdError("Quads", String.valueOf(1000), "没有配置draw广告位，请与管理员联系");
            return;
        }

        // Ids other than 1 and 2 get neither a channel call nor a callback.
        int adnId = Integer.valueOf(advert.getMerchantId());
        initChannel(advert.getAppId(), adnId);
        if (adnId == 1) {
            merchantChannel1.showDraws(activity, advert.getAdvertId(), count, listener);
        } else if (adnId == 2) {
            merchantChannel2.showDraws(activity, advert.getAdvertId(), count, listener);
        }
    }

    /**
     * 展示插屏广告
     *
     * @param activity 上下文
     * @param widthDp  广告宽度 dp（渲染模式），自渲染忽略
     * @param listener 回调
     */
    public void showInteractionExpressAd(Activity activity,
                                         ViewGroup rootView,
                                         int l,
                                         float widthDp,
                                         String bannerId,
                                         OnInteractionAdCallback listener) {
        ensureSdkInit();

        // show
        AdvertItem advert = null;
        // interactionIndex is separate from the other indexes, so each ad type rotates on its own.
        if (!TextUtils.isEmpty(bannerId)) {
            AdvertData advertData = adDataManager.advertData;
            List<AdvertItem> adverts;
            if (advertData == null || advertData.getAdvertData() == null) {
                adverts = null;
            } else {
                adverts = advertData.getAdvertData().get(bannerId);
            }
            if (adverts != null && adverts.size() != 0) {
                if (adDataManager.interactionIndex >= adverts.size()) {
                    adDataManager.interactionIndex = 0;
                }
                advert = adverts.get(adDataManager.interactionIndex);
                adDataManager.interactionIndex++;
            }
        }
        if (advert == null) {
            listener.onAdError("Quads", String.valueOf(1000), "没有配置插屏广告位，请与管理员联系");
            return;
        }

        int adnId = Integer.valueOf(advert.getMerchantId());
        initChannel(advert.getAppId(), adnId);
        if (adnId == 1) {
            // rootView, l and widthDp are passed through unchanged. The channel decides how to use
            // them.
            merchantChannel1.showInteractionExpress(activity, advert.getAdvertId(), rootView, l, widthDp, listener);
        } else if (adnId == 2) {
            merchantChannel2.showInteractionExpress(activity, advert.getAdvertId(), rootView, l, widthDp, listener);
        }
    }


    /**
     * 展示横幅广告
     *
     * @param activity 上下文
     * @param parent   contains advert
     * @param widthDp  广告宽度 dp
     * @param listener 回调
     */
    public void showBannerAd(Activity activity,
                             FrameLayout parent,
                             int widthDp,
                             int sizeScale,
                             String bannerId,
                             OnSimpleAdCallback listener) {

        ensureSdkInit();

        // show banner
        AdvertItem advert = null;
        // Banner rotation uses bannerIndex. An empty bannerId reports the banner error.
        if (!TextUtils.isEmpty(bannerId)) {
            AdvertData advertData = adDataManager.advertData;
            List<AdvertItem> adverts;
            if (advertData == null || advertData.getAdvertData() == null) {
                adverts = null;
            } else {
                adverts = advertData.getAdvertData().get(bannerId);
            }
            if (adverts != null && adverts.size() != 0) {
                if (adDataManager.bannerIndex >= adverts.size()) {
                    adDataManager.bannerIndex = 0;
                }
                advert = adverts.get(adDataManager.bannerIndex);
                adDataManager.bannerIndex++;
            }
        }
        if (advert == null) {
            listener.onAdError("Quads", String.valueOf(1000), "没有配置Banner广告位，请与管理员联系");
            return;
        }

        int adnId = Integer.valueOf(advert.getMerchantId());
        initChannel(advert.getAppId(), adnId);
        if (adnId == 1) {
            merchantChannel1.showBanner(activity, advert.getAdvertId(), parent, widthDp, sizeScale, listener);
        } else if (adnId == 2) {
            merchantChannel2.showBanner(activity, advert.getAdvertId(), parent, widthDp, sizeScale, listener);
        } else {
            merchantChannel3.showBanner(activity, advert.getAdvertId(), parent, widthDp, sizeScale, listener);
        }
    }


    /**
     * 请保证筛选后至少有1个可用的splash广告位
     *
     * @param activity activityOnly
     * @param parent   parentOnly
     * @param listener adListener
     */

    public void showSplashScreenAd(Activity activity, FrameLayout parent, final OnScreenAdCallback listener) {
        ensureSdkInit();

        // A null parent is only logged, and the listener is not called.
        if (parent == null) {
            Logger.error(Logger.tag, "advert parent view is null");
            return;
        }

        // Built before the request is sent and handed to OpenAdRequest together with the manager,
        // which delivers the fetched list to onSuccess or the failure to onError.
        AdDataManager.AdDataCallback callback = new AdDataManager.AdDataCallback() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast: the data must be a List of AdvertItem, or a ClassCastException
                // is thrown at first use.
                List<AdvertItem> adverts = (List<AdvertItem>) data;
                if (adverts == null || adverts.size() == 0) {
                    // 筛选后至少要有1个以上广告位
                    listener.onAdError("Quads", String.valueOf(1000), "没有配置广告位，请与管理员联系");
                    return;
                }

                // update backId, sent with the next open-ad request
                AdvertItem backAdvert = adDataManager.getNextAdvert();
                if (backAdvert != null) {
                    PrefsHelper.put("backAdId", backAdvert.getAdvertId());
                }

                // This second pick is the one actually displayed.
                AdvertItem advert = adDataManager.getNextAdvert();

                if (advert == null) {
                    listener
                            .onAdError("Quads", String.valueOf(1000), "没有配置开屏广告位，请与管理员联系");
                } else {
                    int adnId = Integer.parseInt(advert.getMerchantId());
                    initChannel(advert.getAppId(), adnId);

                    if (adnId == 1) {
                        merchantChannel1.showSplash(activity, advert.getAdvertId(), parent, listener);
                    } else if (adnId == 2) {
                        // Channel 2 splash goes through showSplashByChannel rather than a direct
                        // call.
                        showSplashByChannel(activity, parent, advert, listener);
                    } else if (adnId == 3) {
                        merchantChannel3.showSplash(activity, advert.getAdvertId(), parent, listener);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                Logger.error("Quads", "code=" + code + " ,msg=" + msg);
                listener.onAdError("Quads", String.valueOf(1001), msg);
            }
        };

        // The request needs a live context for the package name. A cleared or collected reference
        // only logs, and the listener is not called.
        WeakReference<Context> contextRef = adDataManager.contextRef;
        if (contextRef != null && contextRef.get() != null) {
            // backAdId is read from preferences, so it comes from the previous successful splash
            // and may survive app restarts. It is left out when empty.
            String backAdId = PrefsHelper.getString("backAdId");
            JSONObject params = new JSONObject();
            // A JSON error is only printed, and the request still goes out with whatever fields
            // were set.
            try {
                params.put("packageLink", adDataManager.contextRef.get().getPackageName());
                if (!TextUtils.isEmpty(backAdId)) {
                    params.put("backId", backAdId);
                }
                params.put("phoneFlag", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The URL passes through HostProvider.onHostSetting before the JSON body is posted.
            HttpHelper.getInstance()
                    .postJson(HostProvider.onHostSetting("http://203.0.113.10:8080/api/getRandomOpen"), params.toString(), null,
                            new OpenAdRequest(adDataManager, callback));
        } else {
            Logger.error("Quads", "应用上下文不存在，可以尝试清掉应用后台重新初始化!");
        }
    }

    /**
     * Assumes initChannel has already created channel 2, which the splash callback does just
     * before calling this.
     */
    public final void showSplashByChannel(Activity activity, ViewGroup parent, AdvertItem advert, OnScreenAdCallback listener) {
        merchantChannel2.showSplash(activity, advert.getAdvertId(), parent, listener);
    }

    /**
     * 按需创建并初始化对应渠道的 channel
     *
     * @param advertKey 渠道应用 id
     * @param adnId     渠道编号
     */
    public final void initChannel(String advertKey, int adnId) {
        if (adnId == 1) {
            if (merchantChannel1 == null) {
                merchantChannel1 = new MerchantChannel1();
                merchantChannel1.init(context, advertKey, appKey);
            }
        } else if (adnId == 2) {
            if (merchantChannel2 == null) {
                merchantChannel2 = new MerchantChannel2();
                merchantChannel2.init(context, advertKey, appKey);
            }
        } else if (adnId == 3) {
            if (merchantChannel3 == null) {
                merchantChannel3 = new MerchantChannel3();
                merchantChannel3.init(context, advertKey, appKey);
            }
        }
    }

    /**
     * sdk 未初始化时调用广告接口会抛出异常
     */
    public final void ensureSdkInit() {
        // Runs first in every show method except showInteractionAd, so calling an ad before init
        // fails fast.
        if (!isSdkInitSuccess()) {
            throw new RuntimeException("quads sdk is not init..");
        }
    }

    /**
     * 交互广告
     */
    public void showInteractionAd(OnHudongAdCallBack onHudongAdCallBack) {
        // Skips ensureSdkInit and reads context directly, so it depends on init having set
        // context.
        InteractionRequestParams requestParams = new InteractionRequestParams();
        String packageLink = context.getPackageName();
        Map<String, Object> params = new HashMap<>();
        params.put("packageLink", packageLink);
        params.put("phoneFlag", 0);
        HttpHelper httpHelper = HttpHelper.getInstance();
        InteractionCallbackHolder callbackHolder = new InteractionCallbackHolder(requestParams, onHudongAdCallBack);

        // 拼接 GET 请求参数
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.tag("");
        // Both parameters are always put above, so the else branch is the one that runs.
        if (params.size() == 0) {
            requestBuilder.url(HostProvider.onHostSetting("http://203.0.113.10:8080/interactAdvertApi/getInteractAdvert")).method("GET", null);
        } else {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(HostProvider.onHostSetting("http://203.0.113.10:8080/interactAdvertApi/getInteractAdvert"));
            urlBuilder.append("?");
            // HashMap iteration order is unspecified, so the order of the query parameters can
            // vary, for example phoneFlag=0&packageLink=<package>.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                urlBuilder.append(entry.getKey());
                urlBuilder.append("=");
                urlBuilder.append(entry.getValue().toString());
                urlBuilder.append("&");
            }
            // Drops the trailing '&' left by the loop.
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
            requestBuilder.url(urlBuilder.toString());
            requestBuilder.get();
        }
        // addHeaders adds the helper's headers before build. enqueue runs the call asynchronously,
        // and InteractionRequestCallback receives the response together with the callback holder.
        Request request = httpHelper.addHeaders(requestBuilder, null).build();
        httpHelper.client.newCall(request).enqueue(new InteractionRequestCallback(httpHelper, callbackHolder));
    }

}
