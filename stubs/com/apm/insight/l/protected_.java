// Stand-in for the APM Insight crash SDK's internal error log (scrambled names kept as the app
// calls them): static__5 logs a throwable.
package com.apm.insight.l;

import android.util.Log;

public final class protected_ {
    private protected_() {
    }

    public static void static__5(Throwable t) {
        Log.w("apm", "internal error", t);
    }
}
