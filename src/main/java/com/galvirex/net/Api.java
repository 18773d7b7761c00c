/*
 * Builds one cached Retrofit service for the app's form-encoded POST endpoints and handles their
 * replies in one shared way. On first use, getService creates an OkHttpClient that logs each
 * request and adds user type, OS and app version headers. It then wraps that client in a Retrofit
 * instance with Gson parsing and RxJava2 adapters. BaseCallback turns Retrofit's onResponse and
 * onFailure into success and failure. A parsed body goes to requestCode, which posts a toast or a
 * logout redirect to a shared Handler; an empty body or a transport error becomes a RetrofitError.
 */
package com.galvirex.net;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.cjoe.utils.Logger;
import com.fast.library.utils.IntentUtils;
import com.fast.library.utils.UIUtils;
import com.galvirex.BuildConfig;
import com.galvirex.MyApp;
import com.galvirex.R;
import com.galvirex.activity.LoginActivity;
import com.galvirex.bugly.BuglyHelper;
import com.galvirex.constants.HostProvider;
import com.galvirex.constants.Uris;
import com.galvirex.constants.UserType;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.model.Category;
import com.galvirex.model.ProductInfo;
import com.galvirex.model.Setting;
import com.galvirex.model.SignStatu;
import com.galvirex.model.User;
import com.galvirex.module.Skill;
import com.galvirex.net.result.AdvResult;
import com.galvirex.net.result.AtResultBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.GroupFileResult;
import com.galvirex.net.result.IsTopResult;
import com.galvirex.net.result.LookNumProductResult;
import com.galvirex.net.result.MdrListResult;
import com.galvirex.net.result.MoneyMessageResultBody;
import com.galvirex.net.result.MsgCountResultBody;
import com.galvirex.net.result.PayResult;
import com.galvirex.net.result.PayStatusResult;
import com.galvirex.net.result.PlusResult;
import com.galvirex.net.result.ProcessRsult;
import com.galvirex.net.result.ProjectListResult;
import com.galvirex.net.result.RegResultBody;
import com.galvirex.net.result.SystemMsgResultBody;
import com.galvirex.net.result.TopListResult;
import com.galvirex.net.result.TradeListResult;
import com.galvirex.net.result.UserGridResultBody;
import com.galvirex.net.result.ViewResultBody;
import com.galvirex.net.result.WorkToggloplusResult;
import com.galvirex.net.result.WorksResult;
import com.galvirex.utils.AppContext;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class Api {
    /**
     * Base URL for Retrofit. Every path in GalvirexApiService starts with "/", so it resolves from
     * the host root and ignores any path in this value.
     */
    public static final String HOST_API = HostProvider.GALVIREX.getHost();

    /**
     * requestCode treats this status as success and does nothing; any other status except the two
     * logout values shows the server's info text as a toast.
     */
    public static final int STATUS_SUCCESS = 1;
    /**
     * requestCode treats this status, like -4, as a logout: it clears the stored credentials and
     * sends the user back to the login screen.
     */
    public static final int LOGOUT = -99;
    /**
     * Read from string resources when Api is first loaded; url_project_comment_guize,
     * url_help_card and url_project_xieyi each append a path to it.
     */
    public static final String url_help = UIUtils.getString(R.string.support_url);
    /**
     * Appends a page path and a #_2 fragment to url_help, in the same way as url_help_card.
     */
    public static final String url_project_comment_guize = url_help + "/outsource/project-finish/#_2";
    //用户协议
    public static final String url_about = Uris.HOME_PAGE.getUri() + "about?appin=true";
    /**
     * The Uris.HOME_PAGE URLs append their paths with no leading slash, so they only form valid
     * addresses if getUri() ends with one.
     */
    public static final String url_auth_dev = Uris.HOME_PAGE.getUri() + "outsource/developerVerifyApply?appin=1";
    //外包规则
    public static final String url_project_guize = Uris.HOME_PAGE.getUri() + "outsource/rule?os=android";
    //简历管理说明
    public static final String url_readme = Uris.HOME_PAGE.getUri() + "about/readme?appin=true";
    //IM消息推送说明
    public static final String url_push = Uris.HOME_PAGE.getUri() + "about/push?appin=true";
    /**
     * Same page as url_project_guize, but without the os query parameter.
     */
    public static final String url_outsource_rule = Uris.HOME_PAGE.getUri() + "outsource/rule";
    //隐私协议
    public static final String url_privacy = Uris.HOME_PAGE.getUri() + "about/privacy/?appin=true";
    //意见反馈
    public static final String url_feedback = Uris.HOME_PAGE.getUri() + "about/suggestion?appin=true";
    //服务说明
    public static final String url_service = Uris.HOME_PAGE.getUri() + "about/chat?os=android";
    //卡片说明
    public static final String url_help_card = url_help + "/beta/beta3_9/#_2";
    //签约协议
    public static final String url_project_xieyi = url_help + "/outsource/coder-sign/";
    /**
     * Ends with the uids= parameter, so callers append its value directly to this string.
     */
    public static final String url_pk = Uris.HOME_PAGE.getUri() + "outsource/contrast?uids=";
    //开发者主页
    public static final String url_sns_home_page_old = Uris.HOME_PAGE.getUri() + "wo/";

    /**
     * Ends in a slash so a path segment can be appended; url_sns_home_page_old and
     * url_company_home_page are built the same way.
     */
    public static final String url_sns_home_page = Uris.HOME_PAGE.getUri() + "u/";
    public static final String url_company_home_page = Uris.HOME_PAGE.getUri() + "company/";
    public static final String url_publish_project_protocol = Uris.HOME_PAGE.getUri() + "outsource/publish_rule";
    //邀请注册落地页模板url
    public static final String url_createinweb = Uris.HOME_PAGE.getUri() + "otherpage/kaifain/createInWeb";
    //我的开发码url
    public static final String url_mykaifain = Uris.HOME_PAGE.getUri() + "otherpage/kaifain/myKaifain";
    //我看过的人
    public static final String url_viewhistory = Uris.HOME_PAGE.getUri() + "otherpage/kaifain/viewHistory";
    //技能认证h5 url
    public static final String TECHNOLOGY_URL = Uris.HOME_PAGE.getUri() + "frontend/skill_cert/profile";
    //卡片详情
    public static final String CARDS_INFO_URL = Uris.HOME_PAGE.getUri() + "user_cards/get_cards_info";

    //免费八股文
    public static final String url_free_word = "https://shimo.im/docs/DjhxDQCpyDHhjYWc";

    //查看线上详情 默认签名
    public static final String key = "YOUR_SIGN_KEY";
    //状态不足 {未解锁，VIP不足}
    public static final int STATUS_NEED_VIP = -10;
    //线上详情没有权限
    public static final int STATUS_CLOUDDETAIL_NO_PERMISSION_FAIL = -1;

    /**
     * Set by the first getService call and returned unchanged after that, so the client settings
     * below stay fixed for the life of the process.
     */
    private static GalvirexApiService service;

    /**
     * Created with the no-argument constructor when Api is first loaded, so it binds to that
     * thread's Looper; loading the class on a thread without a Looper throws. requestCode uses it
     * to run its toasts and the login redirect on that looper.
     */
    private static Handler mHandler = new Handler();

    /**
     * Ignores context and returns the same shared instance as getService().
     */
    public static GalvirexApiService getService(Context context) {
        return getService();
    }

    public static GalvirexApiService getService() {
        // The first call builds the interceptors, the client and Retrofit; every later call
        // returns the cached service directly.
        if (service == null) {
            Interceptor interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The user type is read on each request rather than once, so a change of user
                    // type applies to the next call without rebuilding the client.
                    String userType = UserType.getUserType();
                    // header() replaces any earlier value with the same name, so each request
                    // carries just these values for the three headers. The client adds no other
                    // headers, so any credentials must travel in the form fields.
                    return chain.proceed(chain.request().newBuilder()
                            .header("home_page_type", userType)
                            .header("os", "android")
                            .header("version", BuildConfig.VERSION_NAME)
                            .build());
                }
            };
            // Added before the header interceptor, so the log shows each request before those
            // headers are attached. BASIC level logs only the request line and the response status,
            // size and timing; form fields and bodies are not logged.
            HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Logger.d("GalvirexApi", message);
                }
            });
            logger.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // Both timeouts are 10000 ms, that is 10 seconds to connect and 10 seconds between
            // reads. OkHttp requires HTTP_1_1 in the protocol list. retryOnConnectionFailure lets
            // OkHttp retry some connectivity failures before the callback sees an error.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS)
                    .addInterceptor(logger)
                    .addInterceptor(interceptor)
                    .protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2)))
                    .retryOnConnectionFailure(true);
            // Gson turns each JSON reply into the BaseResulty type named by the service method.
            // The RxJava2 factory would also allow Observable-style return types, but every method
            // below returns Call.
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl(HOST_API)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();

            // Each method on the created proxy returns a new Call that does nothing until the
            // caller enqueues or executes it, for example with a BaseCallback.
            service = mRetrofit.create(GalvirexApiService.class);
        }
        return service;
    }

    // 登录失效时清除凭证并跳转登录页，其他失败状态提示信息
    public static void requestCode(BaseResulty baseResulty) {
        // Example: status 1 does nothing, 0 shows the info text as a toast, and -99 or -4 take the
        // logout branch.
        int status = baseResulty.getStatus();
        if (status != LOGOUT && status != -4) {
            if (status != STATUS_SUCCESS) {
                // Posting through mHandler runs the toast on the handler's looper, whichever
                // thread called requestCode.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.showToash(baseResulty.getInfo());
                    }
                });
            }
        } else {
            // All logout steps run in one posted task, in order: the credentials are cleared, the
            // info text is shown, then the login screen starts.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The stored password hash is blanked and the access token pref is removed
                    // before LoginActivity is started.
                    PrefsHelper.getConfig().setPassword_md5("");
                    PrefsHelper.removePref(AppContext.getContext(), "key_access_token");
                    ToastHelper.show(baseResulty.getInfo());
                    Intent intent = new Intent(MyApp.getApplication(), LoginActivity.class);
                    // NEW_TASK is needed to start an activity from a non-activity context.
                    // Together with CLEAR_TASK it drops the existing back stack, so Back cannot
                    // return to screens opened under the old login.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    IntentUtils.startActivity(AppContext.getContext(), intent);
                }
            });
        }
    }

    /**
     * Default callback for Calls from GalvirexApiService. Subclasses override success or failure
     * and can call super to keep the shared status and error handling.
     */
    public static class BaseCallback<T> implements RetrofitCallback<T> {
        private boolean isCancle;
        private String tag;

        @Override
        public void success(T data, retrofit2.Response response) {
            // The body must be a BaseResulty, or this cast throws. Every Call in GalvirexApiService
            // is typed that way.
            BaseResulty resulty = (BaseResulty) data;
            // Status handling runs first, so a logout or an error toast is already queued when a
            // subclass's code after super.success runs.
            Api.requestCode(resulty);
            resulty.isSuccess();
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // A null error is dropped silently: nothing is reported or shown.
            if (retrofitError == null) {
                return;
            }
            // Every non-null error is reported through BuglyHelper, including plain network
            // timeouts passed on by onFailure.
            BuglyHelper.postCaughtException(retrofitError);
            String localizedMessage = retrofitError.getLocalizedMessage();
            // Only errors whose localized message contains JsonSyntaxException get a toast, a
            // fixed text saying the server data format is wrong; every other failure is silent
            // here.
            if (!TextUtils.isEmpty(localizedMessage) && localizedMessage.contains("JsonSyntaxException")) {
                ToastHelper.show("服务器返回的数据格式有误，请联系客服进行处理");
            }
        }

        @Override
        public void onResponse(Call<T> call, retrofit2.Response<T> response) {
            // Called for any HTTP status, not only 2xx. A response without a parsed body, such as
            // a server error, goes to failure instead.
            if (response.body() == null) {
                // Retrofit leaves body() null for any non-2xx reply and for 204 replies. Example:
                // a 500 reply becomes an IOException with the message "HTTP 500", wrapped with an
                // empty message.
                failure(RetrofitError.unexpectedError("", new IOException("HTTP " + response.code())));
                return;
            }
            success(response.body(), response);
        }

        @Override
        public void onFailure(Call<T> call, Throwable throwable) {
            // Network errors, timeouts and Gson conversion errors all arrive here from Retrofit
            // and are wrapped with an empty message before they reach failure.
            failure(RetrofitError.unexpectedError("", throwable));
        }

        /**
         * Only sets the flag that isCanceled reports; it does not cancel the underlying Call.
         */
        public void cancle() {
            isCancle = true;
        }

        public String getTag() {
            return tag;
        }

        public boolean isCanceled() {
            return isCancle;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Adds success and failure to Retrofit's Callback; BaseCallback implements onResponse and
     * onFailure so that they forward to these two.
     */
    public interface RetrofitCallback<T> extends Callback<T> {
        void success(T data, retrofit2.Response response);

        void failure(RetrofitError retrofitError);
    }

    /**
     * Every method posts its map as form fields. Retrofit encodes the keys and values and rejects
     * a null map, a null key or a null value with IllegalArgumentException.
     */
    public interface GalvirexApiService {
        @FormUrlEncoded
        @POST("/apioutsource/listMyDraftProject")
        Call<BaseResulty<ProjectListResult>> apioutsource_listMyDraftProject(@FieldMap Map<String, String> options);

        //项目管理参数
        @FormUrlEncoded
        @POST("/apioutsource/addCommit")
        Call<BaseResulty> apioutsource_addCommit(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/addMilestone")
        Call<BaseResulty> apioutsource_addMilestone(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/cancelMilestone")
        Call<BaseResulty> apioutsource_cancelMilestone(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/deleteMilestone")
        Call<BaseResulty> apioutsource_deleteMilestone(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/developerArbitrate")
        Call<BaseResulty> apioutsource_developerArbitrate(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/developerContinue")
        Call<BaseResulty> apioutsource_developerContinue(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/hirerConfirmFinish")
        Call<BaseResulty> apioutsource_hirerConfirmFinish(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/developerFinish")
        Call<BaseResulty> apioutsource_developerFinishProject(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/developerRejectAppointment")
        Call<BaseResulty> apioutsource_developerRejectAppointment(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/developerSign")
        Call<BaseResulty> apioutsource_developerSign(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/developerSubmitMilestone")
        Call<BaseResulty> apioutsource_developerSubmitMilestone(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/finishMilestone")
        Call<BaseResulty> apioutsource_finishMilestone(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/getAllMilestoneInfo")
        Call<BaseResulty<ProcessRsult>> apioutsource_getAllMilestoneInfo(@FieldMap Map<String, String> options);

        /**
         * Retrofit passes the full generic type to Gson, so the nested List<Category> is parsed
         * element by element.
         */
        @FormUrlEncoded
        @POST("/apioutsource/getFunctionList")
        Call<BaseResulty<List<Category>>> apioutsource_getFunctionList(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/hirerCancelAppointment")
        Call<BaseResulty> apioutsource_hirerCancelAppointment(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/hirerConfirmMilestone")
        Call<BaseResulty> apioutsource_hirerConfirmMilestone(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/hirerConfirmPrice")
        Call<BaseResulty> apioutsource_hirerConfirmPrice(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/hirerRejectMilestone")
        Call<BaseResulty> apioutsource_hirerRejectMilestone(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/hirerRejectPrice")
        Call<BaseResulty> apioutsource_hirerRejectPrice(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/hirerRejectReprice")
        Call<BaseResulty> apioutsource_hirerRejectReprice(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/hirerReprice")
        Call<BaseResulty> apioutsource_hirerReprice(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/saveCoopTime")
        Call<BaseResulty> apioutsource_saveCoopTime(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/updateMilestone")
        Call<BaseResulty> apioutsource_updateMilestone(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apipay/checkOrder")
        Call<BaseResulty<PayStatusResult>> apipay_checkOrder(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("/apisetting/getSetting")
        Call<BaseResulty<Setting>> apisetting_getSetting(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("/apiwo/index")
        Call<BaseResulty<User>> apiwo_index(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("/apisetting/updateSetting")
        Call<BaseResulty> apisetting_updateSetting(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("/apiskill/delete")
        Call<BaseResulty> apiskill_delete(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("/apiskill/listByUser")
        Call<BaseResulty<List<Skill>>> apiskill_listByUser(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("/apiskill/save")
        Call<BaseResulty> apiskill_save(@FieldMap Map<String, String> map);


        //===========================   Works   ===========================//

        @FormUrlEncoded
        @POST("/apiworks/plustoggle")
        Call<BaseResulty<WorkToggloplusResult>> apiworks_toggleplus(@FieldMap Map<String, String> options);

        /**
         * Posts to the same /apiwo/plus path as recordPrice; only the expected data type differs,
         * PlusResult here and Integer there.
         */
        @FormUrlEncoded
        @POST("/apiwo/plus")
        Call<BaseResulty<PlusResult>> apiwo_plus(@FieldMap Map<String, String> options);

        /**
         * Likes or unlikes a resume (resumeuid): status 1 liked, 2 unliked, data the new count.
         */
        @FormUrlEncoded
        @POST("/apiwo/plus")
        Call<BaseResulty<Integer>> recordPrice(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apimessage/plus")
        Call<BaseResulty<SystemMsgResultBody>> apimessage_plus(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apioutsource/developerGetSignInfo")
        Call<BaseResulty<SignStatu>> apioutsource_developerGetSignInfo(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/api/pay/getPaymentInfo")
        Call<BaseResulty<ProductInfo>> apipay_getPaymentInfo(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apiuserfile/getFiles")
        Call<BaseResulty<GroupFileResult>> apiuserfile_getFiles(@FieldMap Map<String, String> params);

        /**
         * The url argument is URL-encoded into the path: a value such as "list" posts to
         * /apiwo/list, while a slash in it is sent as %2F rather than as a path separator.
         */
        @FormUrlEncoded
        @POST("/apiwo/{url}")
        Call<BaseResulty<UserGridResultBody>> userGrid(@Path("url") String url, @FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apiresume/view")
        Call<BaseResulty<ViewResultBody>> view(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apimessage/index")
        Call<BaseResulty<MsgCountResultBody>> msgCount(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apimessage/coin")
        Call<BaseResulty<MoneyMessageResultBody>> coin(@FieldMap Map<String, String> options);


        @FormUrlEncoded
        @POST("/apimessage/system")
        Call<BaseResulty<SystemMsgResultBody>> system(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apimessage/outsource")
        Call<BaseResulty<SystemMsgResultBody>> outsource_(@FieldMap Map<String, String> options);

        /**
         * Same endpoint and result type as outsource_ above, so the two methods send identical
         * requests.
         */
        @FormUrlEncoded
        @POST("/apimessage/outsource")
        Call<BaseResulty<SystemMsgResultBody>> outsource(@FieldMap Map<String, String> options);

        /**
         * Its path sits under /uapi/pub/ instead of the api-prefixed paths used elsewhere, but it
         * still resolves against HOST_API.
         */
        @FormUrlEncoded
        @POST("/uapi/pub/info/user/user_works/add")
        Call<BaseResulty> saveWork(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apiworks/me")
        Call<BaseResulty<WorksResult>> meWorks(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apiuser/mobilereg")
        Call<BaseResulty<RegResultBody>> reg(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apiuser/mobileresetpw")
        Call<BaseResulty> apiuser_mobileresetpw(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apisetting/saveuserinfo")
        Call<BaseResulty> saveUserInfo(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apisetting/savepersoninfo")
        Call<BaseResulty> savepersoninfo(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apiresume/saveresume")
        Call<BaseResulty> saveresume(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apiwormhole/go")
        Call<BaseResulty> apiwormhole_go(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/api/chat/dndList")
        Call<BaseResulty<MdrListResult>> dndList(@FieldMap Map<String, String> options);

        /**
         * With Object as the type argument, Gson parses any BaseResulty field typed by that
         * parameter into generic forms: LinkedTreeMap for an object, ArrayList for an array,
         * Double for a number.
         */
        @FormUrlEncoded
        @POST("/api/chat/dndCreate")
        Call<BaseResulty<Object>> dndCreate(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/api/chat/dndCancel")
        Call<BaseResulty<Object>> dndCancel(@FieldMap Map<String, String> options);

        /**
         * chatDndOnOff and chatDndOn send the same request and expect the same result type.
         */
        @FormUrlEncoded
        @POST("/api/chat/dndOn")
        Call<BaseResulty<IsTopResult>> chatDndOnOff(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/api/chat/dndOn")
        Call<BaseResulty<IsTopResult>> chatDndOn(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/api/chat/dndBeenOn")
        Call<BaseResulty<IsTopResult>> dndBeenOn(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/api/chat/topList")
        Call<BaseResulty<TopListResult>> chatTopList(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/api/chat/topCreate")
        Call<BaseResulty<Object>> topCreate(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/api/chat/topCancel")
        Call<BaseResulty<Object>> topCancel(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/api/chat/topOn")
        Call<BaseResulty<IsTopResult>> chatTopOn(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apiajax/quanta")
        Call<BaseResulty> quanta(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apiajax/quantacancel")
        Call<BaseResulty> quantacancel(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apiwo/eachother")
        Call<BaseResulty<AtResultBody>> at(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apipay/pay")
        Call<BaseResulty<PayResult>> pay(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apiorder/get_products")
        Call<BaseResulty<LookNumProductResult>> getLookNumProducts(@FieldMap Map<String, String> options);

        /**
         * Raw BaseResulty replies still go through requestCode when a BaseCallback handles them,
         * so a logout status here also forces the login screen.
         */
        @FormUrlEncoded
        @POST("/apipush/bind")
        Call<BaseResulty> bindPush(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/apipush/unbind")
        Call<BaseResulty> unbindPush(@FieldMap Map<String, String> options);

        @FormUrlEncoded
        @POST("/api/message/getMessageList")
        Call<BaseResulty<SystemMsgResultBody>> getMessageList(@FieldMap Map<String, String> options);

        /**
         * Same request as getMessageList; this variant parses the data as TradeListResult instead
         * of SystemMsgResultBody.
         */
        @FormUrlEncoded
        @POST("/api/message/getMessageList")
        Call<BaseResulty<TradeListResult>> getMessageList_(@FieldMap Map<String, String> options);

        /**
         * Like every method here, it returns a Call that sends nothing until it is enqueued or
         * executed.
         */
        @FormUrlEncoded
        @POST("/api/publicConfig/getAdByPosition")
        Call<BaseResulty<AdvResult>> getAdByPosition(@FieldMap Map<String, String> options);
    }
}
