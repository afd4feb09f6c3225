/*
 * Describes one junk-file record: its generated row ID, junk and file paths, group, app and
 * package names, and an in-memory size. copy makes a new record carrying the five text fields, and
 * toDaoEntity maps the same fields onto a separate RubbishEntity type from the dao package. Seven
 * string constants name the kinds of junk.
 */
package app.ads;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import chip.cpu.sys.TopApp;

import com.google.gson.annotations.SerializedName;
import com.lib.common.utils.LogUtils;

/**
 * Room entity stored in rubbish_table. Stored columns use short names that match their SerializedName
 * names.
 */
@Entity(tableName = "rubbish_table")
public class RubbishEntity {
    public final static String APK_TYPE = "TYPE_APK";
    public final static String CACHE_TYPE = "TYPE_CACHE";
    public final static String AD_TYPE = "TYPE_AD";
    public final static String CACHE_PIC_TYPE = "TYPE_CACHE_PIC"; //照片
    public final static String RUBBISH_PIC_TYPE = "TYPE_RUBBISH_PIC"; //垃圾
    public final static String VIDEO_TYPE = "TYPE_VIDEO";
    public final static String RESIDUE_TYPE = "TYPE_RESIDUE";

    /**
     * With autoGenerate, an entity whose entityId is 0 gets the next row ID from Room on insert,
     * and the stored column is named "id".
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    public long entityId;
    /**
     * Becomes residuePath when converted by toDaoEntity.
     */
    @ColumnInfo(name = "rp")
    @SerializedName(value = "rp")
    public String rubbishPath; // 垃圾路径
    // 不保存进sqlite
    @Ignore
    public long size;

    @ColumnInfo(name = "fp")
    @SerializedName(value = "fp")
    public String filePath; //  文件路径

    /**
     * Becomes garbageType when converted by toDaoEntity.
     */
    @ColumnInfo(name = "gt")
    @SerializedName(value = "gt")
    public String groupName;

    @ColumnInfo(name = "an")
    @SerializedName(value = "an")
    public String appName;

    @ColumnInfo(name = "pn")
    @SerializedName(value = "pn")
    public String packageName;

    /**
     * Copies only the five string fields; entityId and size stay 0 in the copy, so inserting it
     * through Room creates a new row instead of replacing the source row.
     */
    public RubbishEntity copy(){
        RubbishEntity entity = new RubbishEntity();
        if (TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        entity.appName = this.appName;
        if (TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        entity.packageName = this.packageName;
        if (TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        entity.groupName = this.groupName;
        if (TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        entity.filePath = this.filePath;
        if (TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        entity.rubbishPath = this.rubbishPath;
        if (TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return entity;
    }

    /**
     * Field names differ between the two types: groupName fills garbageType and rubbishPath fills
     * residuePath, while entityId and size are not carried over.
     */
    public chip.cpu.sys.dao.test.RubbishEntity toDaoEntity(){
        chip.cpu.sys.dao.test.RubbishEntity daoEntity = new chip.cpu.sys.dao.test.RubbishEntity();
        if (TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        daoEntity.appName = this.appName;
        if (TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        daoEntity.packageName = this.packageName;
        if (TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        daoEntity.garbageType = this.groupName;
        if (TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        daoEntity.filePath = this.filePath;
        if (TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        daoEntity.residuePath = this.rubbishPath;
        if (TopApp.sDebug1){
            TopApp.disableHiddenWarningShow();
            LogUtils.debug("fuse", TopApp.getFuse());
            System.out.println("this is code for ***");
        }
        return daoEntity;
    }
}
