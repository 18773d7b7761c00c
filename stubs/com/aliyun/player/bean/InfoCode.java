// Stand-in for the Aliyun player SDK's InfoCode (not served): the kinds of playback info.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
