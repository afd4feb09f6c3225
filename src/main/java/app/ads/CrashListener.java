package app.ads;

/**
 * Told about each crash log a reporter has processed.
 */
public interface CrashListener {
    void onCrashProcessed(com.apm.insight.entity.default_ crashLog);
}
