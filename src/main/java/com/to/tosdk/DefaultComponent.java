/*
 * Default AdDisplayer: show delegates to AdShowHelper and then SdkInitializer.prepare, isReady
 * always reports true, and destroy does nothing.
 */
package com.to.tosdk;

import app.ads.AdDisplayer;

import android.content.Context;

/**
 * SDK 组件默认实现
 */
public class DefaultComponent implements AdDisplayer {

    @Override
    public void show(Context context, SdkInitConfig config) {
        AdShowHelper.show(context, config);
        SdkInitializer.prepare();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void destroy() {

    }
}
