/*
 * Opens MainActivity with the tabId extra set to "galvirex_list". It ignores query parameters and
 * starts the screen directly on the given context without a login check.
 */
package com.fendarel.commands;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvirex.activity.MainActivity;
import com.fendarel.Command;

public class ProgrammersCommand extends Command {

    public ProgrammersCommand() {
        super("programmers", "");
    }

    @Override
    public boolean execute(Context context, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tabId", "galvirex_list");
        context.startActivity(intent);
        return true;
    }
}
