/*
 * Answers connectivity questions through Android system services: whether a network is connected,
 * whether Wi-Fi or mobile data is switched on, the operator name, and a rough network generation.
 * getNetworkType maps the active network's type and subtype to one of the private codes, and
 * getNetworkTypeName turns that code into a label. Most checks go through getActiveNetworkInfo,
 * which yields null when the connectivity service cannot be obtained. isWifi instead reads the
 * ConnectivityManager directly.
 */
package com.cyroza.modules.lib_utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

object NetworkUtils {
    /**
     * Returned when there is no active network or it is not available.
     */
    private const val TYPE_NONE_CODE = -1
    private const val TYPE_MOBILE = 0
    private const val TYPE_WIFI = 1
    private const val TYPE_2G = 2
    private const val TYPE_3G = 3
    private const val TYPE_4G = 4
    /**
     * Has the same value 0 as TYPE_MOBILE; getNetworkType returns it for unclassified networks,
     * and getNetworkTypeName reports 0 as NETWORK_UNKNOWN.
     */
    private const val SUBTYPE_UNKNOWN = 0
    private const val SUBTYPE_GPRS = 1
    private const val SUBTYPE_EDGE = 2
    private const val SUBTYPE_UMTS = 3
    private const val SUBTYPE_GSM = 16
    private const val SUBTYPE_EHRPD = 17
    private const val SUBTYPE_IWLAN = 18

    /**
     * The lint permission warning is suppressed; a SecurityException from getSystemService is
     * caught below and turned into null.
     */
    @SuppressLint("MissingPermission")
    private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        val cm: ConnectivityManager = try {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        } catch (e: SecurityException) {
            return null
        }
        return cm.activeNetworkInfo
    }

    fun isDataEnabled(context: Context): Boolean {
        return try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // getDataEnabled is looked up by name on the runtime class. getDeclaredMethod finds
            // only methods declared on that exact class, so if it is absent or the call fails, the
            // catch returns false.
            val actualGetMobileDataEnabledMethod = tm.javaClass.getDeclaredMethod("getDataEnabled")
            actualGetMobileDataEnabledMethod.invoke(tm) as Boolean
        } catch (e : Exception) {
            e.printStackTrace()
            false
        }
    }

    fun isWifiEnabled2(context: Context): Boolean {
        // A null Wi-Fi service gives false instead of failing the cast.
        val mgrConn = context.applicationContext.getSystemService(Context.WIFI_SERVICE) ?: return false
        return (mgrConn as WifiManager).isWifiEnabled
    }

    fun getOperatorName(context: Context): String?{
       // The nullable cast gives null rather than a crash when no telephony service is returned.
       return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName
    }

    fun isWifi(context: Context): Boolean {
        val cm = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // True only when an active network exists and its type is TYPE_WIFI; connection state is
        // not checked.
        return (cm.activeNetworkInfo != null
                && cm.activeNetworkInfo!!.type == ConnectivityManager.TYPE_WIFI)
    }

    fun is4G(context: Context): Boolean {
        val info = getActiveNetworkInfo(context)
        // Only LTE counts here, while getNetworkType also classes IWLAN as 4G.
        return (info != null && info.isAvailable && info.subtype == TelephonyManager.NETWORK_TYPE_LTE)
    }

    /**
     * 获取网络类型名称
     */
    fun getNetworkTypeName(context: Context): String {
        // Example: an available LTE mobile network gives code 4, which maps to NETWORK_4G; code 0
        // falls to NETWORK_UNKNOWN.
        return when (getNetworkType(context)) {
            TYPE_WIFI -> "NETWORK_WIFI"
            TYPE_4G -> "NETWORK_4G"
            TYPE_3G -> "NETWORK_3G"
            TYPE_2G -> "NETWORK_2G"
            TYPE_NONE_CODE -> "NETWORK_NO"
            else -> "NETWORK_UNKNOWN"
        }
    }

    /**
     * 获取网络类型
     */
    fun getNetworkType(context: Context): Int {
        var netType = TYPE_NONE_CODE
        val info = getActiveNetworkInfo(context)
        // Networks that exist but are not available are left as TYPE_NONE_CODE.
        if (info != null && info.isAvailable) {
            val type = info.type
            if (type == ConnectivityManager.TYPE_WIFI) {
                netType = TYPE_WIFI
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                // Example: subtype EDGE maps to TYPE_2G (2), and HSPA maps to TYPE_3G (3).
                when (info.subtype) {
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_IDEN,
                    TelephonyManager.NETWORK_TYPE_GSM -> netType = TYPE_2G

                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA ,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA -> netType = TYPE_3G
                    TelephonyManager.NETWORK_TYPE_LTE,
                    TelephonyManager.NETWORK_TYPE_IWLAN-> netType = TYPE_4G

                    else -> {
                        // Subtypes not listed above are matched by their name, case-insensitive,
                        // so a subtype named "WCDMA" still counts as 3G; a null name matches
                        // nothing.
                        val subtypeName = info.subtypeName
                        if (subtypeName.equals("TD-SCDMA", ignoreCase = true) || subtypeName.equals("WCDMA", ignoreCase = true) || subtypeName.equals("CDMA2000", ignoreCase = true)) {
                            netType = TYPE_3G
                        } else {
                            // Anything else on mobile becomes 0, which is reported as unknown, not
                            // as no network.
                            netType = SUBTYPE_UNKNOWN
                        }
                    }
                }
            } else {
                // Active networks that are neither Wi-Fi nor mobile are also reported as unknown.
                netType = SUBTYPE_UNKNOWN
            }
        }
        return netType
    }

    /**
     * 网络是否连接
     */
    fun isConnected(context: Context): Boolean {
        val info = getActiveNetworkInfo(context)
        // Unlike getNetworkType, this needs isConnected, not just isAvailable.
        return info != null && info.isConnected
    }
}
