package app.ads;

import android.view.View;

public class ViewReadyHandler<R> implements RequestListener2<R> {
    private final ViewCallback callback;

    public interface ViewCallback {
        void onViewAvailable(View view);
    }

    public ViewReadyHandler(ViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Always returns false. The callback runs only when the target currently holds a view.
     */
    @Override
    public boolean onResourceReady(R resource, RequestListener2.DrawableTarget target) {
        if (target.getView() != null) {
            callback.onViewAvailable(target.getView());
        }
        return false;
    }
}
