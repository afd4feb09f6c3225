package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads.EventBasicInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for event_basic_info, the local event queue, in the form Room generates.
 */
public final class EventBasicInfoDao implements BasicInfoDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<EventBasicInfo> insertionAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  public EventBasicInfoDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<EventBasicInfo>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `event_basic_info` (`id`,`event_id`,`time_stamp`,`network_type`,`page_id`,`component_id`,`action_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventBasicInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getEventId());
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getNetworkType());
        stmt.bindString(5, value.getPageId());
        stmt.bindString(6, value.getComponentId());
        stmt.bindString(7, value.getActionId());
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM event_basic_info WHERE id = ?";
      }
    };
  }

  @Override
  public long insert(final EventBasicInfo info) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long id = insertionAdapter.insertAndReturnId(info);
      database.setTransactionSuccessful();
      return id;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<EventBasicInfo> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event_basic_info ORDER BY id", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _eventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _timeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _networkType = CursorUtil.getColumnIndexOrThrow(_cursor, "network_type");
      final int _pageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _componentId = CursorUtil.getColumnIndexOrThrow(_cursor, "component_id");
      final int _actionId = CursorUtil.getColumnIndexOrThrow(_cursor, "action_id");
      final List<EventBasicInfo> _result = new ArrayList<EventBasicInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventBasicInfo _item = new EventBasicInfo(_cursor.getString(_eventId), _cursor.getLong(_timeStamp),
            _cursor.getInt(_networkType), _cursor.getString(_pageId), _cursor.getString(_componentId),
            _cursor.getString(_actionId));
        _item.setId(_cursor.getLong(_id));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSize() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM event_basic_info", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getOldestTimestamp() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MIN(time_stamp) FROM event_basic_info", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(final long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    _stmt.bindLong(1, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
