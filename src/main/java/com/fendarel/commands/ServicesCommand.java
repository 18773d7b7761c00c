/*
 * Handles the "company/service" key, matching host "company" with path "/service", by starting the
 * services screen directly, with no login check.
 */
package com.fendarel.commands;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvirex.activity.ServicesActivity;
import com.fendarel.Command;

public class ServicesCommand extends Command {

    public ServicesCommand() {
        super("company/service", "");
    }

    @Override
    public boolean execute(Context context, Uri uri) {
        context.startActivity(new Intent(context, ServicesActivity.class));
        return true;
    }
}
