/*
 * Declares the Room database stored in the file cleaner_backup.db, with one entity, RubbishEntity,
 * at schema version 1. A single instance is built when the class is initialised and is shared
 * through getInstance.
 */
package chip.cpu.sys.dao.test;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lib.common.base.BaseApplication;

@Database(entities = RubbishEntity.class,version = 1,exportSchema = false)
public abstract class TestDataBase extends RoomDatabase {

    private static final String databaseName = "cleaner_backup.db";
    /**
     * Built during class initialisation, so BaseApplication.getInstance must already return the
     * application the first time TestDataBase is touched.
     */
    private static final TestDataBase instance = buildDatabase();

    /**
     * allowMainThreadQueries lets the migrator's synchronous DAO calls run on the main thread
     * without Room rejecting them.
     */
    private static TestDataBase buildDatabase() {
        return Room.databaseBuilder(BaseApplication.getInstance(),
                TestDataBase.class, databaseName)
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Room implements this in TestDataBase_Impl, which creates one shared RubbishDaoImpl on first
     * call.
     */
    public abstract RubbishDao getRubbishDao();

    public static TestDataBase getInstance(){
        return instance;
    }
}
