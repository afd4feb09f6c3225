package app.ads;

/**
 * Settings of the crash reporters (LaunchCrashHandler, BlockCrashReporter): whether reports are
 * kept at all.
 */
public class CrashConfig {
    public boolean enabled = true;
}
