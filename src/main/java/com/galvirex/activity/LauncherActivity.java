/*
 * Runs the app's launch sequence: an optional start-up advert with a skip countdown, a first-run
 * agreement flow, then a parallel download of reference data before routing to role selection or
 * the main screen. getAdv decides whether to fetch an advert; waitLaunch counts it down, and
 * goNext either shows the agreement dialogs or goes straight to checkPermission and syncData.
 * syncData merges one single-result Observable per endpoint, collects their Boolean results and
 * reduces them to one pass or fail value that picks onSyncSuccess or onSyncError. Endpoints that
 * succeeded are remembered in a shared set, so a retry from the error dialog requests only the
 * ones still missing.
 */
package com.galvirex.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cjoe.utils.PreferenceUtil;
import com.caltabex.helper.RouterHelper;
import com.fast.library.span.SpanSetting;
import com.fast.library.span.SpanTextUtils;
import com.fast.library.utils.UIUtils;
import com.google.gson.Gson;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.dailog.NormalDialog;
import com.galvirex.dailog.ProtocolDialog;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.helper.CityDataHelper;
import com.galvirex.helper.DataHelper;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.model.City;
import com.galvirex.model.Province;
import com.galvirex.model.WorkInfo;
import com.galvirex.modelv2.AccessToken;
import com.galvirex.modelv2.ConfigNet;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.body.BaseBody;
import com.galvirex.net.result.AdvResult;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.DeveloperCertType;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.BaseRequest;
import com.galvirex.netv2.request.SimpleDateRequest;
import com.galvirex.netv2.request.UserRequest;
import com.galvirex.netv2.result.IndustryData;
import com.galvirex.netv2.result.SimpleData;
import com.galvirex.settings.ChooseRoleActivity;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.utils.AgreementUtil;
import com.galvirex.view.AgreementView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class LauncherActivity extends AppCompatActivity {
    /**
     * Preference flag written only when the user accepts the first agreement dialog;
     * needShowAgreement reads it to decide whether the dialogs appear at all.
     */
    public static final String PREF_KEY_HAS_READ_SERVICE_AGREEMENT = "has_read_service_agreement";

    /**
     * Names of sync endpoints that already succeeded, touched from the sync thread and from
     * network callbacks, hence a concurrent set. Each get* Observable checks it first and emits
     * true without a request, so a retry skips finished work.
     */
    private Set<String> mSyncedDatas = new ConcurrentSkipListSet<>();

    /**
     * closeAd is the skip label on the advert, advFl the advert frame and advIv the image inside
     * it.
     */
    private TextView closeAd;
    private ImageView advIv;
    private FrameLayout advFl;

    /**
     * Countdown start in seconds. waitLaunch reads and post-decrements this field on every tick,
     * so after a full run it ends at -1.
     */
    int count = 5;

    /**
     * Running text record of each request's raw response or error; StringBuffer synchronizes every
     * append.
     */
    private StringBuffer log = new StringBuffer();

    /**
     * Last message passed to syncFail, shaped as method：error; onSyncError shows it, or a generic
     * network message while it is still empty.
     */
    private String mSyncFailReason = ""; // 同步失败原因

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        closeAd = (TextView) findViewById(R.id.close_ad);
        advIv = (ImageView) findViewById(R.id.advIv);
        advFl = (FrameLayout) findViewById(R.id.advFl);
        // Start-up begins with the advert check; every branch of getAdv ends in goNext, either at
        // once or when the countdown ends or is skipped.
        getAdv();
    }

    private void waitLaunch() {
        // just(count) passes the starting value 5 into flatMap, so take(i + 1) keeps six ticks,
        // fired 0 to 5 seconds after subscribing.
        Observable.just(count).flatMap(new Function<Integer, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Integer i) throws Exception {
                // Each tick ignores its index and returns the current count before decrementing
                // it, giving 5, 4, 3, 2, 1, 0 one second apart.
                return Observable.interval(0, 1, TimeUnit.SECONDS).take(i + 1).map(new Function<Long, Integer>() {//每隔1秒发送一个数值，第一次延迟是0
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return Integer.parseInt("" + count--);//倒计时递减
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The skip button is wired only when the countdown is subscribed, so a tap
                        // disposes exactly this subscription; that stops later ticks and keeps the
                        // zero tick from calling goNext a second time.
                        closeAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                disposable.dispose();
                                goNext();
                            }
                        });
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Non-zero values show the seconds left on the skip label; the zero tick, five
                // seconds in, ends the advert the same way a tap does.
                if (integer != 0) {
                    closeAd.setText("跳过" + integer + "秒");
                } else {
                    goNext();
                }

            }
        });
    }

    private void goNext() {
        // Hides the advert frame whether or not an advert was shown.
        advFl.setVisibility(View.GONE);
        // fromAction subscribed on the main-thread scheduler runs the work on the UI thread, where
        // the dialogs below are created and shown.
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // First launch shows the service-agreement dialog; once it is accepted, later
                // launches go straight to SDK setup and sync.
                if (needShowAgreement()) {
                    ArrayList<AgreementView.Agreement> agreements = new ArrayList<>();
                    agreements.add(new AgreementView.Agreement("《用户服务协议》", Api.url_readme));
                    agreements.add(new AgreementView.Agreement("《个人信息保护政策》", Api.url_privacy));
                    NormalDialog queryDialog = new NormalDialog(LauncherActivity.this).setCustomTitle(getString(R.string.service_agreement2)).setMessageGravity(Gravity.LEFT).setLeftButton("暂不使用", new NormalDialog.Callback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // Declining closes the launcher without setting the flag, so the
                            // dialog comes back on the next launch.
                            finish();
                        }
                    }).setRightButton("同意", new NormalDialog.Callback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            // The flag is written before the second dialog opens, so the first
                            // dialog is not shown again even if the app is closed while the second
                            // one is up.
                            dialog.dismiss();
                            //同意的时候设置标志
                            PreferenceUtil.open(LauncherActivity.this).putBoolean(PREF_KEY_HAS_READ_SERVICE_AGREEMENT, true);

                            showSendServiceAskDialog();
                        }
                    });
                    queryDialog.show();
                    queryDialog.getmTvTitle().getPaint().setFakeBoldText(true);
                    // Builds the message from five spans: a plain lead-in, the two agreement
                    // titles in the app colour each opening its page in WebActivity, the joining
                    // word, and the closing text.
                    SpanTextUtils.setText(queryDialog.getMessage(), new SpanSetting().setCharSequence("亲爱的用户，欢迎来到程序员客栈：\n" +
                                    "\t\t\t\t为保障您的权益，请在注册流程中，阅读并理解"),
                            new SpanSetting().setCharSequence("《用户服务协议》").setColor(UIUtils.getColor(R.color.app_color)).setOnClickSpan((span, widget) -> {
                                WebActivity.startActivity(LauncherActivity.this, Api.url_readme, "用户服务协议", false);
                            }),
                            new SpanSetting().setCharSequence("和"),
                            new SpanSetting().setCharSequence("《个人信息保护政策》").setColor(UIUtils.getColor(R.color.app_color)).setOnClickSpan((span, widget) -> {
                                WebActivity.startActivity(LauncherActivity.this, Api.url_privacy, "个人信息保护政策", false);
                            }),
                            new SpanSetting().setCharSequence("的条款内容，以了解您的权利和义务(尤其是下划线或加粗标注的部分)。点击同意即表示您已充分阅读并接受以上协议内容。阅读中，若对相关协议或条款有任何疑问，可咨询我们平台客服。"));
                } else {
                    // Returning users skip both dialogs and start SDK setup and sync directly.
                    checkPermission(new Runnable() {
                        @Override
                        public void run() {
                            syncData();
                        }
                    });
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    private void showSendServiceAskDialog() {
        // Second first-run dialog about the platform security and push terms. Both buttons dismiss
        // it and continue to SDK setup and sync, so the answer does not change the launch path
        // here; the embedded link opens the terms page in a web view.
        ProtocolDialog askDialog = new ProtocolDialog(this).setCustomTitle(getString(R.string.service_agreement3)).setMessage(AgreementUtil.createAgreementString(this, "亲爱的用户，欢迎来到程序员客栈:\n\n根据相关法律、行政法规、部门规章和规范性文件的规定，程序员客栈将平台服务区分为基本业务功能及扩展业务功能。%s旨在向您说明平台安全及推送相关服务内容及个人信息保护相关事项并获取您的授权同意。", new AgreementView.Agreement("《平台安全及推送服务协议》", Api.url_push), agreement -> RouterHelper.startWebView(this, agreement.url))).setMessageGravity(Gravity.LEFT).setLeftButton("不同意", dialog -> {
            dialog.dismiss();
            checkPermission(() -> syncData());
        }).setRightButton("同意", R.color.common_black_alpha, dialog -> {
            dialog.dismiss();
            checkPermission(() -> syncData());
        });
        askDialog.show();

        // The right button takes its text colours from a colour state list resource, so its colour
        // can follow the button's state.
        ColorStateList csl = this.getResources().getColorStateList(R.drawable.text_default);
        askDialog.getmBtnRight().setTextColor(csl);
    }

    private void getAdv() {
        // Both times are whole seconds of SystemClock.elapsedRealtime(), the time since device
        // boot, stored as an int preference.
        int currentTime = (int) (SystemClock.elapsedRealtime() / 1000);
        int lastTime = PrefsHelper.getIntPref(this, "key_ad_time", 0);
        // The refresh window is 2 * 24 * 60 * 60 = 172800 seconds. Example: lastTime 100000 and
        // currentTime 250000 differ by 150000, so no request is made and launch goes straight to
        // goNext.
        boolean needUpdate = currentTime - lastTime >= 2 * 24 * 60 * 60;
        if (needUpdate) {
            HashMap<String, String> position = new HashMap<>();
            // The server is asked for the advert placed at the app_start position.
            position.put("position", "app_start");
            Api.BaseCallback<BaseResulty<AdvResult>> callback = new Api.BaseCallback<BaseResulty<AdvResult>>() {
                @Override
                public void success(BaseResulty<AdvResult> advMedia, Response response) {
                    //成功
                    log.append("广告成功" + "\n" + response.raw() + "\n");
                    // Only status 1 with a non-empty image URL shows the advert; any other answer
                    // moves on at once.
                    if (advMedia.getStatus() == 1) {
                        String imageabs = advMedia.getData().getImageabs();
                        if (!TextUtils.isEmpty(imageabs)) {
                            //显示广告
                            advFl.setVisibility(View.VISIBLE);
                            // bg_launcher is shown in the image view until the advert image has
                            // loaded.
                            ImageLoader.with(LauncherActivity.this).load(imageabs).placeholder(R.drawable.bg_launcher).into(advIv);
                            //存储广告url
                            PrefsHelper.savePref(LauncherActivity.this, "key_ad_url", imageabs);
                            //存储广告显示时间
                            PrefsHelper.savePref(LauncherActivity.this, "key_ad_time", (int) (SystemClock.elapsedRealtime() / 1000));
                            //banner 倒计时
                            waitLaunch();
                        } else {
                            goNext();
                        }
                    } else {
                        goNext();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    //失败，获取不到广告照样进入
                    log.append("广告失败" + "\n" + error + "\n");
                    // A failed request hides the frame and continues, so a missing advert does not
                    // hold up launch.
                    advFl.setVisibility(View.GONE);
                    goNext();
                }
            };
            // enqueue runs the request asynchronously; its callback then chooses between the
            // countdown and goNext.
            Api.getService().getAdByPosition(position).enqueue(callback);
        } else {
            goNext();
        }
    }

    /**
     * True until the user has accepted the first agreement dialog.
     */
    private boolean needShowAgreement() {
        return !PreferenceUtil.open(this).getBoolean(PREF_KEY_HAS_READ_SERVICE_AGREEMENT);
    }

    /**
     * Initialises the SDKs through the application object, then starts the sync.
     */
    private void checkPermission(Runnable after) {
        // Sdk 初始化
        MyApp.getApplication().initSdk();
        syncData();
    }

    private void syncData() {

        // Sync runs on its own thread; Looper.prepare() gives that thread a message loop, and
        // Looper.loop() at the end keeps it alive until onNext or onError calls quit().
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                // 已同步成功的接口记录在 mSyncedDatas 中，重试时跳过
                Observable<List<Boolean>> observable;
                // Signed-in users also fetch their profile and an access token, so nine sources
                // are merged instead of seven.
                if (UserPref.isLogin()) {
                    // Each source emits exactly one Boolean and never completes, so buffer waits
                    // for that many results and emits them as one list. The buffer size must equal
                    // the source count: a larger size would never fill, a smaller one would split
                    // the results into several lists.
                    observable = Observable.mergeArray(getCityData(), getProvinceData(), getSimpleData(), getJobDirectionData(), getIndustryData(), getConfig(), getUserInfo(), getDeveloperCertTypes(), getToken()).buffer(9);
                } else {
                    observable = Observable.mergeArray(getCityData(), getProvinceData(), getSimpleData(), getJobDirectionData(), getIndustryData(), getConfig(), getDeveloperCertTypes()).buffer(7);
                }
                observable.flatMap(new Function<List<Boolean>, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(List<Boolean> booleans) throws Exception {
                                // Reduces the list to one flag where any false fails the whole
                                // sync. Example: [true, true, false, true, true, true, true] gives
                                // false and leads to the retry dialog.
                                boolean allSuccess = true;
                                for (Boolean b : booleans) {
                                    if (!b) {
                                        allSuccess = false;
                                        break;
                                    }
                                }
                                return Observable.just(allSuccess);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(@NonNull Boolean b) {
                                // The single combined result arrives here, so the sync thread's
                                // loop is stopped before the outcome is handed to the UI.
                                looper.quit();
                                runOnUiThread(() -> {
                                    if (b) {
                                        onSyncSuccess();
                                    } else {
                                        onSyncError();
                                    }
                                });
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                e.printStackTrace();
                                // An exception anywhere in the chain also stops the loop and is
                                // handled like a failed endpoint.
                                looper.quit();
                                runOnUiThread(() -> onSyncError());
                            }

                            @Override
                            public void onComplete() {
                                runOnUiThread(() -> dispose());
                            }
                        });
                Looper.loop();
            }
        }).start();
    }

    private void onSyncSuccess() {
        // Routes by whether a role has been chosen: without one the user picks a role first;
        // otherwise any open MainActivity is closed and the main screen is started again through
        // RouterHelper. The launcher finishes in both cases.
        if (!SettingsActivity.hasSetRole()) {
            startActivity(new Intent(this, ChooseRoleActivity.class));
            finish();
        } else {
            ActivityManager.getInstance().finishActivity(MainActivity.class);
            RouterHelper.startMainAfterLogin(this);
            finish();
        }
    }

    private void syncFail(ObservableEmitter<Boolean> emitter, String method, String error) {
        // Shared failure path for the endpoints: logs the reason, keeps it in mSyncFailReason,
        // overwriting any earlier one so the dialog shows the last failure to arrive, and emits
        // false. Example: getConfig with status 0 and info x gives getConfig：status=0 info=x.
        String msg = method + "：" + error;
        Log.e("LauncherSync", mSyncFailReason = msg);
        emitter.onNext(false);
    }

    private void onSyncError() {
        // No dialog is built once the activity is finishing.
        if (isFinishing()) return;
        // With no recorded reason the dialog shows a generic network message; otherwise it appends
        // the recorded method and error.
        String msg = TextUtils.isEmpty(mSyncFailReason) ? "配置加载失败，请检查网络连接" : "配置加载失败\n" + mSyncFailReason;
        new NormalDialog(this).setMessage(msg).setRightButton("重试", new NormalDialog.Callback() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                // Retry repeats SDK setup and sync; endpoints already in mSyncedDatas answer true
                // at once, so only the failed ones are requested again.
                checkPermission(new Runnable() {
                    @Override
                    public void run() {
                        syncData();
                    }
                });
            }
        }).show();
    }

    /**
     * Fetches the signed-in user's profile and stores it through UserPref.
     */
    private Observable<Boolean> getUserInfo() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                // A success from an earlier run is reused without a new request.
                if (mSyncedDatas.contains("getUserInfo")) {
                    emitter.onNext(true);
                    return;
                }

                ApiV2.BaseCallback<BaseResulty<User>> callback = new ApiV2.BaseCallback<BaseResulty<User>>() {
                    @Override
                    public void success(BaseResulty<User> userBaseResulty, Response response) {
                        //成功
                        log.append("getUserInfo" + "\n" + response.raw() + "\n");
                        // Status 1 saves the profile and marks the endpoint synced.
                        if (userBaseResulty.getStatus() == 1) {
                            UserPref.saveUserInfo(userBaseResulty.getData());

                            mSyncedDatas.add("getUserInfo");
                            emitter.onNext(true);
                        } else if (userBaseResulty.getStatus() == -99) {
                            // 未登录：清除本地登录态后继续
                            Log.e("LauncherSync", "getUserInfo 未登录，清除本地登录态后继续");
                            // Status -99 clears the stored password hash, access token and user
                            // info yet still counts as success, so launch goes on; it is not
                            // marked synced, so a retry asks again.
                            PrefsHelper.getConfig().setPassword_md5("");
                            PrefsHelper.removePref(MyApp.getApplication(), "key_access_token");
                            UserPref.saveUserInfo(null);
                            emitter.onNext(true);
                        } else {
                            syncFail(emitter, "getUserInfo", "status=" + userBaseResulty.getStatus() + " info=" + userBaseResulty.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Any network failure fails this endpoint and, through it, the whole sync.
                        super.failure(error);
                        log.append("getUserInfo" + "\n" + " failure：" + error.toString() + "\n");
                        syncFail(emitter, "getUserInfo", error + "");
                    }
                };
                ApiV2.getService().user_get_info(new UserRequest().getMap()).enqueue(callback);
            }
        });

    }

    /**
     * Requests an access token and stores it under key_access_token.
     */
    private Observable<Boolean> getToken() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (mSyncedDatas.contains("getToken")) {
                    emitter.onNext(true);
                    return;
                }

                ApiV2.BaseCallback<BaseResulty<AccessToken>> callback = new ApiV2.BaseCallback<BaseResulty<AccessToken>>() {
                    @Override
                    public void success(BaseResulty<AccessToken> baseAuth, Response response) {
                        //成功
                        log.append("getToken" + "\n" + response.raw() + "\n");
                        // Success needs status 1 and a non-empty token; only this case marks the
                        // endpoint synced.
                        if (baseAuth.getStatus() == 1 && baseAuth.getData() != null && !TextUtils.isEmpty(baseAuth.getData().getAccess_token())) {
                            PrefsHelper.savePref(MyApp.getApplication(), "key_access_token", baseAuth.getData().getAccess_token());
                            mSyncedDatas.add("getToken");
                            emitter.onNext(true);
                        } else if (baseAuth.getStatus() == -99 || !TextUtils.isEmpty(PrefsHelper.getStringPref(MyApp.getApplication(), "key_access_token"))) {
                            // 这些异常不管，同步成功
                            Log.e("LauncherSync", "getToken status=" + baseAuth.getStatus() + " info=" + baseAuth.getInfo() + "，不拦截启动");
                            // Status -99, or any other answer while a token is already stored,
                            // lets launch continue without marking the endpoint synced. Example:
                            // status 0 with a stored token emits true; status 0 with none goes to
                            // syncFail.
                            emitter.onNext(true);
                        } else {
                            Log.e("LauncherSync", "getToken status=" + baseAuth.getStatus() + " info=" + baseAuth.getInfo());
                            syncFail(emitter, "getToken", "status=" + baseAuth.getStatus() + " info=" + baseAuth.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        // A network failure is tolerated the same way when an older token is
                        // stored.
                        if (!TextUtils.isEmpty(PrefsHelper.getStringPref(MyApp.getApplication(), "key_access_token"))) {
                            Log.e("LauncherSync", "getToken failure，已有 token，继续进入: " + error);
                            emitter.onNext(true);
                        } else {
                            syncFail(emitter, "getToken", error + "");
                        }
                    }
                };
                // Uses the same UserRequest parameter map as getUserInfo.
                ApiV2.getService().auth_access_token(new UserRequest().getMap()).enqueue(callback);
            }
        });
    }

    /**
     * Downloads the city list and replaces both the city table and the DataHelper cache with it.
     */
    private Observable<Boolean> getCityData() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Log.e("-------", "getCityData----");

                if (mSyncedDatas.contains("getCityData")) {
                    emitter.onNext(true);
                    return;
                }

                ApiV2.BaseCallback<BaseResulty<List<City>>> callback = new ApiV2.BaseCallback<BaseResulty<List<City>>>() {
                    @Override
                    public void success(BaseResulty<List<City>> listBaseResulty, Response response) {
                        //成功
                        log.append("getCityData" + "\n" + response.raw() + "\n");
                        // On status 1 every existing city row is deleted before the new ones are
                        // inserted, so the table holds exactly this response; an empty list leaves
                        // it empty.
                        if (listBaseResulty.getStatus() == 1) {
                            //获取城市数据成功,更新数据库
                            getContentResolver().delete(GalvirexContentProvider.CITYS_CONTENT_URI, null, null);
                            // One insert per city, copying id, name, prov_id, idcode and app_show.
                            for (City c : listBaseResulty.getData()) {
                                ContentValues values = new ContentValues();
                                values.put("id", c.getId());
                                values.put("name", c.getName());
                                values.put("prov_id", c.getProv_id());
                                values.put("idcode", c.getIdcode());
                                values.put("app_show", c.getApp_show());
                                getContentResolver().insert(GalvirexContentProvider.CITYS_CONTENT_URI, values);
                            }

                            //缓存起来
                            DataHelper.saveCityList(listBaseResulty.getData());

                            // Marked synced only after both the table and the cache are written.
                            mSyncedDatas.add("getCityData");
                            emitter.onNext(true);
                        } else {
                            syncFail(emitter, "getCityData", "status=" + listBaseResulty.getStatus() + " info=" + listBaseResulty.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        log.append("getCityData" + "\n" + " failure：" + error.toString() + "\n");
                        syncFail(emitter, "getCityData", error + "");
                    }
                };
                ApiV2.getService().geo_get_city_district_data(new BaseBody().getMap()).enqueue(callback);
            }
        });
    }

    /**
     * Downloads the province and city tree and hands it to CityDataHelper.saveData; status 1 marks
     * it synced, anything else fails the sync.
     */
    private Observable<Boolean> getProvinceData() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Log.e("-------", "getProvinceData----");
                if (mSyncedDatas.contains("getProvinceData")) {
                    emitter.onNext(true);
                    return;
                }

                ApiV2.BaseCallback<BaseResulty<List<Province>>> callback = new ApiV2.BaseCallback<BaseResulty<List<Province>>>() {
                    @Override
                    public void success(BaseResulty<List<Province>> listBaseResulty, Response response) {
                        //成功
                        log.append("getProvinceData" + "\n" + response.raw() + "\n");
                        if (listBaseResulty.getStatus() == 1) {
                            CityDataHelper.saveData(listBaseResulty.getData());

                            mSyncedDatas.add("getProvinceData");
                            emitter.onNext(true);
                        } else {
                            syncFail(emitter, "getProvinceData", "status=" + listBaseResulty.getStatus() + " info=" + listBaseResulty.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        log.append("getProvinceData" + "\n" + " failure：" + error.toString() + "\n");
                        syncFail(emitter, "getProvinceData", error + "");
                    }
                };
                ApiV2.getService().geo_get_all_province_city_data(new BaseBody().getMap()).enqueue(callback);
            }
        });
    }


    /**
     * Fetches the simple lookup data and stores it as one JSON string under key_simple_data.
     */
    private Observable<Boolean> getSimpleData() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Log.e("-------", "getSimpleData----");
                if (mSyncedDatas.contains("getSimpleData")) {
                    emitter.onNext(true);
                    return;
                }

                ApiV2.BaseCallback<BaseResulty<SimpleData>> callback = new ApiV2.BaseCallback<BaseResulty<SimpleData>>() {
                    @Override
                    public void success(BaseResulty<SimpleData> simpleDateBaseResulty, Response response) {
                        Log.e("-------", "getSimpleData111----" + response.raw());
                        //成功
                        log.append("getSimpleData" + "\n" + response.raw() + "\n");
                        if (simpleDateBaseResulty.getStatus() == 1) {
                            // Gson turns the parsed object back into JSON so it fits in a single
                            // string preference.
                            String simpleDataStr = new Gson().toJson(simpleDateBaseResulty.getData());
                            PrefsHelper.savePref(MyApp.getApplication(), "key_simple_data", simpleDataStr);

                            mSyncedDatas.add("getSimpleData");
                            emitter.onNext(true);
                        } else {
                            syncFail(emitter, "getSimpleData", "status=" + simpleDateBaseResulty.getStatus() + " info=" + simpleDateBaseResulty.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        Log.e("-------", "getSimpleData222----" + error.toString());

                        log.append("getSimpleData" + "\n" + " failure：" + error.toString() + "\n");
                        syncFail(emitter, "getSimpleData", error + "");
                    }
                };
                ApiV2.getService().simple_data_get(new SimpleDateRequest().getMap()).enqueue(callback);
            }
        });
    }

    /**
     * Downloads occupations with their child directions and rebuilds the works and directions
     * tables from them.
     */
    private Observable<Boolean> getJobDirectionData() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Log.e("-------", "getJobDirectionData----");
                if (mSyncedDatas.contains("getJobDirectionData")) {
                    emitter.onNext(true);
                    return;
                }

                ApiV2.BaseCallback<BaseResulty<List<WorkInfo>>> callback = new ApiV2.BaseCallback<BaseResulty<List<WorkInfo>>>() {
                    @Override
                    public void success(BaseResulty<List<WorkInfo>> dataList, Response response) {
                        //成功
                        log.append("getJobDirectionData" + "\n" + response.raw() + "\n");
                        // Both tables are cleared first so rows from an older response cannot
                        // remain.
                        if (dataList.getStatus() == 1) {

                            //获取方向数据成功，更新数据库
                            getContentResolver().delete(GalvirexContentProvider.WORKS_CONTENT_URI, null, null);
                            getContentResolver().delete(GalvirexContentProvider.DIRECTIONS_CONTENT_URI, null, null);

                            List<WorkInfo> workinfo = dataList.getData();
                            for (int i = 0; i < workinfo.size(); i++) {
                                WorkInfo w = workinfo.get(i);

                                ContentValues workvalues = new ContentValues();
                                // Each occupation becomes one works row keyed by its
                                // occupation_id.
                                workvalues.put("id", w.getOccupation_id());
                                workvalues.put("occupation_name", w.getOccupation_name());
                                getContentResolver().insert(GalvirexContentProvider.WORKS_CONTENT_URI, workvalues);

                                List<WorkInfo.Direction> directions = w.getChildren();
                                // Occupations without children add no direction rows.
                                if (directions != null) {
                                    for (int j = 0; j < directions.size(); j++) {
                                        WorkInfo.Direction d = directions.get(j);
                                        ContentValues dvalues = new ContentValues();
                                        // Direction rows reuse the occupation_name column for the
                                        // direction's own name and carry occupation_id as the link
                                        // to their parent. Example: occupation 3 with two
                                        // directions gives one works row and two direction rows
                                        // whose occupation_id is 3.
                                        dvalues.put("id", d.getDirection_id());
                                        dvalues.put("occupation_name", d.getDirection_name());
                                        dvalues.put("occupation_id", w.getOccupation_id());
                                        getContentResolver().insert(GalvirexContentProvider.DIRECTIONS_CONTENT_URI, dvalues);
                                    }
                                }
                            }


                            //缓存下来
                            DataHelper.saveDirectionList(dataList.getData());

                            mSyncedDatas.add("getJobDirectionData");
                            emitter.onNext(true);
                        } else {
                            syncFail(emitter, "getJobDirectionData", "status=" + dataList.getStatus() + " info=" + dataList.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        //失败
                        log.append("getJobDirectionData" + "\n" + " failure：" + error.toString() + "\n");
                        syncFail(emitter, "getJobDirectionData", error + "");
                    }
                };
                ApiV2.getService().direction_get_all_data(new BaseBody().getMap()).enqueue(callback);
            }
        });
    }


    /**
     * Fetches industry data and stores it as JSON under KEY_SIMPLE_DATA_industry; status 1 marks
     * it synced.
     */
    private Observable<Boolean> getIndustryData() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Log.e("-------", "getIndustryData----");
                if (mSyncedDatas.contains("getIndustryData")) {
                    emitter.onNext(true);
                    return;
                }

                ApiV2.BaseCallback<BaseResulty<IndustryData>> callback = new ApiV2.BaseCallback<BaseResulty<IndustryData>>() {
                    @Override
                    public void success(BaseResulty<IndustryData> industryDateBaseResulty, Response response) {

                        //成功
                        log.append("getIndustryData" + "\n" + response.raw() + "\n");
                        if (industryDateBaseResulty.getStatus() == 1) {
                            String industryData = new Gson().toJson(industryDateBaseResulty.getData());
                            PrefsHelper.savePref(MyApp.getApplication(), "KEY_SIMPLE_DATA_industry", industryData);
                            mSyncedDatas.add("getIndustryData");
                            emitter.onNext(true);
                        } else {
                            syncFail(emitter, "getIndustryData", "status=" + industryDateBaseResulty.getStatus() + " info=" + industryDateBaseResulty.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        //失败
                        log.append("getIndustryData" + "\n" + " failure：" + error.toString() + "\n");
                        syncFail(emitter, "getIndustryData", error + "");
                    }
                };

                ApiV2.getService().simple_data_update_industry_data(new BaseBody().getMap()).enqueue(callback);

            }
        });
    }


    /**
     * Fetches the public configuration and stores it as JSON under key_config_net; any other
     * status or a network failure fails the sync.
     */
    public Observable<Boolean> getConfig() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Log.e("-------", "getConfig----");

                if (mSyncedDatas.contains("getConfig")) {
                    emitter.onNext(true);
                    return;
                }

                ApiV2.BaseCallback<BaseResulty<ConfigNet>> callback = new ApiV2.BaseCallback<BaseResulty<ConfigNet>>() {
                    @Override
                    public void success(BaseResulty<ConfigNet> configInfoBaseResulty, Response response) {
                        //成功
                        log.append("getConfig" + "\n" + response.raw() + "\n");
                        if (configInfoBaseResulty.getStatus() == 1) {
                            String configStr = new Gson().toJson(configInfoBaseResulty.getData());
                            PrefsHelper.savePref(MyApp.getApplication(), "key_config_net", configStr);

                            mSyncedDatas.add("getConfig");
                            emitter.onNext(true);
                        } else {
                            syncFail(emitter, "getConfig", "status=" + configInfoBaseResulty.getStatus() + " info=" + configInfoBaseResulty.getInfo());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        //失败
                        log.append("getConfig" + "\n" + " failure：" + error.toString() + "\n");
                        syncFail(emitter, "getConfig", error + "");
                    }
                };
                ApiV2.getService().public_config_get(new BaseRequest().getMap()).enqueue(callback);
            }
        });
    }


    /**
     * Fetches developer certificate types into key_developer_cert_types, writing the preference
     * only on status 1. Every outcome, including another status or a network failure, marks it
     * synced and emits true, so this source never fails the launch and is not requested again on
     * retry.
     */
    public Observable<Boolean> getDeveloperCertTypes() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Log.e("-------", "getDeveloperCertTypes----");
                if (mSyncedDatas.contains("getDeveloperCertTypes")) {
                    emitter.onNext(true);
                    return;
                }

                ApiV2.BaseCallback<BaseResulty<List<DeveloperCertType>>> callback = new ApiV2.BaseCallback<BaseResulty<List<DeveloperCertType>>>() {
                    @Override
                    public void success(BaseResulty<List<DeveloperCertType>> result, Response response) {
                        //成功
                        log.append("getDeveloperCertTypes" + "\n" + response.raw() + "\n");
                        if (result.getStatus() == 1) {
                            String str = new Gson().toJson(result.getData());
                            PrefsHelper.savePref(MyApp.getApplication(), "key_developer_cert_types", str);

                            mSyncedDatas.add("getDeveloperCertTypes");
                            emitter.onNext(true);
                        } else {
                            mSyncedDatas.add("getDeveloperCertTypes");
                            emitter.onNext(true);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        //失败
                        log.append("getDeveloperCertTypes" + "\n" + " failure：" + error.toString() + "\n");
                        super.failure(error);
                        mSyncedDatas.add("getDeveloperCertTypes");
                        emitter.onNext(true);
                    }
                };
                ApiV2.getService().getDeveloperCertTypes(new BaseRequest().getMap()).enqueue(callback);
            }
        });
    }

}
