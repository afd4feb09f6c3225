/*
 * Wires MainActivity's view pager, tab layout and loading frame to views found under a root view,
 * and clears them again. The constructor looks up each view by id and assigns it to the activity's
 * field, and unbind nulls the same three fields. unbind may run only once, because a second call
 * finds target already null and throws.
 */
package chip.cpu.sys.interfaces.activity.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.MainTabLayout;

import com.to.tosdk.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", MainTabLayout.class);
        // The loading frame's id comes from com.all.cleaner.R, while the other two ids come from
        // com.to.tosdk.R. A view that is missing or of another type makes the lookup throw.
        target.mflLoading = Utils.findRequiredViewAsType(source, com.all.cleaner.R.id.fl_loading, "field 'mflLoading'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mflLoading = null;
    }
}
