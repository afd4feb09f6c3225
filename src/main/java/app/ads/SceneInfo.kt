/*
 * Gson-mapped scene identifier holding required action, component and page ID strings.
 */
package app.ads

import com.google.gson.annotations.SerializedName

data class SceneInfo(
    @SerializedName("action_id")
    val mActionID: String,
    @SerializedName("component_id")
    val mComponentID: String,
    @SerializedName("page_id")
    val mPageID: String,
)
