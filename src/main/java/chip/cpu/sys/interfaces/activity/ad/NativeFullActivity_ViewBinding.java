/*
 * Looks up `fl_ad_container` in a view tree, stores it in `NativeFullActivity.mFlAdContainer`, and
 * sets the field back to null on unbind.
 */
package chip.cpu.sys.interfaces.activity.ad;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.to.tosdk.R;

public class NativeFullActivity_ViewBinding implements Unbinder {
    private NativeFullActivity target;

    @UiThread
    public NativeFullActivity_ViewBinding(NativeFullActivity target) {
        // With no source view given, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NativeFullActivity_ViewBinding(NativeFullActivity target, View source) {
        this.target = target;

        target.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'mFlAdContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NativeFullActivity target = this.target;
        // Calling unbind a second time throws, because the target was set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlAdContainer = null;
    }
}
