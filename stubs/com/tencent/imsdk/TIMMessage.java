// Stand-in for the Tencent IM SDK's TIMMessage (com.tencent.imsdk; the served imsdk needs its Android native
// library and the vendor's cloud): a message made of elements. Sender, id and time are set when it is sent.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private static int sNextId;

    private final List<TIMElem> mElements = new ArrayList<>();
    private String mMsgId = "";
    private String mSender = "";
    private boolean mSelf = true;
    private long mTimestamp;

    public int addElement(TIMElem elem) {
        mElements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return mElements.get(i);
    }

    public int getElementCount() {
        return mElements.size();
    }

    public String getMsgId() {
        return mMsgId;
    }

    public String getSender() {
        return mSender;
    }

    /**
     * True on the sender's copy, false on the copies stored for the receivers.
     */
    public boolean isSelf() {
        return mSelf;
    }

    /**
     * Seconds since the epoch at which the message was sent.
     */
    public long timestamp() {
        return mTimestamp;
    }

    void markSent(String sender) {
        synchronized (TIMMessage.class) {
            mMsgId = String.valueOf(++sNextId);
        }
        mSender = sender;
        mSelf = true;
        mTimestamp = System.currentTimeMillis() / 1000;
    }

    /**
     * The copy a receiver gets: the same id, sender, time and elements, not self.
     */
    TIMMessage copyForReceiver() {
        TIMMessage copy = new TIMMessage();
        copy.mElements.addAll(mElements);
        copy.mMsgId = mMsgId;
        copy.mSender = mSender;
        copy.mSelf = false;
        copy.mTimestamp = mTimestamp;
        return copy;
    }
}
