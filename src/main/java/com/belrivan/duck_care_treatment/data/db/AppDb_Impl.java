/*
 * Defines AppDb's SQLite schema and hands out its DAOs. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops and validates the getCartItem and seelater_item tables at schema
 * version 2, and passes lifecycle events to any registered RoomDatabase callbacks.
 * createInvalidationTracker watches the same two tables so that observed queries rerun after
 * writes, and clearAllTables empties both. The DAO getters create each implementation once per
 * database instance and share it with every caller.
 */
package com.belrivan.duck_care_treatment.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.belrivan.duck_care_treatment.data.dao.DuckDao;
import com.belrivan.duck_care_treatment.data.dao.DuckDao_Impl;
import com.belrivan.duck_care_treatment.data.dao.SeeLaterDao;
import com.belrivan.duck_care_treatment.data.dao.SeeLaterDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The database that Room.databaseBuilder loads for AppDb. Its tables are the ones the two DAO
 * implementations read and write: `getCartItem` for the ducks and `seelater_item` for the saved
 * entries, one row per duck.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDb_Impl extends AppDb {
  // Volatile, so a DAO assigned inside the lock is seen fully built by threads that read it
  // without locking; the same holds for the field below.
  private volatile DuckDao _duckDao;

  private volatile SeeLaterDao _seeLaterDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 2 is the schema version written to the file. The identity hash passed below must equal the
    // one stored in createAllTables, because Room compares the two on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `getCartItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `desc` TEXT NOT NULL)");
        // Rows point at a duck through food_id, and the unique index below permits at most one row
        // per food_id, so a second row for the same duck is a conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `seelater_item` (`food_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_seelater_item_food_id` ON `seelater_item` (`food_id`)");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery("5e0ba2b7b8e3f2f41d3b6c1a6e2f8d47"));
      }

      // Drops both tables and notifies callbacks. RoomOpenHelper calls this on a destructive
      // migration and then recreates the tables, so an old file opens empty, which AppDbTest
      // expects of a version-1 file.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `getCartItem`");
        db.execSQL("DROP TABLE IF EXISTS `seelater_item`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both see the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns false with the table, the entity class and
      // both layouts.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsGetCartItem = new HashMap<String, TableInfo.Column>(3);
        // The arguments are name, type, not-null, primary-key position and default. Here id is NOT
        // NULL and first in the key, while 0 marks a column outside the key.
        _columnsGetCartItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGetCartItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGetCartItem.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoGetCartItem = new TableInfo("getCartItem", _columnsGetCartItem, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingGetCartItem = TableInfo.read(db, "getCartItem");
        if (!_infoGetCartItem.equals(_existingGetCartItem)) {
          return new RoomOpenHelper.ValidationResult(false, "getCartItem(com.belrivan.duck_care_treatment.models.Duck).\n"
                  + " Expected:\n" + _infoGetCartItem + "\n"
                  + " Found:\n" + _existingGetCartItem);
        }
        final HashMap<String, TableInfo.Column> _columnsSeelaterItem = new HashMap<String, TableInfo.Column>(3);
        _columnsSeelaterItem.put("food_id", new TableInfo.Column("food_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeelaterItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeelaterItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.Index> _indicesSeelaterItem = new HashSet<TableInfo.Index>(1);
        // Must match the index made in createAllTables, which is unique and ascending on food_id,
        // or validation fails.
        _indicesSeelaterItem.add(new TableInfo.Index("index_seelater_item_food_id", true, Arrays.asList("food_id"), Arrays.asList("ASC")));
        final TableInfo _infoSeelaterItem = new TableInfo("seelater_item", _columnsSeelaterItem, new HashSet<TableInfo.ForeignKey>(0), _indicesSeelaterItem);
        final TableInfo _existingSeelaterItem = TableInfo.read(db, "seelater_item");
        if (!_infoSeelaterItem.equals(_existingSeelaterItem)) {
          return new RoomOpenHelper.ValidationResult(false, "seelater_item(com.belrivan.duck_care_treatment.models.SeeLatertItem).\n"
                  + " Expected:\n" + _infoSeelaterItem + "\n"
                  + " Found:\n" + _existingSeelaterItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5e0ba2b7b8e3f2f41d3b6c1a6e2f8d47");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no FTS shadow tables or views. A write to either table marks it changed, so
    // LiveData queries over that table rerun.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "getCartItem", "seelater_item");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws on the main thread unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `getCartItem`");
      _db.execSQL("DELETE FROM `seelater_item`");
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, rolling back if setTransactionSuccessful was not reached,
      // then checkpoints the WAL. VACUUM is skipped inside an outer transaction, where SQLite
      // refuses it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DuckDao DuckDao() {
    if (_duckDao != null) {
      return _duckDao;
    } else {
      // Double-checked locking: the second null check under the lock makes concurrent first
      // callers share one DuckDao_Impl.
      synchronized(this) {
        if(_duckDao == null) {
          _duckDao = new DuckDao_Impl(this);
        }
        return _duckDao;
      }
    }
  }

  @Override
  public SeeLaterDao seeLaterDao() {
    if (_seeLaterDao != null) {
      return _seeLaterDao;
    } else {
      // Same pattern as DuckDao(), giving one SeeLaterDao_Impl per database instance.
      synchronized(this) {
        if(_seeLaterDao == null) {
          _seeLaterDao = new SeeLaterDao_Impl(this);
        }
        return _seeLaterDao;
      }
    }
  }
}
