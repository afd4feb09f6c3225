/*
 * Reads device, app and display details for the running application through the Build fields and
 * the context held by ApplicationContextManager. Most getters wrap their lookup in try/catch,
 * print the stack trace and return an empty string, 0 or 0.0 instead of throwing. The screen size
 * getters and getMacAddress have no catch. getDeviceId catches only NameNotFoundException. No
 * method keeps state between calls.
 */
package com.cyroza.modules.lib_utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.WindowManager
import app.ads.Cached
import app.ads.DeviceIdManager
import app.ads.NonNull2
import com.cyroza.modules.lib_ctxmgr.ApplicationContextManager
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

object DeviceInfo {

    
  @NonNull2
  fun getBrand(): String {
    return try {
      Build.BRAND
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
  }

  @NonNull2
  fun getAndroidId(): String {
    return try {
      Settings.System.getString(
        ApplicationContextManager.instance.context.contentResolver,
        Settings.Secure.ANDROID_ID
      )
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
  }

  @NonNull2
  fun getOsVersion(): String {
    return try {
      Build.VERSION.RELEASE
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
  }

  @NonNull2
  fun getManufacturer(): String {
    return try {
      Build.MANUFACTURER
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
  }








  @NonNull2
  fun getHardware(): String {
    return try {
      Build.HARDWARE
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
  }

  @NonNull2
  fun getModel(): String {
    return try {
      Build.MODEL
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
  }

  @NonNull2
  fun getVersionName(): String {
    return try {
      val packageManager = ApplicationContextManager.instance.context.packageManager
      val packageInfo = packageManager.getPackageInfo(
        ApplicationContextManager.instance.context.packageName,
        0
      )
      // versionName can be null; that case gives an empty string.
      packageInfo.versionName ?: ""
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
  }

  // MD5 of the installed APK file as a hex string
  @NonNull2
  fun getApkMd5(): String {
    // Hashes the APK found at packageResourcePath in 1024-byte chunks. An empty string is returned
    // if the path is not a regular file or if any digest or read step throws.
    try {
      val source = File(ApplicationContextManager.instance.context.packageResourcePath)
      if (!source.isFile) return ""
      val read_bytes = ByteArray(1024)
      var read_count: Int
      val md: MessageDigest
      try {
        md = MessageDigest.getInstance("MD5")
        var fis: FileInputStream = FileInputStream(source)
        while (fis.read(read_bytes, 0, 1024).also { read_count = it } != -1) {
          md.update(read_bytes, 0, read_count)
        }
        fis.close()
      } catch (e: Exception) {
        e.printStackTrace()
        return ""
      }
      // Signum 1 makes BigInteger treat the 16-byte digest as positive. toString(16) drops leading
      // zeros, so padStart restores 32 hex digits: a digest whose first byte is 0x0a prints 31
      // digits and is padded back to start with "0a".
      val big_num = BigInteger(1, md.digest())
      return big_num.toString(16).padStart(32, '0')
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
    }

    return ""
  }

  @SuppressLint("HardwareIds")
  @Cached
  fun getDeviceId(): String? {
    return try {
      // Only NameNotFoundException is caught, so other exceptions from DeviceIdManager reach the
      // caller, and the declared return type allows null.
      DeviceIdManager.getDeviceId()
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
      ""
    }
  }

  @NonNull2
  fun getAppName(): String {
    return try {
      val pm = ApplicationContextManager.instance.context.packageManager
      val pi = pm.getPackageInfo(
        ApplicationContextManager.instance.context.packageName,
        0
      )
      // The !! assertion throws if applicationInfo is null; the catch then turns that into an
      // empty string.
      pi.applicationInfo!!.loadLabel(pm).toString()
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
  }

  @NonNull2
  fun getPackageName2(): String {
    return try {
      val pm = ApplicationContextManager.instance.context.packageManager
      val pi = pm.getPackageInfo(
        ApplicationContextManager.instance.context.packageName,
        0
      )
      pi.packageName
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
  }

  fun getScreenWidth(): Int {
    // displayMetrics follows the current configuration, so width and height swap when orientation
    // changes.
    return ApplicationContextManager.instance.context.resources.displayMetrics.widthPixels
  }

  fun getScreenHeight(): Int {
    return ApplicationContextManager.instance.context.resources.displayMetrics.heightPixels
  }

  @SuppressLint("ServiceCast")
  fun getScreenDiagonalInches(): Double {
    return try {

      val size = Point()

      val windowManager = ApplicationContextManager.instance.context
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager
      // getRealSize fills in the full display size in pixels, which can be larger than the
      // displayMetrics size that getScreenWidth and getScreenHeight return.
      windowManager.defaultDisplay.getRealSize(size)


      val displayMetrics = ApplicationContextManager.instance.context.resources.displayMetrics



      // Each side in pixels is divided by that axis's dpi and the two are combined by Pythagoras.
      // For example, 1080×1920 at 480 dpi on both axes gives 2.25 and 4 inches, so about 4.59
      // inches.
      val diagonalInches = sqrt((size.x / displayMetrics.xdpi).toDouble().pow(2.0) + (size.y / displayMetrics.ydpi).toDouble().pow(2.0))


      // diagonal length in inches
      diagonalInches
    } catch (e: Exception) {
      e.printStackTrace()
      0.0
    }
  }

  // 1, 2 or 3 depending on the SIM operator code prefix, 0 otherwise
  @SuppressLint("HardwareIds")
  fun getCarrierType(): Int {
    return try {
      val telephonyManager = ApplicationContextManager.instance.context
        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      // simOperator can be empty, for example with no SIM; an empty value matches no prefix and
      // yields 0.
      val imsi = telephonyManager.simOperator


      // Each prefix group returns its number straight from the function; any value outside the
      // listed prefixes falls to the else branch and gives 0.
      when {
        imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") || imsi.startsWith(
          "46004"
        ) -> return 1

        imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009") -> return 2

        imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011") -> return 3

        else -> 0
      }
    } catch (e: Exception) {
      e.printStackTrace()
      0
    }
  }

  @NonNull2
  fun getLanguage() : String {
    return try {
      // Gives the default locale's language code, such as "en", which can change when the user
      // changes the system language.
      val language = Locale.getDefault().language
      language
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
  }
  @NonNull2
  fun getMacAddress() : String {

    // Nothing here is caught, so an exception from listing the network interfaces reaches the
    // caller.
    val interfaces: List<NetworkInterface> =
      Collections.list(NetworkInterface.getNetworkInterfaces())
    for (nif in interfaces) {
      // Only an interface named wlan0, in any case, is used, and the first match decides the
      // result.
      if (!nif.name.equals("wlan0", ignoreCase = true)) continue
      // If that interface has no hardware address, the method returns empty without checking any
      // other interface.
      val macBytes = nif.hardwareAddress ?: return ""
      val res1 = StringBuilder()
      for (b in macBytes) {

        // A Byte passed to %02X prints as unsigned, so -86 gives "AA". Six bytes build
        // "AA:BB:CC:DD:EE:FF:", and the trailing colon is then removed.
        res1.append(String.format("%02X:", b))
      }
      if (res1.isNotEmpty()) {
        res1.deleteCharAt(res1.length - 1)
      }
      return res1.toString()
    }
    return ""
  }


  // reflective call to the per-slot getDeviceId(int)
  @NonNull2
  @SuppressLint(
    "MissingPermission"
  )
  fun getDeviceIdBySlot(
    slotId: Int,
  ): String {
    try {
      val telephonyManager = ApplicationContextManager.instance.context
        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      // The getDeviceId(int) overload is found by reflection at run time. Any failure is swallowed
      // and gives an empty string, including a missing method, a thrown exception or a null result
      // failing the String cast.
      val getImei = telephonyManager.javaClass.getMethod("getDeviceId", Integer.TYPE)
      val imei = getImei.invoke(telephonyManager, slotId)
      val m_szImei = imei as String
      return m_szImei
    } catch (e: java.lang.Exception) {

    }

    return ""
  }




}
