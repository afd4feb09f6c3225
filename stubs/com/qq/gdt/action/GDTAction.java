// Stand-in for the GDT Action (conversion) SDK's GDTAction: keeps the init values and every logged
// action in memory, where the app can read them back; no network.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GDTAction {
    private static final List<Action> ACTIONS = Collections.synchronizedList(new ArrayList<>());
    private static volatile String userActionSetId;
    private static volatile String appSecretKey;
    private static volatile String appId;

    private GDTAction() {
    }

    public static final class Action {
        public final String type;
        public final JSONObject params;
        public final long time;

        Action(String type, JSONObject params, long time) {
            this.type = type;
            this.params = params;
            this.time = time;
        }
    }

    public static void init(Context context, String userActionSetId, String appSecretKey, String appId) {
        GDTAction.userActionSetId = userActionSetId;
        GDTAction.appSecretKey = appSecretKey;
        GDTAction.appId = appId;
    }

    public static void logAction(String actionType, JSONObject params) {
        ACTIONS.add(new Action(actionType, params, System.currentTimeMillis()));
    }

    public static String getUserActionSetId() {
        return userActionSetId;
    }

    /** The actions logged so far, oldest first. */
    public static List<Action> getActions() {
        synchronized (ACTIONS) {
            return new ArrayList<>(ACTIONS);
        }
    }
}
