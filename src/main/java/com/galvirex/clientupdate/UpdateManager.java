/*
 * Asks the server whether a newer app build exists and opens UpdateInfoActivity when one is
 * offered. checkUpdate sends one request at a time, guarded by mIsCheckingUpdate, and the callback
 * hands successful data to onReceiveUpdateInfo. That method stores the data for getUpdateInfo,
 * writes the SHOW_FOUND preference from show_circle, and picks either the update screen or an
 * up-to-date toast. The private constructor means all callers share the one instance from
 * getInstance, so they share this state.
 */
package com.galvirex.clientupdate;

import android.content.Intent;

import com.fast.library.utils.IntentUtils;
import com.galvirex.BuildConfig;
import com.galvirex.MyApp;
import com.galvirex.helper.ToastHelper;
import com.galvirex.http.RequestBuilder;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.AppContext;
import com.galvirex.utils.SPUtil;
import com.galvirex.utils.VersionUtil;

import retrofit2.Response;

public class UpdateManager {
    /**
     * Set before the request and cleared in both the success and failure callbacks, so calls made
     * while a request is in flight return at once and start nothing.
     */
    private boolean mIsCheckingUpdate;
    private UpdateInfo mUpdateInfo;

    private UpdateManager(){}

    private static final UpdateManager INSTANCE = new UpdateManager();

    /**
     * userOperation true:用户操作主动点击，此时无更新也会提示
     */
    public void checkUpdate(final boolean userOperation) {
        if (mIsCheckingUpdate) {
            return;
        }
        mIsCheckingUpdate = true;
        ApiV2.getService()
                .checkUpdate(new RequestBuilder().build())
                .enqueue(new ApiV2.BaseCallback<BaseResulty<UpdateInfo>>(){
                    @Override
                    public void success(BaseResulty<UpdateInfo> baseResulty, Response response) {
                        // A result that is not a success goes to the base callback's own handling,
                        // and mUpdateInfo keeps its previous value.
                        if (baseResulty.isSuccess()) {
                            onReceiveUpdateInfo(baseResulty.getData(),userOperation);

                        } else
                            super.success(baseResulty, response);
                        mIsCheckingUpdate = false;
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        mIsCheckingUpdate = false;
                    }
                });
    }

    private void onReceiveUpdateInfo(UpdateInfo updateInfo,boolean userOperation) {
        // Cleared first so that a response with null data leaves getUpdateInfo returning null
        // rather than an older result.
        mUpdateInfo = null;
        if (updateInfo == null) {
            if (userOperation) {
                ToastHelper.show("您目前已是最新版本");
            }
            return;
        }
        mUpdateInfo = updateInfo;
        // A show_circle of 2 stores false, and any other value stores true.
        if(updateInfo.show_circle ==2){
            SPUtil.put(MyApp.getApplication(),"SHOW_FOUND",false);
        }else{
            SPUtil.put(MyApp.getApplication(),"SHOW_FOUND",true);
        }

        // The update screen opens only when needUpdate() holds and compareVersionName ranks
        // this build's version below the server version. Otherwise only a user-started check
        // shows the up-to-date toast.
        if(updateInfo.needUpdate() &&
                VersionUtil.compareVersionName(BuildConfig.VERSION_NAME, updateInfo.version) < 0 ) {
            Intent intent = new Intent(AppContext.getContext(), UpdateInfoActivity.class);
            IntentUtils.startActivity(AppContext.getContext(), intent);
        }else {
            if (userOperation){
                ToastHelper.show("您目前已是最新版本");
            }
        }
    }

    public static UpdateManager getInstance(){
        return INSTANCE;
    }

    /**
     * Returns the data from the latest successful response, or null before any such response or
     * when that response had no data.
     */
    public UpdateInfo getUpdateInfo(){
        return mUpdateInfo;
    }
}
