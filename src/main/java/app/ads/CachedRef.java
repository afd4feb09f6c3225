/*
 * Keeps a value behind a SoftReference, which the garbage collector may clear under memory
 * pressure, together with its AdInfo2 source and its creation time in milliseconds.
 */
package app.ads;

import java.lang.ref.SoftReference;

public class CachedRef<T> {
    public SoftReference<T> ref;
    public AdInfo2 source;
    public long timestamp;

    public CachedRef(T t, AdInfo2 source) {
        ref = new SoftReference<>(t);
        this.source = source;
        timestamp = System.currentTimeMillis();
    }

    protected T get() {
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

}
