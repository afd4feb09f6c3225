// Stand-in for the APM Insight crash SDK's CrashType, written from the app's callers.
package com.apm.insight;

public enum CrashType {
    JAVA,
    LAUNCH,
    NATIVE,
    ANR,
    BLOCK
}
