// Stand-in for the Tencent IM SDK's TIMTextElem (com.tencent.imsdk; the served imsdk needs its Android native
// library and the vendor's cloud): the text of a message.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {

    private String mText = "";

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
