/*
 * Process-wide singleton that holds a weak reference to one MainActivity and lets any caller show,
 * remove or pop the fragment in that activity's detail container. bind must be called first; until
 * then, and after the activity is collected or release runs, every operation returns without doing
 * anything. showDetailFragment and removeDetailFragment share the tag constant, so removal finds
 * only fragments that were shown through this class. All transactions use commitAllowingStateLoss,
 * so they are not rejected after the activity saves its state, though such a change can be lost if
 * the state is later restored.
 */
package chip.cpu.sys.interfaces.fragment.main;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import chip.cpu.sys.TopApp;
import chip.cpu.sys.interfaces.activity.main.MainActivity;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 管理主页面上的详情 Fragment
 */
public class MainDetailNavigator {
    /**
     * Used as the replace tag in showDetailFragment and as the lookup tag in removeDetailFragment;
     * the two must stay the same for removal to work.
     */
    private static final String DETAIL_FRAGMENT_TAG = "main_detail_fragment";

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private final static MainDetailNavigator INSTANCE = new MainDetailNavigator();
    }

    public static MainDetailNavigator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Weak so that this static singleton does not keep a finished activity in memory; it is null
     * before bind and after release.
     */
    private WeakReference<MainActivity> activityRef;

    /**
     * Only the most recently bound activity is targeted; the previous reference is cleared before
     * it is replaced.
     */
    public void bind(MainActivity activity) {
        if (activityRef != null) {
            activityRef.clear();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
            activityRef = null;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
        activityRef = new WeakReference<>(activity);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");

        }
    }

    /**
     * Does nothing when no fragment carries the detail tag. The removal is not added to the back
     * stack, so the back button does not restore it.
     */
    public void removeDetailFragment() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        FragmentManager fragmentManager = ((AppCompatActivity) activityRef.get()).getSupportFragmentManager();
        Fragment detailFragment = fragmentManager.findFragmentByTag(DETAIL_FRAGMENT_TAG);
        if (detailFragment != null) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                    .remove(detailFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Enqueues a pop of the top back stack entry; FragmentManager runs it later on the main
     * thread, and it has no effect when the stack is empty.
     */
    public void popBackStack2() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        FragmentManager fragmentManager = ((AppCompatActivity) activityRef.get()).getSupportFragmentManager();
        fragmentManager.popBackStack();
    }

    public boolean isAttached() {
        return activityRef != null && activityRef.get() != null;
    }

    private MainDetailNavigator() {
    }

    /**
     * When the activity has already been collected, the cleared reference is left in place, and
     * the other methods still treat it as unbound.
     */
    public void release() {
        if (isAttached()) {
            activityRef.clear();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
            activityRef = null;
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");

            }
        }
    }

    /**
     * 将 Fragment 以动画替换显示到当前 {@link MainActivity} 的详情容器中
     *
     * @param fragment 详情页面Fragment
     * @param vertical 是否加入返回栈
     */
    public void showDetailFragment(Fragment fragment, boolean vertical) {
        // The pop below and the new replace are both enqueued on the same FragmentManager, so they
        // run in that order.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        FragmentManager fragmentManager = ((AppCompatActivity) activityRef.get()).getSupportFragmentManager();
        // Committing on a destroyed FragmentManager throws, so the whole step is skipped in that
        // case.
        if (!fragmentManager.isDestroyed()) {
            // 先弹出返回栈顶部的页面
            fragmentManager.popBackStack();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_acc_result_in, R.anim.anim_acc_result_out)
                    .replace(R.id.fl_fragment_detail, fragment, DETAIL_FRAGMENT_TAG);
            // With vertical true, a nameless back stack entry is pushed, so the next
            // showDetailFragment or popBackStack2 call pops this detail again.
            if (vertical) {
                transaction.addToBackStack(null);
            }
            transaction.commitAllowingStateLoss();
        }
        // else 直接不处理
    }
}
