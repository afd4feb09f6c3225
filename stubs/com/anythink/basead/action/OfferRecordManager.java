// Stand-in for the AnyThink/TopOn ad SDK's OfferRecordManager: keeps, in memory, the offers that were
// clicked, by offer id; refresh drops those of an earlier day.
package com.anythink.basead.action;

import android.content.Context;
import android.text.format.DateUtils;

import com.anythink.core.common.model.Offer;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OfferRecordManager {
    private static OfferRecordManager instance;
    private final Map<String, Long> recordTimes = new LinkedHashMap<>();
    private final Map<String, Offer> offers = new LinkedHashMap<>();

    private OfferRecordManager() {
    }

    public static synchronized OfferRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfferRecordManager();
        }
        return instance;
    }

    public synchronized void record(String offerId, Offer offer) {
        recordTimes.put(offerId, System.currentTimeMillis());
        offers.put(offerId, offer);
    }

    public synchronized void refresh() {
        Iterator<Map.Entry<String, Long>> it = recordTimes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Long> e = it.next();
            if (!DateUtils.isToday(e.getValue())) {
                offers.remove(e.getKey());
                it.remove();
            }
        }
    }

    public synchronized Offer getOffer(String offerId) {
        return offers.get(offerId);
    }
}
