package app.ads;

/**
 * Holds the out-of-app guide config that RemoteConfigManager parses. Before it is set every switch
 * is off and every slot has no Info.
 */
public final class ConfigHolder {
    public static volatile ConfigState configState;

    private ConfigHolder() {
    }

    private static ConfigState.Info info(int slot) {
        ConfigState state = configState;
        return state == null ? null : state.getInfo(slot);
    }

    public static boolean isEnabled() {
        ConfigState state = configState;
        return state != null && state.enabled;
    }

    public static boolean isGuideEnabled() {
        ConfigState state = configState;
        return state != null && state.guideEnabled;
    }

    public static boolean isDeepEntryEnabled() {
        ConfigState state = configState;
        return state != null && state.deepEntryEnabled;
    }

    public static boolean isCloseImageEnabled() {
        ConfigState state = configState;
        return state != null && state.closeImageEnabled;
    }

    public static ConfigState.Info getConfig6() {
        return info(6);
    }

    public static ConfigState.Info getConfig7() {
        return info(7);
    }

    public static ConfigState.Info getConfig8() {
        return info(8);
    }

    public static ConfigState.Info getConfig9() {
        return info(9);
    }

    public static ConfigState.Info getConfig10() {
        return info(10);
    }

    public static ConfigState.Info getConfig11() {
        return info(11);
    }

    public static ConfigState.Info getConfig12() {
        return info(12);
    }

    public static ConfigState.Info getConfig13() {
        return info(13);
    }

    public static ConfigState.Info getConfig16() {
        return info(16);
    }

    public static ConfigState.Info getConfig22() {
        return info(22);
    }

    public static ConfigState.Info getConfig24() {
        return info(24);
    }

    public static ConfigState.Info getConfig25() {
        return info(25);
    }
}
