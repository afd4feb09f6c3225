/*
 * Base for app databases: subclasses give the name, version and table setup, and an inner
 * SQLiteOpenHelper forwards create and upgrade to them. Access goes through the two database
 * getters.
 */
package app.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class SqliteHelper {
    private OpenHelper helper;

    public SqliteHelper(Context context) {
        // getDatabaseName() and getDatabaseVersion() run inside this constructor, before subclass
        // fields are set, so overrides must not depend on those fields.
        helper = new OpenHelper(context, getDatabaseName());
    }

    protected abstract String getDatabaseName();

    protected abstract int getDatabaseVersion();

    protected abstract void resetDatabase();

    protected abstract void createTables(SQLiteDatabase db);

    protected abstract void upgradeTables(SQLiteDatabase db);

    public final SQLiteDatabase getReadableDatabase() {
        // Unlike the writable getter, open errors reach the caller here.
        return helper.getReadableDatabase();
    }

    /**
     * Synchronized, and returns null instead of throwing when opening fails, so callers must check
     * for null.
     */
    public final synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
        } catch (Exception e) {
            // Returns null when the database cannot be opened.
        }
        return db;
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, null, getDatabaseVersion());
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The versions are not passed on, so upgradeTables() must handle any old version.
            upgradeTables(db);
        }

        @Override
        public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }
}
