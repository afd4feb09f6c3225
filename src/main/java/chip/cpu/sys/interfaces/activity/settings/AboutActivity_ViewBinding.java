/*
 * Connects AboutActivity to its layout: it looks up the header, version text and list by id and
 * stores them in the activity's fields. It also routes taps on the app icon to onIconClick through
 * a debounced listener. unbind reverses this by clearing the fields and the listener, and a second
 * unbind throws.
 */
package chip.cpu.sys.interfaces.activity.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;
    private View iconView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Binds against the window's decor view, so it works only after the layout has been set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;
        // A missing view or one of the wrong type throws at once; the quoted field name is used in
        // that error message.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", CommHeaderView.class);
        target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View iconView;
        iconView = Utils.findRequiredView(source, com.to.tosdk.R.id.iv_app_icon, "method 'onIconClick'");
        this.iconView = iconView;
        // The debouncing listener ignores further clicks that arrive before the current one has
        // finished being handled.
        iconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIconClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // The target is nulled on the first unbind, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHeaderView = null;
        target.mTvVersionName = null;
        target.mRecyclerView = null;
        // Removing the listener drops its reference to the activity through the anonymous class.
        iconView.setOnClickListener(null);
        iconView = null;
    }
}
