package app.ads;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The lifecycle of a request-manager fragment: it passes the fragment's start, stop and destroy to
 * its listeners. A listener added late hears the current state at once.
 */
public class ActivityFragmentLifecycle implements Lifecycle {
    private final Set<LifecycleListener> lifecycleListeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    private boolean isStarted;
    private boolean isDestroyed;

    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        lifecycleListeners.add(listener);
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    void onStart() {
        isStarted = true;
        for (LifecycleListener listener : new java.util.ArrayList<>(lifecycleListeners)) {
            listener.onStart();
        }
    }

    void onStop() {
        isStarted = false;
        for (LifecycleListener listener : new java.util.ArrayList<>(lifecycleListeners)) {
            listener.onStop();
        }
    }

    void onDestroy() {
        isDestroyed = true;
        for (LifecycleListener listener : new java.util.ArrayList<>(lifecycleListeners)) {
            listener.onDestroy();
        }
    }
}
