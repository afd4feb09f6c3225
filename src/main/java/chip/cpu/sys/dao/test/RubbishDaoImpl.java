/*
 * Implements the rubbish_table DAO over a RoomDatabase by hand-binding SQL statements and mapping
 * cursor rows back into RubbishEntity objects. Writes go through one insertion adapter inside a
 * transaction. Each of the three reads binds its argument, runs the query, finds the six column
 * indexes by name, and copies every row into a new entity. Each read closes its cursor and
 * releases its pooled statement in a finally block, so a failure part-way through still frees
 * both.
 */
package chip.cpu.sys.dao.test;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RubbishDaoImpl implements RubbishDao {
  // Database every statement runs against; it also owns the transaction state used by insertAll.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insertAll call, so the INSERT statement
  // text is fixed for the object's life.
  private final EntityInsertionAdapter<RubbishEntity> __insertionAdapterOfRubbishEntity;

  public RubbishDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRubbishEntity = new EntityInsertionAdapter<RubbishEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite assigns a fresh id. For example, an
        // entity with rowId 0 gets a new id, while rowId 7 replaces any existing row 7 because of
        // OR REPLACE.
        return "INSERT OR REPLACE INTO `rubbish_table` (`id`,`an`,`pn`,`gt`,`fp`,`rp`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RubbishEntity value) {
        // Bind positions 1 to 6 must follow the column order in the INSERT text above; reordering
        // either side silently stores values in the wrong columns.
        stmt.bindLong(1, value.rowId);
        // Each nullable String is bound as SQL NULL rather than passed to bindString, which does
        // not accept null.
        if (value.appName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appName);
        }
        if (value.packageName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.packageName);
        }
        if (value.garbageType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.garbageType);
        }
        if (value.filePath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.filePath);
        }
        if (value.residuePath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.residuePath);
        }
      }
    };
  }

  @Override
  public void insertAll(List<RubbishEntity> entities) {
    // Fails fast if called from inside a suspending (coroutine) transaction, where this blocking
    // call would be unsafe.
    __db.assertNotSuspendingTransaction();
    // Wrapping the whole list in one transaction makes the insert all-or-nothing. If any row
    // throws, endTransaction runs without setTransactionSuccessful, so every row from this call is
    // rolled back.
    __db.beginTransaction();
    try {
      // Binds and executes the adapter's statement once per list element; an empty list writes
      // nothing but still opens and commits a transaction.
      __insertionAdapterOfRubbishEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RubbishEntity> queryExcludingType(String type) {
    final String _sql = "select * from rubbish_table where gt != ?";
    // Takes a statement holder from Room's pool sized for one argument; it must be handed back
    // with release() in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type is bound as NULL, which makes the != test unknown for every row, so the result
    // is an empty list rather than all rows.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag keeps the cursor as returned instead of copying it into memory, and null
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, not position, so this mapping survives column reordering in
      // select *; a missing column throws IllegalArgumentException here.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "an");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
      final int _cursorIndexOfGarbageType = CursorUtil.getColumnIndexOrThrow(_cursor, "gt");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "fp");
      final int _cursorIndexOfResiduePath = CursorUtil.getColumnIndexOrThrow(_cursor, "rp");
      // Pre-sizes the list to the row count. With no matching rows this returns an empty list,
      // never null.
      final List<RubbishEntity> _result = new ArrayList<RubbishEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RubbishEntity _item;
        _item = new RubbishEntity();
        // id is read as a primitive long with no null check because it is the table's primary key.
        _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _item.appName = null;
        } else {
          _item.appName = _cursor.getString(_cursorIndexOfAppName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfGarbageType)) {
          _item.garbageType = null;
        } else {
          _item.garbageType = _cursor.getString(_cursorIndexOfGarbageType);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfResiduePath)) {
          _item.residuePath = null;
        } else {
          _item.residuePath = _cursor.getString(_cursorIndexOfResiduePath);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor is closed before the statement is released, and both happen even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RubbishEntity> queryByType(String type) {
    final String _sql = "select * from rubbish_table where gt = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in queryExcludingType, a null type matches nothing, because gt = NULL is never true.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "an");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
      final int _cursorIndexOfGarbageType = CursorUtil.getColumnIndexOrThrow(_cursor, "gt");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "fp");
      final int _cursorIndexOfResiduePath = CursorUtil.getColumnIndexOrThrow(_cursor, "rp");
      final List<RubbishEntity> _result = new ArrayList<RubbishEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RubbishEntity _item;
        _item = new RubbishEntity();
        _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _item.appName = null;
        } else {
          _item.appName = _cursor.getString(_cursorIndexOfAppName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfGarbageType)) {
          _item.garbageType = null;
        } else {
          _item.garbageType = _cursor.getString(_cursorIndexOfGarbageType);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfResiduePath)) {
          _item.residuePath = null;
        } else {
          _item.residuePath = _cursor.getString(_cursorIndexOfResiduePath);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RubbishEntity> queryAll() {
    final String _sql = "select * from rubbish_table";
    // Zero arguments: nothing is bound, but the pooled statement still has to be released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "an");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
      final int _cursorIndexOfGarbageType = CursorUtil.getColumnIndexOrThrow(_cursor, "gt");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "fp");
      final int _cursorIndexOfResiduePath = CursorUtil.getColumnIndexOrThrow(_cursor, "rp");
      final List<RubbishEntity> _result = new ArrayList<RubbishEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RubbishEntity _item;
        _item = new RubbishEntity();
        _item.rowId = _cursor.getLong(_cursorIndexOfRowId);
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _item.appName = null;
        } else {
          _item.appName = _cursor.getString(_cursorIndexOfAppName);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfGarbageType)) {
          _item.garbageType = null;
        } else {
          _item.garbageType = _cursor.getString(_cursorIndexOfGarbageType);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfResiduePath)) {
          _item.residuePath = null;
        } else {
          _item.residuePath = _cursor.getString(_cursorIndexOfResiduePath);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every mapped field is a long or a String, so no type converters are needed and this list is
  // empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
