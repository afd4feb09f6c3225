/*
 * Connects the one-key clean header's views to its ChatCleanAdapter.OneKeyCleanHolder: eleven
 * fields are looked up and typed, and four of those views (the clean button and the head, junk and
 * cache layouts) get debounced click listeners that all call the holder's single onClick, which
 * tells them apart by view id. Each clickable view is also kept in a field of this binding so
 * unbind can remove its listener after nulling the holder's fields. A second unbind throws.
 */
package chip.cpu.sys.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.WaveTextView;

import com.all.cleaner.R;

public class ChatCleanAdapter$OneKeyCleanHolder_ViewBinding implements Unbinder {
  private ChatCleanAdapter.OneKeyCleanHolder target;

  /**
   * Raw views kept only for unbind: each one has a listener set in the constructor that must be
   * cleared there.
   */
  private View oneKeyCleanTv;

  private View headLay;

  private View junkLay;

  private View cacheLay;

  @UiThread
  public ChatCleanAdapter$OneKeyCleanHolder_ViewBinding(
      final ChatCleanAdapter.OneKeyCleanHolder target, View source) {
    this.target = target;

    View view;
    target.totalSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'totalSizeTv'", TextView.class);
    target.selectedSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_size, "field 'selectedSizeTv'", TextView.class);
    // findRequiredView followed by castView splits lookup from typing, so the same untyped view
    // can carry the listener and also fill a typed field; a missing id or a wrong type throws with
    // the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_one_key_clean, "field 'oneKeyCleanTv' and method 'onClick'");
    target.oneKeyCleanTv = Utils.castView(view, R.id.tv_one_key_clean, "field 'oneKeyCleanTv'", WaveTextView.class);
    oneKeyCleanTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_head, "field 'headLay' and method 'onClick'");
    target.headLay = Utils.castView(view, R.id.lay_head, "field 'headLay'", ViewGroup.class);
    headLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_junk, "field 'junkLay' and method 'onClick'");
    target.junkLay = Utils.castView(view, R.id.lay_junk, "field 'junkLay'", ViewGroup.class);
    junkLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_cache, "field 'cacheLay' and method 'onClick'");
    target.cacheLay = Utils.castView(view, R.id.lay_cache, "field 'cacheLay'", ViewGroup.class);
    cacheLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.junkSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_junk_size, "field 'junkSizeTv'", TextView.class);
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'cacheSizeTv'", TextView.class);
    target.junkCheckIv = Utils.findRequiredViewAsType(source, R.id.iv_junk_check, "field 'junkCheckIv'", ImageView.class);
    target.cacheCheckIv = Utils.findRequiredViewAsType(source, R.id.iv_cache_check, "field 'cacheCheckIv'", ImageView.class);
    // moreIv gets no listener, so this binding keeps no field for it.
    target.moreIv = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.iv_more, "field 'moreIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCleanAdapter.OneKeyCleanHolder target = this.target;
    // Guards against a second unbind, since target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalSizeTv = null;
    target.selectedSizeTv = null;
    target.oneKeyCleanTv = null;
    target.headLay = null;
    target.junkLay = null;
    target.cacheLay = null;
    target.junkSizeTv = null;
    target.cacheSizeTv = null;
    target.junkCheckIv = null;
    target.cacheCheckIv = null;
    target.moreIv = null;

    // Listeners are detached after the holder's fields are nulled, using this binding's own view
    // references, which stay set until this point.
    oneKeyCleanTv.setOnClickListener(null);
    oneKeyCleanTv = null;
    headLay.setOnClickListener(null);
    headLay = null;
    junkLay.setOnClickListener(null);
    junkLay = null;
    cacheLay.setOnClickListener(null);
    cacheLay = null;
  }
}
