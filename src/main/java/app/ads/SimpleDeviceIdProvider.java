/*
 * Implements AdStatusSource on top of OaidHelper. getKey returns the OAID or "" when none is
 * available, and isExpired reports whether OaidHelper says OAID is supported. setListener delivers
 * a result to the listener, sending false with an EmptyIdInfo below API 28. isReady always returns
 * false and clear does nothing.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * 最简化的获取设备ID的提供类，采用OAID机制；<br/>
 * 获取的设备ID也可能为空值；因此，实际使用过程中，要处理可能为空值的ID。
 */
public final class SimpleDeviceIdProvider implements AdStatusSource {
    private Context appContext;

    private String cachedId = "";

    public SimpleDeviceIdProvider(Context context) {
        this.appContext = context;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final String getKey() {
        String id = OaidHelper.getInstance(appContext).getOaid();
        return TextUtils.isEmpty(id) ? "" : id;
    }

    /*
     * boolean: 表示OAID是否可用
     */
    @Override
    public final boolean isExpired() {
        return OaidHelper.getInstance(appContext).isSupported();
    }

    @Override
    public final void clear() {
        //不需要执行
    }

    @Override
    public final void setListener(AdEventListener4 listener) {
        try {
            // Below API 28 the listener gets false and an EmptyIdInfo without OaidHelper being
            // consulted; otherwise it gets isExpired() and this provider. A throwable from the
            // listener is logged, not rethrown.
            if (listener != null && Build.VERSION.SDK_INT < 28) {
                listener.onResult(false, new EmptyIdInfo());
            } else if (listener != null) {
                listener.onResult(isExpired(), this);
            }
        } catch (Throwable th) {
            LogUtil.logThrowable(th);
        }
    }

    public final void setCachedId(String cachedId) {
        this.cachedId = cachedId;
    }
}
