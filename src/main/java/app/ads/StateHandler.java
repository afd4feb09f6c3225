package app.ads;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Xiaomi / Black Shark OAID from the system's id provider class, read when asked (synchronous).
 */
final class StateHandler implements AdStatusSource {
    private final Context context;
    private Class<?> providerClass;
    private Object provider;

    StateHandler(Context context) {
        this.context = context;
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            provider = providerClass.newInstance();
        } catch (Throwable t) {
            providerClass = null;
            provider = null;
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String getKey() {
        if (providerClass == null) {
            return "";
        }
        try {
            Method method = providerClass.getMethod("getOAID", Context.class);
            Object value = method.invoke(provider, context);
            return value != null ? value.toString() : "";
        } catch (Throwable t) {
            return "";
        }
    }

    @Override
    public boolean isExpired() {
        return provider != null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void setListener(AdEventListener4 listener) {
    }
}
