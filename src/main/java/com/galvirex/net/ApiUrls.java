/*
 * Gathers page link constants built from Api and Uris values, and hands out one shared Retrofit 1
 * service that NetClient.create builds on first use. Each service call is a form-encoded POST
 * whose fields come from a map. The reply arrives on a Callback rather than as a return value.
 */
package com.galvirex.net;

import com.galvirex.constants.Uris;
import com.galvirex.model.FunctionInfo;
import com.galvirex.model.ProductPayInfo;
import com.galvirex.net.result.ApiResult;
import com.galvirex.net.result.FileListResult;
import com.galvirex.net.result.PayStatusResult;
import com.galvirex.net.result.PayResult;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Older (Retrofit 1) service of publish, pay and file calls, plus the page links of those
 * screens. BASE_URL is the help site (support_url).
 */
public class ApiUrls {
    /**
     * The two hint links add a path to this base, e.g. base plus "/outsource/prototype/".
     */
    public static final String BASE_URL = Api.url_help;
    public static final String PROTOTYPE_HINT_URL = BASE_URL + "/outsource/prototype/";
    public static final String UI_DESIGN_HINT_URL = BASE_URL + "/outsource/ui-design/";
    public static final String DEV_CERTIFY_URL = Api.url_auth_dev;
    public static final String PROTOCOL_URL = Api.url_publish_project_protocol;
    public static final String DEAL_URL = Api.url_about;
    public static final String PM1980_URL = Uris.NEED_SORT_OUT;
    public static final String MANAGER_AUTH_URL = Uris.QUALIFICATION_CERTIFICATION;

    private static GalvirexApiService service;

    /**
     * Lazy and synchronized: the first caller builds the service and later callers get the same
     * instance; without the lock two threads could each build one.
     */
    public static synchronized GalvirexApiService getService() {
        if (service == null) {
            service = NetClient.create(GalvirexApiService.class);
        }
        return service;
    }

    /**
     * Alias of getService; both return the same instance.
     */
    public static GalvirexApiService getApi() {
        return getService();
    }

    /**
     * Empty subclass that lets callers name ApiUrls.ApiCallback; all of its behaviour comes from
     * NetClient.ApiCallback.
     */
    public static class ApiCallback<T> extends NetClient.ApiCallback<T> {
    }

    /**
     * Each method posts its map as form fields and returns nothing; the reply is parsed into the
     * ApiResult type named in the callback.
     */
    public interface GalvirexApiService {
        @FormUrlEncoded
        @POST("/apioutsource/getFunctionList")
        void fetchFunctions(@FieldMap Map<String, String> params, Callback<ApiResult<List<FunctionInfo>>> callback);

        @FormUrlEncoded
        @POST("/api/pay/getPaymentInfo")
        void fetchPayInfo(@FieldMap Map<String, String> params, Callback<ApiResult<ProductPayInfo>> callback);

        @FormUrlEncoded
        @POST("/apiuserfile/getFiles")
        void getFileList(@FieldMap Map<String, String> params, Callback<ApiResult<FileListResult>> callback);

        @FormUrlEncoded
        @POST("/apipay/pay")
        void pay(@FieldMap Map<String, String> params, Callback<ApiResult<PayResult>> callback);

        @FormUrlEncoded
        @POST("/apipay/checkOrder")
        void checkOrder(@FieldMap Map<String, String> params, Callback<ApiResult<PayStatusResult>> callback);
    }
}
