/*
 * Reads an OAID through reflection. A static initializer loads and instantiates a provider class
 * by name, and each query invokes a named method that takes a Context on that instance. Any
 * failure is logged and turns into a null result or an unsupported state.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

public final class OaidHelper2 {
    private static Object idProvider;
    private static Class idProviderClass;

    static {
        // If the class is missing or cannot be instantiated, the throwable is logged and both
        // fields may stay null, so isSupported reports false and getOaid returns null.
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            idProvider = idProviderClass.newInstance();
        } catch (Throwable th) {
            LogUtil.logThrowable(th);
        }
    }

    public static String getOaid(Context context) {
        return callProvider(context, "getOAID");
    }

    // 反射调用提供者的无参（Context）方法
    private static String callProvider(Context context, String methodName) {
        // Looks up the method by name on every call. A null result, or any throwable from the
        // lookup, the call or the String cast, yields null.
        if (idProvider != null && !TextUtils.isEmpty(methodName)) {
            try {
                Object opt = idProviderClass.getMethod(methodName, Context.class).invoke(idProvider, context);
                if (opt != null) {
                    return (String) opt;
                }
                return null;
            } catch (Throwable th) {
                LogUtil.logThrowable(th);
            }
        }
        return null;
    }

    public static boolean isSupported() {
        // True only when the class was found and the instance was created in the static
        // initializer.
        return (idProviderClass == null || idProvider == null) ? false : true;
    }
}
