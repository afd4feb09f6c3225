/*
 * Obtains an advertising device id through OaidLoader and hands the outcome to the listener given
 * at construction. setListener creates the loader with this object as its callback, so it must run
 * before clear has anything to release. onSuccess keeps a non-empty id for getKey and releases the
 * loader afterwards on every path, while onFailure only reports.
 */
package app.ads;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

/**
 * 通过OaidLoader获取OAID并回调结果
 */
public final class OaidSupplier implements AdStatusSource, DeviceIdCallback {
    private OaidLoader loader;
    /**
     * Stays "" until onSuccess receives a non-empty id; getKey returns it.
     */
    private String oaid = "";
    private String anid = "";
    private String vaid = "";
    private String appIdentifier = "";
    private boolean bound = false;
    private AdEventListener4 callback;
    private Context context;

    public OaidSupplier(Context context, AdEventListener4 listener) {
        this.callback = listener;
        this.context = context;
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
        if (loader != null) {
            return loader.isSupported();
        }
        return false;
    }

    /**
     * Does nothing when setListener has not created a loader yet.
     */
    @Override
    public final void clear() {
        if (loader != null) {
            loader.release();
        }
    }

    @Override
    public final void setListener(AdEventListener4 listener) {
        this.loader = new OaidLoader(context, this);
    }

    @Override
    public final void onSuccess(String str) {
        // A null or empty id counts as failure; the finally clear runs on every path, including
        // when the callback throws and the error is only logged.
        try {
            if (!TextUtils.isEmpty(str)) {
                oaid = str;
                if (!TextUtils.isEmpty(oaid)) {
                    // Success passes this supplier so the caller can read getKey. Failure passes
                    // null.
                    callback.onResult(true, this);
                    return;
                }
                callback.onResult(false, null);
                return;
            }
            LogUtil.logInfo("SupplierImpl bindService 5!");
            callback.onResult(false, null);
        } catch (Throwable t) {
            LogUtil.logThrowable(t);
        } finally {
            clear();
        }
    }

    @Override
    public final void onFailure() {
        // Unlike onSuccess, this failure passes this rather than null and tolerates a missing
        // callback.
        if (callback != null) {
            callback.onResult(false, this);
        }
    }
}
