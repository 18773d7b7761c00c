// Stand-in for the Dingxiang captcha SDK's DXCaptchaEvent (not served; the captcha service cannot be
// reached here): the events a captcha reports.
package com.dx.mobile.captcha;

public enum DXCaptchaEvent {
    DXCAPTCHA_RENDER,
    DXCAPTCHA_DRAGSTART,
    DXCAPTCHA_SUCCESS,
    DXCAPTCHA_FAIL
}
