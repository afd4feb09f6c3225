/*
 * Contract to show an ad, check readiness and destroy it.
 */
package app.ads;

import android.content.Context;

import com.to.tosdk.SdkInitConfig;

public interface AdDisplayer {
    void show(Context context, SdkInitConfig config);

    boolean isReady();

    void destroy();
}
