// Stand-in for the Tencent IM SDK's TIMCallBack (com.tencent.imsdk; the served imsdk needs its Android native
// library and the vendor's cloud): the result of a call that returns nothing.
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
