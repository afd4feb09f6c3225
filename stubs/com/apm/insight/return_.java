// Stand-in for the APM Insight crash SDK's crash callback (scrambled name kept as the app names it):
// called with the crash type, the crash log text and the crashing thread.
package com.apm.insight;

public interface return_ {
    void default__4(CrashType type, String log, Thread thread);
}
