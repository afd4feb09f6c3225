package app.ads

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A queued event, a row of event_basic_info. id is 0 until Room inserts the row; timestamp is in
 * seconds.
 */
@Entity(tableName = "event_basic_info")
data class EventBasicInfo(
    @ColumnInfo(name = "event_id") val eventId: String,
    @ColumnInfo(name = "time_stamp") val timestamp: Long,
    @ColumnInfo(name = "network_type") val networkType: Int,
    @ColumnInfo(name = "page_id") val pageId: String,
    @ColumnInfo(name = "component_id") val componentId: String,
    @ColumnInfo(name = "action_id") val actionId: String
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
