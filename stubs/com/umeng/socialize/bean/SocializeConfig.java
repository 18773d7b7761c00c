// Stand-in for UMeng social 4.x SocializeConfig (not served): keeps the sign-in handlers by the
// request code of the sign-in screen each would start.
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    private final SparseArray<UMSsoHandler> handlers = new SparseArray<>();

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }
}
