/*
 * A headless support fragment that ties Glide request managers to the fragment tree. It forwards
 * onStart, onStop and onDestroy to its ActivityFragmentLifecycle. It also takes part in a
 * registry: each instance registers with its activity's root instance from RequestManagerRoots
 * when attached, or when given a parent hint with an activity. It unregisters on detach or
 * destroy. The root's registered set is then filtered by fragment ancestry to find the request
 * managers below a given fragment, and RequestManagerTracker exposes that result as a
 * RequestManagerTreeNode.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SupportRequestManagerFragment extends Fragment {
    private static final String TAG = "SupportRMFragment";
    /**
     * The lifecycle that request managers follow. The no-argument constructor creates a fresh one,
     * and the other constructor takes one from outside.
     */
    private final ActivityFragmentLifecycle lifecycle;
    private final RequestManagerTreeNode requestManagerTracker;
    /**
     * Only the root instance fills this set, because every other instance adds itself to the
     * root's set, never to its own.
     */
    private final Set<SupportRequestManagerFragment> childRequestManagerFragments;
    @Nullable
    private SupportRequestManagerFragment parentRequestManagerFragment;
    /**
     * Used as the parent whenever getParentFragment returns null.
     */
    @Nullable
    private Fragment parentFragmentHint;
    /**
     * Set from outside and possibly null. The tracker skips fragments whose manager is null.
     */
    @Nullable
    private RequestManager requestManager;

    public SupportRequestManagerFragment() {
        this(new ActivityFragmentLifecycle());
    }

    @SuppressLint("ValidFragment")
    @VisibleForTesting
    public SupportRequestManagerFragment(@NonNull ActivityFragmentLifecycle lifecycle) {
        this.requestManagerTracker = new RequestManagerTracker();
        this.childRequestManagerFragments = new HashSet<>();
        this.lifecycle = lifecycle;
    }

    public void setRequestManager(@Nullable RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    private void addChildRequestManagerFragment(SupportRequestManagerFragment child) {
        childRequestManagerFragments.add(child);
    }

    private void removeChildRequestManagerFragment(SupportRequestManagerFragment child) {
        childRequestManagerFragments.remove(child);
    }

    /**
     * Returns true if an ancestor of {@code fragment} is this fragment's parent.
     *
     * @param fragment The Fragment whose ancestors are checked.
     */
    private boolean isDescendant(@NonNull Fragment fragment) {
        // Walks up the parent fragments of the given fragment. Reaching a fragment with no parent
        // ends the walk with false. If root is null, equals never matches, so the result is false.
        Fragment root = getParentFragmentUsingHint();
        while (true) {
            Fragment parent = fragment.getParentFragment();
            if (parent == null) {

                return false;
            } else if (parent.equals(root)) {

                return true;
            } else {
                fragment = fragment.getParentFragment();
            }
        }
    }

    /**
     * Returns the fragments registered with the root whose parent fragments are nested below this
     * fragment's parent.
     */
    @NonNull
    Set<SupportRequestManagerFragment> getDescendantRequestManagerFragments() {
        // Not registered with a root, so no descendants are known.
        if (parentRequestManagerFragment == null) {
            return Collections.emptySet();
        } else if (equals(parentRequestManagerFragment)) {
            return Collections.unmodifiableSet(childRequestManagerFragments);
        } else {
            // Otherwise, asks the root for its fragments and keeps those whose parent, or parent
            // hint, has this fragment's parent as an ancestor.
            Set<SupportRequestManagerFragment> descendants = new HashSet<>();
            for (SupportRequestManagerFragment fragment : parentRequestManagerFragment
                    .getDescendantRequestManagerFragments()) {
                if (isDescendant(fragment.getParentFragmentUsingHint())) {
                    descendants.add(fragment);
                }
            }
            return Collections.unmodifiableSet(descendants);
        }
    }

    @Nullable
    private Fragment getParentFragmentUsingHint() {
        Fragment fragment = getParentFragment();
        return fragment == null ? parentFragmentHint : fragment;
    }

    /**
     * Sets the fragment from which to infer request manager.
     *
     * @param parentFragmentHint The Fragment that owns this fragment's ChildFragmentManager, if it
     *                           exists.
     */
    void setParentFragmentHint(@Nullable Fragment parentFragmentHint) {
        this.parentFragmentHint = parentFragmentHint;
        // Registration needs an activity. With a null hint, or a hint not attached to an activity,
        // the hint is stored but no registration happens.
        if (parentFragmentHint != null && parentFragmentHint.getActivity() != null) {
            registerFragmentWithRoot(parentFragmentHint.getActivity());
        }
    }

    private void registerFragmentWithRoot(@NonNull FragmentActivity activity) {
        // Any earlier registration is dropped first, so a fragment sits in at most one root's set.
        unregisterFragmentWithRoot();
        parentRequestManagerFragment =
                RequestManagerRoots.get(activity);
        // The root fragment keeps track of every other fragment of its activity.
        if (!equals(parentRequestManagerFragment)) {
            // The root never adds itself to its own set.
            parentRequestManagerFragment.addChildRequestManagerFragment(this);
        }
    }

    private void unregisterFragmentWithRoot() {
        if (parentRequestManagerFragment != null) {
            parentRequestManagerFragment.removeChildRequestManagerFragment(this);
            parentRequestManagerFragment = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An IllegalStateException during registration is only logged, when WARN is loggable for
        // the tag, and the fragment stays unregistered.
        try {
            registerFragmentWithRoot(getActivity());
        } catch (IllegalStateException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Unable to register fragment with root", e);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the hint as well as the registration, so after reattaching, the parent comes only
        // from getParentFragment or a new hint.
        parentFragmentHint = null;
        unregisterFragmentWithRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lifecycle listeners are told about the destroy before the fragment leaves the registry.
        lifecycle.onDestroy();
        unregisterFragmentWithRoot();
    }

    @Nullable
    public RequestManager getRequestManager() {
        return requestManager;
    }

    @NonNull
    public RequestManagerTreeNode getRequestManagerTracker() {
        return requestManagerTracker;
    }

    @NonNull
    ActivityFragmentLifecycle getGlideLifecycle() {
        return lifecycle;
    }

    @Override
    public String toString() {
        return super.toString() + "{parent=" + getParentFragmentUsingHint() + "}";
    }

    private class RequestManagerTracker implements RequestManagerTreeNode {
        RequestManagerTracker() {
        }

        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
            // Gathers the managers of the descendant fragments, skipping fragments whose manager
            // is null. A new set is built on each call.
            Set<SupportRequestManagerFragment> descendantFragments =
                    SupportRequestManagerFragment.this.getDescendantRequestManagerFragments();
            Set<RequestManager> descendantRequestManagers =
                    new HashSet<>(descendantFragments.size());
            for (SupportRequestManagerFragment fragment : descendantFragments) {
                if (fragment.getRequestManager() != null) {
                    descendantRequestManagers.add(fragment.getRequestManager());
                }
            }
            return descendantRequestManagers;
        }

        @Override
        public String toString() {
            return super.toString() + "{fragment=" + SupportRequestManagerFragment.this + "}";
        }
    }
}
