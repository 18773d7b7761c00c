// Stand-in for the Tencent IM SDK's TIMElem (com.tencent.imsdk; the served imsdk needs its Android native
// library and the vendor's cloud): one part of a message (text or custom data).
package com.tencent.imsdk;

public class TIMElem {
}
