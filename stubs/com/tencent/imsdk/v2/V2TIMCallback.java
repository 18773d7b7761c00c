// Stand-in for the Tencent IM SDK's V2TIMCallback (com.tencent.imsdk.v2; the served imsdk needs its Android
// native library and the vendor's cloud): the result of a call that returns nothing.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
