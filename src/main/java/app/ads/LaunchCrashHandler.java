/*
 * Adds launch-specific header work to crash logs: after the shared CrashEventHandler processing,
 * stages 0, 1, 2 and 5 each act on the log's header, and the same log is returned.
 */
package app.ads;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;
import com.apm.insight.entity.default_;

class LaunchCrashHandler extends CrashEventHandler {

    LaunchCrashHandler(final Context ctx, final CrashConfig crashConfig, final CrashListener listener) {
        super(CrashType.LAUNCH, ctx, crashConfig, listener);
    }

    @Override
    public default_ processCrashEvent(final int event, default_ crashLog) {
        // The base class processes the log first; its result is what the stages below modify and
        // return.
        crashLog = super.processCrashEvent(event, crashLog);
        switch (event) {
            case 0: {
                // Stage 0 builds a header from the context, attaches it to the log, then passes
                // log, header and listener on together.
                final Header header = Header.default__4(context);
                header.default__7();
                crashLog.default__13(header);
                com.apm.insight.l.import_.default__4(crashLog, header, this.listener);
                break;
            }
            case 1: {
                final Header header = crashLog.const__3();
                header.static__6();
                header.return__4();
                break;
            }
            case 2: {
                Header.default__6(crashLog.const__3());
                try
                {
                    // Records the device id under launch_did; any Throwable here is swallowed so
                    // the log is still returned.
                    crashLog.const__3().long__4().put("launch_did", DeviceIds.getDeviceId(this.context));
                }
                catch (Throwable t) {}
                break;
            }
            case 5: {
                Header.static__4(crashLog.const__3());
                break;
            }
        }
        return crashLog;
    }
}
