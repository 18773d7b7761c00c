/*
 * Uploads a file as a multipart request through Ion and sends the stored uid and getPassword_md5
 * value with it, plus an authcode signature from BaseBody.getAuthCode. Each method puts the
 * non-empty credentials into a sorted map, signs that map and builds the request. The response
 * text goes to a FutureCallbackWrapper, which shows a toast on failure and then passes the outcome
 * to the caller's callback.
 */
package com.galvirex.net;

import android.content.Context;
import android.text.TextUtils;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.net.body.BaseBody;

import java.io.File;
import java.util.TreeMap;

public class FileUploadIon {
    //300秒
    private final static int TIMEOUT = 300 * 1000;

    /**
     * Sends file under the multipart field uploadedimg to the caller's url; cb receives the
     * response string or the error asynchronously.
     */
    public static void fileUploadImg(String url, File file, Context context , FutureCallback<String> cb) {
        String uid = UserPref.readUserInfo().getUid();
        String pass = PrefsHelper.getConfig().getPassword_md5();
        //获取签名
        TreeMap<String, String> map = new TreeMap<String, String>();
        // getAuthCode signs the first value in key order, and "pass" sorts before "uid", so the
        // password value is signed, or the uid when pass is empty.
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", "" + uid);
        }
        if (!TextUtils.isEmpty(pass)) {
            map.put("pass", "" + pass);
        }
        String authcode = BaseBody.getAuthCode(map);

        Ion.with(context)
                .load(url)
                .uploadProgressHandler(new ProgressCallback() {
                    @Override
                    public void onProgress(long uploaded, long total) {
                    }
                })
                .setTimeout(TIMEOUT)
                .setMultipartParameter("authcode", authcode)
                .setMultipartParameter("pass", pass)
                .setMultipartParameter("uid", "" + uid)
                .setMultipartFile("uploadedimg", file)
                .asString()
                .setCallback(new FutureCallbackWrapper<String>(cb));
    }
    /**
     * Sends f under the multipart field file to the fixed upload path on Api.HOST_API, tagged with
     * group.
     */
    public static void fileUpload( File f , String group, Context context , FutureCallback<String> cb) {
        String uid = UserPref.readUserInfo().getUid();
        String pass = PrefsHelper.getConfig().getPassword_md5();
        //获取签名
        TreeMap<String, String> map = new TreeMap<String, String>();
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", "" + uid);
        }
        if (!TextUtils.isEmpty(pass)) {
            map.put("pass", "" + pass);
        }
        // The key order is group, pass, uid, so a non-empty group is the value signed; for
        // example, group "avatar" gives the MD5 of "avatar" plus the salt.
        if (!TextUtils.isEmpty(group)) {
            map.put("group", "" + group);
        }
        String authcode = BaseBody.getAuthCode(map);
        Ion.with(context)
                .load(Api.HOST_API + "/apiuserfile/upload?os=android&version=4.49.11")
                .uploadProgressHandler(new ProgressCallback() {
                    @Override
                    public void onProgress(long uploaded, long total) {
                    }
                })
                .setTimeout(TIMEOUT)
                .setMultipartParameter("authcode", authcode)
                .setMultipartParameter("pass", pass)
                .setMultipartParameter("uid", "" + uid)
                .setMultipartParameter("group", ""+group )
                .setMultipartFile("file", f )
                .asString()
                .setCallback(new FutureCallbackWrapper<String>(cb));
    }

     /**
      * On failure, shows the exception's simple class name as a toast, then always forwards the
      * same exception and result to the wrapped callback, so callers still handle errors
      * themselves.
      */
     private static class FutureCallbackWrapper<T> implements FutureCallback<T>{
        private final FutureCallback<T> mCallback;
        public FutureCallbackWrapper(FutureCallback<T> callback) {
            mCallback = callback;
        }

        @Override
        public void onCompleted(Exception e, T result) {
            if(e != null){
                ToastHelper.showToash(e.getClass().getSimpleName());
            }
            mCallback.onCompleted(e, result);
        }
    }

}
