/*
 * Builds analytics events and hands them to the shared SensorsTracker instance: each public static
 * method fills a fresh JSONObject with properties keyed by EventParamKeys, then calls trackEvent
 * with an EventNames constant. No state is kept between calls, so the methods may be called in any
 * order. A JSONException while filling properties is printed and swallowed, and the event is still
 * tracked with whatever keys were set before the failure. When TopApp.sDebug1 is set, nearly every
 * step is followed by a block that calls TopApp.disableHiddenWarningShow, logs TopApp.getFuse()
 * under the tag "fuse" and prints a fixed line to standard output.
 */
package chip.cpu.sys.func.dot;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;
import com.lib.sensors.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter2 {

    /**
     * Same as reportPageExposureFrom with no previous page, so the aheadpage_title key is left out
     * of the event.
     */
    public static void reportPageExposure(AppSaPage pageName) {
        reportPageExposureFrom(pageName, null);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Tracks installSucceed with the page title under both page_id and page_title, plus the
     * package name; e.g. a page titled "Home" and package "a.b" give
     * {"page_id":"Home","page_title":"Home","pkg_name":"a.b"}. A null pageName throws
     * NullPointerException, which the catch below does not handle, so nothing is tracked.
     */
    public static void reportInstallSucceed(AppSaPage pageName, String pkgName) {
        JSONObject properties = new JSONObject();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        try {
            // page_id gets the page title rather than a separate id, so both keys carry the same
            // value.
            properties.put(EventParamKeys.pageId, pageName.getPageTitle());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            properties.put(EventParamKeys.pageTitle, pageName.getPageTitle());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            properties.put(EventParamKeys.pkgName, pkgName);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } catch (JSONException e) {
            // The exception is only printed; the method goes on to track the event rather than
            // returning early.
            e.printStackTrace();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Runs outside the try block, so the event is sent even when a put above failed, just with
        // fewer properties.
        SensorsTracker.getInstance().trackEvent(EventNames.installEvent, properties);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Tracks elementClick with the page title stored under element_position and the element text
     * under element_title; e.g. page "Home" and element "Clean" give
     * {"element_position":"Home","element_title":"Clean"}.
     */
    public static void reportElementClick(AppSaPage pageName, String element) {
        JSONObject properties = new JSONObject();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        try {
            properties.put(EventParamKeys.elementPosition, pageName.getPageTitle());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            properties.put(EventParamKeys.elementTitle, element);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        SensorsTracker.getInstance().trackEvent(EventNames.elementClickEvent, properties);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Tracks pageExposure for toPage, adding the previous page's title under aheadpage_title only
     * when ahaedPage is non-null; toPage must be non-null, since its title is read first and a
     * NullPointerException is not caught.
     */
    public static void reportPageExposureFrom(AppSaPage toPage, AppSaPage ahaedPage) {
        JSONObject properties = new JSONObject();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        try {
            properties.put(EventParamKeys.pageId, toPage.getPageTitle());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            properties.put(EventParamKeys.pageTitle, toPage.getPageTitle());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            // A null previous page leaves the key absent instead of storing a null value, which is
            // how reportPageExposure reports a page with no known predecessor.
            if (ahaedPage != null) {
                properties.put(EventParamKeys.aheadpageTitle, ahaedPage.getPageTitle());
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        SensorsTracker.getInstance().trackEvent(EventNames.pageExposureEvent, properties);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * Builds the same three properties as reportInstallSucceed but tracks them under
     * downloadSucceed, so the two events differ only by name.
     */
    public static void reportDownloadSucceed(AppSaPage pageName, String pkgName) {
        JSONObject properties = new JSONObject();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        try {
            properties.put(EventParamKeys.pageId, pageName.getPageTitle());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            properties.put(EventParamKeys.pageTitle, pageName.getPageTitle());
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
            properties.put(EventParamKeys.pkgName, pkgName);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        SensorsTracker.getInstance().trackEvent(EventNames.downloadEvent, properties);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    /**
     * 上报Jpush 唤醒事件
     */
    public static void reportJpushWake(int wakeType) {
        // wake_type is stored as a JSON number because the int overload of put is used; e.g.
        // wakeType 2 gives {"wake_type":2}.
        JSONObject properties = new JSONObject();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        try {
            properties.put(EventParamKeys.wakeType, wakeType);
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (TopApp.sDebug1) {
                TopApp.disableHiddenWarningShow();
                LogUtils.debug("fuse", TopApp.getFuse());
                System.out.println("this is code for ***");
            }
        }
        // Tracked as jpushWake whatever the outcome of the put, matching the other report methods.
        SensorsTracker.getInstance().trackEvent(EventNames.jpushWakeEvent, properties);

        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }
}
