// Stand-in for UMeng social 4.x UMSsoHandler (not served): a platform sign-in handler, keyed by the
// request code of the sign-in screen it would start. No such screen is started here.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * No platform sign-in screen was started, so there is no result to finish.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
