/*
 * Wraps four DeviceInfo getters for the APK's MD5, version name, package name and app name. Each
 * method logs whether the value came back empty and then returns it unchanged.
 */
package app.ads

import com.cyroza.modules.lib_utils.DeviceInfo

class AppInfo {
    private val _mTAG = AppInfo::class.java.simpleName

    /**
     * 获取APK的Md5
     */
    fun getAppMd5(): String {
        val appMd5 = DeviceInfo.getApkMd5()
        // An empty result is logged as a failure but still returned, so callers must check for
        // empty themselves.
        if (appMd5 == "") {
            log(_mTAG, "Can't get  App Md5")
        }else{
            log(_mTAG, "AppMd5 is $appMd5")
        }

        return appMd5
    }

    /**
     * 获取app版本号
     */
    fun getAppVersion(): String {
        val appVersion = DeviceInfo.getVersionName()
        if (appVersion == "") {
            log(_mTAG, "Can't get app version")
        }else{
            log(_mTAG, "appVersion is $appVersion")
        }
        return appVersion
    }

    /**
     * 获取app包名
     */
    fun getAppPackageName(): String {
        val appPackageName = DeviceInfo.getPackageName2()
        if (appPackageName == "") {
            log(_mTAG, "Can't get app package name")
        }else{
            log(_mTAG, "appPackageName is $appPackageName")
        }
        return appPackageName
    }

    /**
     * 获取app名
     */
    fun getAppName(): String {
        val appName = DeviceInfo.getAppName()
        if (appName == "") {
            log(_mTAG, "Can't get app name")
        }else{
            log(_mTAG, "appName is $appName")
        }
        return appName
    }
}
