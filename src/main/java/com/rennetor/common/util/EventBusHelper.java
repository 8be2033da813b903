package com.rennetor.common.util;

import org.greenrobot.eventbus.EventBus;

import f.a.a_2;

public final class EventBusHelper {

    /**
     * Same body as subscribeIfNew; the second call runs only when the first check returns false.
     */
    public static void subscribe(Object subscriber) {
        if (!EventBus.getDefault().b(subscriber)) {
            EventBus.getDefault().a(subscriber);
        }
    }

    public static void subscribeIfNew(Object subscriber) {
        if (!EventBus.getDefault().b(subscriber)) {
            EventBus.getDefault().a(subscriber);
        }
    }

    public static void postEvent(Object event) {
        a_2.a("Sending event...");
        EventBus.getDefault().d(event);
    }

    /**
     * Only the last sticky event of a specific type is retained.
     */
    public static void postStickyEvent(Object event) {
        a_2.a("Sending sticky event...");
        final EventBus eventBus = EventBus.getDefault();
        // The entry is stored before posting, under a lock on the same object, so it is in place
        // when delivery begins.
        synchronized (eventBus.c) {
            eventBus.c.put(event.getClass(), event);
        }
        eventBus.d(event);
    }

    public static void unsubscribe(Object subscriber) {
        EventBus.getDefault().e(subscriber);
    }

}
