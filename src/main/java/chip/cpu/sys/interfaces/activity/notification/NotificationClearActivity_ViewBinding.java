/*
 * Binds NotificationClearActivity's header, three frame containers and deep-entry button to views
 * under a root view, and routes taps on that button to onDeepEntryClick. The button view is also
 * kept in deepEntryView so unbind can remove its click listener after nulling the activity's
 * fields. unbind may run only once.
 */
package chip.cpu.sys.interfaces.activity.notification;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;

public class NotificationClearActivity_ViewBinding implements Unbinder {
    private NotificationClearActivity target;

    private View deepEntryView;

    /**
     * Searches from the decor view, so the content view must already be set.
     */
    @UiThread
    public NotificationClearActivity_ViewBinding(NotificationClearActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationClearActivity_ViewBinding(final NotificationClearActivity target, View source) {
        this.target = target;

        target.mCommHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mCommHeaderView'", CommHeaderView.class);
        target.mFlShow = Utils.findRequiredViewAsType(source, R.id.fl_show, "field 'mFlShow'", FrameLayout.class);
        target.mFlClean = Utils.findRequiredViewAsType(source, R.id.fl_clean, "field 'mFlClean'", FrameLayout.class);
        target.mFlResult = Utils.findRequiredViewAsType(source, R.id.fl_result, "field 'mFlResult'", FrameLayout.class);
        // Uses findRequiredView with no type check, because the field is a plain View. The
        // description names both the field and the method for the error raised when the id is
        // missing.
        deepEntryView = Utils.findRequiredView(source, R.id.btn_deep_entry, "field 'mBtnDeepEntry' and method 'onDeepEntryClick'");
        target.mBtnDeepEntry = deepEntryView;
        // The debouncing listener drops taps that arrive before it re-arms, so a quick double tap
        // calls onDeepEntryClick, and therefore finish, only once.
        deepEntryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeepEntryClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationClearActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommHeaderView = null;
        target.mFlShow = null;
        target.mFlClean = null;
        target.mFlResult = null;
        target.mBtnDeepEntry = null;

        deepEntryView.setOnClickListener(null);
        deepEntryView = null;
    }
}
