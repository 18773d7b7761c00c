/*
 * Routes users to customer service. contactService fetches the exclusive manager once, keeps it in
 * a process-wide static cache and opens the choice dialog. It falls back to online feedback when
 * the request fails or the manager has no uid. contactUser and contactUserMe request a user's view
 * record and, on status 1 with data, show one of two contact-ways dialogs. The accessors can read
 * or replace the cache.
 */
package com.galvirex.customerservice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galvirex.http.RequestBuilder;
import com.galvirex.net.Api;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.request.ViewBody;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.net.result.ViewResultBody;
import com.galvirex.netv2.ApiV2;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.DialogCenterContactWays;
import com.galvirex.view.DialogContactWays;

import retrofit2.Response;

/**
 * 客服接口寻找
 */
public final class CustomerServiceHelper {

    //缓存的专属客户经理
    private static CustomerManager sCustomerManager;

    /**
     * 联系客服
     */
    public static void contactService(Activity activity) {
        // Only a null cache triggers a request; any cached object, even an empty one, is reused
        // without the network.
        if (sCustomerManager == null) {
            ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<CustomerManager>>() {
                @Override
                public void success(BaseResulty<CustomerManager> resulty, Response response) {
                    super.success(resulty, response);
                    // A non-success result shows nothing and leaves the cache null, so the next
                    // call requests again.
                    if (resulty.isSuccess()) {
                        // Null data is cached as an empty CustomerManager. Its uid is empty, so
                        // this call and every later one go straight to online service without a
                        // request.
                        sCustomerManager = resulty.getData() == null ? new CustomerManager() : resulty.getData();
                        showDialogForChoose(activity, sCustomerManager);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    // A failed request is not cached, so the next call retries the network.
                    contactOnlineService(activity);
                }
            };
            // The call is asynchronous; contactService returns before either callback runs.
            ApiV2.getService().getCustomerManager(new RequestBuilder().build()).enqueue(callback);
        } else {
            showDialogForChoose(activity, sCustomerManager);
        }
    }


    private static void showDialogForChoose(Activity activity, CustomerManager customerManager) {
        //客服出现问题,直接进入在线
        if (customerManager == null || TextUtils.isEmpty(customerManager.uid)) {
            // A missing uid means there is no manager to chat with, so online feedback is used
            // instead of the dialog.
            contactOnlineService(activity);
            return;
        }
        new ChooseCustomerServiceDialog(activity, customerManager).show();
    }


    /**
     * Fetches the view record for uid and, on status 1 with non-null data, shows DialogContactWays
     * with its login record. Any other outcome shows nothing.
     */
    public static void contactUser(final Context context,
                                   final String uid,
                                   final String name,
                                   final String avatar) {
        ViewBody body = new ViewBody();
        body.viewuid = uid;

        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<ViewResultBody>>() {
            @Override
            public void success(BaseResulty<ViewResultBody> resulty, Response response) {
                super.success(resulty, response);
                if (resulty.getStatus() == 1) {
                    final ViewResultBody data = resulty.getData();
                    if (data != null) {
                        new DialogContactWays(context,
                                uid,
                                name,
                                avatar, data.getRecordUserLogin()).show();
                    }
                }
            }
        };

        Api.getService().view(body.getMap()).enqueue(callback);
    }

    /**
     * Same request and checks as contactUser, but shows DialogCenterContactWays instead.
     */
    public static void contactUserMe(final Context context,
                                     final String uid,
                                     final String name,
                                     final String avatar) {
        ViewBody body = new ViewBody();
        body.viewuid = uid;

        Api.BaseCallback callback = new Api.BaseCallback<BaseResulty<ViewResultBody>>() {
            @Override
            public void success(BaseResulty<ViewResultBody> resulty, Response response) {
                super.success(resulty, response);
                if (resulty.getStatus() == 1) {
                    final ViewResultBody data = resulty.getData();
                    if (data != null) {
                        new DialogCenterContactWays(context,
                                uid,
                                name,
                                avatar, data.getRecordUserLogin()).show();
                    }
                }
            }
        };

        Api.getService().view(body.getMap()).enqueue(callback);
    }

    /**
     * Every fallback path in this class ends here.
     */
    public static void contactOnlineService(Context context) {
        GalvirexUtil.feedBack(context);
    }

    public static CustomerManager getsCustomerManager() {
        return sCustomerManager;
    }

    /**
     * Setting null makes the next contactService call request the manager again.
     */
    public static void setsCustomerManager(CustomerManager customerManager) {
        CustomerServiceHelper.sCustomerManager = customerManager;
    }
}
