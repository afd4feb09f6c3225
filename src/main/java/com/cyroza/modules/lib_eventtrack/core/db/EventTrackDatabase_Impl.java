/*
 * Room database implementation behind event tracking, with two tables, event_basic_info and
 * event_extra_info, at schema version 1. Room's base class calls createOpenHelper and
 * createInvalidationTracker during setup. The open helper's delegate creates, drops and validates
 * the tables, and its onOpen stores the database in the inherited mDatabase before any registered
 * callback runs. The inherited mCallbacks list is shared by the create, open and
 * destructive-migration hooks. DAOs are built lazily on first request and cached, while
 * clearAllTables empties both tables, then checkpoints and vacuums the file.
 */
package com.cyroza.modules.lib_eventtrack.core.db;

import dao.BasicInfoDao;
import dao.EventBasicInfoDao;
import app.ads.EventExtraInfoDao;
import app.ads.ExtraInfoDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventTrackDatabase_Impl extends EventTrackDatabase {
  /**
   * Volatile so that the unlocked first read in getEventExtraInfoDao sees a fully constructed DAO
   * published by another thread.
   */
  private volatile ExtraInfoDao extraInfoDao;

  /**
   * Cached basic-info DAO, volatile for the same double-checked locking as the extra-info field.
   */
  private volatile BasicInfoDao basicInfoDao;

  /**
   * The 1 given to the delegate is the schema version used when the file is created or upgraded.
   * The first hash passed after the delegate must equal the one createAllTables writes into
   * room_master_table, and the second is an alternative hash that RoomOpenHelper also accepts.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps creation harmless when a table is already present, and AUTOINCREMENT
        // ids are never reused after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_basic_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL, `network_type` INTEGER NOT NULL, `page_id` TEXT NOT NULL, `component_id` TEXT NOT NULL, `action_id` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_extra_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_primary_key_id` INTEGER NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL)");
        // The master table's single row with id 42 stores the identity hash that Room checks on
        // later opens, so a schema change made without a version bump is detected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97d794b12741c629025de50bc6a350d4')");
      }

      // Drops only the two entity tables, then tells each registered callback that its data was
      // destroyed by a destructive migration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `event_basic_info`");
        _db.execSQL("DROP TABLE IF EXISTS `event_extra_info`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and forwards the event to every registered
      // callback; a null list means none were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker and before the callbacks, so the callbacks
        // see an initialized database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's full-text-search sync triggers before a migration runs; this schema
        // declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each table against the expected layout and stops at the first mismatch, returning
      // false with an expected-versus-found description, which Room treats as a failed migration.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEventBasicInfo = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, declared type, not-null flag, primary-key position (1 for id,
        // 0 for the rest) and default value. For example, a migration that left page_id nullable
        // would fail the equality check below.
        _columnsEventBasicInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventBasicInfo.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventBasicInfo.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventBasicInfo.put("network_type", new TableInfo.Column("network_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventBasicInfo.put("page_id", new TableInfo.Column("page_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventBasicInfo.put("component_id", new TableInfo.Column("component_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventBasicInfo.put("action_id", new TableInfo.Column("action_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventBasicInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventBasicInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventBasicInfo = new TableInfo("event_basic_info", _columnsEventBasicInfo, _foreignKeysEventBasicInfo, _indicesEventBasicInfo);
        // Reads the live table's layout from SQLite so that it can be compared with the expected
        // one.
        final TableInfo _existingEventBasicInfo = TableInfo.read(_db, "event_basic_info");
        if (! _infoEventBasicInfo.equals(_existingEventBasicInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "event_basic_info(com.cyroza.modules.lib_eventtrack.core.db.entity.EventBasicInfo).\n"
                  + " Expected:\n" + _infoEventBasicInfo + "\n"
                  + " Found:\n" + _existingEventBasicInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEventExtraInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsEventExtraInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // event_primary_key_id is a plain INTEGER with no declared foreign key, so the database
        // itself enforces no link to event_basic_info.
        _columnsEventExtraInfo.put("event_primary_key_id", new TableInfo.Column("event_primary_key_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventExtraInfo.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventExtraInfo.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventExtraInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventExtraInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventExtraInfo = new TableInfo("event_extra_info", _columnsEventExtraInfo, _foreignKeysEventExtraInfo, _indicesEventExtraInfo);
        final TableInfo _existingEventExtraInfo = TableInfo.read(_db, "event_extra_info");
        if (! _infoEventExtraInfo.equals(_existingEventExtraInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "event_extra_info(com.cyroza.modules.lib_eventtrack.core.db.entity.EventExtraInfo).\n"
                  + " Expected:\n" + _infoEventExtraInfo + "\n"
                  + " Found:\n" + _existingEventExtraInfo);
        }
        // Both tables matched, so opening continues normally.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "97d794b12741c629025de50bc6a350d4", "cfd4128f5efbdea70ae6b0e1418b7e37");
    // The file name comes from the configuration, and a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the actual helper, so the SQLite implementation can be swapped
    // without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so the tracker watches only the two entity tables for
    // changes to report to observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event_basic_info","event_extra_info");
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls are rejected because the deletes, checkpoint and VACUUM below are
    // disk-heavy.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure in the second rolls back the first.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `event_basic_info`");
      _db.execSQL("DELETE FROM `event_extra_info`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even when a delete throws, and it does so before
      // the checkpoint and VACUUM.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file; the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open, for example when clearAllTables is called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ExtraInfoDao getEventExtraInfoDao() {
    // Once the DAO exists this path avoids locking; the second check inside the lock stops two
    // threads from both creating one.
    if (extraInfoDao != null) {
      return extraInfoDao;
    } else {
      synchronized(this) {
        if(extraInfoDao == null) {
          extraInfoDao = new EventExtraInfoDao(this);
        }
        return extraInfoDao;
      }
    }
  }

  @Override
  public BasicInfoDao getEventBasicInfoDao() {
    // Uses the same double-checked locking as getEventExtraInfoDao, locking on the database object
    // itself.
    if (basicInfoDao != null) {
      return basicInfoDao;
    } else {
      synchronized(this) {
        if(basicInfoDao == null) {
          basicInfoDao = new EventBasicInfoDao(this);
        }
        return basicInfoDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs, so Room can verify
    // that the required converters were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BasicInfoDao.class, EventBasicInfoDao.getDependencies());
    _typeConvertersMap.put(ExtraInfoDao.class, EventExtraInfoDao.getDependencies());
    return _typeConvertersMap;
  }
}
