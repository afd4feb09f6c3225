/*
 * Describes one event for Gson; connection type, event ID and timestamp are required, while extra,
 * geo and scene info default to null.
 */
package app.ads

import com.google.gson.annotations.SerializedName

data class EventInfo(
    @SerializedName("connection_type") val mConnectionType: Int,
    @SerializedName("event_id") val mEventID: String,
    @SerializedName("extra_info") val mExtraInfo: Map<String, String>? = null,
    @SerializedName("geo_info") val mGeoInfo: GeoInfo? = null,
    @SerializedName("scene_info") val mSceneInfo: SceneInfo? = null,
    @SerializedName("time_stamp") val mTimeStamp: Long)
