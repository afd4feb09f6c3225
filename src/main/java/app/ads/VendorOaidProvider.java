package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

/**
 * An OAID read from a vendor's id service, asynchronously: setListener starts the read (each vendor
 * its own way) and the listener hears onResult(true, this) with the id in getKey(), or
 * onResult(false, null). The source counts as present while the vendor's service package is.
 */
abstract class VendorOaidProvider implements AdStatusSource, DeviceIdCallback {
    protected final Context context;
    private final AdEventListener4 listener;
    private final String servicePackage;
    private volatile String oaid = "";

    VendorOaidProvider(Context context, AdEventListener4 listener, String servicePackage) {
        this.context = context;
        this.listener = listener;
        this.servicePackage = servicePackage;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public String getKey() {
        return oaid;
    }

    @Override
    public boolean isExpired() {
        try {
            context.getPackageManager().getPackageInfo(servicePackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void clear() {
    }

    /** Reads the id from the vendor's bound service and answers with it. */
    protected void readFromService(Intent intent, String descriptor) {
        String id = BinderIdReader.read(context, intent, descriptor);
        if (TextUtils.isEmpty(id)) {
            onFailure();
        } else {
            onSuccess(id);
        }
    }

    @Override
    public void onSuccess(String id) {
        if (TextUtils.isEmpty(id)) {
            onFailure();
            return;
        }
        oaid = id;
        if (listener != null) {
            listener.onResult(true, this);
        }
    }

    @Override
    public void onFailure() {
        if (listener != null) {
            listener.onResult(false, null);
        }
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
