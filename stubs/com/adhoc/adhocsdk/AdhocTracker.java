// Stand-in for the AdhocTracker SDK's AdhocTracker: adds up each tracked metric in memory, where the
// app can read it back; no network.
package com.adhoc.adhocsdk;

import java.util.HashMap;
import java.util.Map;

public final class AdhocTracker {
    private static final Map<String, Long> TOTALS = new HashMap<>();

    private AdhocTracker() {
    }

    public static void track(String name, int value) {
        synchronized (TOTALS) {
            Long total = TOTALS.get(name);
            TOTALS.put(name, (total == null ? 0 : total) + value);
        }
    }

    /** The sum of the values tracked under name (0 when none). */
    public static long getTotal(String name) {
        synchronized (TOTALS) {
            Long total = TOTALS.get(name);
            return total == null ? 0 : total;
        }
    }
}
