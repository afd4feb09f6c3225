// Stand-in for the GDT/YLH ad SDK's NativeUnifiedAD: loadData serves placeholder self-rendered ads
// on the main thread (onNoAD without placement id). No network.
package com.qq.e.ads.nativ;

import android.content.Context;

import standin.StandIn;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final Context context;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        final AdError error = AdError.forPosId(posId);
        final List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new NativeUnifiedADData(context));
        }
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onNoAD(error);
            } else {
                listener.onADLoaded(ads);
            }
        });
    }
}
