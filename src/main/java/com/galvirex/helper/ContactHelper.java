/*
 * Fetches the contact record of the user given by viewuid and, on status 1 with data, shows a
 * dialog that lists each contact field present. Tapping an entry copies that text to the clipboard
 * and shows a toast. A status other than 1, or a null data object, shows no dialog beyond what the
 * base callback does.
 */
package com.galvirex.helper;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.galvirex.dialog.ContactDialogData;
import com.galvirex.dialog.ContactDialogFragment;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ViewBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ViewResultBody;
import com.galvirex.utils.GalvirexUtil;

import retrofit2.Response;

public class ContactHelper {

    public static void shoePhoneRequest(final Activity activity, final FragmentManager fragmentManager, String viewuid) {
        ViewBody viewBody = new ViewBody();
        viewBody.viewuid = viewuid;

        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<ViewResultBody>>() {
            @Override
            public void success(BaseResulty<ViewResultBody> result, Response response) {
                // The base handling runs for every reply, before the status check.
                super.success(result, response);
                if (result.getStatus() == 1) {
//最终显示能联系他的方式
                    ViewResultBody viewResultBody = result.getData();
                    if (viewResultBody != null) {
                        ContactDialogData dialogData = new ContactDialogData();
                        // Each field is set only when non-empty, so the dialog gets only the
                        // contact methods the record holds.
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getWeixin())) {
                            dialogData.setWx(viewResultBody.getRecordUserLogin().getWeixin());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getEmail())) {
                            dialogData.setEmail(viewResultBody.getRecordUserLogin().getEmail());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getQq())) {
                            dialogData.setQq(viewResultBody.getRecordUserLogin().getQq());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getWeibo())) {
                            dialogData.setWb(viewResultBody.getRecordUserLogin().getWeibo());
                        }
                        if (!TextUtils.isEmpty(viewResultBody.getRecordUserLogin().getMobile())) {
                            dialogData.setPhone(viewResultBody.getRecordUserLogin().getMobile());
                        }
                        dialogData.setDialogListListener(new ContactDialogFragment.DialogListListener() {
                            @Override
                            public void onItemClick(final String item) {
                                ToastHelper.showToash("已复制到剪贴板");
                                GalvirexUtil.copy(item, activity);
                            }
                        });
                        ContactDialogFragment dialog = new ContactDialogFragment();
                        dialog.setmDialogData(dialogData);

                        // Shown through the FragmentManager passed in when the request was made,
                        // once the reply arrives.
                        dialog.show(fragmentManager, "");


                    }

                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
            }
        };
        // The request body carries only viewuid.
        Api.getService().view(viewBody.getMap()).enqueue(callback);
    }


}
