// Stand-in for the in-house com.fast.library framework (not served): an EventBus message that carries
// one value in its data field.
package com.fast.library.tools;

public class EventData<T> {

    public T data;
}
