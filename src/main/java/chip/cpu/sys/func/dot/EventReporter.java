/*
 * Builds and sends one analytics event. create fixes the event id, and chained put, setModel,
 * setFrom and collectDeviceInfo calls fill a string attribute map. send then hands the id and map
 * to MobclickAgent.onEvent and logs the upload. When TopApp.sDebug1 is true, each of these steps
 * also calls TopApp.disableHiddenWarningShow, logs TopApp.getFuse() under the tag "fuse" and
 * prints a fixed line, without touching the attributes.
 */
package chip.cpu.sys.func.dot;

import android.os.Build;

import chip.cpu.sys.TopApp;

import com.lib.common.base.BaseApplication;
import com.lib.common.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {
    public static final String KEY_MODEL = "model";
    public static final String KEY_SYSTEM_VERSION = "systemVersion";
    public static final String KEY_FROM = "from";
    public static final String KEY_IS_LOCAL_SERVICE_ALIVE = "isLocalServiceAlive";
    public static final String KEY_IS_WALL_PAPER_SERVICE_ALIVE = "isWallPaperServiceAlive";
    public static final String KEY_SPEND = "spend";

    private static final String UM_AGENT_TAG = "UMAgent";

    private String eventId;

    /**
     * Attributes are keyed by string. A repeated key keeps only the last value, and the map is not
     * cleared by send, so a second send repeats the same attributes.
     */
    private Map<String, String> attributes = new HashMap<>();


    /**
     * The constructor is private, so instances come only from create. Each event therefore starts
     * with its id set and an empty map.
     */
    private EventReporter(String eventId) {
        this.eventId = eventId;
    }

    public static EventReporter create(String eventId) {
        return new EventReporter(eventId);
    }

    /**
     * Adds or overwrites one attribute and returns this for chaining. The KEY_ constants above are
     * the keys the shown setters use.
     */
    public EventReporter put(String key, String value) {
        attributes.put(key, value);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return this;
    }

    public EventReporter setModel(String model) {
        attributes.put(KEY_MODEL, model);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return this;
    }

    public EventReporter setFrom(String from) {
        attributes.put(KEY_FROM, from);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return this;
    }

    /**
     * The overload is chosen by map size. For example, create("app_start").send() has no
     * attributes and calls onEvent(context, id). Adding setFrom("splash") makes the size 1, so
     * onEvent(context, id, {from=splash}) is used instead.
     */
    public void send() {
        if (attributes.size() > 0) {
            MobclickAgent.onEvent(BaseApplication.getInstance(), eventId, attributes);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } else {
            MobclickAgent.onEvent(BaseApplication.getInstance(), eventId);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // The event is logged after it is handed to MobclickAgent, whichever branch ran.
        LogUtils.info(UM_AGENT_TAG, "上传统计：", eventId, attributes);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * 收集设备信息
     */
    public EventReporter collectDeviceInfo() {
        // This uses the same KEY_MODEL as setModel. Whichever of the two is called last decides
        // the reported model; for example, setModel("X").collectDeviceInfo() reports Build.MODEL.
        attributes.put(KEY_MODEL, Build.MODEL);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        attributes.put(KEY_SYSTEM_VERSION, Build.VERSION.RELEASE);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return this;
    }

}
