package app.ads;

import android.content.Context;
import android.content.Intent;

/**
 * ZTE / Freeme / SSUI OAID from the vendor's id service (see VendorOaidProvider).
 */
final class ZteOaidProvider extends VendorOaidProvider {

    ZteOaidProvider(Context context, AdEventListener4 listener) {
        super(context, listener, "com.mdid.msa");
    }

    @Override
    public void setListener(AdEventListener4 ignored) {
        Intent intent = new Intent("com.bun.msa.action.bindto.service");
        intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
        intent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
        readFromService(intent, "com.bun.lib.MsaIdInterface");
    }
}
