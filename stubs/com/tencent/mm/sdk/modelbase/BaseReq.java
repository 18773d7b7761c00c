// Stand-in for the old WeChat SDK's BaseReq (libammsdk, not served; WeChat cannot be reached here):
// the base of the requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
