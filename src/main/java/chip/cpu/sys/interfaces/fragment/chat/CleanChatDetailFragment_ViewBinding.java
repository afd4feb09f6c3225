/*
 * Connects the fragment's header, tab strip and pager fields to the views with ids tool_bar,
 * tab_head and vp2_content, and clears all three on unbind.
 */
package chip.cpu.sys.interfaces.fragment.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.google.android.material.tabs.TabLayout;

public class CleanChatDetailFragment_ViewBinding implements Unbinder {
  private CleanChatDetailFragment target;

  @UiThread
  public CleanChatDetailFragment_ViewBinding(CleanChatDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if its view is absent or of another type, so the layout must contain all
    // three ids with these types.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", CommHeaderView.class);
    target.mHeadTab = Utils.findRequiredViewAsType(source, R.id.tab_head, "field 'mHeadTab'", TabLayout.class);
    target.mContentVp2 = Utils.findRequiredViewAsType(source, R.id.vp2_content, "field 'mContentVp2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanChatDetailFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mHeadTab = null;
    target.mContentVp2 = null;
  }
}
