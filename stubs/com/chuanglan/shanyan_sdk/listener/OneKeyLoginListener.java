// Stand-in for Shanyan one-key sign-in's OneKeyLoginListener (not served): the result of a sign-in
// on the sign-in page. That page never opens here, so it is never called.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {

    void getOneKeyLoginStatus(int code, String result);
}
