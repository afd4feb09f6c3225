/*
 * Binds NewsPageFragment's view pager and tab layout from the source view, failing if either id is
 * absent, and sets both fields back to null on unbind. unbind throws IllegalStateException on a
 * second call because target is cleared on the first. Both ids come from the com.to.tosdk R class,
 * the same R class that NewsPageFragment uses for its @BindView ids.
 */
package chip.cpu.sys.interfaces.fragment.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.to.tosdk.R;

public class NewsPageFragment_ViewBinding implements Unbinder {
    private NewsPageFragment target;

    @UiThread
    public NewsPageFragment_ViewBinding(NewsPageFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
