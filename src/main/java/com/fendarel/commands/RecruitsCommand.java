/*
 * Handles "recruit/list" by starting the employments list screen directly on the given context,
 * with no login check and no query parameters passed.
 */
package com.fendarel.commands;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvirex.employment.EmploymentsActivity;
import com.fendarel.Command;

public class RecruitsCommand extends Command {

    public RecruitsCommand() {
        super("recruit", "/list");
    }

    @Override
    public boolean execute(Context context, Uri uri) {
        context.startActivity(new Intent(context, EmploymentsActivity.class));
        return true;
    }
}
