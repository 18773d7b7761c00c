// Stand-in for the Aliyun player SDK's ErrorInfo (not served): a playback error. The stand-in
// player never fails, so none is made.
package com.aliyun.player.bean;

public class ErrorInfo {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
