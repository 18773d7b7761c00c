/*
 * Sends the user's file uploads and file-list queries as OkHttp POSTs on one shared client. Each
 * public method builds the login fields with loginParams, which adds the group when present and an
 * authcode over the sorted map, and hands them to post. It also wraps the caller's callback in a
 * StringCallBack that parses the {status, info, data} reply with Gson. post sends multipart when a
 * file is given and a plain form otherwise. It delivers the reply text or the failure on the main
 * thread, always followed by onFinish.
 */
package com.caltabex.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.caltabex.bean.FileBean;
import com.caltabex.request.NewUploadImgRequest;
import com.caltabex.upload.ListUploadCallback;
import com.fast.library.http.callback.StringCallBack;
import com.galvirex.BuildConfig;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.Uid;
import com.galvirex.net.Api;
import com.galvirex.net.body.BaseBody;
import com.galvirex.net.result.BaseResulty;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * File uploads and file lists of the user, as multipart or form POSTs that carry the v1 login
 * fields (uid, pass, authcode). Every reply is the {status, info, data} envelope; callbacks run on
 * the main thread.
 */
public class DataCenter {
    public static final String URL_UPLOAD = Api.HOST_API + "/apiuserfile/upload";
    public static final String URL_GET_FILES = Api.HOST_API + "/apiuserfile/getFiles";

    /**
     * Connecting fails after 10 seconds, while reads and writes may wait up to 300 seconds each,
     * so slow transfers of large files are not cut off early.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .build();
    /**
     * One Gson instance serves every reply; all parsing here happens on the main thread inside the
     * posted callbacks.
     */
    private static final Gson sGson = new Gson();

    /**
     * An image upload (part "uploadedimg"); the reply text goes to the callback, its data is the
     * image URL.
     */
    public static void oldUploadImg(File file, StringCallBack callBack) {
        // The raw reply text goes to the caller unparsed, so the caller reads status and data
        // itself.
        post(URL_UPLOAD, loginParams(null), "uploadedimg", file, callBack);
    }

    /**
     * An image upload (part "uploadedimg") to url, e.g. the avatar.
     */
    public static void uploadImg(String url, File file, UploadCallback<UploadResponse> callback) {
        // uploadCallBack reports onSuccess only when the envelope succeeds and carries data.
        post(url, loginParams(null), "uploadedimg", file, uploadCallBack(callback));
    }

    /**
     * A file upload (part "file") into group.
     */
    public static void uploadFile(String url, File file, String group, UploadCallback<UploadResponse> callback) {
        post(url, loginParams(group), "file", file, uploadCallBack(callback));
    }

    /**
     * A file upload (part "file") into the request's group; the reply data is read as type.
     */
    public static <T> void upload(NewUploadImgRequest request, final Class<T> type,
                                  final com.caltabex.upload.UploadCallback<T> callback) {
        // Always posts to URL_UPLOAD. If request.file is null, post sends a form without any file
        // part.
        post(URL_UPLOAD, loginParams(request.group), "file", request.file, new StringCallBack() {
            @Override
            public void onSuccess(String content) {
                // The generic type is built at runtime because T is erased; with type ImageInfo,
                // data is parsed as an ImageInfo.
                BaseResulty<T> resulty = sGson.fromJson(content, TypeToken.getParameterized(BaseResulty.class, type).getType());
                // On failure the server's own status and info are forwarded, so callers see its
                // codes rather than HTTP ones.
                if (resulty.isSuccess()) {
                    callback.onSuccess(resulty.getData());
                } else {
                    callback.onFailure(resulty.getStatus(), resulty.getInfo());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    /**
     * The files of the request's group; the reply data is {list: [...]}.
     */
    public static <T> void loadFiles(NewUploadImgRequest request, final Class<T> type, final ListUploadCallback<T> callback) {
        // A null part name and file make post send a form body.
        post(URL_GET_FILES, loginParams(request.group), null, null, new StringCallBack() {
            @Override
            public void onSuccess(String content) {
                JsonObject reply = new JsonParser().parse(content).getAsJsonObject();
                // Only status 1 counts as success; any other value is passed on together with the
                // info text.
                if (reply.get("status").getAsInt() == 1) {
                    // readList yields an empty list when data or its list is absent.
                    callback.onSuccess(readList(reply, type));
                } else {
                    callback.onFailure(reply.get("status").getAsInt(), reply.get("info").getAsString());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    /**
     * Same flow as loadFiles, fixed to FileBean and to GalvirexListCallBack, whose success method
     * is onSucc.
     */
    public static void getFiles(NewUploadImgRequest request, final GalvirexListCallBack<FileBean> callback) {
        post(URL_GET_FILES, loginParams(request.group), null, null, new StringCallBack() {
            @Override
            public void onSuccess(String content) {
                JsonObject reply = new JsonParser().parse(content).getAsJsonObject();
                if (reply.get("status").getAsInt() == 1) {
                    callback.onSucc(readList(reply, FileBean.class));
                } else {
                    callback.onFailure(reply.get("status").getAsInt(), reply.get("info").getAsString());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, message);
            }
        });
    }

    /**
     * Reads data.list as an ArrayList of type.
     */
    private static <T> ArrayList<T> readList(JsonObject reply, Class<T> type) {
        JsonElement data = reply.get("data");
        // A missing data, a data that is not an object (for example an empty array), or an object
        // without list all give an empty list instead of a parse error.
        if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has("list")) {
            return new ArrayList<>();
        }
        return sGson.fromJson(data.getAsJsonObject().get("list"), TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /**
     * Adapts replies for DataCenter.UploadCallback, which takes codes as strings.
     */
    private static StringCallBack uploadCallBack(final UploadCallback<UploadResponse> callback) {
        return new StringCallBack() {
            @Override
            public void onSuccess(String content) {
                BaseResulty<UploadResponse> resulty = sGson.fromJson(content, new TypeToken<BaseResulty<UploadResponse>>() {
                }.getType());
                // A successful status whose data is null still goes to onError, with that status
                // turned into text.
                if (resulty.isSuccess() && resulty.getData() != null) {
                    callback.onSuccess(resulty.getData());
                } else {
                    callback.onError(String.valueOf(resulty.getStatus()), resulty.getInfo());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // post reports transport errors as -1 and HTTP errors by their code, so this
                // receives for example "-1" or "500".
                callback.onError(String.valueOf(errorCode), message);
            }
        };
    }

    /**
     * uid and pass of the stored login, the group when given, and the authcode over them.
     */
    private static TreeMap<String, String> loginParams(String group) {
        // TreeMap keeps the keys sorted, so getAuthCode gets them in a fixed order and the body
        // lists them that way too.
        TreeMap<String, String> map = new TreeMap<>();
        // uid and pass are each left out when not stored, so a request without a login still
        // carries group and authcode.
        Uid uid = UserPref.readUid();
        if (uid != null && !TextUtils.isEmpty(uid.getUid())) {
            map.put("uid", uid.getUid());
        }
        String pass = PrefsHelper.getConfig().getPassword_md5();
        if (!TextUtils.isEmpty(pass)) {
            map.put("pass", pass);
        }
        if (!TextUtils.isEmpty(group)) {
            map.put("group", group);
        }
        // The authcode covers the map as it stands, so it must be added last; any field put after
        // this line would be outside the code.
        map.put(BaseBody.KEY_AUTHCODE, BaseBody.getAuthCode(map));
        return map;
    }

    /**
     * POSTs params, as multipart with the file under partName when a file is given, else as a
     * form. The reply text, or the failure, is handed to the callback on the main thread.
     */
    private static void post(String url, Map<String, String> params, String partName, File file, final StringCallBack callBack) {
        // Each entry of params becomes a form field of the body.
        RequestBody body;
        if (file != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            // The whole file is sent as application/octet-stream under its own file name, whatever
            // its real type.
            builder.addFormDataPart(partName, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            body = builder.build();
        }
        // Every request carries the os and app version headers.
        Request request = new Request.Builder().url(url)
                .header("os", "android")
                .header("version", BuildConfig.VERSION_NAME)
                .post(body)
                .build();
        // OkHttp calls back on a worker thread; posting through this main-looper Handler lets
        // callbacks touch views.
        final Handler handler = new Handler(Looper.getMainLooper());
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Network errors get code -1. String.valueOf turns a null exception
                        // message into "null" instead of passing null on.
                        callBack.onFailure(-1, String.valueOf(e.getMessage()));
                        callBack.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String text;
                try {
                    // The body is read here on the OkHttp thread because reading it is blocking
                    // IO; only the finished text is posted to the main thread.
                    text = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    response.close();
                    // A failed body read is reported the same way as a network failure, with code
                    // -1.
                    onFailure(call, e);
                    return;
                }
                // Any non-2xx status goes to onFailure with its code and the body is dropped; for
                // example a 404 becomes onFailure(404, "HTTP 404").
                final boolean ok = response.isSuccessful();
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callBack.onSuccess(text);
                        } else {
                            callBack.onFailure(code, "HTTP " + code);
                        }
                        // onFinish runs after onSuccess or onFailure in both outcomes.
                        callBack.onFinish();
                    }
                });
            }
        });
    }

    /**
     * Result of an upload to url.
     */
    public static abstract class UploadCallback<T> {
        public abstract void onSuccess(T response);

        /**
         * code is text: the server status or the HTTP or -1 code from post, as converted in
         * uploadCallBack.
         */
        public abstract void onError(String code, String message);
    }

    /**
     * Reply data of an upload: the full URL, name, size and the short path the server keeps.
     */
    public static class UploadResponse {
        /**
         * Filled by Gson from the reply's data using these exact field names.
         */
        public String filePath;
        public String fileName;
        public long fileSize;
        public String shortPath;
    }
}
