// Stand-in for the in-house com.fast.library framework (not served): an EventBus message read by
// @Subscribe handleEvent(EventMessage) methods through its key, type and data fields.
package com.fast.library.tools;

public class EventMessage<T> {

    public String key;
    public String type;
    public T data;
}
