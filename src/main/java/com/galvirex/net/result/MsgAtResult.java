/*
 * Wraps the msgList of MsgSns items from a response behind a getter and setter.
 */
package com.galvirex.net.result;

import com.galvirex.model.MsgSns;

import java.util.List;

public class MsgAtResult {

    List<MsgSns> msgList;

    public List<MsgSns> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgSns> msgList) {
        this.msgList = msgList;
    }
}
