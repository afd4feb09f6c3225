/*
 * Framework Fragment that ties a Glide RequestManager to an Activity's lifecycle and records a
 * tree of such fragments. On attach it registers with the Activity's root fragment from
 * RequestManagerRoots, which keeps a set of child fragments. Start, stop and destroy are relayed
 * to an ActivityFragmentLifecycle. The tree node answers getDescendants with the RequestManagers
 * of child fragments nested under this fragment's parent fragment. Destroy or detach removes this
 * fragment from its root's set.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 用于与特定的Activity或Fragment生命周期关联的片段，以管理其对应的RequestManager。
 */
@Deprecated
public class RequestManagerFragment extends Fragment {

    // 日志标签
    private static final String TAG = "RMFragment";

    // 管理生命周期事件的提供者
    private final ActivityFragmentLifecycle fragmentLifecycle;
    // 管理请求的节点
    private final RequestManagerTreeNode requestManagerTreeNode =
            new FragmentRequestManagerTreeNode();
    // 存储子RequestManagerFragment的集合
    private final Set<RequestManagerFragment> childRequestManagerFragments =
            new HashSet<>();

    // 父级RequestManagerFragment
    @Nullable
    private RequestManagerFragment parentRequestManagerFragment;
    // 父级Fragment的提示
    @Nullable private Fragment parentFragmentHint;
    // 持有的RequestManager
    @Nullable private com.bumptech.glide.RequestManager requestManager;

    // 默认构造函数，使用默认的FragmentLifecycle
    public RequestManagerFragment() {
        // The public no-argument constructor is needed because the framework recreates fragments
        // reflectively; it supplies a fresh lifecycle.
        this(new ActivityFragmentLifecycle());
    }

    /**
     * @param fragmentLifecycle
     *            该RequestManagerFragment所监听的生命周期。
     */
    @SuppressLint("ValidFragment")
    @VisibleForTesting
    RequestManagerFragment(@NonNull ActivityFragmentLifecycle fragmentLifecycle) {
        // Package-private so tests can inject a lifecycle; the lint suppression covers fragments
        // having a constructor with arguments.
        this.fragmentLifecycle = fragmentLifecycle;
    }

    /**
     * 将指定的子片段添加到子片段列表。
     *
     * @param childFragment 要添加的子片段
     */
    private void addChildFragment(
            RequestManagerFragment childFragment) {
        // A HashSet, so registering the same child twice keeps a single entry.
        childRequestManagerFragments.add(childFragment);
    }

    /**
     * 从子片段列表中移除指定的子片段。
     *
     * @param childFragment 要移除的子片段
     */
    private void removeChildFragment(
            RequestManagerFragment childFragment) {
        childRequestManagerFragments.remove(childFragment);
    }

    /**
     * 解除当前片段与其父片段之间的注册。
     */
    private void unregisterFromParent() {
        // Clearing the link makes a second call a no-op; onDetach and onDestroy both call this.
        if (parentRequestManagerFragment != null) {
            parentRequestManagerFragment.removeChildFragment(this);
            parentRequestManagerFragment = null;
        }
    }

    /**
     * 返回父Fragment，使用提示或真实的父Fragment。
     *
     * @return 返回父Fragment或提示的父Fragment
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Nullable
    private Fragment getParentFragmentUsingHint() {
        // getParentFragment exists only from API 17, so older devices fall back to the hint; the
        // hint also covers fragments whose real parent is null.
        Fragment fragment = Build.VERSION.SDK_INT >= 17 ? getParentFragment() : null;
        return fragment != null ? fragment : parentFragmentHint;
    }

    /**
     * 检查指定片段的某个祖先是否为本片段的父片段。
     *
     * @param fragment 被检查的片段
     * @return 如果是后代则返回true
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isDescendantOf(@NonNull Fragment fragment) {
        // Walks up from the given fragment's parent, comparing each ancestor with this fragment's
        // own parent. Example: for a chain C to B to A with A as this fragment's parent, checking
        // C looks at B, then A, and returns true. Reaching the top returns false, and so does the
        // case where this fragment has no parent.
        Fragment root = getParentFragment();
        while (true) {
            Fragment parent = fragment.getParentFragment();
            if (parent == null) {
                return false;
            }
            if (parent.equals(root)) {
                return true;
            }
            fragment = fragment.getParentFragment();
        }
    }

    /**
     * 设置此Fragment的后备RequestManager。
     */
    public void setRequestManager(@Nullable com.bumptech.glide.RequestManager requestManager) {
        // Null until set; getDescendants skips fragments whose manager is still null.
        this.requestManager = requestManager;
    }

    @NonNull
    public RequestManagerTreeNode getRequestManagerTreeNode() {
        return requestManagerTreeNode;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If registration throws IllegalStateException, attach still completes but the fragment
        // stays without a root. The warning is logged only when WARN is loggable for "RMFragment".
        try {
            // 将此片段注册到其宿主Activity的根片段。
            registerFragmentWithRoot(activity);
        } catch (IllegalStateException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Unable to register fragment with root", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lifecycle listeners hear of destroy before the fragment leaves its root's child set.
        fragmentLifecycle.onDestroy();
        unregisterFromParent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detach also unregisters, so a detached fragment leaves the old root's set; a later
        // onAttach registers it again.
        unregisterFromParent();
    }

    @Override
    public void onStart() {
        super.onStart();
        fragmentLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        fragmentLifecycle.onStop();
    }

    @Nullable
    public com.bumptech.glide.RequestManager getRequestManager() {
        return requestManager;
    }

    @NonNull
    ActivityFragmentLifecycle getFragmentLifecycle() {
        return fragmentLifecycle;
    }

    @TargetApi(17)
    @NonNull
    Set<RequestManagerFragment> getDescendantRequestManagerFragments() {
        // There are three cases. A root's parent link points to itself, so it returns its direct
        // children. With no root, or below API 17, the result is empty. Otherwise the root's
        // children are filtered to those nested under this fragment's parent fragment.
        if (equals(parentRequestManagerFragment)) {
            // An unmodifiable view, so it reflects later additions and removals in the child set.
            return Collections.unmodifiableSet(childRequestManagerFragments);
        } else if (parentRequestManagerFragment == null
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Collections.emptySet();
        } else {
            Set<RequestManagerFragment> descendants = new HashSet<>();
            for (RequestManagerFragment fragment :
                    parentRequestManagerFragment.getDescendantRequestManagerFragments()) {
                // Keeps a child whose parent fragment sits below this fragment's parent. Example:
                // child X has parent P, and P's parent is A, which is also this fragment's parent,
                // so isDescendantOf(P) finds A and keeps X.
                if (isDescendantOf(fragment.getParentFragment())) {
                    descendants.add(fragment);
                }
            }
            // Unlike the root's live view, this is a new read-only snapshot on each call.
            return Collections.unmodifiableSet(descendants);
        }
    }

    // 设置父Fragment提示，并在其已附加到Activity时注册
    void setParentFragmentHint(@Nullable Fragment parentFragmentHint) {
        // Lets a fragment find its Activity through a hinted parent; it registers right away only
        // if that parent already has an Activity.
        this.parentFragmentHint = parentFragmentHint;
        if (parentFragmentHint != null && parentFragmentHint.getActivity() != null) {
            registerFragmentWithRoot(parentFragmentHint.getActivity());
        }
    }

    // 将这个Fragment注册到根Fragment
    private void registerFragmentWithRoot(@NonNull Activity activity) {
        // Unregistering first means re-registering, for example from onAttach after a hint, never
        // leaves this fragment in two roots' child sets.
        unregisterFromParent();
        parentRequestManagerFragment =
                RequestManagerRoots.get(activity);
        // For the root itself, RequestManagerRoots returns the root. Skipping the add keeps a root
        // out of its own child set, and its self-pointing parent link is how
        // getDescendantRequestManagerFragments recognises it.
        if (!equals(parentRequestManagerFragment)) {
            parentRequestManagerFragment.addChildFragment(this);
        }
    }

    @Override
    public String toString() {
        // Falls back to the hint when there is no real parent, so the string shows the intended
        // parent.
        return super.toString() + "{parent=" + getParentFragmentUsingHint() + "}";
    }

    private class FragmentRequestManagerTreeNode implements RequestManagerTreeNode {
        // 内部类，实现RequestManagerTreeNode接口，作为请求管理器的树节点。
        FragmentRequestManagerTreeNode() {}

        @NonNull
        @Override
        public Set<com.bumptech.glide.RequestManager> getDescendants() {
            // 获取此Fragment的所有后代RequestManager Fragment集合。
            Set<RequestManagerFragment> descendantFragments =
                    RequestManagerFragment.this.getDescendantRequestManagerFragments();
            // 创建一个新的HashSet来存储请求管理器。
            Set<com.bumptech.glide.RequestManager> descendants =
                    new HashSet<>(descendantFragments.size());
            // 遍历所有后代RequestManager Fragment，添加它们的RequestManager到集合中。
            for (RequestManagerFragment fragment : descendantFragments) {
                // Fragments without a RequestManager are left out, so the result can be smaller
                // than the fragment set.
                if (fragment.getRequestManager() != null) {
                    descendants.add(fragment.getRequestManager());
                }
            }
            // A new mutable set on each call; changing it does not touch the fragments.
            return descendants;
        }

        @Override
        public String toString() {
            // 重写toString方法，返回字符串表示。
            return super.toString() + "{fragment=" + RequestManagerFragment.this + "}";
        }
    }
}
