/*
 * Describes a device for Gson, whose SerializedName annotations map each m-prefixed property to a
 * snake_case JSON key, such as mOSVersion to os_version.
 */
package app.ads

import com.google.gson.annotations.SerializedName

/**
 * All twelve properties are non-null with no defaults, so Kotlin callers must pass every one.
 */
data class DeviceInfo(
    @SerializedName("brand") val mBrand: String,
    @SerializedName("carrier") val mCarrier: Int,
    @SerializedName("ids") val mIDs: IDs,
    @SerializedName("language") val mLanguage: String,
    @SerializedName("manufacturer") val mManufacturer: String,
    @SerializedName("model") val mModel: String,
    @SerializedName("os") val mOS: Int,
    @SerializedName("os_version") val mOSVersion: String,
    @SerializedName("platform") val mPlatform: String,
    @SerializedName("ppi") val mPPI: Double,
    @SerializedName("screen_height") val mScreenHeight: Int,
    @SerializedName("screen_width") val mScreenWidth: Int)
