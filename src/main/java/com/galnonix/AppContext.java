/*
 * Holds the process Application in a lazily created singleton; getApplication returns null until
 * setApplication has been called.
 */
package com.galnonix;

import android.app.Application;

public class AppContext {
    private Application application;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return AppContextHolder.INSTANCE;
    }

    public static Application getApplication() {
        return getInstance().application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    private static class AppContextHolder {
        private static final AppContext INSTANCE = new AppContext();
    }
}
