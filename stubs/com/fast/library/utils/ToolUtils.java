// Stand-in for the in-house com.fast.library framework (not served): ToolUtils.copyText puts text on
// the system clipboard.
package com.fast.library.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ToolUtils {

    public static boolean copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }
}
