/*
 * Binds NotificationClearFragment's views. The constructor finds five required views in source and
 * assigns them to the fragment's fields, and the action view also gets a click listener that calls
 * onAction. unbind reverses this by nulling those fields and removing the listener, and it may run
 * only once per binding.
 */
package chip.cpu.sys.interfaces.fragment.notification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.all.cleaner.R;
import com.to.base.ui.widget.SafeLottieAnimationView;

public class NotificationClearFragment_ViewBinding implements Unbinder {
    private NotificationClearFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's own field has been
     * cleared.
     */
    private View actionView;

    @UiThread
    public NotificationClearFragment_ViewBinding(final NotificationClearFragment target, View source) {
        this.target = target;

        target.mClPermission = Utils.findRequiredViewAsType(source, R.id.cl_permission, "field 'mClPermission'", ConstraintLayout.class);
        // One lookup serves both the mTvAction field and the onAction click. The id comes from the
        // com.to.tosdk R class, the same one the fragment's @BindView names.
        View action = Utils.findRequiredView(source, com.to.tosdk.R.id.tv_action, "field 'mTvAction' and method 'onAction'");
        target.mTvAction = Utils.castView(action, com.to.tosdk.R.id.tv_action, "field 'mTvAction'", TextView.class);
        actionView = action;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // finished being handled, so a fast double tap runs onAction once.
        action.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAction();
            }
        });
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mLottieAnimationView'", SafeLottieAnimationView.class);
    }

    @Override
    @CallSuper public void unbind() {
        NotificationClearFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClPermission = null;
        target.mTvAction = null;
        target.mTvState = null;
        target.mTvTitle = null;
        target.mLottieAnimationView = null;

        actionView.setOnClickListener(null);
        actionView = null;
    }
}
