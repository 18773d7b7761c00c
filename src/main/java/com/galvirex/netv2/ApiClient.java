/*
 * Exposes one lazily built Retrofit 1 proxy for a set of form-encoded POST calls, and getInstance,
 * getService and getApi all return that same object. Each call sends its map as form fields and
 * returns nothing; the ApiResult-wrapped reply arrives only through the callback, asynchronously.
 */
package com.galvirex.netv2;

import com.caltabex.model.CaseListResult;
import com.caltabex.model.PraiseListResult;
import com.galvirex.modelv2.PrepareChatDataVO;
import com.galvirex.modelv2.UpdateChatTimeVO;
import com.galvirex.modelv2.User;
import com.galvirex.net.NetClient;
import com.galvirex.net.result.ApiResult;
import com.galvirex.net.result.PhraseListResult;
import com.galvirex.netv2.result.VerifyStatusResult;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Older (Retrofit 1) service of chat, company verify, showcase and rating calls; replies are
 * ApiResult.
 */
public class ApiClient {

    /**
     * This proxy is shared by every caller, built on first use and never reset.
     */
    private static GalvirexApiService service;

    /**
     * The method is synchronized so two threads arriving together cannot both see null and build
     * two proxies. Later calls return the cached one.
     */
    public static synchronized GalvirexApiService getInstance() {
        if (service == null) {
            service = NetClient.create(GalvirexApiService.class);
        }
        return service;
    }

    /**
     * This is an alias of getInstance, as is getApi, so all three hand out the same proxy.
     */
    public static GalvirexApiService getService() {
        return getInstance();
    }

    public static GalvirexApiService getApi() {
        return getInstance();
    }

    /**
     * This adds no behaviour; it is NetClient.ApiCallback under this class's name.
     */
    public static class ApiCallback<T> extends NetClient.ApiCallback<T> {
    }

    public interface GalvirexApiService {
        @FormUrlEncoded
        @POST("/api/user/get_info")
        void getUserInfo(@FieldMap Map<String, String> params, Callback<ApiResult<User>> callback);

        /**
         * The reply data is typed as a raw ApiResult, so data is read as an envelope nested inside
         * the envelope.
         */
        @FormUrlEncoded
        @POST("/api/user/update_info")
        void updateUserInfo(@FieldMap Map<String, String> params, Callback<ApiResult<ApiResult>> callback);

        /**
         * The callback uses a raw ApiResult, so only status and info are typed and data is left
         * unchecked.
         */
        @FormUrlEncoded
        @POST("/api/user/submit_realname_verify")
        void submitRealNameVerify(@FieldMap Map<String, String> params, Callback<ApiResult> callback);

        @FormUrlEncoded
        @POST("/api/ImEasemob/getChatCommonExpressions")
        void getPhrases(@FieldMap Map<String, String> params, Callback<ApiResult<PhraseListResult>> callback);

        /**
         * prepareChat and getPrepareChatData post to the same path with the same types, so they
         * are interchangeable.
         */
        @FormUrlEncoded
        @POST("/api/im_easemob/prepare_chat_data")
        void prepareChat(@FieldMap Map<String, String> params, Callback<ApiResult<PrepareChatDataVO>> callback);

        @FormUrlEncoded
        @POST("/api/im_easemob/prepare_chat_data")
        void getPrepareChatData(@FieldMap Map<String, String> params, Callback<ApiResult<PrepareChatDataVO>> callback);

        @FormUrlEncoded
        @POST("/api/im_easemob/update_chat_time")
        void updateChatTime(@FieldMap Map<String, String> params, Callback<ApiResult<UpdateChatTimeVO>> callback);

        @FormUrlEncoded
        @POST("/api/remote/get_company_verify_info")
        void getCompanyVerifyInfo(@FieldMap Map<String, String> params, Callback<ApiResult<VerifyStatusResult>> callback);

        /**
         * This also replies with a raw ApiResult, so success shows only through status.
         */
        @FormUrlEncoded
        @POST("/api/remote/save_company_verify_apply")
        void applyCompanyVerify(@FieldMap Map<String, String> params, Callback<ApiResult> callback);

        @FormUrlEncoded
        @POST("/api/showcase/get_list")
        void getSuccessCases(@FieldMap Map<String, String> params, Callback<ApiResult<CaseListResult>> callback);

        @FormUrlEncoded
        @POST("/api/user/get_recent_rating_list")
        void getLatestPraises(@FieldMap Map<String, String> params, Callback<ApiResult<PraiseListResult>> callback);
    }
}
