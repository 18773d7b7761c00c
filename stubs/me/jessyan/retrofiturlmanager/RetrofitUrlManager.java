// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not served): an OkHttp interceptor
// that takes the "Domain-Name: <name>" header off each request. The app registers no base URL under
// a domain name, so every request stays on its own host.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public class RetrofitUrlManager {
    private static final String DOMAIN_NAME_HEADER = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().removeHeader(DOMAIN_NAME_HEADER).build()));
    }
}
