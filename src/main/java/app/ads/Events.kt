/*
 * Batches event records with app and device details and a request ID; Gson reads and writes each
 * property under its annotated JSON key.
 */
package app.ads

import com.google.gson.annotations.SerializedName
import common.AppInfo

data class Events(
    @SerializedName("app_info")
    val mAppInfo: AppInfo,
    @SerializedName("device_info")
    val mDeviceInfo: DeviceInfo,
    @SerializedName("events_info")
    val mEventsInfo: List<EventInfo>,
    @SerializedName("is_app")
    val mISApp: Boolean,
    @SerializedName("request_id")
    val mRequestID: String,
)
