package app.ads;

import android.content.Context;

/**
 * ASUS OAID from the vendor's id service (see VendorOaidProvider).
 */
final class AsusOaidProvider extends VendorOaidProvider {

    AsusOaidProvider(Context context, AdEventListener4 listener) {
        super(context, listener, "com.asus.msa.SupplementaryDID");
    }

    @Override
    public void setListener(AdEventListener4 ignored) {
        new DidFetcher(context).start(this);
    }
}
