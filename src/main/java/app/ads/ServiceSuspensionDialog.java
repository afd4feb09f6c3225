/*
 * Shows a full-width dialog that the back key and outside touches cannot dismiss, with a notice
 * whose HTML text comes from the cached app settings. When the cache is missing or the text is
 * empty, the notice view keeps the text from its layout. show3 creates a new instance for each
 * call and shows it through the base class.
 */
package app.ads;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.to.base.network2.AppSettingsConfig;
import com.to.tosdk.R;

public class ServiceSuspensionDialog extends BaseDialogFragment {

    public static void show3(FragmentManager fragmentManager) {
        ServiceSuspensionDialog dlg = new ServiceSuspensionDialog();
        dlg.showInternal(fragmentManager, false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.to_dialog_service_suspension;
    }

    @Override
    protected int getAnimationRes() {
        return R.style.CustomCenterDialogAnim;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvNotice = view.findViewById(R.id.tv_notice);
        AppSettingsConfig appSettingsConfig = SdkConfigManager.configCache;
        String noticeText = appSettingsConfig != null ? appSettingsConfig.getNoticeText() : null;
        if (!TextUtils.isEmpty(noticeText)) {
            // Html.fromHtml renders the notice markup as styled text.
            tvNotice.setText(Html.fromHtml(noticeText));
        }
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected boolean isBackKeyCancelable() {
        // True swallows the back key (see BaseDialogFragment.onCreateView); touching outside does not cancel either.
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // Returning false means a touch outside the dialog does not dismiss it.
        return false;
    }

    @Override
    protected float getDimAmount() {
        // Dims the content behind the dialog to 70%.
        return 0.7f;
    }
}
