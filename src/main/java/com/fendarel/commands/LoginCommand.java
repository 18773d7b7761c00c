/*
 * Handles the "login" key by calling LoginActivity.startActivityAndReturnToSourcePage; it ignores
 * the URI's query and always returns true.
 */
package com.fendarel.commands;

import android.content.Context;
import android.net.Uri;

import com.galvirex.activity.LoginActivity;
import com.fendarel.Command;

public class LoginCommand extends Command {

    public LoginCommand() {
        super("login", "");
    }

    @Override
    public boolean execute(Context context, Uri uri) {
        LoginActivity.startActivityAndReturnToSourcePage(context);
        return true;
    }

}
