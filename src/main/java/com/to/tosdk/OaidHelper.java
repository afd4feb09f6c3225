/*
 * Obtains the device OAID through MdidSdkHelper and caches the latest value in a static field.
 * Each call first reports any cached value synchronously and reports again when the identifier
 * listener delivers. One callback can therefore fire twice.
 */
package com.to.tosdk;

import android.app.Application;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.app.base.common.Logger;

/**
 * OAID（匿名设备标识符）工具类
 * 用于获取设备的OAID，并缓存获取结果
 */
public class OaidHelper {
    private static final String TAG = "ToOAIDHelper";

    /**
     * Shared by all callers; it stays empty until a listener first delivers a supplier.
     */
    private static String oaid;

    /**
     * OAID回调接口
     */
    public interface OaidCallback {
        /**
         * 获取OAID成功
         *
         * @param oaid OAID值
         */
        void onGetOaid(String oaid);
    }

    /**
     * 获取OAID
     * 已有缓存时先回调缓存值，获取到新值后再次回调
     *
     * @param application 应用上下文
     * @param callback    回调对象
     */
    public static void fetchOaid(Application application, OaidCallback callback) {
        if (!TextUtils.isEmpty(oaid) && callback != null) {
            callback.onGetOaid(oaid);
        }
        long begin = System.currentTimeMillis();
        MdidSdkHelper.InitSdk(application, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean supported, IdSupplier idSupplier) {
                // A null supplier leaves the cache as it is and fires no callback; the supported
                // flag is not consulted.
                if (idSupplier != null) {
                    String currentOaid = idSupplier.getOAID();
                    long end = System.currentTimeMillis();
                    Logger.debug(TAG, "OnSupport", "oaid=" + currentOaid, "spend time=" + (end - begin));
                    oaid = currentOaid;
                    if (callback != null) {
                        callback.onGetOaid(oaid);
                    }
                }
            }
        });
    }

}
