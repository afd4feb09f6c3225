/*
 * Declares the queries on rubbish_table: reading rows by a fixed set of cache labels, by one
 * label, by package or all at once, plus bulk insert and deleting APK rows.
 */
package chip.cpu.sys.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import app.ads.RubbishEntity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RubbishDao {
    /**
     * Matches four fixed gt values exactly. Rows with any other label, including null, are
     * excluded.
     */
    @Query("select * from rubbish_table where gt = '垃圾图片' or gt = '缓存图片' or gt = 'TYPE_CACHE' or gt = '软件数据'")
    List<RubbishEntity> getCacheItems();

    @Query("select * from rubbish_table where gt = :type")
    List<RubbishEntity> getItemsByType(String type);

    @Query("select * from rubbish_table")
    List<RubbishEntity> getAllItems();

    @Query("select * from rubbish_table where pn = :pkg")
    List<RubbishEntity> getItemsByPackage(String pkg);

    /**
     * With REPLACE, an inserted row whose id already exists overwrites the stored row.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<RubbishEntity> entities);

    @Query("delete from rubbish_table where gt = 'TYPE_APK'")
    void deleteApkItems();
}
