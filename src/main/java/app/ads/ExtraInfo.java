package app.ads;

/**
 * Extra text the app adds to crash reports (CrashHandler.init).
 */
public interface ExtraInfo {
    String getExtraInfo();
}
