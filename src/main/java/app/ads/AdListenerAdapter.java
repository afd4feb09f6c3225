/*
 * Empty default ad callbacks, so subclasses override only the ones they need.
 */
package app.ads;

import android.view.View;

public abstract class AdListenerAdapter {

    public void onStart() {
    }

    public void onError(AdErrorInfo errorInfo) {
    }

    public void onShown(View view) {
    }

    public void onProgress(View view, int remain) {
    }
}
