/*
 * Binds MainFuncFragment's two view fields from an inflated layout and clears them again. The
 * constructor looks up R.id.rcv and R.id.card_view in the source view, and each must exist with
 * the expected type. unbind nulls both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package chip.cpu.sys.interfaces.fragment.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class MainFuncFragment_ViewBinding implements Unbinder {
    private MainFuncFragment mTarget;

    @UiThread
    public MainFuncFragment_ViewBinding(MainFuncFragment target, View source) {
        mTarget = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRecyclerView'", RecyclerView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainFuncFragment target = mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        mTarget = null;

        target.mRecyclerView = null;
        target.mCardView = null;
    }
}
