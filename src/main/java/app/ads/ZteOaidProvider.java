package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

/**
 * ZTE / Freeme / SSUI OAID from the vendor's id service, read asynchronously: setListener starts the read and the
 * listener hears onResult(true, this) with the id in getKey(), or onResult(false, null).
 */
final class ZteOaidProvider implements AdStatusSource, DeviceIdCallback {
    private final Context context;
    private final AdEventListener4 listener;
    private volatile String oaid = "";

    ZteOaidProvider(Context context, AdEventListener4 listener) {
        this.context = context;
        this.listener = listener;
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
            context.getPackageManager().getPackageInfo("com.mdid.msa", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public void setListener(AdEventListener4 ignored) {
        Intent intent = new Intent("com.bun.msa.action.bindto.service");
        intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
        intent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
        String id = BinderIdReader.read(context, intent, "com.bun.lib.MsaIdInterface");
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
