/*
 * Implements the Room database for a single DailyPrediction table. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates that table at schema version 1 and
 * forwards open events to registered callbacks. createInvalidationTracker watches the same table
 * so observers learn of changes. getDao lazily builds one shared DAO bound to this database, and
 * clearAllTables empties the table and then compacts the file. The CREATE statement, the column
 * list in onValidateSchema and the identity hash must agree with one another.
 */
package com.ixvonia.astra.model.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import persistence.DailyPredictionDao;
import persistence.DailyPredictionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked first read in getDao sees a DAO fully built by another thread.
     */
    public volatile DailyPredictionDao dailyPredictionDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow or view tables exist, so only the DailyPrediction table is tracked.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "DailyPrediction");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version; Room stores the first trailing hash in room_master_table and
        // compares it on open to detect a changed schema, and the second is checked against older
        // stored hashes.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                SupportSQLiteDatabase _db2 = _db;
                // id is nullable with AUTOINCREMENT, so an insert with no id gets the next rowid;
                // value and date are required, and creationDate may be null.
                _db2.execSQL("CREATE TABLE IF NOT EXISTS `DailyPrediction` (`value` TEXT NOT NULL, `date` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `creationDate` TEXT)");
                _db2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash passed to the RoomOpenHelper constructor
                // below. Change both together with any schema edit.
                _db2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f10b8d89130fd353e478fc9db27ef1d4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `DailyPrediction`");
                // Callbacks are only touched with getClass here, so none of their methods run when
                // tables are dropped.
                List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database must be stored before the tracker is initialised and before
                // callbacks run, as both may use it.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Each registered callback gets onOpen in list order.
                        _callbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears any FTS sync triggers before a migration alters tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, not-null flag, primary-key position, default
                // value and creation source; id is key position 1 and allows null, matching the
                // CREATE statement.
                HashMap<String, TableInfo.Column> _columnsDailyPrediction = new HashMap<String, TableInfo.Column>(4);
                _columnsDailyPrediction.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                _columnsDailyPrediction.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                _columnsDailyPrediction.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsDailyPrediction.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDailyPrediction = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesDailyPrediction = new HashSet<TableInfo.Index>(0);
                TableInfo _infoDailyPrediction = new TableInfo("DailyPrediction", _columnsDailyPrediction, _foreignKeysDailyPrediction, _indicesDailyPrediction);
                // The live table's description is read and compared as a whole, so a difference in
                // column type, nullability or key fails validation.
                TableInfo _existingDailyPrediction = TableInfo.read(_db, "DailyPrediction");
                if (!_infoDailyPrediction.equals(_existingDailyPrediction)) {
                    // A false result carries the expected and found descriptions, so a failed
                    // check shows what differs.
                    return new RoomOpenHelper.ValidationResult(false, "DailyPrediction(com.ixvonia.astra.model.pojo.DailyPrediction).\n"
                            + " Expected:\n" + _infoDailyPrediction + "\n"
                            + " Found:\n" + _existingDailyPrediction);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f10b8d89130fd353e478fc9db27ef1d4", "bd20454486e6b4d54b3e2dddda3f8fba");

        Context context = configuration.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags are the no-backup-directory and data-loss-on-recovery options; a
        // null configuration name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration _config = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, _openCallback, false, false);
        return configuration.sqliteOpenHelperFactory.create(_config);
    }

    @Override
    public DailyPredictionDao getDao() {
        // Double-checked locking: the common path reads without a lock, and the second check under
        // the lock keeps two threads from building separate DAOs.
        if (dailyPredictionDao != null) {
            return dailyPredictionDao;
        } else {
            synchronized(this) {
                if(dailyPredictionDao == null) {
                    dailyPredictionDao = new DailyPredictionDao_Impl(this);
                }
                return dailyPredictionDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DailyPrediction`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run after the transaction ends, even if DELETE threw;
            // VACUUM is skipped while an outer transaction is open because SQLite refuses it
            // inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
