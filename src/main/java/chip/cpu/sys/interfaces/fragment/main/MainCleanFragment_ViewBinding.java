/*
 * Connects MainCleanFragment to its layout. The constructor finds each required view in source,
 * assigns the fragment's five view fields, and sends clicks on the one-key and detail views to
 * onOneKeyClick and onRubbishDetailClick through DebouncingOnClickListener. unbind reverses all of
 * this and can run only once per binding.
 */
package chip.cpu.sys.interfaces.fragment.main;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;

public class MainCleanFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the binding as already released.
   */
  private MainCleanFragment target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewOneKeyClean;

  private View viewRubbishDetail;

  @UiThread
  public MainCleanFragment_ViewBinding(final MainCleanFragment target, View source) {
    this.target = target;

    View view;
    // The findRequiredView methods throw when the id is missing from source, and castView throws
    // when the view has another type.
    target.mTvRubbishSize = Utils.findRequiredViewAsType(source, R.id.tv_rubbish_size, "field 'mTvRubbishSize'", TextView.class);
    target.mFingerGuideVs = Utils.findRequiredViewAsType(source, R.id.vs_finger_guide, "field 'mFingerGuideVs'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.tv_one_key_clean, "field 'mTvOneKeyClean' and method 'onOneKeyClick'");
    target.mTvOneKeyClean = Utils.castView(view, R.id.tv_one_key_clean, "field 'mTvOneKeyClean'", TextView.class);
    viewOneKeyClean = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted, so a double tap calls onOneKeyClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOneKeyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rubbish_detail, "field 'mTvRubbishDetail' and method 'onRubbishDetailClick'");
    target.mTvRubbishDetail = Utils.castView(view, R.id.tv_rubbish_detail, "field 'mTvRubbishDetail'", TextView.class);
    viewRubbishDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRubbishDetailClick();
      }
    });
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mLottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCleanFragment target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's null checks, as in hideOneKeyButton and the
    // formattedSize observer, see the view as gone.
    target.mTvRubbishSize = null;
    target.mFingerGuideVs = null;
    target.mTvOneKeyClean = null;
    target.mTvRubbishDetail = null;
    target.mLottieAnimationView = null;

    // Removing the listeners and dropping the references stops the views from keeping the fragment
    // reachable.
    viewOneKeyClean.setOnClickListener(null);
    viewOneKeyClean = null;
    viewRubbishDetail.setOnClickListener(null);
    viewRubbishDetail = null;
  }
}
