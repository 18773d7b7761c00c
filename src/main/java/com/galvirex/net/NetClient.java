package com.galvirex.net;

import com.galvirex.BuildConfig;
import com.galvirex.constants.UserType;
import com.galvirex.helper.ToastHelper;
import com.galvirex.net.result.BaseResulty;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit 1 client of the older services (ApiService, ApiClient, ApiUrls): same host and
 * headers as Api and ApiV2.
 */
public class NetClient {

    public static <T> T create(Class<T> service) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(Api.HOST_API)
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        request.addHeader("home_page_type", UserType.getUserType());
                        request.addHeader("os", "android");
                        request.addHeader("version", BuildConfig.VERSION_NAME);
                    }
                })
                .build();
        return restAdapter.create(service);
    }

    /**
     * Default callback: a reply goes through the same status handling as Api (toast of info,
     * login screen on -99/-4), then to onSuccess; a failure goes to onFailure, then onError.
     */
    public static class ApiCallback<T> implements Callback<T> {

        @Override
        public void success(T t, Response response) {
            if (t instanceof BaseResulty) {
                Api.requestCode((BaseResulty) t);
            }
            onSuccess(t, response);
        }

        @Override
        public void failure(RetrofitError error) {
            onFailure(error);
        }

        public void onSuccess(T t, Response response) {
        }

        public void onFailure(RetrofitError error) {
            onError(error);
        }

        public void onError(RetrofitError error) {
            if (error != null && error.getKind() == RetrofitError.Kind.CONVERSION) {
                ToastHelper.show("服务器返回的数据格式有误，请联系客服进行处理");
            }
        }
    }
}
