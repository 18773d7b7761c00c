// Stand-in for Shanyan one-key sign-in's OpenLoginAuthListener (not served): whether the sign-in
// page opened.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {

    void getOpenLoginAuthStatus(int code, String result);
}
