/*
 * Sends app events to the GDTAction SDK after a one-time setup. onInit needs a non-empty
 * userActionSetId and appSecretKey from config, calls GDTAction.init with the application and
 * appId, and then reports success or failure through postEvent. The inherited tag flag is set only
 * after a successful init. Activation and app start both log the START_APP action, with
 * audience_type 0 and 1. Register goes through ActionUtils. Each event catches
 * NoClassDefFoundError, so a missing SDK class is only logged.
 */
package app.ads;

import android.text.TextUtils;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.app.base.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class GdtActionAdapter extends PhonePermissionChecker {
    private final static String TAG = "ACTION_SDK_GDT";
    public GdtActionAdapter(ActionConfig actionConfig) {
        super(actionConfig);
    }

    @Override
    public void onInit(boolean isOk) {
        // Once a successful init has set tag, later calls log and return without posting any
        // event.
        if (tag) {
            Logger.debug("ToSdk", "TO_ACTION", TAG, "已经初始化!");
            return;
        }
        if (TextUtils.isEmpty(config.userActionSetId) || TextUtils.isEmpty(config.appSecretKey)) {
            Logger.debug("ToSdk", "TO_ACTION", TAG, "广点通userActionSetId或appSecretKey为空!");
            postEvent(false, "广点通userActionSetId或appSecretKey为空!");
            return;
        }
        try {
            Logger.debug("ToSdk", "TO_ACTION", TAG, "初始化广点通回传SDK Begin");
            GDTAction.init(ActivityStack.getApplication(), config.userActionSetId, config.appSecretKey, config.appId);
            Logger.debug("ToSdk", "TO_ACTION", TAG, "初始化广点通回传SDK End");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            Logger.debug("ToSdk", "TO_ACTION", TAG, e.getMessage());
            postEvent(false, "NoClassDefFoundError，请检查[GDTActionSDK.min.x.x.x.aar]资源文件是否缺失");
            return;
        }
        tag = true;
        postEvent(true, "");
    }
    
    @Override
    public void onEventActive() {
        try {
            Logger.debug("ToSdk", "TO_ACTION", TAG, "onEventActive");
            JSONObject sendObj = new JSONObject();
            // START_APP is also sent by onEventStartApp, and audience_type 0 here against 1 there
            // is the only difference in payload.
            sendObj.put("audience_type", 0);
            GDTAction.logAction("START_APP", sendObj);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            Logger.debug("ToSdk", "TO_ACTION", TAG, e.getMessage());
        }
    }
    
    @Override
    public void onEventPurchase() {
        // purchaseReported is set before the logging step, so only the first call reaches the log
        // line and repeats stop here.
        if (purchaseReported) {
            Logger.debug("ToSdk", "TO_ACTION", TAG, "onEventPurchase已经被调用过!");
            return;
        }
        purchaseReported = true;
        try {
            Logger.debug("ToSdk", "TO_ACTION", TAG, "onEventPurchase");
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            Logger.debug("ToSdk", "TO_ACTION", TAG, e.getMessage());
        }
    }

    @Override
    public void onEventStartApp() {
        try {
            Logger.debug("ToSdk", "TO_ACTION", TAG, "onEventStartApp");
            JSONObject sendObj = new JSONObject();
            sendObj.put("audience_type", 1);
            GDTAction.logAction("START_APP", sendObj);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            Logger.debug("ToSdk", "TO_ACTION", TAG, e.getMessage());
        }
    }

    @Override
    public void onEventRegister() {
        try {
            Logger.debug("ToSdk", "TO_ACTION", TAG, "onEventRegister");
            ActionUtils.onRegister("wechat", true);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
            Logger.debug("ToSdk", "TO_ACTION", TAG, e.getMessage());
        }
    }
}
