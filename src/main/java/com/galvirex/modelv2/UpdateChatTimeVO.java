/*
 * Carries the remaining chat time in seconds, and being Serializable it can be passed where Java
 * serialization is needed.
 */
package com.galvirex.modelv2;

import java.io.Serializable;

//用户沟通时间
public class UpdateChatTimeVO implements Serializable {
    private int chat_remain_seconds;//沟通剩余时长 单位 s

    public int getChat_remain_seconds() {
        return chat_remain_seconds;
    }

    public void setChat_remain_seconds(int chat_remain_seconds) {
        this.chat_remain_seconds = chat_remain_seconds;
    }
}
