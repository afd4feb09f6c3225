/*
 * Binds ViewPhotoActivity's header and photo views by id from a view tree, and clears them again
 * in unbind. The one-argument constructor uses the activity's window decor view as the root.
 */
package chip.cpu.sys.interfaces.activity.clean;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chip.cpu.sys.interfaces.view.CommHeaderView;

import com.all.cleaner.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ViewPhotoActivity_ViewBinding implements Unbinder {
  private ViewPhotoActivity target;

  @UiThread
  public ViewPhotoActivity_ViewBinding(ViewPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPhotoActivity_ViewBinding(ViewPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or its view has another type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mHeaderView'", CommHeaderView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPhotoActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mPhotoView = null;
  }
}
