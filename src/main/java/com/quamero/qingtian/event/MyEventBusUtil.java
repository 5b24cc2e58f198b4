package com.quamero.qingtian.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts MyEvent instances on the default EventBus.
 */
public class MyEventBusUtil {

    private MyEventBusUtil() {
    }

    public static void sendEvent(MyEvent event) {
        // Only subscribers registered at this moment receive it. BaseFragment subscribers get it
        // on the main thread.
        EventBus.getDefault().post(event);
    }

    /**
     * The event is kept by EventBus and handed to every sticky subscriber that registers later.
     */
    public static void sendStickyEvent(MyEvent event) {
        EventBus.getDefault().postSticky(event);
    }
}
