// Stand-in for the Tencent IM SDK's TIMConversationType (com.tencent.imsdk; the served imsdk needs its Android
// native library and the vendor's cloud): a chat with one user or with a group.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group
}
