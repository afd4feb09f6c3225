package app.ads;

import android.app.Application;

import com.to.tosdk.SdkInitConfig;

/**
 * Holds the SDK component (ConsentGate sets DefaultComponent) and shows it once init runs after
 * consent, if it reports ready.
 */
public final class SdkFacade {
    private static volatile AdDisplayer sdk;

    private SdkFacade() {
    }

    public static void setSdk(AdDisplayer displayer) {
        sdk = displayer;
    }

    public static AdDisplayer getSdk() {
        return sdk;
    }

    public static void init(Application application, SdkInitConfig config) {
        AdDisplayer displayer = sdk;
        if (displayer != null && displayer.isReady()) {
            displayer.show(application, config);
        }
    }
}
