/*
 * Implements the RubbishDao queries over rubbish_table using Room. The constructor builds one
 * insert adapter and one shared delete statement, and both are reused on every call. Each read
 * takes a pooled query, walks the cursor and copies the columns id, an, pn, gt, fp and rp into new
 * RubbishEntity objects, without decoding them. Writes run inside a database transaction, so a
 * failure leaves the table unchanged. Every method first asserts that it is not inside a
 * suspending transaction, so callers use these as plain blocking calls.
 */
package chip.cpu.sys.dao;

import app.ads.RubbishEntity;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state besides the database and the two reusable statements, so one instance can serve
 * repeated calls.
 */
public final class RubbishDaoImpl implements RubbishDao {
  /**
   * Database that every statement and transaction of this DAO runs against; it is the one passed
   * in, not opened here.
   */
  private final RoomDatabase __db;

  /**
   * Binds a RubbishEntity into the insert statement; Room reuses the compiled statement for every
   * row of one insert call.
   */
  private final EntityInsertionAdapter<RubbishEntity> __insertionAdapterOfRubbishEntity;

  /**
   * Reusable delete of TYPE_APK rows; each acquire must be paired with a release so the statement
   * can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteApkItems;

  public RubbishDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRubbishEntity = new EntityInsertionAdapter<RubbishEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an entityId of 0 into NULL so the table assigns the id, while any
        // other id is kept; OR REPLACE then overwrites a conflicting row. Example: entityId 0 adds
        // a new row, entityId 7 replaces row 7 if it exists.
        return "INSERT OR REPLACE INTO `rubbish_table` (`id`,`an`,`pn`,`gt`,`fp`,`rp`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RubbishEntity value) {
        // Bind positions must follow the column list above: id is 1, an 2, pn 3, gt 4, fp 5, rp 6.
        stmt.bindLong(1, value.entityId);
        // Each nullable text field binds SQL NULL rather than an empty string, so a null field
        // reads back as null.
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
        if (value.groupName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupName);
        }
        if (value.filePath == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.filePath);
        }
        if (value.rubbishPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.rubbishPath);
        }
      }
    };
    this.__preparedStmtOfDeleteApkItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // gt is compared with a fixed literal, so only rows whose group was stored as exactly
        // TYPE_APK are removed; there is nothing to bind.
        final String _query = "delete from rubbish_table where gt = 'TYPE_APK'";
        return _query;
      }
    };
  }

  /**
   * Reports that no type converters are needed, since every column maps to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<RubbishEntity> entities) {
    // Rejects calls made from inside a suspending transaction before the blocking transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in under one transaction: if any row throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row of this call. An empty list commits with
      // nothing written.
      __insertionAdapterOfRubbishEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RubbishEntity> getCacheItems() {
    // Matches four literal gt values, TYPE_CACHE and three non-ASCII ones; rows in any other
    // group, TYPE_APK included, are left out.
    final String _sql = "select * from rubbish_table where gt = '垃圾图片' or gt = '缓存图片' or gt = 'TYPE_CACHE' or gt = '软件数据'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal; the cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column by name once, before the loop; a missing column throws instead of
      // yielding -1.
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "an");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "gt");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "fp");
      final int _cursorIndexOfRubbishPath = CursorUtil.getColumnIndexOrThrow(_cursor, "rp");
      // Sized to the row count so the list never has to grow while filling; zero rows give an
      // empty list, never null.
      final List<RubbishEntity> _result = new ArrayList<RubbishEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RubbishEntity _item;
        _item = new RubbishEntity();
        // Values are copied exactly as stored, so pn, an, rp and fp come back in their encoded
        // form.
        _item.entityId = _cursor.getLong(_cursorIndexOfEntityId);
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
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.groupName = null;
        } else {
          _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfRubbishPath)) {
          _item.rubbishPath = null;
        } else {
          _item.rubbishPath = _cursor.getString(_cursorIndexOfRubbishPath);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if a column lookup throws,
      // so the query object always returns to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteApkItems() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back after it ends, whether or not
    // the delete threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApkItems.acquire();
    __db.beginTransaction();
    try {
      // The deleted row count is ignored; deleting zero rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteApkItems.release(_stmt);
    }
  }

  @Override
  public List<RubbishEntity> getAllItems() {
    // No filter: rows of every group are returned.
    final String _sql = "select * from rubbish_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "an");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "gt");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "fp");
      final int _cursorIndexOfRubbishPath = CursorUtil.getColumnIndexOrThrow(_cursor, "rp");
      final List<RubbishEntity> _result = new ArrayList<RubbishEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RubbishEntity _item;
        _item = new RubbishEntity();
        _item.entityId = _cursor.getLong(_cursorIndexOfEntityId);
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
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.groupName = null;
        } else {
          _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfRubbishPath)) {
          _item.rubbishPath = null;
        } else {
          _item.rubbishPath = _cursor.getString(_cursorIndexOfRubbishPath);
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
  public List<RubbishEntity> getItemsByPackage(String pkgName) {
    final String _sql = "select * from rubbish_table where pn = ?";
    // One bind slot, for the pn value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pkgName binds SQL NULL, and pn = NULL is never true in SQL, so null yields an empty
    // list rather than the rows whose pn is null.
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "an");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "gt");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "fp");
      final int _cursorIndexOfRubbishPath = CursorUtil.getColumnIndexOrThrow(_cursor, "rp");
      final List<RubbishEntity> _result = new ArrayList<RubbishEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RubbishEntity _item;
        _item = new RubbishEntity();
        _item.entityId = _cursor.getLong(_cursorIndexOfEntityId);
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
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.groupName = null;
        } else {
          _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfRubbishPath)) {
          _item.rubbishPath = null;
        } else {
          _item.rubbishPath = _cursor.getString(_cursorIndexOfRubbishPath);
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
  public List<RubbishEntity> getItemsByType(String typeName) {
    // Same pattern as getItemsByPackage but filtering on gt; the manager passes literals such as
    // TYPE_RESIDUE, TYPE_AD and TYPE_VIDEO. A null typeName matches no row, for the same reason as
    // a null package.
    final String _sql = "select * from rubbish_table where gt = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "an");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "gt");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "fp");
      final int _cursorIndexOfRubbishPath = CursorUtil.getColumnIndexOrThrow(_cursor, "rp");
      final List<RubbishEntity> _result = new ArrayList<RubbishEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RubbishEntity _item;
        _item = new RubbishEntity();
        _item.entityId = _cursor.getLong(_cursorIndexOfEntityId);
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
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _item.groupName = null;
        } else {
          _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfRubbishPath)) {
          _item.rubbishPath = null;
        } else {
          _item.rubbishPath = _cursor.getString(_cursorIndexOfRubbishPath);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors the other reads, so the cursor and pooled query are released on both
      // success and failure.
      _cursor.close();
      _statement.release();
    }
  }
}
