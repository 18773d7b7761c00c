/*
 * Starts the company verification screen from the given activity, passing no extras.
 */
package com.caltabex.navigation;

import android.app.Activity;
import android.content.Intent;

import com.galvirex.activity.CompanyVerifyActivity;

public class Navigator {

    /**
     * 企业认证
     */
    public static void openCompanyVerify(Activity activity) {
        activity.startActivity(new Intent(activity, CompanyVerifyActivity.class));
    }
}
