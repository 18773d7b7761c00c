// Stand-in for the in-house com.fast.library framework (not served): the event object posted on the
// EventBus (org.greenrobot.eventbus) and received by @Subscribe handleEvent(EventCenter) methods.
package com.fast.library.tools;

public class EventCenter<T> {

    public final String type;
    public final T data;

    public EventCenter(String type, T data) {
        this.type = type;
        this.data = data;
    }
}
