/*
 * Fills the fragment's view fields with views found by ID in the given layout and sends clicks on
 * the delete button and the check-all area to the fragment's onClick through debouncing listeners.
 * unbind undoes both, nulling the fields and detaching the listeners, and may run only once per
 * binding.
 */
package chip.cpu.sys.interfaces.fragment.deepclean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;

public class ApkDetailFragment_ViewBinding implements Unbinder {
    private ApkDetailFragment target;

    /**
     * Kept so unbind can remove their click listeners; the check-all area has no field in the
     * fragment.
     */
    private View deleteView;
    private View checkAllView;

    @UiThread
    public ApkDetailFragment_ViewBinding(final ApkDetailFragment target, View source) {
        this.target = target;

        View view;
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", CommHeaderView.class);
        target.mContentLay = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'mContentLay'", ViewGroup.class);
        target.mDetailRcv = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'mDetailRcv'", RecyclerView.class);
        target.mEmptyLay = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mEmptyLay'", ViewGroup.class);
        target.mSelectedCountTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'mSelectedCountTv'", TextView.class);
        // Each required lookup throws, naming the field or method, when the layout lacks the ID,
        // so layout IDs and fields must stay in step.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv' and method 'onClick'");
        target.mDeleteTv = Utils.castView(view, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
        deleteView = view;
        // The debouncing listener drops a click that comes too soon after another, on top of the
        // fragment's own throttle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'mCheckIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lay_check_all, "method 'onClick'");
        checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApkDetailFragment target = this.target;
        // A second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mContentLay = null;
        target.mDetailRcv = null;
        target.mEmptyLay = null;
        target.mSelectedCountTv = null;
        target.mDeleteTv = null;
        target.mCheckIv = null;

        // Detaching the listeners means the views no longer reach the fragment after unbinding.
        deleteView.setOnClickListener(null);
        deleteView = null;
        checkAllView.setOnClickListener(null);
        checkAllView = null;
    }
}
