package com.galvirex.netv2;

import com.galvirex.cloud.entity.CloudJobListEntity;
import com.galvirex.model.Project;
import com.galvirex.modelv2.CheckMobileExistVO;
import com.galvirex.modelv2.GetCoinsChangeListVO;
import com.galvirex.modelv2.User;
import com.galvirex.net.NetClient;
import com.galvirex.net.result.ApiResult;
import com.galvirex.netv2.model.BankCardState;
import com.galvirex.netv2.model.DeveloperAuth;
import com.galvirex.netv2.model.ManagerAuth;
import com.galvirex.netv2.result.HireGetCommitListResult;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Older (Retrofit 1) service of user, auth, hire and cloud calls; replies are ApiResult.
 */
public class ApiService {

    /**
     * This proxy is created once and kept for the life of the process; nothing clears it.
     */
    private static GalvirexApiService service;

    /**
     * The lock makes the null check and creation one step, so concurrent first calls still get a
     * single proxy.
     */
    public static synchronized GalvirexApiService getInstance() {
        if (service == null) {
            service = NetClient.create(GalvirexApiService.class);
        }
        return service;
    }

    /**
     * This, like getApi, only forwards to getInstance.
     */
    public static GalvirexApiService getService() {
        return getInstance();
    }

    public static GalvirexApiService getApi() {
        return getInstance();
    }

    /**
     * Neither ApiCallback nor OldApiCallback overrides anything, so both behave exactly like
     * NetClient.ApiCallback.
     */
    public static class ApiCallback<T> extends NetClient.ApiCallback<T> {
    }

    public static class OldApiCallback<T> extends NetClient.ApiCallback<T> {
    }

    public interface GalvirexApiService {
        /**
         * getUserInfo and fetchUser post to the same path with the same reply type, so either can
         * be used.
         */
        @FormUrlEncoded
        @POST("/api/user/get_info")
        void getUserInfo(@FieldMap Map<String, String> params, Callback<ApiResult<User>> callback);

        @FormUrlEncoded
        @POST("/api/user/get_info")
        void fetchUser(@FieldMap Map<String, String> params, Callback<ApiResult<User>> callback);

        /**
         * Data is typed as a raw ApiResult, so the reply's data is read as a second
         * status/info/data envelope.
         */
        @FormUrlEncoded
        @POST("/api/user/update_info")
        void updateUser(@FieldMap Map<String, String> params, Callback<ApiResult<ApiResult>> callback);

        /**
         * The auth code calls use raw ApiResult replies, so callers rely on status and info alone;
         * per BaseResulty, 1 means success.
         */
        @FormUrlEncoded
        @POST("/api/user/send_mobile_auth_code")
        void sendAuthCode(@FieldMap Map<String, String> params, Callback<ApiResult> callback);

        @FormUrlEncoded
        @POST("/api/user/check_mobile_auth_code")
        void checkAuthCode(@FieldMap Map<String, String> params, Callback<ApiResult> callback);

        /**
         * This is the only mobile call here with a typed reply, read as CheckMobileExistVO.
         */
        @FormUrlEncoded
        @POST("/api/user/check_mobile_exist")
        void checkMobileExist(@FieldMap Map<String, String> params, Callback<ApiResult<CheckMobileExistVO>> callback);

        @FormUrlEncoded
        @POST("/api/user/submit_realname_verify")
        void submitAuthInfo(@FieldMap Map<String, String> params, Callback<ApiResult> callback);

        /**
         * Without product_manager the reply describes the developer certification.
         */
        @FormUrlEncoded
        @POST("/api/remote/get_developer_auth")
        void getDeveloperAuth(@FieldMap Map<String, String> params, Callback<ApiResult<DeveloperAuth>> callback);

        /**
         * The same call with product_manager=1: the reply carries the project manager certification.
         */
        @FormUrlEncoded
        @POST("/api/remote/get_developer_auth")
        void getProjectAuth(@FieldMap Map<String, String> params, Callback<ApiResult<DeveloperAuth>> callback);

        /**
         * This is a separate path from the developer call above, and its reply is read as
         * ManagerAuth, whose qualified flag depends on both the product and experience conditions.
         */
        @FormUrlEncoded
        @POST("/api/remote/get_manager_auth")
        void getManagerAuth(@FieldMap Map<String, String> params, Callback<ApiResult<ManagerAuth>> callback);

        /**
         * The reply data is read as a Project.
         */
        @FormUrlEncoded
        @POST("/api/project/publish")
        void submitProject(@FieldMap Map<String, String> params, Callback<ApiResult<Project>> callback);

        /**
         * The add and update milestone calls return raw ApiResult, so the outcome is known only
         * from status and info.
         */
        @FormUrlEncoded
        @POST("/api/hire/addMilestone")
        void addProcess(@FieldMap Map<String, String> params, Callback<ApiResult> callback);

        @FormUrlEncoded
        @POST("/api/hire/updateMilestone")
        void updateProcess(@FieldMap Map<String, String> params, Callback<ApiResult> callback);

        /**
         * The commits arrive wrapped in HireGetCommitListResult, whose list is null when the reply
         * has none.
         */
        @FormUrlEncoded
        @POST("/api/hire/get_commit_list")
        void getHireTimeline(@FieldMap Map<String, String> params, Callback<ApiResult<HireGetCommitListResult>> callback);

        @FormUrlEncoded
        @POST("/api/job/get_list")
        void getCloudJobList(@FieldMap Map<String, String> params, Callback<ApiResult<CloudJobListEntity>> callback);

        /**
         * BankCardState.isBound tells whether a card exists; its bankCardInfo is what the reply
         * put under info.
         */
        @FormUrlEncoded
        @POST("/api/account/get_bank_account_info")
        void getUserBankInfo(@FieldMap Map<String, String> params, Callback<ApiResult<BankCardState>> callback);

        /**
         * Withdrawal to the bank card.
         */
        @FormUrlEncoded
        @POST("/api/account/takeSalary")
        void postWithdraw(@FieldMap Map<String, String> params, Callback<ApiResult> callback);

        /**
         * The reply data is read as GetCoinsChangeListVO.
         */
        @FormUrlEncoded
        @POST("/api/account/get_coins_change_list")
        void getCoinsChangeList(@FieldMap Map<String, String> params, Callback<ApiResult<GetCoinsChangeListVO>> callback);
    }
}
