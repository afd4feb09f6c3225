/*
 * Glide TransitionFactory that skips animation for images served from the memory cache or for
 * loads where the flag z is false. Every other load receives one lazily built ViewReadyHandler,
 * which is shared by all later builds.
 */
package app.ads;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.NoTransition;

import com.bumptech.glide.load.DataSource;

public class CacheStrategyGenerator<R> implements TransitionFactory<R> {
    private final ViewReadyHandler.ViewCallback factory;
    private ViewReadyHandler<R> sourceGenerator;

    public CacheStrategyGenerator(ViewReadyHandler.ViewCallback factory) {
        this.factory = factory;
    }

    @Override
    public Transition<R> build(DataSource resourceClass, boolean z) {
        // Example: a MEMORY_CACHE load, or any load with z false, gets NoTransition no matter
        // which callback is set.
        if (resourceClass == DataSource.MEMORY_CACHE || !z) {
            return NoTransition.get();
        }
        // Built once and reused, so every animated load from this factory goes through the same
        // handler and callback.
        if (this.sourceGenerator == null) {
            this.sourceGenerator = new ViewReadyHandler<>(this.factory);
        }
        return this.sourceGenerator;
    }
}
