/*
 * Binds the single required Lottie view into NotificationPreClearFragment. unbind nulls that field
 * and throws if it has already run.
 */
package chip.cpu.sys.interfaces.fragment.notification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.all.cleaner.R;

public class NotificationPreClearFragment_ViewBinding implements Unbinder {
    private NotificationPreClearFragment target;

    @UiThread
    public NotificationPreClearFragment_ViewBinding(NotificationPreClearFragment target, View source) {
        this.target = target;

        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mLottieAnimationView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper public void unbind() {
        NotificationPreClearFragment target = this.target;
        // target is null only after a previous unbind, so a repeat call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLottieAnimationView = null;
    }
}
