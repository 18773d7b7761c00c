/*
 * Puts commands behind a login check: execute is final, returns false when GalvirexUtil.hintLogin
 * returns false, and otherwise hands off to doExecute.
 */
package com.fendarel;

import android.content.Context;
import android.net.Uri;

import com.galvirex.utils.GalvirexUtil;

public abstract class CommandWithLogin extends Command {

    public CommandWithLogin(String host, String path) {
        super(host, path);
    }

    @Override
    public final boolean execute(Context context, Uri uri) {
        if (!GalvirexUtil.hintLogin(context)) {
            return false;
        }
        return doExecute(context, uri);
    }

    public abstract boolean doExecute(Context context, Uri uri);

}
