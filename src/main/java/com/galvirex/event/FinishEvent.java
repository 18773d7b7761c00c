/*
 * Immutable event object whose finish flag tells subscribers whether to close.
 */
package com.galvirex.event;

/**
 * 通知订阅的页面关闭；finish 为是否关闭。
 */
public class FinishEvent {

    public final boolean finish;

    public FinishEvent(boolean finish) {
        this.finish = finish;
    }
}
