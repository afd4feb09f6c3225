/*
 * Connects CleanSimilarImgActivity's annotated fields and click methods to its layout. Each id is
 * looked up in a source view (by default the window's decor view) and the found view is assigned
 * to the activity's field. The two buttons are wrapped in debouncing listeners that forward to the
 * activity's methods. unbind reverses all of this and can succeed only once.
 */
package chip.cpu.sys.interfaces.activity.similar_pic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;

public class CleanSimilarImgActivity_ViewBinding implements Unbinder {
    private CleanSimilarImgActivity target;

    private View stopButton;

    private View deepEntryButton;

    @UiThread
    public CleanSimilarImgActivity_ViewBinding(CleanSimilarImgActivity target) {
        // The decor view is the root of the whole window, so every id in the content layout can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CleanSimilarImgActivity_ViewBinding(final CleanSimilarImgActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or has the wrong type. The quoted text
        // names the field in that error.
        target.mCommHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mCommHeaderView'", CommHeaderView.class);
        target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'mProgressTv'", TextView.class);
        target.mFilePathTv = Utils.findRequiredViewAsType(source, R.id.file_path_tv, "field 'mFilePathTv'", TextView.class);
        target.mScanLay = Utils.findRequiredViewAsType(source, R.id.scan_lay, "field 'mScanLay'", ViewGroup.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mLottieAnimationView'", LottieAnimationView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.lay_empty, "field 'mEmptyView'");
        View view;
        view = Utils.findRequiredView(source, R.id.stop_btn, "method 'onClick'");
        stopButton = view;
        // The debouncing listener suppresses repeated clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_deep_entry, "method 'onDeepEntryClick'");
        deepEntryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDeepEntryClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CleanSimilarImgActivity target = this.target;
        // A second unbind call throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommHeaderView = null;
        target.mProgressTv = null;
        target.mFilePathTv = null;
        target.mScanLay = null;
        target.mLottieAnimationView = null;
        target.mEmptyView = null;

        // Clearing the listeners drops their captured references to the activity.
        stopButton.setOnClickListener(null);
        stopButton = null;
        deepEntryButton.setOnClickListener(null);
        deepEntryButton = null;
    }
}
