/*
 * Sends coded requests to a platform endpoint off the calling thread: sendRequest wraps a code,
 * such as one of the code1 to code8 strings, into an EventData with a fixed event id, and
 * sendInBackground posts it to a worker thread through TaskUtil. The caller returns at once and
 * learns nothing of the outcome.
 */
package chip.cpu.sys.func.dot;

import chip.cpu.sys.TopApp;

import com.lib.common.utils.LogUtils;
import com.lib.common.utils.TaskUtil;
import com.to.base.network2.EventData;
import com.to.base.network2.PlatformApi;

/**
 * 发送TO平台请求统一接口
 */
public class RequestSender {

    public static final String code1 = "1";
    public static final String code2 = "2";
    public static final String code3 = "3";
    public static final String code4 = "4";
    public static final String code5 = "5";
    public static final String code6 = "6";
    public static final String code7 = "7";
    public static final String code8 = "8";

    /**
     * The code is not checked against code1 to code8; it is handed to setParam1 as given.
     */
    public static void sendRequest(String code) {
        EventData eventData = new EventData.Builder()
                .setEventId("9000000095")
                .setParam1(code)
                .build();
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        sendInBackground(eventData);
        if (TopApp.sDebug1) {
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
    }

    public static void sendInBackground(final EventData eventData) {
        TaskUtil.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // Called with an empty first argument and a null third argument; any result is
                // dropped, since run returns nothing.
                PlatformApi.doDotAction("", eventData, null);
                if (TopApp.sDebug1) {
                    TopApp.disableHiddenWarningShow();
                    LogUtils.debug("fuse", TopApp.getFuse());
                    System.out.println("this is code for ***");
                }
            }
        });
    }


}
