package com.cyroza.modules.lib_ctxmgr;

import android.content.Context;

import com.lib.common.base.BaseApplication;

/**
 * Holds the application context for the tracking and utility modules. Until init is called it
 * hands out the running BaseApplication.
 */
public final class ApplicationContextManager {
    public static final ApplicationContextManager instance = new ApplicationContextManager();

    private volatile Context context;

    private ApplicationContextManager() {
    }

    public static ApplicationContextManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        Context c = context;
        return c != null ? c : BaseApplication.getInstance();
    }

    public ApplicationContextManager getContextHolder() {
        return this;
    }

    public ApplicationContextManager getManager() {
        return this;
    }
}
