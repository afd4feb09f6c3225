/*
 * Room entity for rubbish_table and, through its SerializedName keys, a Gson JSON shape too: the
 * JSON keys match the short column names, so one object can be parsed from JSON and stored without
 * renaming.
 */
package chip.cpu.sys.dao.test;

import com.google.gson.annotations.SerializedName;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "rubbish_table")
public class RubbishEntity {
    public static final String TYPE_AD = "TYPE_AD";
    public static final String TYPE_RUBBISH_PIC = "TYPE_RUBBISH_PIC";
    public static final String TYPE_VIDEO = "TYPE_VIDEO";
    public static final String TYPE_CACHE = "TYPE_CACHE";
    public static final String TYPE_CACHE_PIC = "TYPE_CACHE_PIC";
    public static final String TYPE_RESIDUE = "TYPE_RESIDUE";

    /**
     * rowId left at 0 makes the insert statement use NULL, and SQLite then generates the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long rowId;

    /**
     * JSON key and column name are both "an", and the same holds for every field below, so both
     * formats share one key set.
     */
    @SerializedName("an")
    @ColumnInfo(name = "an")
    public String appName;

    @SerializedName("pn")
    @ColumnInfo(name = "pn")
    public String packageName;

    @SerializedName("gt")
    @ColumnInfo(name = "gt")
    public String garbageType;

    @SerializedName("fp")
    @ColumnInfo(name = "fp")
    public String filePath;

    @SerializedName("rp")
    @ColumnInfo(name = "rp")
    public String residuePath;
}
