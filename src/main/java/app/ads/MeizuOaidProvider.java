package app.ads;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileInputStream;

/**
 * Meizu (Flyme) OAID from the system's id content provider, read when asked (synchronous).
 */
final class MeizuOaidProvider implements AdStatusSource {
    private static final String AUTHORITY = "com.meizu.flyme.openidsdk";
    private final Context context;

    MeizuOaidProvider(Context context) {
        this.context = context;
    }

    /** The name of the process with this pid, from /proc; null when it cannot be read. */
    static String getProcessName(int pid) {
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            byte[] buf = new byte[256];
            int len = in.read(buf);
            if (len <= 0) {
                return null;
            }
            int end = 0;
            while (end < len && buf[end] != 0) {
                end++;
            }
            return new String(buf, 0, end, "UTF-8").trim();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String getKey() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/"), null, null,
                    new String[]{"oaid"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("value");
                String value = index >= 0 ? cursor.getString(index) : null;
                return value != null ? value : "";
            }
        } catch (Throwable t) {
            LogUtil.logThrowable(t);
        } finally {
            if (cursor != null) {
                cursor.close();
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
