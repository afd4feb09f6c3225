// Stand-in for the APM Insight crash SDK's context holder (scrambled names kept as the app calls
// them): int__3 gives the running application.
package com.apm.insight;

import android.content.Context;

public final class protected_ {
    private protected_() {
    }

    public static Context int__3() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
