package ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import chip.cpu.sys.func.dot.AppSaPage;
import chip.cpu.sys.func.dot.EventReporter2;

import com.all.cleaner.R;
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
        View view = View.inflate(activity, R.layout.view_feeds_popup_node_a, null);
        view.setOnClickListener(v -> {
            EventReporter2.reportElementClick(AppSaPage.FEEDS_NODE_POPUP_A, "点击立即前往");
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.setOnCancelListener(d -> EventReporter2.reportElementClick(AppSaPage.FEEDS_NODE_POPUP_A, "点击关闭按钮"));
        showing = dialog;
        dialog.show();
        EventReporter2.reportPageExposure(AppSaPage.FEEDS_NODE_POPUP_A);
    }
}
