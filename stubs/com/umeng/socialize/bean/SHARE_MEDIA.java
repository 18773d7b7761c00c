// Stand-in for UMeng social 4.x SHARE_MEDIA (not served; the sign-in and share services cannot be
// reached here): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
