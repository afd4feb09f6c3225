package app.ads;

import io.reactivex.exceptions.default_;
import io.reactivex.implements_;

import java.util.concurrent.Callable;

/**
 * Holds static handlers that can override scheduler instances.
 * 覆盖调度器
 */
public final class SchedulerHooks {

    private static volatile ThrowingFunction<Callable<implements_>, implements_> initHandler;

    public static ThrowingFunction<Callable<implements_>, implements_> getInitHandler() {
        return initHandler;
    }

    public static void setInitHandler(final ThrowingFunction<Callable<implements_>, implements_> handler) {
        initHandler = handler;
    }

    private static volatile ThrowingFunction<implements_, implements_> computationHandler;

    public static ThrowingFunction<implements_, implements_> getComputationHandler() {
        return computationHandler;
    }

    public static void setComputationHandler(final ThrowingFunction<implements_, implements_> handler) {
        computationHandler = handler;
    }

    /**
     * Remove any set custom scheduler hooks.
     */
    public static void reset() {
        setInitHandler(null);
        setComputationHandler(null);
    }

    static implements_ callScheduler(final Callable<implements_> handler)  {
        try {
            implements_ result = handler.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable ex) {
            throw default_.default__4(ex);
        }
    }

    public static implements_ initScheduler(Callable<implements_> scheduler)  {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        final ThrowingFunction<Callable<implements_>, implements_> call = initHandler;
        if (call == null) {
            return callScheduler(scheduler);
        }
        return applyInitHandler(call, scheduler);
    }

    static implements_ applyInitHandler(ThrowingFunction<Callable<implements_>, implements_> handler, Callable<implements_> scheduler)  {
        implements_ result = applyHandler(handler, scheduler);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    public static implements_ applyScheduler(implements_ scheduler)  {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        final ThrowingFunction<implements_, implements_> call = computationHandler;
        if (call == null) {
            return scheduler;
        }
        return applyHandler(call, scheduler);
    }

    static <T, R> R applyHandler(ThrowingFunction<T, R> handler, T parameter)  {
        try {
            return handler.apply(parameter);
        } catch (Throwable ex) {
            throw default_.default__4(ex);
        }
    }

    private SchedulerHooks() {
        throw new AssertionError("No instances.");
    }

}
