// Stand-in for the ByteDance AppLog (Rangers) SDK's logger interface, written from the app's callers.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
