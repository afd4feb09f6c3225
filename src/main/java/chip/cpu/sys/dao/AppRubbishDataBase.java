/*
 * Declares the Room database with a single table of RubbishEntity rows and exposes one shared
 * instance, built when the class loads.
 */
package chip.cpu.sys.dao;

import app.ads.RubbishEntity;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lib.common.base.BaseApplication;

@Database(entities = {RubbishEntity.class}, version = 1, exportSchema = false)
public abstract class AppRubbishDataBase extends RoomDatabase {
    private static final AppRubbishDataBase INSTANCE;
    private static final String DB_NAME = "rubbish.db";

    static {
        // Built eagerly in the static initializer, so the first use of the class opens the
        // database. Any failure surfaces as a class initialization error.
        INSTANCE = buildDatabase();
    }

    private static AppRubbishDataBase buildDatabase() {
        // createFromAsset seeds the file from the bundled rubbish.db asset on first creation.
        // allowMainThreadQueries lets DAO calls run on the UI thread.
        return Room.databaseBuilder(BaseApplication.getInstance(),
                AppRubbishDataBase.class, DB_NAME)
                .createFromAsset(DB_NAME)
                .allowMainThreadQueries()
                .build();
    }

    public static AppRubbishDataBase getInstance() {
        return INSTANCE;
    }

    public abstract RubbishDao getRubbishDao();
}
