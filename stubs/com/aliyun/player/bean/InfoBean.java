// Stand-in for the Aliyun player SDK's InfoBean (not served): playback info such as the current
// position. The stand-in player plays nothing, so none is made.
package com.aliyun.player.bean;

public class InfoBean {

    private InfoCode code;
    private long extraValue;

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}
