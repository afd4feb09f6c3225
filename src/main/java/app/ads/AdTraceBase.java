/*
 * Abstract ad wrapper for ads shown on an Activity with an event listener, plus a helper that
 * packs the platform app id and an ad trace id into a JSON string.
 */
package app.ads;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.to.adsdk.AdRequest;
import com.to.base.network2.PlatformApi;

abstract public class AdTraceBase extends BaseAdWrapper {

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    public AdTraceBase(AdRequest p) {
        super(p);
    }

    /**
     * Returns a string of the form {"appId":…,"adTraceId":…}; a JSON error is only printed, so
     * whatever keys were already put are still returned.
     */
    public static String buildTraceInfo(String adTraceId) {
        JSONObject object = new JSONObject();
        try {
            object.put("appId", PlatformApi.appId);
            object.put("adTraceId", adTraceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public abstract void showAd(Activity activity, AdEventListener2 listener2);
}
