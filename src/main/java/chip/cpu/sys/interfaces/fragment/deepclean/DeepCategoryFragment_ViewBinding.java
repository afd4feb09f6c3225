/*
 * Connects DeepCategoryFragment to its inflated view: the constructor looks up recycler_view2 and
 * assigns it to mRecyclerView, and unbind clears both that field and the stored target.
 */
package chip.cpu.sys.interfaces.fragment.deepclean;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class DeepCategoryFragment_ViewBinding implements Unbinder {
    private DeepCategoryFragment target;

    @UiThread
    public DeepCategoryFragment_ViewBinding(DeepCategoryFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeepCategoryFragment target = this.target;
        // Because the first call sets target to null, a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
