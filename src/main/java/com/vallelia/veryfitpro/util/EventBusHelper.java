package com.vallelia.veryfitpro.util;

import com.vallelia.veryfitpro.base.BaseMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus calls; registering twice or unregistering a stranger is harmless.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Posts a BaseMessage of that type with no data.
     */
    public static void post(int type) {
        post(new BaseMessage(type));
    }
}
