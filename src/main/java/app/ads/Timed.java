/*
 * Immutable holder pairing a value with a time and its TimeUnit, with equality and hashing based
 * on all three fields.
 */
package app.ads;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.concurrent.TimeUnit;

public final class Timed<T> {
    final T value;
    final long time;
    final TimeUnit unit;

    /**
     * Only unit is checked: a null unit throws NullPointerException with "unit is null", while
     * value is stored without a check.
     */
    public Timed(@NonNull T value, long time, @NonNull TimeUnit unit) {
        this.value = value;
        this.time = time;
        this.unit = ObjectHelper.requireNonNull(unit, "unit is null");
    }

    @NonNull
    public T getValue() {
        return value;
    }


    @NonNull
    public TimeUnit getUnit() {
        return unit;
    }


    public long getTime() {
        return time;
    }

    /**
     * TimeUnit.convert truncates; for example, time 1500 in MILLISECONDS gives 1 in SECONDS.
     */
    public long convertTime(@NonNull TimeUnit targetUnit) {
        return targetUnit.convert(time, unit);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Timed) {
            @SuppressWarnings("unchecked")
            Timed<T> that = (Timed<T>)o;

            return ObjectHelper.equals(this.value, that.value)
                    && this.time == that.time
                    && ObjectHelper.equals(this.unit, that.unit);
        }
        return false;
    }

    @Override
    public int hashCode() {
        T v = value;
        int hash = v != null ? v.hashCode() : 0;
        long time = this.time;
        // XOR with the time shifted right folds its upper bits into the low bits before the cast
        // to int.
        hash = hash * 31 + (int)(time ^ (time >>> 31));
        hash = hash * 31 + unit.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
