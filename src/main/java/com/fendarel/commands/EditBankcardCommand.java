/*
 * Opens the bank card settings screen without a login check and passes the URI's type query
 * parameter on as the "type" extra, which is null when the parameter is absent.
 */
package com.fendarel.commands;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fast.library.utils.IntentUtils;
import com.galvirex.activity.BankSetActivity;
import com.fendarel.Command;

public class EditBankcardCommand extends Command {

    public EditBankcardCommand() {
        super("edit_bankcard_info", "");
    }

    @Override
    public boolean execute(Context context, Uri uri) {
        Intent intent = new Intent(context, BankSetActivity.class);
        intent.putExtra("type", uri.getQueryParameter("type"));
        IntentUtils.startActivity(context, intent);
        return true;
    }
}
