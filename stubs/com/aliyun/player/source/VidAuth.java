// Stand-in for the Aliyun player SDK's VidAuth (not served): a video id with its play credential,
// both handed out by the app's own server.
package com.aliyun.player.source;

public class VidAuth {

    private String vid;
    private String playAuth;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }
}
