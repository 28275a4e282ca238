/*
 * Defines the Room database that stores words in a single table, Words_tb. createOpenHelper builds
 * a SQLite open helper whose callback does three jobs: it creates the table on first open, checks
 * its columns against the expected schema on version changes, and drops it on destructive
 * migration. onOpen stores the opened connection and starts the invalidation tracker, which
 * watches only Words_tb. clearAllTables empties that table, and wordsDao hands out one shared DAO
 * built lazily on first use.
 */
package com.zaldenia.learnword.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zaldenia.learnword.database.daos.WordsTbDao;
import com.zaldenia.learnword.database.daos.WordsTbDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VocasDatabase_Impl extends VocasDatabase {
  // Written once under the lock in wordsDao; volatile makes the unsynchronized first read see a
  // fully constructed DAO.
  private volatile WordsTbDao _wordsTbDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built for schema version 3. The first hash given to the helper below is the
    // same value written into room_master_table, so a later open can tell whether the stored
    // schema matches this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Text columns may hold null, while cat_id, level_id and ISFavorite are NOT NULL, so an
        // insert must supply them; this column list has to match the one checked in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Words_tb` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Words` TEXT, `Description` TEXT, `Example` TEXT, `cat_id` INTEGER NOT NULL, `level_id` INTEGER NOT NULL, `ISFavorite` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash is kept in one row with id 42; INSERT OR REPLACE overwrites that row
        // rather than adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd924277c3010595ccb688d6cf429b2f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs when a version change has no migration path; the table's rows are lost, and each
        // registered callback is told after the drop.
        db.execSQL("DROP TABLE IF EXISTS `Words_tb`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored and the invalidation tracker set up on it before user callbacks
        // run, so queries made from a callback see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Sync triggers for full-text tables are removed before any migration so they cannot fire
        // while tables are altered.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsWordsTb = new HashMap<String, TableInfo.Column>(7);
        // Arguments are name, type affinity, not-null flag, primary-key position and default
        // value; ID is the only key column, so it alone has position 1 and the rest 0.
        _columnsWordsTb.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordsTb.put("Words", new TableInfo.Column("Words", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordsTb.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordsTb.put("Example", new TableInfo.Column("Example", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordsTb.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordsTb.put("level_id", new TableInfo.Column("level_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordsTb.put("ISFavorite", new TableInfo.Column("ISFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The table has no foreign keys or indices, so both expected sets are empty and any index
        // found in the file makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordsTb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordsTb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordsTb = new TableInfo("Words_tb", _columnsWordsTb, _foreignKeysWordsTb, _indicesWordsTb);
        // The live schema is read from the database file. On a mismatch the result carries both
        // descriptions, and Room refuses to open with that message instead of running queries on a
        // wrong table.
        final TableInfo _existingWordsTb = TableInfo.read(db, "Words_tb");
        if (!_infoWordsTb.equals(_existingWordsTb)) {
          return new RoomOpenHelper.ValidationResult(false, "Words_tb(com.zaldenia.learnword.database.entitys.Words_tb).\n"
                  + " Expected:\n" + _infoWordsTb + "\n"
                  + " Found:\n" + _existingWordsTb);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bd924277c3010595ccb688d6cf429b2f", "5276221861a37f285ae18c5e19dc2ca7");
    // The helper is built from the caller's context, the database name and the callback above,
    // using whatever open-helper factory the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so change notifications cover only writes to
    // Words_tb.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Words_tb");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming can block, so the call is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; endTransaction in the finally block closes it even if
      // the delete throws, and rolls it back when setTransactionSuccessful was not reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Words_tb`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint moves write-ahead log pages into the main file before VACUUM shrinks it.
      // VACUUM cannot run inside a transaction, so it is skipped if the caller still holds an
      // outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is mapped to the type converter classes its implementation reports needing.
    _typeConvertersMap.put(WordsTbDao.class, WordsTbDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so this set and the list below both
    // come back empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public WordsTbDao wordsDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock keeps two racing threads from each building one, so every caller gets
    // the same instance.
    if (_wordsTbDao != null) {
      return _wordsTbDao;
    } else {
      synchronized(this) {
        if(_wordsTbDao == null) {
          _wordsTbDao = new WordsTbDao_Impl(this);
        }
        return _wordsTbDao;
      }
    }
  }
}
