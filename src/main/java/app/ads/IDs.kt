/*
 * Gson-mapped set of device identifiers where only mUUID is required; every other ID defaults to
 * null when a caller leaves it out of the constructor.
 */
package app.ads

import com.google.gson.annotations.SerializedName

data class IDs(
    @SerializedName("aid")
    val mAid: String? = null,
    @SerializedName("android_id")
    val mAndroidID: String? = null,
    @SerializedName("idfa")
    val mIDFA: String? = null,
    @SerializedName("imei")
    val mIMEI: String? = null,
    @SerializedName("mac")
    val mMAC: String? = null,
    @SerializedName("oaid")
    val mOAID: String? = null,
    @SerializedName("uuid")
    val mUUID: String,
)
