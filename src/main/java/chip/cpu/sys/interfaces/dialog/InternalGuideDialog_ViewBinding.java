/*
 * Connects InternalGuideDialog to its inflated layout: four view fields and three click handlers.
 * The constructor looks up each id with Utils' required-view helpers, which throw when an id is
 * missing. Each click goes through a DebouncingOnClickListener to onAction, onMisClick or onClose.
 * unbind nulls the fields and listeners and throws if it is called a second time.
 */
package chip.cpu.sys.interfaces.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class InternalGuideDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the marker unbind checks to detect a second call.
   */
  private InternalGuideDialog target;

  /**
   * These click-source views are kept only so unbind can remove their listeners.
   */
  private View viewAction;

  private View viewRoot;

  private View viewClose;

  @UiThread
  public InternalGuideDialog_ViewBinding(final InternalGuideDialog target, View source) {
    this.target = target;

    View view;
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // The view is fetched once and then cast, so a single lookup serves both the mTvAction field
    // and the onAction listener.
    view = Utils.findRequiredView(source, com.to.tosdk.R.id.tv_action, "field 'mTvAction' and method 'onAction'");
    target.mTvAction = Utils.castView(view, com.to.tosdk.R.id.tv_action, "field 'mTvAction'", TextView.class);
    viewAction = view;
    // Butter Knife's debouncing listener drops further clicks until it re-enables itself on the
    // main thread, so a double tap does not run onAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction();
      }
    });
    // The root view gets no field, only the click that forwards to onMisClick.
    view = Utils.findRequiredView(source, com.kwad.sdk.R.id.root, "method 'onMisClick'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMisClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_close, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InternalGuideDialog target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvAction = null;

    viewAction.setOnClickListener(null);
    viewAction = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
