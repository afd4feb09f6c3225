/*
 * Adapts OaidHelper2 to AdStatusSource: isReady always returns true, and getKey returns the OAID.
 * isExpired returns whether the helper reports support, while clear and setListener do nothing.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

public final class StorageSource implements AdStatusSource {
    private Context context;

    public StorageSource(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final String getKey() {
        String sd = OaidHelper2.getOaid(context);
        // TextUtils.isEmpty is true for null as well, so a null OAID comes back as an empty
        // string.
        return TextUtils.isEmpty(sd) ? "" : sd;
    }

    @Override
    public final void clear() {

    }
    //支持就是true

    @Override
    public final boolean isExpired() {
        return OaidHelper2.isSupported();
    }

    @Override
    public final void setListener(AdEventListener4 adEventListener4) {

    }
}
