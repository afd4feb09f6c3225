package ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.ads.FeedsPopupImpl;

import com.lib.common.ActivityStack;

/**
 * Shows the news-feed node popup (page A) over the activity on top, at most one at a time. A tap
 * on it, or leaving it, closes it; both are reported.
 */
public class PopupController {
    private static final PopupController INSTANCE = new PopupController();

    private Dialog showing;

    public static PopupController getInstance() {
        return INSTANCE;
    }

    public void showPopup() {
        Activity activity = ActivityStack.getInstance().getTopStartedActivity();
        if (activity == null || activity.isFinishing() || (showing != null && showing.isShowing())) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        final FeedsPopupImpl popup = new FeedsPopupImpl();
        View view = popup.createView(null, null);
        view.setOnClickListener(v -> {
            popup.onClick();
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.setOnCancelListener(d -> popup.onClose());
        showing = dialog;
        dialog.show();
        popup.onReady();
    }
}
