/*
 * Reads a device advertising identifier from a system content provider, but only when a system
 * property reports the feature as supported. The singleton reads that property once in its
 * constructor. getOaid then queries the provider on each call and returns null when the feature is
 * unsupported or the query fails. Errors from reflection or from the provider are logged or
 * swallowed instead of thrown.
 */
package app.ads;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;

public class OaidHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile OaidHelper instance;

    private Context context;
    private boolean supported = false;


    /**
     * The property is read only here, so supported stays fixed for the singleton's lifetime. The
     * context from the first getInstance call is kept, and later ones are ignored.
     */
    private OaidHelper(Context context) {
        this.context = context;
        supported = "1".equals(getSystemProperty("persist.sys.identifierid.supported", "0"));
    }


    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Always asks for index 0 with no package name, and turns any throwable into a null result
     * after logging it.
     */
    private String queryOaid(int index, String packageName) {
        try {
            return queryOaidFromProvider(this.context, 0, null);
        } catch (Throwable t) {
            LogUtil.logThrowable(t);
        }
        return null;
    }

    /**
     * Indexes 1 and 2 append packageName to the provider path, while index 0 uses a fixed path.
     */
    private static String queryOaidFromProvider(Context context, int index, String packageName) {
        Cursor cursor = null;
        String oaid = null;
        try {
            Uri uri;
            switch (index) {
                default:
                    uri = null;
                    break;
                case 2:
                    uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + packageName);
                    break;
                case 1:
                    uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + packageName);
                    break;
                case 0:
                    uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                    break;
            }

            cursor = context.getContentResolver().query(uri, null, null, null, null);

            // Only the first row is read, and a missing row leaves oaid null. The cursor is closed
            // in finally either way.
            if (cursor != null && cursor.moveToNext())
                oaid = cursor.getString(cursor.getColumnIndex("value"));


        } catch (Throwable e) {
            LogUtil.logThrowable(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return oaid;
    }


    /**
     * android.os.SystemProperties is not in the public SDK, so it is reached by reflection; any
     * failure returns defaultValue.
     */
    private static String getSystemProperty(String prop, String defaultValue) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            return (String) method.invoke(spClz, prop, "unknown");
        } catch (Throwable th) {
            return defaultValue;
        }
    }


    public final boolean isSupported() {
        return supported;
    }

    public final String getOaid() {
        // Unsupported devices skip the provider query entirely.
        if (!supported) {
            return null;
        }
        return queryOaid(0, null);
    }
}
