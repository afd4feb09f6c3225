/*
 * Data access for the event_extra_info table, where each row links a key/value string pair to an
 * event through event_primary_key_id. The constructor builds three reusable statements tied to the
 * given database. insertAll and deleteAll run their adapter over a whole list inside one
 * transaction. deleteByEventId runs a shared DELETE, and findByEventId maps query rows back into
 * EventExtraInfo objects. Each write is committed only if setTransactionSuccessful is reached
 * before endTransaction.
 */
package app.ads;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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

public final class EventExtraInfoDao implements ExtraInfoDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<EventExtraInfo> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<EventExtraInfo> deletionAdapter;

  private final SharedSQLiteStatement
      deleteByEventStatement;

  public EventExtraInfoDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<EventExtraInfo>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid: a row with id 0
        // gets the next free id, while a row with id 5 is stored as 5.
        return "INSERT OR ABORT INTO `event_extra_info` (`id`,`event_primary_key_id`,`key`,`value`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventExtraInfo value) {
        // Bind positions follow the INSERT column order: 1 id, 2 event_primary_key_id, 3 key, 4
        // value. A null key or value is bound as SQL NULL because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getEventPrimaryKeyId());
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<EventExtraInfo>(database) {
      @Override
      public String createQuery() {
        // Matches on id only, so the other fields of the passed row are ignored.
        return "DELETE FROM `event_extra_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventExtraInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Holds one compiled statement that is reused across calls; deleteByEventId acquires it before
    // use and releases it afterwards.
    this.deleteByEventStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_extra_info WHERE event_primary_key_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<EventExtraInfo> rows) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If any row fails, for example on a conflicting id under OR ABORT, the exception skips
      // setTransactionSuccessful, so endTransaction rolls back the entire list.
      insertionAdapter.insert(rows);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<EventExtraInfo> rows) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the DELETE once per element; a row whose id matches nothing deletes zero rows without
      // failing.
      deletionAdapter.handleMultiple(rows);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByEventId(final long eventId) {
    database.assertNotSuspendingTransaction();
    // Acquired before binding; the release in the finally block returns it even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = deleteByEventStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, eventId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByEventStatement.release(_stmt);
    }
  }

  @Override
  public List<EventExtraInfo> findByEventId(final long eventId) {
    final String _sql = "SELECT * FROM event_extra_info WHERE event_primary_key_id=?";
    // Takes a pooled query sized for one bound argument; release in the finally block returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws instead
      // of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventPrimaryKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_primary_key_id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Sized from the row count; an event with no rows yields an empty list, not null.
      final List<EventExtraInfo> _result = new ArrayList<EventExtraInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final long _tmpEventPrimaryKeyId;
        _tmpEventPrimaryKeyId = _cursor.getLong(_cursorIndexOfEventPrimaryKeyId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final EventExtraInfo _item;
        // The constructor takes only event id, key and value, so the row id is read separately and
        // set afterwards.
        _item = new EventExtraInfo(_tmpEventPrimaryKeyId,_tmpKey,_tmpValue);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Always returns an empty list.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
