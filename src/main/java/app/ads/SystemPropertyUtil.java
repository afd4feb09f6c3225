package app.ads;

/**
 * Reads Android system properties (android.os.SystemProperties, through reflection); the default
 * when the property is unset or cannot be read.
 */
public final class SystemPropertyUtil {
    private SystemPropertyUtil() {
    }

    public static String getProperty(String key, String defaultValue) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object value = c.getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
            return value != null ? (String) value : defaultValue;
        } catch (Throwable t) {
            return defaultValue;
        }
    }
}
