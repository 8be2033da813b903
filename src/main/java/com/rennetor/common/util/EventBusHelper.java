/*
 * Routes registration and posting through the default EventBus; both subscribe methods check
 * isRegistered first, since EventBus throws when an already registered subscriber registers again.
 */
package com.rennetor.common.util;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class EventBusHelper {

    public static void subscribe(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void subscribeIfNew(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void postEvent(Object event) {
        Timber.v("Sending event...");
        EventBus.getDefault().post(event);
    }

    /**
     * Only the last sticky event of a specific type is retained.
     */
    public static void postStickyEvent(Object event) {
        Timber.v("Sending sticky event...");
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Removes the sticky event only if it equals the one stored for its type.
     */
    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

}
