/*
 * Gathers device, app and network facts on Android into process-wide maps that callers read
 * through getters. collectBuildInInfo first loads the snapshot stored under "build-in-lib" and
 * compares it with current values, so that putIfChanged can copy differing keys into changedInfo.
 * Only then does it refill deviceInfo and save it back as the next snapshot. Carrier and network
 * type are read only when the matching permission is granted, and fall back to OTHER or UNKNOWN
 * otherwise. Smaller helpers resolve view resource names, shorten package ids and detect Chinese
 * characters.
 */
package com.telvovan.lib.tracker.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.support.v4.content.ContextCompat
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

import com.telvovan.lib.tracker.model.TrackerMNC
import com.telvovan.lib.tracker.model.TrackerNetworkType

import java.io.File
import java.io.FileFilter
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Returned by getCacheMap as the same instance, so whatever a caller puts into it is seen by every
 * other caller.
 */
private val cacheMap = HashMap<String, Any>()
private var libInfo = HashMap<String, Any>()
/**
 * Refilled on every collectBuildInInfo call, so each key keeps the value from the most recent
 * call.
 */
private val deviceInfo = HashMap<String, Any>()
/**
 * Only grows here: a key stays in the map until a caller removes it, even after a later run finds
 * the value unchanged.
 */
private val changedInfo = HashMap<String, Any>()


fun getCacheMap() = cacheMap

fun getDeviceInfo() = deviceInfo

fun getChangedInfo() = changedInfo


/**
 * From API 17 the height comes from getRealMetrics, which counts system bars, while getScreenWidth
 * always uses getMetrics, so the two can be measured differently.
 */
private fun getScreenHeight(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val defaultDisplay = windowManager.defaultDisplay
    val metrics = DisplayMetrics()
    if (android.os.Build.VERSION.SDK_INT >= 17) {
        defaultDisplay.getRealMetrics(metrics)
    } else {
        defaultDisplay.getMetrics(metrics)
    }
    return metrics.heightPixels
}

private fun getScreenWidth(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val defaultDisplay = windowManager.defaultDisplay
    val metrics = DisplayMetrics()
    defaultDisplay.getMetrics(metrics)
    return metrics.widthPixels
}

private fun getTotalMemoryGb(context: Context): String {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val info = ActivityManager.MemoryInfo()
    manager.getMemoryInfo(info)
    // Rounds up to whole GiB, so 5.6 GiB of total memory gives "6" and exactly 3 GiB gives "3".
    return Math.ceil(info.totalMem / (1024.0 * 1024 * 1024)).toInt().toString()
}


fun getUmengChannel(context: Context): String {
    return getMetaValue(context, "UMENG_CHANNEL")
}

/**
 * Yields "" both when versionName is null and when the package cannot be found.
 */
private fun getAppVersionName(context: Context): String {
    return try {
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}


/**
 * Collects the built-in device info and stores it under "build-in-lib".
 */
internal fun collectBuildInInfo(context: Context) {
    // Null on the first run, when nothing is stored yet, and then no changes are recorded.
    val localMap = TrackerSpfUtils.getInstance().getLocal("build-in-lib") as HashMap<String, Any>?
    if (localMap != null) {
        // Must run before deviceInfo is refreshed and saved below, because it compares against the
        // previous snapshot.
        recordChangedInfo(context, localMap)
    }

    libInfo.put("lib", "Android")
    libInfo.put("libVersion", "0.0.1")

    deviceInfo.put("appVersion", getAppVersionName(context))
    deviceInfo.put("osName", "Android")
    deviceInfo.put("osVersion", android.os.Build.VERSION.RELEASE)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        // Stores a String array from Lollipop on and a single String below it, so the saved
        // value's type depends on the OS level.
        deviceInfo.put("cpu", Build.SUPPORTED_ABIS)
    else
        deviceInfo.put("cpu", Build.CPU_ABI)
    // The cpuCount getter scans the directory again on every read.
    deviceInfo.put("concurrency", cpuCount)
    deviceInfo.put("memory", getTotalMemoryGb(context))
    deviceInfo.put("screenWidth", getScreenWidth(context))
    deviceInfo.put("screenHeight", getScreenHeight(context))
    // The view size is the same value as the screen size.
    deviceInfo.put("viewWidth", getScreenWidth(context))
    deviceInfo.put("viewHeight", getScreenHeight(context))
    deviceInfo.put("devicePixelRatio", 1)
    deviceInfo.put("language", context.getLanguage())
    // Holds the short standard-time name of the default zone, not a numeric offset.
    deviceInfo.put("dateOffset", getTimeZoneName())
    deviceInfo.put("appVersion", getAppVersionName(context))
    deviceInfo.put("vendor", android.os.Build.BRAND)
    deviceInfo.put("model", android.os.Build.MODEL)
    deviceInfo.put("carrier", context.getCarrierType().desc())

    // Stores the map as the snapshot that the next collectBuildInInfo call compares against.
    TrackerSpfUtils.getInstance().putLocal("build-in-lib", deviceInfo)
}

@SuppressLint("MissingPermission")
private fun isNetworkConnected(context: Context): Boolean {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo
        return ni != null && ni.isConnectedOrConnecting
    }
    // Without the permission it reports a connection, unlike isWifiConnected, which reports false
    // in that case.
    return true
}

@SuppressLint("MissingPermission")
fun Context.isWifiConnected(): Boolean {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = cm.activeNetworkInfo
        // Checks only the type of the active network, not whether it is connected.
        return ni != null && ni.type == ConnectivityManager.TYPE_WIFI
    }
    return false
}

/**
 * Compares five fields against the stored snapshot; a key missing from the snapshot counts as
 * changed.
 */
fun recordChangedInfo(context: Context, localMap: HashMap<String, Any>) {
    putIfChanged("language", context.getLanguage(), localMap)
    putIfChanged("dateOffset", getTimeZoneName(), localMap)
    putIfChanged("osVersion", android.os.Build.VERSION.RELEASE, localMap)
    putIfChanged("carrier", context.getCarrierType().desc(), localMap)
    putIfChanged("appVersion", getAppVersionName(context), localMap)
}

fun Context.getCarrierType(): TrackerMNC {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The operator code is MCC followed by MNC: "46001" gives substring "01", then 1, then
        // CUCC; the country code itself is not checked.
        val code = manager.networkOperator
        try {
            // MNC part of the operator code (after the 3-digit MCC)
            val mnc = code.substring(3)
            when (mnc.toInt()) {
                0 -> return TrackerMNC.CMCC
                1 -> return TrackerMNC.CUCC
                2 -> return TrackerMNC.CMCC
                3 -> return TrackerMNC.CTCC
                11 -> return TrackerMNC.CTCC
                else -> return TrackerMNC.OTHER
            }
        } catch (e: Exception) {
            // Catches a code shorter than three characters, such as an empty one, and a
            // non-numeric MNC; both end as OTHER.
            e.printStackTrace()
        }
    }
    return TrackerMNC.OTHER
}

fun Context.getNetworkType2(): TrackerNetworkType {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
        var netType = TrackerNetworkType.UNKNOWN
        // Wi-Fi wins over cellular; cellular types not listed below, for example HSDPA, end as
        // NO_DEAL.
        if (isWifiConnected()) {
            netType = TrackerNetworkType.WIFI
        } else if (isNetworkConnected(this)) {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val networkType = telephonyManager.networkType
            when (networkType) {
                TelephonyManager.NETWORK_TYPE_UNKNOWN -> netType = TrackerNetworkType.UNKNOWN
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA -> netType = TrackerNetworkType.G2
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A -> netType = TrackerNetworkType.G3
                TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> netType = TrackerNetworkType.G3
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> netType = TrackerNetworkType.G4
                TelephonyManager.NETWORK_TYPE_GSM -> netType = TrackerNetworkType.G2
                else -> netType = TrackerNetworkType.NO_DEAL
            }
        } else {
            // Reached when neither Wi-Fi nor any connection is active.
            netType = TrackerNetworkType.NO_NET
        }
        return netType
    }
    return TrackerNetworkType.UNKNOWN
}


fun putIfChanged(key: String, value: String, localMap: HashMap<String, Any>) {
    // Compares with equals, so a stored value that is not a String is always treated as changed;
    // localMap itself is not updated.
    if (value != localMap[key]) {
        changedInfo.put(key, value)
    }
}

fun getTimeZoneName(): String {
    val tz = TimeZone.getDefault()
    // Passing false gives the standard-time name even while daylight saving is in effect.
    return tz.getDisplayName(false, TimeZone.SHORT)
}

fun getMetaValue(context: Context, meta: String): String {
    var value = ""
    try {
        val ai = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        value = ai.metaData?.getString(meta) ?: ""
        // Numeric meta-data is stored as an Int, so getString gives null; getInt then turns 100
        // into "100", and a missing key gives "0".
        if (TextUtils.isEmpty(value) && ai.metaData != null) {
            value = ai.metaData.getInt(meta).toString() + ""
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return value
}

// Number of CPU cores, counted from /sys/devices/system/cpu/cpuN entries
private val cpuCount: Int
    get() {
        try {
            // listFiles returns null when the directory cannot be read, and reading size then
            // throws, so the catch returns 1.
            return File("/sys/devices/system/cpu/").listFiles(object : FileFilter {
                override fun accept(pathname: File): Boolean {
                    // The whole name must match, so cpufreq and cpuidle are skipped and only cpu0
                    // and higher numbered entries count.
                    return Pattern.matches("cpu[0-9]+", pathname.name)
                }
            }).size
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 1
    }


/**
 * Ignores the receiver and returns the default locale's language code, for example "zh".
 */
fun Context.getLanguage(): String {
    val locale = Locale.getDefault()
    return locale.language
}


fun Context.getResourceName(id: Int): String {
    val resourceName: String
    try {
        // Throws for an id with no resource entry, and that case returns "".
        resourceName = resources.getResourceEntryName(id)
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
    return resourceName
}

// Turns a dotted package name into a dashed id without the company prefixes
fun String.normalizeAppId(): String {
    // "com.telvovan.app.demo" becomes "com-telvovan-app-demo", then "app-demo"; the longer
    // "cn-com-" form is removed first so it does not leave "cn-" behind.
    return this.replace(".", "-")
            .replace("cn-com-telvovan-", "")
            .replace("com-telvovan-", "")
            .replace("com-weidaiwang-", "")
}

fun getViewName(view: View): String? {
    var id = view.id
    // -1 is View.NO_ID, a view without an id.
    if (id == -1) {
        return null
    }
    try {
        val context = view.context
        return context.getResourceName(id)
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}


fun containsChinese(str: String?): Boolean {
    str ?: return false
    for (c in str.toCharArray()) {
        if (isChineseChar(c)) return true
    }
    return false
}

fun isChineseChar(c: Char): Boolean {
    // Covers only the basic CJK Unified Ideographs range: '中' matches, while extension blocks and
    // Chinese punctuation do not.
    return c.toInt() in 0x4E00..0x9FA5
}
