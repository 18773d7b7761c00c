// Stand-in for the Quads ad SDK's HttpHelper (adsdk.core, not served; the ad service, at a fixed
// address, cannot be reached here). Its client refuses every request before any connection is made,
// so nothing is ever sent to the ad service; callers get the failure through their callback.
package adsdk.core.internal.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHelper {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static HttpHelper instance;

    public final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    throw new IOException("广告服务不可用");
                }
            })
            .build();

    private HttpHelper() {
    }

    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public Request.Builder addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

    public void postJson(String url, String json, Map<String, String> headers, Callback callback) {
        Request request = addHeaders(new Request.Builder().url(url).post(RequestBody.create(JSON, json)), headers).build();
        client.newCall(request).enqueue(callback);
    }
}
