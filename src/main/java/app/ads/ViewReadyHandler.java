/*
 * Glide transition that hands the target's view to a callback when the resource is ready, without
 * animating anything.
 */
package app.ads;

import com.bumptech.glide.request.transition.Transition;

import android.view.View;

public class ViewReadyHandler<R> implements Transition<R> {
    private final ViewCallback callback;

    public interface ViewCallback {
        void onViewAvailable(View view);
    }

    public ViewReadyHandler(ViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean transition(R resource, Transition.ViewAdapter target) {
        // The callback runs only when the target has a view.
        if (target.getView() != null) {
            callback.onViewAvailable(target.getView());
        }
        // Returning false tells Glide the transition did not set the resource, so the target sets
        // it as usual.
        return false;
    }
}
