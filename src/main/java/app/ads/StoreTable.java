package app.ads;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The store_record table of LocalStore: one row per key (a new record replaces the old one).
 * A null database (it could not be opened) stores and finds nothing.
 */
public class StoreTable {
    static final String TABLE = "store_record";
    static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (key TEXT PRIMARY KEY, value TEXT, time INTEGER)";

    public void insert(SQLiteDatabase db, StoreRecord record) {
        if (db == null || record == null || record.key == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("key", record.key);
        values.put("value", record.value);
        values.put("time", record.time);
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean contains(SQLiteDatabase db, String key) {
        if (db == null || key == null) {
            return false;
        }
        Cursor cursor = db.query(TABLE, new String[]{"key"}, "key = ?", new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
