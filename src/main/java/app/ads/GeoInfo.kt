/*
 * Gson-mapped location record with a required area ID, latitude and longitude.
 */
package app.ads

import com.google.gson.annotations.SerializedName

data class GeoInfo(
    @SerializedName("area_id")
    val mAreaID: String,
    @SerializedName("latitude")
    val mLatitude: Double,
    @SerializedName("longitude")
    val mLongitude: Double,
)
