/*
 * Static helpers that read app, device, network and locale facts from Android services and the
 * JVM, plus small parsing, hashing, date and random helpers. The version code and version name are
 * cached in static fields after the first successful package lookup, so later calls ignore their
 * Context. MAC lookup picks its source by API level: a WifiManager query, a read of the wlan0
 * sysfs file through a shell process, or the hardware address of the first non-loopback IPv4
 * interface. Dates go through one shared SimpleDateFormat guarded by a lock. Every vendor check
 * funnels into one substring match over manufacturer and brand.
 */
package com.app.base.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils {
    public static final String PATTERN_SECOND = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_MILLIS = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * Gives eight digits, year then month then day, which getTodayAsInt parses as an int that
     * orders the same way as the calendar.
     */
    public static final String PATTERN_DAY = "yyyyMMdd";
    /**
     * 防止快速点击的时间间隔
     */
    private static final long PREVENT_INTERVAL_FAST_CLICK = 500L;
    /**
     * Wall-clock millis of the last click accepted by isFastDoubleClick. It starts at 0, so the
     * first call is always accepted.
     */
    private static long lastClickTime;

    /**
     * Lazily filled by getVersionName; empty means not loaded yet, so a failed lookup is tried
     * again on the next call.
     */
    private static String versionName;
    /**
     * Lazily filled by getVersionCode; 0 means not loaded yet, with the same retry rule as
     * versionName.
     */
    private static int appVersionCode;
    /**
     * Pool for pickRandomCode: 31 slots in which 0xB9, 0xBA, 0xBB, 0xBC, 0xBD and 0xB4 each appear
     * twice, so those six values are drawn twice as often as the others.
     */
    private static final int[] CANDIDATE_CODES = new int[]{
            0xB9, 0xBA, 0xBB, 0xBC,
            0xBD, 0xB4, 0x8B, 0x8A,
            0x89, 0x88, 0x87, 0x86,
            0x9F, 0x9E, 0x9D, 0x98,
            0x97, 0x96, 0xBC, 0xBB,
            0x82, 0x83, 0x84, 0x9B,
            0x9C, 0xBA, 0xB9, 0x85,
            0x99, 0xBD, 0xB4
    };
    /**
     * SimpleDateFormat is not thread-safe, and formatDate changes its pattern on every call, so
     * every use must go through the lock in formatDate. Locale.US keeps the digits ASCII.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(PATTERN_MILLIS, Locale.US);

    /**
     * Returns the cached code once it is non-zero, otherwise asks PackageManager about this
     * package. A null context or a failed lookup returns 0 and leaves the cache unset, so the next
     * call tries again.
     */
    public static int getVersionCode(Context context) {
        if (appVersionCode != 0) {
            return appVersionCode;
        }
        if (context == null) {
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            appVersionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        return appVersionCode;
    }

    /**
     * A null context returns "" without caching. A failed lookup stores "", which
     * TextUtils.isEmpty treats as not loaded, so the lookup repeats. A null versionName from the
     * package is returned as null.
     */
    public static String getVersionName(Context context) {
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        if (context == null) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            versionName = "";
        }

        return versionName;
    }

    /**
     * Joins Build fields, e.g. brand "Foo", model "X1" and release "13" give "Foo X1 (Android
     * 13)".
     */
    public static String getDeviceInfo() {
        String model = Build.BRAND;
        model += " " + Build.MODEL;
        model += " (Android " + Build.VERSION.RELEASE + ")";

        return model;
    }

    /**
     * Prefers the SIM country ISO code in lower case. Any throwable, including one from a null
     * context or a null ISO string, is swallowed. An empty or missing result falls back to the
     * default locale's country, which can itself be empty.
     */
    public static String getSimCountry(Context context) {
        String CountryISO = null;
        try {
            TelephonyManager telephoney = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephoney != null) CountryISO = telephoney.getSimCountryIso().toLowerCase();
        } catch (Throwable t) {
        }
        if (CountryISO == null || CountryISO.equals("")) {
            CountryISO = java.util.Locale.getDefault().getCountry().toLowerCase();
        }
        return CountryISO;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Only the language "zh" gets its region appended, e.g. zh with country TW gives "zh-TW",
     * while en with US stays "en".
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        if ("zh".equalsIgnoreCase(lang)) {
            lang += "-" + locale.getCountry();
        }
        return lang;
    }

    /**
     * Returns 0.0 for text that does not parse. A null value makes Double.parseDouble throw
     * NullPointerException, which is not caught here.
     */
    public static double toDoubleSafe(String value) {
        double result = 0.0d;
        try {
            result = Double.parseDouble(value);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * @param md5str 计算md5的源
     * @return md5的十六进制字符串
     */
    public static String md5(final String md5str) {
        byte[] md5 = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            md.update(md5str.getBytes());
            md5 = md.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger.error("ToSdk", "getMD5 (NoSuchAlgorithmException)", e);
        }

        // Signum 1 reads the 16 digest bytes as unsigned, and toString(16) drops leading zero
        // nibbles. The loop pads back to 32 hex characters, e.g. a 31-character result gets one
        // "0" in front.
        BigInteger bi = new BigInteger(1, md5);
        StringBuilder md5builder = new StringBuilder(bi.toString(16));
        int padding = 32 - md5builder.length();
        for (int i = 0; i < padding; i++) {
            md5builder.insert(0, "0");
        }

        return md5builder.toString();
    }

    /**
     * Maps the first non-loopback IPv4 address back to its interface and prints that interface's
     * hardware address. Any failure, such as no matching address or no hardware address, is caught
     * and yields null.
     */
    public static String getMacByInterface() {
        String mac = null;
        try {
            byte[] bytes = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < bytes.length; i++) {
                if (i != 0) {
                    stringBuffer.append(':');
                }
                // & 0xFF stops sign extension, so byte -1 prints as ff rather than ffffffff.
                // Single digits get a leading zero, e.g. 0x0A gives "0a", which becomes "0A" after
                // upper-casing.
                String str = Integer.toHexString(bytes[i] & 0xFF);
                stringBuffer.append(str.length() == 1 ? "0" + str : str);
            }

            mac = stringBuffer.toString().toUpperCase();
        } catch (Exception e) {}

        return mac;
    }

    /**
     * True for preinstalled apps and also for updated ones, since either flag bit is enough.
     */
    public static boolean isSystemApp(PackageInfo pInfo) {
        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) | ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
    }

    /**
     * Resolves this app's label through its labelRes resource id. Any failure is printed and
     * returns null.
     */
    public static String getAppName(Context context) {
        try {
            return context.getResources().getString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return 已安装app列表的JSON
     */
    public static String getInstalledAppsJson(Context context) {
        // Builds one {"mName": label, "mPackage": package name} object per package that
        // PackageManager returns. Null comes back only when building the JSON fails.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject;
            for (PackageInfo packageInfo : packageInfoList) {
                jsonObject = new JSONObject();
                String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                String packName = packageInfo.packageName;
                jsonObject.put("mName", appName);
                jsonObject.put("mPackage", packName);
                jsonArray.put(jsonObject);
            }
            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static Drawable getAppIcon(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {}

        // Null when the package lookup failed, otherwise the icon taken from the application
        // context's PackageManager.
        return applicationInfo != null ? packageManager.getApplicationIcon(applicationInfo) : null;
    }

    /**
     * Returns "" for a null context or when READ_PHONE_STATE is not granted. An exception from the
     * telephony call is printed and also leaves "". getDeviceId itself may return null, which is
     * passed through.
     */
    public static String getIMEI(Context context) {
        if (context == null) {
            return "";
        }

        String imei = "";
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return imei;
    }

    /**
     * Scans interfaces and their addresses in enumeration order and stops at the first address
     * that is not loopback and has no ':' in its text, which skips IPv6. Returns null when none
     * qualifies.
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress returnAddress = null;
        Enumeration<NetworkInterface> networkInterfaceEnumeration = null;
        try {
            networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        while (networkInterfaceEnumeration.hasMoreElements()) {
            Enumeration<InetAddress> ipsEnum = networkInterfaceEnumeration.nextElement().getInetAddresses();
            while (ipsEnum.hasMoreElements()) {
                returnAddress = ipsEnum.nextElement();
                if (!returnAddress.isLoopbackAddress() && returnAddress.getHostAddress().indexOf(":") == -1) {
                    break;
                } else {
                    // The reset matters: without it, a rejected last address would survive the
                    // inner loop and be taken as a match by the check below.
                    returnAddress = null;
                }
            }

            if (returnAddress != null) {
                break;
            }
        }
        return returnAddress;
    }

    /**
     * Before API 23 (M) the WifiManager value is used, on 23 the sysfs file, and from 24 (N)
     * onward the interface scan.
     */
    public static String getMacAddress(Context context) {
        String result = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            result = getMacFromFile();
        } else {
            result = getMacByInterface();
        }
        return result;
    }

    /**
     * Runs cat on the wlan0 address file and keeps only the first output line, trimmed. Returns
     * null when exec fails or prints nothing. The finally blocks close the reader and destroy the
     * process even on error.
     */
    public static String getMacFromFile() {
        String WifiAddress = null;
        Process process = null;
        try {
            String line;
            String exec = "cat /sys/class/net/wlan0/address";
            process = Runtime.getRuntime().exec(exec);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            try {
                while ((line = input.readLine()) != null) {
                    WifiAddress = line.trim();
                    break;
                }
            } finally {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return WifiAddress;
    }


    /**
     * A null context gives "", but missing connection info gives null. The MAC is upper-cased with
     * an English locale so the result does not change with the user's locale.
     */
    @SuppressLint("MissingPermission")
    public static String getWifiMacAddress(Context context) {
        if (context == null) {
            return "";
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        try {
            info = wifiManager.getConnectionInfo();// wifi信息
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == info) {
            return null;
        }
        String macAddress = info.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        return macAddress;
    }

    /**
     * Returns the SSID exactly as WifiInfo reports it, which can be wrapped in double quotes, or
     * null when there is no connection info.
     */
    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();// wifi信息
        if (info != null) {
            return info.getSSID();
        } else {
            return null;
        }
    }

    /**
     * Returns 0 for text that does not parse, e.g. "12a" or "3.5". A null value also gives 0,
     * because Integer.parseInt throws NumberFormatException for null.
     */
    public static int toIntSafe(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {}
        return result;
    }

    /**
     * Returns 0 for text that does not parse, such as "abc". Forms that Float.parseFloat accepts,
     * like "1e3" or "NaN", parse normally.
     */
    public static float toFloatSafe(String value) {
        float result = 0f;
        try {
            result = Float.parseFloat(value);
        } catch (NumberFormatException e) {}
        return result;
    }

    /**
     * Null for a null context, otherwise the Settings.Secure ANDROID_ID string.
     */
    public static String getAndroidId(Context context) {
        return (context != null ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : null);
    }

    /**
     * A click is accepted only if more than 500 ms have passed since the last accepted one, and
     * only accepted clicks move lastClickTime. E.g. after an accepted click at 0 ms, a click at
     * 400 ms returns true and one at 600 ms returns false, because the 400 ms click did not
     * restart the window.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > PREVENT_INTERVAL_FAST_CLICK) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }

        return true;
    }

    /**
     * Formats today in the default time zone as yyyyMMdd and parses that into an int.
     */
    public static int getTodayAsInt() {
        return Integer.parseInt(formatDate(PATTERN_DAY));
    }

    public static String getCurrentDateTime() {
        return formatDate(PATTERN_SECOND);
    }

    // shared formatter instance, access is synchronized
    public static String formatDate(String pattern) {
        Date now = new Date();
        String result;
        // The lock has to cover applyPattern and format together; otherwise another thread could
        // change the pattern between the two calls.
        synchronized (DATE_FORMATTER) {
            DATE_FORMATTER.applyPattern(pattern);
            result = DATE_FORMATTER.format(now);
        }
        return result;
    }

    /**
     * Short, non-daylight display name of the default time zone, rendered in the default locale.
     */
    public static String getTimeZoneName() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Draws a uniform index from 0 to 30 over the 31 slots, so the values that appear twice are
     * drawn more often.
     */
    public static int pickRandomCode() {
        int index = randomInt(0, CANDIDATE_CODES.length - 1);
        return CANDIDATE_CODES[index];
    }

    /**
     * Inclusive at both ends: randomInt(0, 30) calls nextInt(31) and returns 0 to 30. maxValue
     * must not be less than minValue, or nextInt gets a bound that is not positive and throws
     * IllegalArgumentException.
     */
    public static int randomInt(int minValue, int maxValue) {
        Random random = new Random();
        int result = random.nextInt(maxValue - minValue + 1) + minValue;
        return result;
    }

    /**
     * True when any directory listed in PATH holds an entry named exactly "su". An unset or empty
     * PATH, or any exception, gives false.
     */
    public static boolean isRooted() {
        try {
            String paths = System.getenv("PATH");
            if (TextUtils.isEmpty(paths)) {
                return false;
            }
            String[] splitPaths = paths.split(":");
            for (String split : splitPaths) {
                File file = new File(split);
                if (file.exists() && file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File childFile : files) {
                            if (TextUtils.equals(childFile.getName(), "su")) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static String getImei(Context context) {
        return getIMEI(context);
    }

    /** Huawei and Honor (EMUI / Magic UI). */
    public static boolean isGroupOne() {
        return isManufacturer("huawei", "honor");
    }

    /** OPPO, realme and OnePlus (ColorOS). */
    public static boolean isGroupTwo() {
        return isManufacturer("oppo", "realme", "oneplus");
    }

    /** vivo and iQOO (Funtouch / OriginOS). */
    public static boolean isGroupThree() {
        return isManufacturer("vivo", "iqoo");
    }

    /** Xiaomi and Redmi (MIUI). */
    public static boolean isGroupFour() {
        return isManufacturer("xiaomi", "redmi");
    }

    public static boolean isMiui() {
        return isGroupFour();
    }

    public static boolean isEmui() {
        return isGroupOne();
    }

    /** One of the vendor ROMs above, which keep their own permission and launcher rules. */
    public static boolean isVendorRom() {
        return isGroupOne() || isGroupTwo() || isGroupThree() || isGroupFour();
    }

    /** A ROM without vendor rules, where the standard launcher APIs behave as documented. */
    public static boolean isSpecialRom() {
        return !isVendorRom();
    }

    /** MIUI, which refuses widget pin requests unless the user grants its desktop-shortcut permission. */
    public static boolean isRestricted() {
        return isGroupFour();
    }

    /** Vendor ROMs ask the user for their own extra permissions (background start, pop-ups). */
    public static boolean isPermissionRequired() {
        return isVendorRom();
    }

    /** The system's own low-RAM verdict for this device. */
    public static boolean isLowEndDevice() {
        // False when there is no application instance or no ActivityManager.
        Context context = com.lib.common.base.BaseApplication.getInstance();
        android.app.ActivityManager am = context == null ? null
                : (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /**
     * Matches when any fragment appears anywhere in the lower-cased "manufacturer brand" string,
     * e.g. the fragment "ab" also matches a brand "Cabo". Locale.ROOT keeps the lower-casing the
     * same in every user locale.
     */
    private static boolean isManufacturer(String... names) {
        String brand = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (brand.contains(name)) {
                return true;
            }
        }
        return false;
    }
}
