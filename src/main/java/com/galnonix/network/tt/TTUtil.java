package com.galnonix.network.tt;

import android.content.Context;

public class TTUtil {
    public static int px2dp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
