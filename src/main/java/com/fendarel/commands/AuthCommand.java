/*
 * Handles the "auth" key by starting real-name authentication through GalvirexUri, ignoring query
 * parameters and always returning true.
 */
package com.fendarel.commands;

import android.content.Context;
import android.net.Uri;

import com.galvirex.helper.GalvirexUri;
import com.fendarel.Command;

public class AuthCommand extends Command {

    public AuthCommand() {
        super("auth", "");
    }

    @Override
    public boolean execute(Context context, Uri uri) {
        GalvirexUri.startRealNameAuth(context);
        return true;
    }
}
