/*
 * Wires a ScreenshotHolder to its item layout: the constructor finds the screenshot, add and
 * delete image views by id and stores them in the holder's fields, and unbind sets those fields
 * back to null so the holder stops referencing the views.
 */
package chip.cpu.sys.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.all.cleaner.R;

public class ScreenshotAdapter$ScreenshotHolder_ViewBinding implements Unbinder {
    private ScreenshotAdapter.ScreenshotHolder target;

    @UiThread
    public ScreenshotAdapter$ScreenshotHolder_ViewBinding(ScreenshotAdapter.ScreenshotHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has the wrong type, and the
        // quoted field name appears in that error.
        target.ivScreenshot = Utils.findRequiredViewAsType(source, R.id.iv_screenshot, "field 'ivScreenshot'", ImageView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, com.to.tosdk.R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreenshotAdapter.ScreenshotHolder target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivScreenshot = null;
        target.ivAdd = null;
        target.ivDelete = null;
    }
}
