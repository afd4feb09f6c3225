package app.ads;

import android.os.IInterface;

/**
 * Result of a vendor device-id (OAID) query: the id, or a failure.
 */
public interface DeviceIdCallback extends IInterface {
    void onSuccess(String id);

    void onFailure();
}
