// Stand-in for the APM Insight crash SDK's report store (scrambled names kept as the app calls
// them). No network: each crash log handed in is kept in memory, where getLogs() reads it back.
package com.apm.insight.l;

import com.apm.insight.entity.Header;
import com.apm.insight.entity.default_;

import java.util.ArrayList;
import java.util.List;

public final class import_ {
    private static final List<default_> logs = new ArrayList<>();

    private import_() {
    }

    /** Keeps a crash log; the header (if given) is attached when the log has none. */
    public static void default__4(default_ log, Header header, Object source) {
        if (log == null) {
            return;
        }
        if (header != null && log.const__3() == null) {
            log.default__13(header);
        }
        synchronized (logs) {
            logs.add(log);
        }
    }

    public static List<default_> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }
}
