/*
 * Sends user registration and purchase conversions to the PAPAction SDK, initialising it lazily
 * before each event. onInit performs at most one successful init, guarded by the inherited tag
 * flag, and posts each attempt's outcome through postEvent. onEventRegister and onEventPurchase
 * call it first and then send their event even if init failed. NoClassDefFoundError is caught
 * around every SDK call, so an app built without the SDK's aar logs the error instead of crashing.
 */
package app.ads;

import android.text.TextUtils;

import com.app.base.common.Logger;
import com.xunmeng.pap.action.PAPAction;
import com.xunmeng.pap.action.PAPActionHelper;

public class PddSdk extends PhonePermissionChecker {

    private static final String SDK_TAG = "ACTION_SDK_PDD";

    public PddSdk(ActionConfig config) {
        super(config);
    }

    @Override
    public void onEventRegister() {
        // Init first so that a register event arriving before any explicit init still finds a
        // configured SDK.
        onInit(false);
        try {
            // 顾客注册
            Logger.debug("ToSdk", "TO_ACTION", SDK_TAG, "onEventRegister");
            PAPActionHelper.onEventRegister(0, true);
        } catch (NoClassDefFoundError error) {
            error.printStackTrace();
            Logger.debug("ToSdk", "TO_ACTION", SDK_TAG, error.getMessage());
        }
    }

    @Override
    public void onEventActive() {
    }

    @Override
    public void onEventStartApp() {
    }

    @Override
    public void onInit(boolean isShowResult) {
        if (tag) {
            Logger.debug("ToSdk", "TO_ACTION", SDK_TAG, "已经初始化!");
            return;
        }
        // Missing credentials report failure and leave tag false, so each later onEventRegister/onEventPurchase
        // retries initialisation.
        if (TextUtils.isEmpty(config.pddAppId) || TextUtils.isEmpty(config.pddAppSecret)) {
            String msg = "拼多多pddAppId或pddAppSecret为空!";
            Logger.debug("ToSdk", "TO_ACTION", SDK_TAG, msg);
            postEvent(false, msg);
            return;
        }

        // If the SDK classes are absent at runtime, the first reference here throws
        // NoClassDefFoundError; the failure is posted and tag stays false.
        try {
            Logger.debug("ToSdk", "TO_ACTION", SDK_TAG, "初始化拼多多回传SDK Begin");
            PAPAction.init(ActivityStack.getApplication(), config.pddAppId, config.pddAppSecret, true);
            Logger.debug("ToSdk", "TO_ACTION", SDK_TAG, "初始化拼多多回传SDK End");
        } catch (NoClassDefFoundError error) {
            error.printStackTrace();
            Logger.debug("ToSdk", "TO_ACTION", SDK_TAG, error.getMessage());

            String hint = "NoClassDefFoundError，请检查[pap_trans_0.0.4.aar]资源文件是否缺失";
            postEvent(false, hint);

            return;
        }

        // Set only after PAPAction.init returns normally, so later calls return early instead of
        // initialising twice.
        tag = true;
        postEvent(true, "");
    }

    @Override
    public void onEventPurchase() {
        // 检查初始化
        onInit(false);

        try {
            Logger.debug("ToSdk", "TO_ACTION", SDK_TAG, "onEventPurchase");
            // 顾客下单
            PAPActionHelper.onEventOrderWay(0, 1L, true);
        } catch (NoClassDefFoundError error) {
            error.printStackTrace();
            Logger.debug("ToSdk", "TO_ACTION", SDK_TAG, error.getMessage());
        }
    }

}
