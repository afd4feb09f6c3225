/*
 * Wraps a value in a SoftReference stamped with its creation time; get returns null once more than
 * one hour (3,600,000 ms) has passed or the value has been cleared.
 */
package com.galnonix;

import java.lang.ref.SoftReference;

public class TimedSoftRef<T> {
    public SoftReference<T> ref;
    public long createTime; // The time when it was created

    public TimedSoftRef(T t) {
        ref = new SoftReference<>(t);

        createTime = System.currentTimeMillis();
    }

    protected T get() {
        if (System.currentTimeMillis() - createTime > 60 * 60 * 1000) {
            return null;
        }
        if (ref != null) {
            return ref.get();
        }
        return null;
    }
}
