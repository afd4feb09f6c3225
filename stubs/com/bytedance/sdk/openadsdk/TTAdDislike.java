// Stand-in for the Pangle/CSJ ad SDK's TTAdDislike: the "not interested" dialog of an ad; choosing
// the one reason calls onSelected, backing out calls onCancel.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

public class TTAdDislike {
    private final Activity activity;
    private DislikeInteractionCallback callback;

    TTAdDislike(Activity activity) {
        this.activity = activity;
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String[] reasons = {"不感兴趣"};
        new AlertDialog.Builder(activity)
                .setItems(reasons, (d, which) -> {
                    if (callback != null) {
                        callback.onSelected(which, reasons[which], false);
                    }
                })
                .setOnCancelListener(d -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .show();
        if (callback != null) {
            callback.onShow();
        }
    }
}
