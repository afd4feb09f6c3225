/*
 * Base for table access objects built on a shared SqliteHelper; subclasses implement insert,
 * update and table dropping with the database handles obtained here.
 */
package app.ads;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao<T> {
    private SqliteHelper helper;

    BaseDao(SqliteHelper helper) {
        this.helper = helper;
    }

    /**
     * Synchronized on the DAO instance, so concurrent callers of one DAO open the helper's
     * database one at a time.
     */
    protected final synchronized SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    protected final synchronized SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    public abstract long insert(T object);
    public abstract long update(T object);
    protected abstract boolean dropTable(String name);
}
