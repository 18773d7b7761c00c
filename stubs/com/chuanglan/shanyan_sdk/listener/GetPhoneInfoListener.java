// Stand-in for Shanyan one-key sign-in's GetPhoneInfoListener (not served; the carrier sign-in
// service cannot be reached here): the pre-fetch result.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {

    void getPhoneInfoStatus(int code, String result);
}
