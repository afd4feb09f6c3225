package app.ads;

import android.content.Context;

import com.to.tosdk.DisplayConfig;

public interface AdDisplayer {
    void show(Context context, DisplayConfig config);

    boolean isReady();

    void destroy();
}
