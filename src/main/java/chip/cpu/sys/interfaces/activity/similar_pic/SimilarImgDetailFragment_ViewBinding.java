/*
 * Connects SimilarImgDetailFragment to its layout by resource id and routes its two clickable
 * views to the fragment's onClick. The constructor fills each annotated field from the given root
 * view, failing through Utils when a required view is missing or has the wrong type. It keeps the
 * check-all and delete views so their listeners can be removed later. unbind reverses all of this
 * and may run only once.
 */
package chip.cpu.sys.interfaces.activity.similar_pic;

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

public class SimilarImgDetailFragment_ViewBinding implements Unbinder {

    private SimilarImgDetailFragment target;

    /**
     * Kept only so unbind can detach the click listeners from these two views.
     */
    private View checkAllView;
    private View deleteView;

    @UiThread
    public SimilarImgDetailFragment_ViewBinding(final SimilarImgDetailFragment target, View source) {
        this.target = target;

        target.mCommHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mCommHeaderView'", CommHeaderView.class);
        View view = Utils.findRequiredView(source, R.id.lay_check_all, "field 'mCheckAllLay' and method 'onClick'");
        target.mCheckAllLay = Utils.castView(view, R.id.lay_check_all, "field 'mCheckAllLay'", ViewGroup.class);
        checkAllView = view;
        // The debouncing wrapper filters rapid repeat taps before forwarding; onClick then picks
        // its branch from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mContentLay = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'mContentLay'", ViewGroup.class);
        target.mEmptyLay = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'mEmptyLay'", ViewGroup.class);
        target.mSelectedCountTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'mSelectedCountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv' and method 'onClick'");
        target.mDeleteTv = Utils.castView(view, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'mCheckIv'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimilarImgDetailFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to views that belong to the released
        // layout.
        target.mCommHeaderView = null;
        target.mCheckAllLay = null;
        target.mContentLay = null;
        target.mEmptyLay = null;
        target.mSelectedCountTv = null;
        target.mDeleteTv = null;
        target.mCheckIv = null;
        target.mRecyclerView = null;

        // Removing the listeners stops the views from keeping a reference back to the fragment
        // after unbinding.
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
