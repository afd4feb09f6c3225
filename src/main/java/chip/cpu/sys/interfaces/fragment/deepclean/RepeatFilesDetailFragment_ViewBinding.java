/*
 * Fills the fragment's view fields from the inflated layout and routes taps on the delete button
 * and the check-all area to the fragment's one onClick, which dispatches on view id. Each lookup
 * throws if its id is missing or has the wrong type, so the layout must contain all of them.
 * unbind clears the fields and listeners, and calling it a second time throws.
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

public class RepeatFilesDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private RepeatFilesDetailFragment target;
    /**
     * The two click views are kept so unbind can detach their listeners.
     */
    private View deleteView;
    private View checkAllView;

    @UiThread
    public RepeatFilesDetailFragment_ViewBinding(final RepeatFilesDetailFragment target, View source) {
        this.target = target;
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", CommHeaderView.class);
        target.mContentLay = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'mContentLay'", ViewGroup.class);
        target.mEmptyLay = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mEmptyLay'", ViewGroup.class);
        target.mSelectedCountTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'mSelectedCountTv'", TextView.class);
        // tv_delete is both a field and a click target, so it is fetched once as a View and then
        // cast for the field.
        View view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv' and method 'onClick'");
        target.mDeleteTv = Utils.castView(view, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
        this.deleteView = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread has handled
        // the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'mCheckIv'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'mRecyclerView'", RecyclerView.class);
        // lay_check_all has no field on the fragment; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.lay_check_all, "method 'onClick'");
        this.checkAllView = view;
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
        // The first call nulls target, so any later call lands in the exception branch.
        if (this.target != null) {
            RepeatFilesDetailFragment target = this.target;
            this.target = null;
            target.mHeaderView = null;
            target.mContentLay = null;
            target.mEmptyLay = null;
            target.mSelectedCountTv = null;
            target.mDeleteTv = null;
            target.mCheckIv = null;
            target.mRecyclerView = null;
            // Removing the listeners stops the views from holding the fragment through their
            // anonymous listener objects.
            this.deleteView.setOnClickListener(null);
            this.deleteView = null;
            this.checkAllView.setOnClickListener(null);
            this.checkAllView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
