// Stand-in for the in-house com.fast.library framework (not served): the event object posted on the
// EventBus (org.greenrobot.eventbus) and received by @Subscribe handleEvent(EventCenter) methods. It is
// an EventMessage whose key is its type, so handleEvent(EventMessage) subscribers receive it too.
package com.fast.library.tools;

public class EventCenter<T> extends EventMessage<T> {

    public EventCenter(String type, T data) {
        this.key = type;
        this.type = type;
        this.data = data;
    }
}
