package com.caltabex.event;

import com.fast.library.tools.EventCenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the app's events (type names in EventType) on the default EventBus, and registers the
 * screens that receive them.
 */
public class EventUtils {

    /**
     * An event that carries no data (its data is "").
     */
    public static void postDefult(String type) {
        post(new EventCenter<>(type, ""));
    }

    public static <T> void postData(String type, T data) {
        post(new EventCenter<>(type, data));
    }

    public static void post(EventCenter event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Registers once; a second call for the same subscriber does nothing.
     */
    public static void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
