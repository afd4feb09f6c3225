/*
 * Fetches the OAID asynchronously through an OpenIdClient and reports it to the callback given at
 * construction. It never reports itself ready, so callers go through setListener. That call
 * connects the client with this object as its DeviceIdCallback, and onSuccess or onFailure then
 * deliver the outcome.
 */
package app.ads;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

public final class OaidProvider2 implements AdStatusSource, DeviceIdCallback {
    private Context context;
    private String oaid;
    private AdEventListener4 callback;
    private final OpenIdClient client = new OpenIdClient();

    public OaidProvider2(Context ctx, AdEventListener4 callback) {
        context = ctx;
        this.callback = callback;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }

    @Override
    public final String getKey() {
        return oaid;
    }

    @Override
    public final boolean isExpired() {
        // Support is whatever the OpenIdClient reports.
        return client.isSupported();
    }

    @Override
    public final void clear() {
        client.unbind(context);
    }

    @Override
    public final void setListener(AdEventListener4 listener) {
        // The listener argument is ignored; results go to the callback passed to the constructor.
        client.connect(context, this);
    }

    @Override
    public final void onSuccess(String id) {
        if (callback != null) {
            // An empty id counts as failure and passes no provider. A non-empty id is stored, so
            // getKey returns it afterwards.
            if (!TextUtils.isEmpty(id)) {
                oaid = id;
                callback.onResult(true, this);
            } else {
                callback.onResult(false, null);
            }
        }
    }

    @Override
    public final void onFailure() {
        if (callback != null) {
            LogUtil.logInfo("failed here");
            callback.onResult(false, this);
        }
    }
}
