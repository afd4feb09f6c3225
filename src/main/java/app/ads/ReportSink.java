package app.ads;

/**
 * Where CrashHandler hands a crash report (type and log text).
 */
public interface ReportSink {
    void report(String crashType, String log);
}
