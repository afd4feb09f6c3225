/*
 * Room data-access contract for rubbish_table rows: one replacing bulk insert and three reads, all
 * rows or rows filtered by the gt column.
 */
package chip.cpu.sys.dao.test;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RubbishDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<RubbishEntity> rubbishBean);

    /**
     * SQL comparison with NULL is never true, so a null type returns no rows, and rows whose gt is
     * NULL are never included.
     */
    @Query("select * from rubbish_table where gt != :type")
    List<RubbishEntity> queryExcludingType(String type);

    @Query("select * from rubbish_table where gt = :type")
    List<RubbishEntity> queryByType(String type);

    @Query("select * from rubbish_table")
    List<RubbishEntity> queryAll();
}
