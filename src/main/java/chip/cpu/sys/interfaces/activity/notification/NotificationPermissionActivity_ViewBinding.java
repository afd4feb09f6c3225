/*
 * Binds NotificationPermissionActivity's header and switch image to views under a root view, and
 * forwards taps on the switch to its onClick. The switch view is kept in switchView so unbind can
 * detach the listener after clearing both activity fields. A second unbind throws.
 */
package chip.cpu.sys.interfaces.activity.notification;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;

public class NotificationPermissionActivity_ViewBinding implements Unbinder {
    private NotificationPermissionActivity target;

    private View switchView;

    /**
     * Searches from the decor view, so the content view must already be set.
     */
    @UiThread
    public NotificationPermissionActivity_ViewBinding(NotificationPermissionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationPermissionActivity_ViewBinding(final NotificationPermissionActivity target, View source) {
        this.target = target;

        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", CommHeaderView.class);
        // The view is found once as a plain View, then castView checks it is an ImageView before
        // assigning the field, so the listener and the field share one view.
        switchView = Utils.findRequiredView(source, R.id.btn_switch, "field 'mBtnSwitch' and method 'onClick'");
        target.mBtnSwitch = Utils.castView(switchView, R.id.btn_switch, "field 'mBtnSwitch'", ImageView.class);
        // Debounced, so a quick double tap counts as one toggle instead of flipping switchOn
        // twice.
        switchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationPermissionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mBtnSwitch = null;

        switchView.setOnClickListener(null);
        switchView = null;
    }
}
