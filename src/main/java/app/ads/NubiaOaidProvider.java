package app.ads;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Nubia OAID from the system's identity content provider, read when asked (synchronous).
 */
final class NubiaOaidProvider implements AdStatusSource {
    private static final String AUTHORITY = "cn.nubia.identity";
    private final Context context;

    NubiaOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String getKey() {
        ContentProviderClient client = null;
        try {
            Uri uri = Uri.parse("content://" + AUTHORITY + "/identity");
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) {
                return "";
            }
            Bundle result = client.call("getOAID", null, null);
            if (result != null && result.getInt("code", -1) == 0) {
                String id = result.getString("id");
                return id != null ? id : "";
            }
        } catch (Throwable t) {
            LogUtil.logThrowable(t);
        } finally {
            if (client != null) {
                client.close();
            }
        }
        return "";
    }

    @Override
    public boolean isExpired() {
        return context.getPackageManager().resolveContentProvider(AUTHORITY, 0) != null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void setListener(AdEventListener4 listener) {
    }
}
