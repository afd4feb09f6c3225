package app.ads;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

/**
 * Holds static handlers that can override scheduler instances.
 * 覆盖调度器
 */
public final class SchedulerHooks {

    private static volatile ThrowingFunction<Callable<Scheduler>, Scheduler> initHandler;

    public static ThrowingFunction<Callable<Scheduler>, Scheduler> getInitHandler() {
        return initHandler;
    }

    public static void setInitHandler(final ThrowingFunction<Callable<Scheduler>, Scheduler> handler) {
        initHandler = handler;
    }

    private static volatile ThrowingFunction<Scheduler, Scheduler> computationHandler;

    public static ThrowingFunction<Scheduler, Scheduler> getComputationHandler() {
        return computationHandler;
    }

    public static void setComputationHandler(final ThrowingFunction<Scheduler, Scheduler> handler) {
        computationHandler = handler;
    }

    /**
     * Remove any set custom scheduler hooks.
     */
    public static void reset() {
        setInitHandler(null);
        setComputationHandler(null);
    }

    static Scheduler callScheduler(final Callable<Scheduler> handler)  {
        try {
            Scheduler result = handler.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> scheduler)  {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        final ThrowingFunction<Callable<Scheduler>, Scheduler> call = initHandler;
        if (call == null) {
            return callScheduler(scheduler);
        }
        return applyInitHandler(call, scheduler);
    }

    static Scheduler applyInitHandler(ThrowingFunction<Callable<Scheduler>, Scheduler> handler, Callable<Scheduler> scheduler)  {
        Scheduler result = applyHandler(handler, scheduler);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    public static Scheduler applyScheduler(Scheduler scheduler)  {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        final ThrowingFunction<Scheduler, Scheduler> call = computationHandler;
        if (call == null) {
            return scheduler;
        }
        return applyHandler(call, scheduler);
    }

    static <T, R> R applyHandler(ThrowingFunction<T, R> handler, T parameter)  {
        try {
            return handler.apply(parameter);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    private SchedulerHooks() {
        throw new AssertionError("No instances.");
    }

}
