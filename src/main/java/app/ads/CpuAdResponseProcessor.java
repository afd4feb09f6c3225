package app.ads;

import android.content.Context;

/**
 * Samsung OAID from the vendor's id service (see VendorOaidProvider).
 */
final class CpuAdResponseProcessor extends VendorOaidProvider {

    CpuAdResponseProcessor(Context context, AdEventListener4 listener) {
        super(context, listener, "com.samsung.android.deviceidservice");
    }

    @Override
    public void setListener(AdEventListener4 ignored) {
        new DeviceIdFetcher().fetch(context, this);
    }
}
