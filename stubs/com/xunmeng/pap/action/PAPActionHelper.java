// Stand-in for the Pinduoduo PAP action SDK's PAPActionHelper: keeps every reported event (register,
// order) in memory, where the app can read them back; no network.
package com.xunmeng.pap.action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PAPActionHelper {
    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private PAPActionHelper() {
    }

    public static final class Event {
        public final String name;
        public final int way;
        public final long amount;
        public final boolean success;

        Event(String name, int way, long amount, boolean success) {
            this.name = name;
            this.way = way;
            this.amount = amount;
            this.success = success;
        }
    }

    public static void onEventRegister(int way, boolean success) {
        EVENTS.add(new Event("register", way, 0, success));
    }

    public static void onEventOrderWay(int way, long amount, boolean success) {
        EVENTS.add(new Event("order", way, amount, success));
    }

    /** The events reported so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
