/*
 * Room's implementation of TestDataBase. It creates rubbish_table with short column names and
 * checks on each open that the table on disk matches the expected schema. It clears the table on
 * request and hands out a single lazily built RubbishDao. The open helper's callback drives
 * creation, validation and open in that order, while the invalidation tracker watches
 * rubbish_table.
 */
package chip.cpu.sys.dao.test;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

public final class TestDataBase_Impl extends TestDataBase {
  /**
   * volatile makes the double-checked locking in getRubbishDao publish the fully built DAO to
   * other threads.
   */
  private volatile RubbishDao daoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here matches the @Database version. The identity hash passed with it is compared
    // against the one stored in room_master_table to detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns are id (auto-increment key), an, pn, gt, fp and rp. All except id are
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rubbish_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `an` TEXT, `pn` TEXT, `gt` TEXT, `fp` TEXT, `rp` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 records the schema's identity hash, so a later open with a different schema hash
        // is detected.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6cc5e8190e4e816d3084744e33fe0c5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called on destructive migration. The table is dropped first and registered callbacks are
        // then notified.
        _db.execSQL("DROP TABLE IF EXISTS `rubbish_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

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
        // The database is stored and the invalidation tracker initialised before user callbacks
        // run, so callbacks see a ready database.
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
        // Removes any FTS sync triggers before migration. This entity has no FTS tables, so there
        // is nothing of its own to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected schema: id is INTEGER, not null, primary-key position 1, while the other
        // five columns are TEXT, nullable and not part of the key.
        final HashMap<String, TableInfo.Column> _columnsRubbishTable = new HashMap<String, TableInfo.Column>(6);
        _columnsRubbishTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRubbishTable.put("an", new TableInfo.Column("an", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRubbishTable.put("pn", new TableInfo.Column("pn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRubbishTable.put("gt", new TableInfo.Column("gt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRubbishTable.put("fp", new TableInfo.Column("fp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRubbishTable.put("rp", new TableInfo.Column("rp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so any index on the existing table fails
        // validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRubbishTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRubbishTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRubbishTable = new TableInfo("rubbish_table", _columnsRubbishTable, _foreignKeysRubbishTable, _indicesRubbishTable);
        final TableInfo _existingRubbishTable = TableInfo.read(_db, "rubbish_table");
        // If the schema does not match, Room refuses to open the database and reports both the
        // expected and the found table description.
        if (! _infoRubbishTable.equals(_existingRubbishTable)) {
          return new RoomOpenHelper.ValidationResult(false, "rubbish_table(chip.cpu.sys.dao.test.TestRubbishInfo).\n"
                  + " Expected:\n" + _infoRubbishTable + "\n"
                  + " Found:\n" + _existingRubbishTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e6cc5e8190e4e816d3084744e33fe0c5", "37a6ab4e3cfd1a48872c03e6564f4929");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, so Room's builder settings decide
    // which SQLite implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views; only rubbish_table is tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rubbish_table");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread even though the builder allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `rubbish_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs a full WAL checkpoint to flush the deletes. VACUUM follows only outside a
      // transaction, because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RubbishDao getRubbishDao() {
    // The fast path skips the lock once the DAO exists, and the second null check inside the lock
    // prevents two threads from each creating one.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new RubbishDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the type converters that RubbishDaoImpl reports it needs, so Room can check
    // that they are supplied.
    _typeConvertersMap.put(RubbishDao.class, RubbishDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
