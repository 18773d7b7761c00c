/*
 * Sends a multipart form POST to a path under RealNameAuthUtil.getHost() and reports the outcome
 * on the main thread. Each request starts with appid and client_access_token parts. Callers add
 * fields or files with the chained addParam calls, and execute builds the body and a new
 * OkHttpClient with the current timeouts. A reply counts as success only when it is an HTTP
 * success whose JSON "status" is "0"; every other case goes to onError.
 */
package com.galvirex.realnameauth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public class RealNameAuthRequester {
    private final String mPath;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private MultipartBody.Builder mBuilder;
    private long mConnectTimeoutInMillis = 10 * 1000;
    private long mReadTimeoutInMillis = 10 * 1000;

    public RealNameAuthRequester(String path) {
        mPath = path;
        // The app id and token are read when the requester is built, so a token stored afterwards
        // is not sent with it.
        mBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("appid", RealNameAuthUtil.getAppId())
                .addFormDataPart("client_access_token", RealNameAuthUtil.getToken());
    }

    public RealNameAuthRequester addParam(String name, String value) {
        mBuilder.addFormDataPart(name, value);
        return this;
    }

    public RealNameAuthRequester addParam(String name, String filename, File file) {
        // A null filename falls back to the file's own name.
        mBuilder.addFormDataPart(name, filename == null ? file.getName() : filename, RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return this;
    }

    /**
     * Timeouts must be set before this call, because the client is built here with their values.
     * Callbacks always run on the main looper.
     */
    public void execute(final Callback callback) {
        Request request = new Request.Builder()
                .url(RealNameAuthUtil.getHost() + mPath)
                .post(mBuilder.build())
                .build();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
        // Basic logging records request and response lines through HttpLogger.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(mConnectTimeoutInMillis, TimeUnit.MILLISECONDS)
                .readTimeout(mReadTimeoutInMillis, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("", "接口请求异常: " + e.getLocalizedMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String content;
                    try {
                        content = response.body().string();
                    } catch (IOException e) {
                        // A body that cannot be read is reported like a network failure, with an
                        // empty code.
                        onFailure(call, e);
                        return;
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            String errorCode = "";
                            String errorMsg = null;
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                // If the body is not JSON or has no status, the code stays empty
                                // and the message null, and onError receives those values.
                                errorCode = jsonObject.getString("status");
                                errorMsg = jsonObject.optString("msg");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if ("0".equals(errorCode)) {
                                // Success passes the raw body text so that callers can parse their
                                // own fields.
                                callback.onSuccess(content);
                            } else {
                                callback.onError(errorCode, errorMsg);
                            }
                        }
                    });
                } else {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A reply that is not an HTTP success reports its HTTP code with an
                            // empty error code.
                            callback.onError("", "http status error: " + response.code());
                        }
                    });
                }
            }
        });
    }

    /**
     * The value is in milliseconds, and the default is 10000.
     */
    public RealNameAuthRequester connectTimeout(long timeout) {
        mConnectTimeoutInMillis = timeout;
        return this;
    }

    public RealNameAuthRequester readTimeout(long timeout) {
        mReadTimeoutInMillis = timeout;
        return this;
    }

    /**
     * onError gets an empty code for network, unreadable-body and HTTP failures, and the server's
     * status for rejected requests.
     */
    public interface Callback {
        void onSuccess(String response);

        void onError(String errorCode, String errorMsg);
    }

    public class HttpLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            Log.d("HttpLogInfo", message);
        }
    }
}
