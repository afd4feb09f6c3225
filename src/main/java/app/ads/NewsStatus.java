package app.ads;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.HashMap;
import java.util.Map;

/**
 * What the news feeds did, per feed scene key (main tab, clean result, ...), for this process:
 * rows shown and tapped, split into the feed's own ad rows (type "ad") and its content rows, pages
 * loaded and refreshed, and whether the scene's last bound row was an ad.
 */
public class NewsStatus {

    static final class State {
        int clicks;
        int exposures;
        int adExposures;
        int adClicks;
        int refreshes;
        int shows;
        boolean lastWasAd;
        boolean loading;
    }

    private static final Map<String, State> STATES = new HashMap<>();

    static synchronized State get(String key) {
        State state = STATES.get(key);
        if (state == null) {
            state = new State();
            STATES.put(key, state);
        }
        return state;
    }

    /** An ad row of the feed (the SDK's type "ad"), not a content row. */
    public static boolean isDisliked(IBasicCPUData data) {
        return data != null && "ad".equals(data.getType());
    }

    public static boolean isRecorded(IBasicCPUData data) {
        return isDisliked(data);
    }

    public static synchronized void recordClick(String key) {
        get(key).clicks++;
    }

    /** A tap on an ad row. */
    public static synchronized void clearDislike(String key) {
        get(key).adClicks++;
    }

    public static synchronized void addRecord(String key) {
        get(key).clicks++;
    }

    public static synchronized void removeRecord(String key) {
        get(key).adClicks++;
    }

    public static synchronized void recordExposure(String key) {
        get(key).exposures++;
    }

    public static synchronized void recordDislikeExposure(String key) {
        get(key).adExposures++;
    }

    public static synchronized void markImpression(String key) {
        State state = get(key);
        state.adExposures++;
        state.lastWasAd = true;
    }

    public static synchronized void unmarkImpression(String key) {
        State state = get(key);
        state.exposures++;
        state.lastWasAd = false;
    }

    public static synchronized void markRefreshed(String key) {
        get(key).refreshes++;
    }

    public static synchronized void markShown(String key) {
        get(key).shows++;
    }

    /** A page request went out. */
    public static synchronized void reset(String key) {
        get(key).loading = true;
    }

    /** The page came back. */
    public static synchronized void clear(String key) {
        get(key).loading = false;
    }
}
