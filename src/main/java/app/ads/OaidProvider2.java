package app.ads;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

public final class OaidProvider2 implements AdStatusSource, DeviceIdCallback {
    private Context context;
    private String oaid;
    private AdEventListener4 callback;

    public OaidProvider2(Context ctx, AdEventListener4 callback) {
        context = ctx;
        this.callback = callback;
    }

    @Override
    public final boolean isReady() {
        // This always reports not ready, so OaidInitTask registers a listener instead of reading
        // the id at once.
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
        // Returns the helper's support flag.
        return OaidHelper.instance.isSupported();
    }

    @Override
    public final void clear() {
        OaidHelper.instance.release(context);
    }

    @Override
    public final void setListener(AdEventListener4 listener) {
        // The argument is unused. Results go to the callback given to the constructor.
        OaidHelper.instance.register(context, this);
    }

    @Override
    public final void onIdReceived(String id) {
        // An empty id counts as failure and passes no provider. A non-empty id is stored first, so
        // getKey returns it when the callback runs.
        if (callback != null) {
            if (!TextUtils.isEmpty(id)) {
                oaid = id;
                callback.onResult(true, this);
            } else {
                callback.onResult(false, null);
            }
        }
    }

    @Override
    public final void fail() {
        // Nothing is reported when callback is null.
        if (callback != null) {
            LogUtil.logInfo("failed here");
            callback.onResult(false, this);
        }
    }
}
