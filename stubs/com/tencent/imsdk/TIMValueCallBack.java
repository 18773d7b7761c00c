// Stand-in for the Tencent IM SDK's TIMValueCallBack (com.tencent.imsdk; the served imsdk needs its Android
// native library and the vendor's cloud): the result of a call that returns a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
