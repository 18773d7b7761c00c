/*
 * Opens the quick-publish screen without a login check and always returns true.
 */
package com.fendarel.commands;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galvirex.home.development.FastPublishActivity;
import com.fendarel.Command;

public class InstantProjectCommand extends Command {

    public InstantProjectCommand() {
        super("instant_publish", "");
    }

    @Override
    public boolean execute(Context context, Uri uri) {
        String from = uri.getQueryParameter("type");
        Intent intent = new Intent(context, FastPublishActivity.class);
        // True only for a non-empty type parameter: "?type=x" gives true, a missing or empty type
        // gives false.
        intent.putExtra("judgeLogin", !TextUtils.isEmpty(from));
        // If the screen is already in the task, it is brought forward instead of a new copy being
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        return true;
    }
}
