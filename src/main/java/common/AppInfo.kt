package common

import com.google.gson.annotations.SerializedName

/**
 * The app section of an uploaded event batch.
 */
data class AppInfo(
    @SerializedName("app_id") val mAppId: String,
    @SerializedName("app_name") val mAppName: String,
    @SerializedName("app_version") val mAppVersion: String,
    @SerializedName("channel") val mChannel: String
)
