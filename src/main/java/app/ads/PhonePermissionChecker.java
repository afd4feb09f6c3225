package app.ads;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lib.common.base.BaseApplication;
import com.lib.sensors.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the advertiser action reporters (conversion SDKs and the action API): holds their
 * ActionConfig and init flags, reports how each SDK's set-up went, and gives every lifecycle
 * callback an empty default so a reporter overrides only what it sends.
 */
public abstract class PhonePermissionChecker {
    protected final ActionConfig config;
    /** Set once the reporter's SDK has been set up. */
    protected boolean tag;
    protected boolean initialized;
    protected boolean purchaseReported;

    protected PhonePermissionChecker(ActionConfig config) {
        this.config = config;
    }

    /** Records whether the reporter's SDK set-up worked, with the reason when it did not. */
    protected void postEvent(boolean success, String message) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("reporter", getClass().getSimpleName());
            properties.put("success", success);
            properties.put("message", message);
        } catch (JSONException ignored) {
        }
        SensorsTracker.getInstance().trackEvent("action_sdk_init", properties);
    }

    /** Whether the app may read the phone state (needed by the SDKs that read device ids). */
    protected boolean hasPhoneStatePermission() {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return false;
        }
        return Build.VERSION.SDK_INT < 23
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public void onInit(boolean isAb) {
    }

    public void onRequest() {
    }

    public void onResult(boolean ok) {
    }

    public void onLoad() {
    }

    public void onShow() {
    }

    public void onClose() {
    }

    public void onError() {
    }

    public void onEventStartApp() {
    }

    public void onEventRegister() {
    }

    public void onEventActive() {
    }

    public void onEventPurchase() {
    }
}
