/*
 * A callback that receives an AppSettingsConfig result through onResult.
 */
package app.ads;

import com.to.base.network2.AppSettingsConfig;

/**
 * 可以接受获取结果的回调
 */
public interface ResultCallback {

    void onResult(AppSettingsConfig result);
}
