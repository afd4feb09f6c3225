package app.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Huawei / Honor OAID from the vendor's id service (see VendorOaidProvider).
 */
final class HuaweiOaidProvider extends VendorOaidProvider {

    HuaweiOaidProvider(Context context, AdEventListener4 listener) {
        super(context, listener, "com.huawei.hwid");
    }

    @Override
    public void setListener(AdEventListener4 ignored) {
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        readFromService(intent, "com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
    }
}
