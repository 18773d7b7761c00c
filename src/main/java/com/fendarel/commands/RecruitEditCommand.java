/*
 * Opens the employment edit screen for the id query parameter after the login check.
 */
package com.fendarel.commands;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.galvirex.employment.EditEmploymentActivity;
import com.fendarel.CommandWithLogin;

public class RecruitEditCommand extends CommandWithLogin {

    /**
     * Used only when the context is an Activity, so that Activity gets the result; other contexts
     * open the screen without expecting one.
     */
    private static final int REQUEST_CODE = 3000;

    public RecruitEditCommand() {
        super("recruit", "/edit");
    }

    @Override
    public boolean doExecute(Context context, Uri uri) {
        String id = uri.getQueryParameter("id");
        if (context instanceof Activity) {
            EditEmploymentActivity.startActivityForResult((Activity) context, id, REQUEST_CODE);
        } else {
            EditEmploymentActivity.startActivity(context, id);
        }
        return true;
    }
}
