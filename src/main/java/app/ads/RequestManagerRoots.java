package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds, or adds, the root request-manager fragment of an activity, with which the other
 * request-manager fragments of that activity register. A root just added is remembered until its
 * transaction has run, so that a second lookup in the meantime does not add another.
 */
final class RequestManagerRoots {
    private static final String FRAGMENT_TAG = "app.ads.RequestManagerRoots";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<android.app.FragmentManager, RequestManagerFragment> pending = new HashMap<>();
    private static final Map<androidx.fragment.app.FragmentManager, SupportRequestManagerFragment> pendingSupport =
            new HashMap<>();

    private RequestManagerRoots() {
    }

    @NonNull
    static RequestManagerFragment get(@NonNull Activity activity) {
        final android.app.FragmentManager fm = activity.getFragmentManager();
        android.app.Fragment current = fm.findFragmentByTag(FRAGMENT_TAG);
        if (current instanceof RequestManagerFragment) {
            return (RequestManagerFragment) current;
        }
        RequestManagerFragment root = pending.get(fm);
        if (root == null) {
            root = new RequestManagerFragment();
            pending.put(fm, root);
            fm.beginTransaction().add(root, FRAGMENT_TAG).commitAllowingStateLoss();
            handler.post(() -> pending.remove(fm));
        }
        return root;
    }

    @NonNull
    static SupportRequestManagerFragment get(@NonNull FragmentActivity activity) {
        final androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        androidx.fragment.app.Fragment current = fm.findFragmentByTag(FRAGMENT_TAG);
        if (current instanceof SupportRequestManagerFragment) {
            return (SupportRequestManagerFragment) current;
        }
        SupportRequestManagerFragment root = pendingSupport.get(fm);
        if (root == null) {
            root = new SupportRequestManagerFragment();
            pendingSupport.put(fm, root);
            fm.beginTransaction().add(root, FRAGMENT_TAG).commitAllowingStateLoss();
            handler.post(() -> pendingSupport.remove(fm));
        }
        return root;
    }
}
