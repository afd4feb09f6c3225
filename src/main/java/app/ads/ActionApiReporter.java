/*
 * Reports attribution actions to the platform API. Initialization waits for a device OAID and then
 * posts a success or failure event. Each lifecycle hook sends a named action through
 * PlatformApi.callbackEvent. Only the activate action reads the reply, parsing its JSON and
 * storing the matched channel details through ChannelManager. The inherited tag flag lets onInit
 * do its work once.
 */
package app.ads;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.app.base.common.Logger;
import com.app.base.common.MachineUtils;
import com.to.base.network2.Callback2;
import com.to.base.network2.PlatformApi;
import com.to.tosdk.ChannelManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionApiReporter extends PhonePermissionChecker {
    private static final String ACTION_TAG = "ACTION_API";

    public ActionApiReporter(ActionConfig config) {
        super(config);
    }

    @Override
    public void onInit(boolean isAb) {
        // The tag flag is set just below, before any timer starts, so later calls only log and
        // return here and never start a second timer or post a second event.
        if (tag) {
            Logger.debug("ToSdk", "TO_ACTION", ACTION_TAG, "已经初始化!");
            return;
        }
        Logger.debug("ToSdk", "TO_ACTION", ACTION_TAG, "init");
        tag = true;
        // When the device does not support OAID, no timer starts and this method never calls
        // postEvent.
        if (MachineUtils.isOaidSupported(ActivityStack.getApplication())) {
            // Polls for the OAID every 200 ms for up to 5 s.
            new CountDownTimer(5000, 200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // A tick that finds no OAID yet just returns, and the timer keeps polling
                    // until the OAID appears or the window runs out.
                    if (TextUtils.isEmpty(PlatformApi.oaid)) {
                        return;
                    }
                    Logger.debug("ToSdk", "TO_ACTION", ACTION_TAG, "API归因集成成功", "OAID = " + PlatformApi.oaid);
                    postEvent(true, "");
                    // Cancelling stops the remaining ticks and keeps onFinish from posting a
                    // failure after the success has already been sent.
                    cancel();
                }

                @Override
                public void onFinish() {
                    // Reached only when no tick saw a non-empty OAID within the whole window.
                    Logger.error("ToSdk", "TO_ACTION", ACTION_TAG, "API归因集成 OAID为空");
                    postEvent(false, "OAID为空");
                }
            }.start();
        }
    }

    @Override
    public void onEventActive() {
        Logger.debug("ToSdk", "TO_ACTION", ACTION_TAG, "onEventActive");
        startAction("activate", new Callback2<String>() {
            @Override
            public void onSuccess(int status, String data) {
                try {
                    // If the reply is not valid JSON, this throws and the catch below only prints
                    // the trace, so no channel info is saved.
                    JSONObject jsonObject = new JSONObject(data);
                    // The opt getters return false or an empty string for missing keys, so a
                    // partial reply still saves defaults instead of throwing.
                    boolean isMatched = jsonObject.optBoolean("isMatched");
                    String channel = jsonObject.optString("channel");
                    String adPlatform = jsonObject.optString("adPlatform");
                    String productChannel = jsonObject.optString("adChannel");
                    String site = jsonObject.optString("unionSite");
                    // The reply's adChannel value is passed third and adPlatform fourth, which is
                    // not the order the locals are read in.
                    ChannelManager.saveChannelInfo(isMatched, channel, productChannel, adPlatform, site);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int status, String errorMsg) {
            }
        });
    }

    @Override
    public void onEventPurchase() {
        Logger.debug("ToSdk", "TO_ACTION", ACTION_TAG, "onEventPurchase");
        // Purchase, start-app and register pass a null callback, so no reply handling is supplied
        // for them.
        startAction("purchase", null);
    }

    @Override
    public void onEventStartApp() {
        Logger.debug("ToSdk", "TO_ACTION", ACTION_TAG, "onEventStartApp");
        startAction("startApp", null);
    }

    @Override
    public void onEventRegister() {
        Logger.debug("ToSdk", "TO_ACTION", ACTION_TAG, "onEventRegister");
        startAction("register", null);
    }

    /**
     * Every action sent by the event hooks in this class goes through this one call.
     */
    private void startAction(String action, Callback2<String> callback) {
        PlatformApi.callbackEvent(action, callback);
    }
}
