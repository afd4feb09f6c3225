/*
 * Keeps ad adapters per sourceType and ad slot so a loaded adapter can be found again later, each
 * group held as a stack under a key such as "a#7" for sourceType "a" and slot "7". push wraps
 * every adapter in a TimedSoftRef, so an entry stops being returned once the garbage collector
 * clears it or an hour passes. peek looks only at the newest entry, while remove searches by trace
 * id. The three public methods are synchronized on the one shared instance, whose map is the only
 * state.
 */
package com.galnonix;

import android.text.TextUtils;

import com.galnonix.api.TABaseAdAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class AdAdapterCache {

    private Map<String, Stack<TimedSoftRef<TABaseAdAdapter>>> adapterStacks = new HashMap<>();

    private AdAdapterCache() {
    }

    public static AdAdapterCache getInstance() {
        return AdAdapterCacheHolder.INSTANCE;
    }

    /**
     * A null sourceType concatenates as "null", so adapters without a source type still share one
     * key per slot.
     */
    private static String buildKey(String sourceType, String adSlotId) {
        return sourceType + "#" + adSlotId;
    }

    public synchronized void push(TABaseAdAdapter adapter) {
        if (adapter == null) {
            return;
        }
        String adSlotId = adapter.getAdSlotId();
        if (TextUtils.isEmpty(adSlotId)) {
            return;
        }
        String sourceType = adapter.getSourceType();
        String key = buildKey(sourceType, adSlotId);
        Stack<TimedSoftRef<TABaseAdAdapter>> adChain = adapterStacks.get(key);
        if (adChain == null) {
            adChain = new Stack<>();
            adapterStacks.put(key, adChain);
        }
        adChain.push(new TimedSoftRef<>(adapter));
    }

    public synchronized void remove(TABaseAdAdapter adapter) {
        if (adapter == null) {
            return;
        }
        String adSlotId = adapter.getAdSlotId();
        if (TextUtils.isEmpty(adSlotId)) {
            return;
        }
        String sourceType = adapter.getSourceType();
        String key = buildKey(sourceType, adSlotId);
        Stack<TimedSoftRef<TABaseAdAdapter>> adChain = adapterStacks.get(key);
        if (adChain == null || adChain.isEmpty()) {
            return;
        }

        String adTraceId = adapter.getAdTraceId();
        if (TextUtils.isEmpty(adTraceId)) {
            return;
        }

        // A Stack iterates from the oldest entry upward; cleared or expired entries met on the way
        // are dropped, and only the first adapter with a matching trace id is removed.
        Iterator<TimedSoftRef<TABaseAdAdapter>> iterator = adChain.iterator();
        while (iterator.hasNext()) {
            TimedSoftRef<TABaseAdAdapter> ref = iterator.next();
            if (null == ref) {
                continue;
            }
            TABaseAdAdapter tmpAdapter = ref.get();
            if (null == tmpAdapter) {
                iterator.remove();
                continue;
            }
            if (adTraceId.equals(tmpAdapter.getAdTraceId())) {
                iterator.remove();
                break;
            }
        }

        if (adChain.isEmpty()) {
            adapterStacks.remove(key);
        }
    }

    public synchronized TABaseAdAdapter peek(String sourceType, String adSlotId) {
        if (TextUtils.isEmpty(adSlotId)) {
            return null;
        }
        String key = buildKey(sourceType, adSlotId);
        Stack<TimedSoftRef<TABaseAdAdapter>> adChain = adapterStacks.get(key);
        if (adChain != null && !adChain.isEmpty()) {
            TimedSoftRef<TABaseAdAdapter> ref = adChain.peek();
            if (null == ref) {
                return null;
            }
            TABaseAdAdapter adapter = ref.get();
            if (null != adapter) {
                return adapter;
            } else {
                // Only the top is checked: a dead top is discarded and null returned even when
                // older live adapters lie beneath, so the next call sees the one below.
                adChain.remove(ref);
            }
        }
        return null;
    }

    // Static inner class for lazy loading
    static final class AdAdapterCacheHolder {
        static final AdAdapterCache INSTANCE = new AdAdapterCache();
    }
}
