/*
 * Fills the fragment's four view fields from views found by id in the given root view, and sets
 * them back to null on unbind. The constructor runs on the UI thread; each required lookup throws
 * if its id is missing or the view has the wrong type, naming the field in the message.
 */
package chip.cpu.sys.interfaces.fragment.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.to.tosdk.R;

public class BdCleanResultNewsFragment_ViewBinding implements Unbinder {
    private BdCleanResultNewsFragment target;

    @UiThread
    public BdCleanResultNewsFragment_ViewBinding(BdCleanResultNewsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvRefresh = Utils.findRequiredViewAsType(source, com.all.cleaner.R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
        target.mFlRefresh = Utils.findRequiredViewAsType(source, com.all.cleaner.R.id.fl_refresh, "field 'mFlRefresh'", FrameLayout.class);
        target.mRefreshingView = Utils.findRequiredView(source, com.all.cleaner.R.id.ll_refreshing, "field 'mRefreshingView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        BdCleanResultNewsFragment target = this.target;
        // Bindings can be cleared once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
        target.mIvRefresh = null;
        target.mFlRefresh = null;
        target.mRefreshingView = null;
    }
}
