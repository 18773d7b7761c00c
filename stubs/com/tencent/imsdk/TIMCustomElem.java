// Stand-in for the Tencent IM SDK's TIMCustomElem (com.tencent.imsdk; the served imsdk needs its Android
// native library and the vendor's cloud): the app's own data carried by a message (here a JSON text).
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {

    private byte[] mData = new byte[0];

    public byte[] getData() {
        return mData;
    }

    public void setData(byte[] data) {
        mData = data;
    }
}
