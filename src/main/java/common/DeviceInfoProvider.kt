package common

import app.ads.DeviceIdManager
import com.cyroza.modules.lib_ctxmgr.ApplicationContextManager
import com.cyroza.modules.lib_utils.DeviceInfo
import com.to.tosdk.ChannelParser
import kotlin.math.sqrt

/**
 * App and device values for the uploaded event batches, read from the device.
 */
class DeviceInfoProvider private constructor() {

    fun getAppId(): String = DeviceInfo.getPackageName2()

    fun getAppName(): String = DeviceInfo.getAppName()

    fun getAppVersion(): String = DeviceInfo.getVersionName()

    fun getChannel(): String =
        ChannelParser.getSubChannel(ApplicationContextManager.instance.context) ?: ""

    fun getMac(): String = try {
        DeviceInfo.getMacAddress()
    } catch (e: Exception) {
        ""
    }

    fun getImei(): String = DeviceInfo.getDeviceId() ?: ""

    fun getAid(): String = DeviceIdManager.getDeviceId() ?: ""

    fun getAndroidId(): String = DeviceInfo.getAndroidId()

    /** The OS as a number: 1 for Android (the only platform this app runs on). */
    fun getOs(): Int = OS_ANDROID

    fun getOsVersion(): String = DeviceInfo.getOsVersion()

    fun getModel(): String = DeviceInfo.getModel()

    fun getManufacturer(): String = DeviceInfo.getManufacturer()

    fun getBrand(): String = DeviceInfo.getBrand()

    fun getScreenWidth(): Int = DeviceInfo.getScreenWidth()

    fun getScreenHeight(): Int = DeviceInfo.getScreenHeight()

    fun getCarrier(): Int = DeviceInfo.getCarrierType()

    fun getLanguage(): String = DeviceInfo.getLanguage()

    /** Pixels per inch from the screen size in pixels and its diagonal in inches; 0 when unknown. */
    fun getPpi(): Double {
        val inches = DeviceInfo.getScreenDiagonalInches()
        if (inches <= 0) return 0.0
        val w = getScreenWidth().toDouble()
        val h = getScreenHeight().toDouble()
        return sqrt(w * w + h * h) / inches
    }

    fun getPlatform(): String = "android"

    companion object {
        private const val OS_ANDROID = 1

        @JvmStatic
        val instance: DeviceInfoProvider by lazy { DeviceInfoProvider() }
    }
}
