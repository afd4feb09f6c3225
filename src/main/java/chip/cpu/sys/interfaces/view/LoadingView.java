/*
 * An overlay that switches between a loading animation, an empty state the user can tap to retry,
 * and fully hidden. initViews inflates the view_empty layout and looks up the animation, the empty
 * image and the empty text once. The three state methods then set the visibility of the container
 * and of those three children together. When a ReloadListener is set, a tap on the empty image or
 * text switches to the loading state before calling onReload, so the listener ends the cycle by
 * calling showEmptyState or hideAll.
 */
package chip.cpu.sys.interfaces.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chip.cpu.sys.TopApp;

import com.all.cleaner.R;
import com.lib.common.utils.LogUtils;
import com.to.base.ui.widget.SafeLottieAnimationView;

public class LoadingView extends FrameLayout implements View.OnClickListener {

    /**
     * Looked up once in initViews. All three must exist in view_empty, because every state method
     * uses them without null checks.
     */
    private SafeLottieAnimationView lottieView;

    private ImageView emptyImage;

    private TextView emptyText;

    /**
     * Null until setOnReloadListener is called; while it is null, taps on the empty state do
     * nothing.
     */
    private ReloadListener reloadListener;

    /**
     * Delegates to the two-argument constructor so that both construction paths run initViews.
     */
    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates into this frame, so the lookups below search the new children.
        inflate(getContext(), R.layout.view_empty, this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }

        emptyImage = findViewById(R.id.iv_empty);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // This id comes from the com.to.tosdk resources rather than the app's, so view_empty must
        // give its text view that id. If the view is absent, setOnClickListener below throws.
        emptyText = findViewById(com.to.tosdk.R.id.tv_empty);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        lottieView = findViewById(R.id.lottie_animation);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        // Both empty-state views share this class's onClick, so a tap on either one triggers a
        // reload.
        emptyImage.setOnClickListener(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        emptyText.setOnClickListener(this);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }


    /**
     * The three state methods set the same four visibilities. showEmptyState makes the container,
     * image and text visible and hides the animation. showLoadingState makes the container and
     * animation visible and hides the image and text. hideAll hides everything.
     */
    public void showEmptyState() {
        setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        lottieView.setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        emptyImage.setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        emptyText.setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Hiding the image and text also stops them from receiving taps, so onClick cannot fire again
     * while loading.
     */
    public void showLoadingState() {
        setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        lottieView.setVisibility(View.VISIBLE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        emptyImage.setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        emptyText.setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * The children are reset as well as the container. A later direct setVisibility(VISIBLE) on
     * the container therefore shows nothing until a state method is called.
     */
    public void hideAll() {
        setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        lottieView.setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        emptyImage.setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        emptyText.setVisibility(View.GONE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored and the empty state stays. The loading state is
        // shown before onReload, so a listener that finishes at once and calls showEmptyState or
        // hideAll is not overwritten afterwards.
        if (reloadListener != null) {
            showLoadingState();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            reloadListener.onReload();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.log("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
    }

    public void setOnReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.log("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Called from onClick on the UI thread, with the view already in the loading state.
     */
    public interface ReloadListener {
        void onReload();
    }
}
