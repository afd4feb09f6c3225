package app.ads;

import android.view.View;

/**
 * A popup node over an ad item: makes its view and hears what the user and the download do.
 */
public interface AdListener {

    View createView(AdItem item, String extra);

    void onReady();

    void onShowError(String message);

    void onClick();

    void onClose();

    void onDownloadStart();

    void onDownloadFailed();

    void onError(String message);
}
