package app.ads;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One attribute (key and value) of a queued event, a row of event_extra_info;
 * eventPrimaryKeyId is the row id of its event in event_basic_info.
 */
@Entity(tableName = "event_extra_info")
public class EventExtraInfo {
    @PrimaryKey(autoGenerate = true)
    private long id;

    @ColumnInfo(name = "event_primary_key_id")
    private final long eventPrimaryKeyId;

    @ColumnInfo(name = "key")
    private final String key;

    @ColumnInfo(name = "value")
    private final String value;

    public EventExtraInfo(long eventPrimaryKeyId, String key, String value) {
        this.eventPrimaryKeyId = eventPrimaryKeyId;
        this.key = key;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventPrimaryKeyId() {
        return eventPrimaryKeyId;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
