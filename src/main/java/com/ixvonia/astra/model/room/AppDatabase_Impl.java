package com.ixvonia.astra.model.room;

import a1.e_2;
import a1.h_2;
import a1.i_2;

import android.content.Context;

import persistence.DailyPredictionDao;
import persistence.DailyPredictionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Creates the DailyPrediction table, checks an existing file's columns against the ones declared
 * here, and hands out one shared DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile DailyPredictionDao dailyPredictionDao;

    @Override
    public e_2 f() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // DailyPrediction is the only table listed, with no shadow tables or views.
        return new e_2(this, shadowTablesMap, viewTables, "DailyPrediction");
    }

    @Override
    public d1.b_2 g(a1.a_2 configuration) {
        i_2 _openCallback = new i_2(configuration, new i_2.a_2(1) {
            @Override
            public void a(d1.a_2 _db) {
                e1.a_2 _db2 = (e1.a_2)_db;
                // IF NOT EXISTS lets this run against a file that already has the tables.
                _db2.o.execSQL("CREATE TABLE IF NOT EXISTS `DailyPrediction` (`value` TEXT NOT NULL, `date` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `creationDate` TEXT)");
                _db2.o.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash passed to the i_2 constructor
                // below. Change both together with any schema edit.
                _db2.o.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f10b8d89130fd353e478fc9db27ef1d4')");
            }

            @Override
            public void b(d1.a_2 _db) {
                ((e1.a_2) _db).o.execSQL("DROP TABLE IF EXISTS `DailyPrediction`");
                List<h_2.b_2> _callbacks = AppDatabase_Impl.this.g;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void c(d1.a_2 _db) {
                List<h_2.b_2> _callbacks = AppDatabase_Impl.this.g;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void d(d1.a_2 _db) {
                // The handle is stored before j and the callbacks run, so it is already set while
                // they execute.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.j(_db);
                List<h_2.b_2> _callbacks = AppDatabase_Impl.this.g;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        _callbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(d1.a_2 _db) {
            }

            @Override
            public void f(d1.a_2 _db) {
                c1.b_2.a(_db);
            }

            @Override
            public i_2.b_2 g(d1.a_2 _db) {
                // Must agree with the CREATE TABLE in a. The true flags sit on the NOT NULL
                // columns, and the 1 only on the primary key id.
                HashMap<String, c1.c_2.a_2> _columnsDailyPrediction = new HashMap<String, c1.c_2.a_2>(4);
                _columnsDailyPrediction.put("value", new c1.c_2.a_2("value", "TEXT", true, 0, null, 1));
                _columnsDailyPrediction.put("date", new c1.c_2.a_2("date", "TEXT", true, 0, null, 1));
                _columnsDailyPrediction.put("id", new c1.c_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsDailyPrediction.put("creationDate", new c1.c_2.a_2("creationDate", "TEXT", false, 0, null, 1));
                HashSet<c1.c_2.b_2> _foreignKeysDailyPrediction = new HashSet<c1.c_2.b_2>(0);
                HashSet<c1.c_2.d_2> _indicesDailyPrediction = new HashSet<c1.c_2.d_2>(0);
                c1.c_2 _infoDailyPrediction = new c1.c_2("DailyPrediction", _columnsDailyPrediction, _foreignKeysDailyPrediction, _indicesDailyPrediction);
                c1.c_2 _existingDailyPrediction = c1.c_2.a(_db, "DailyPrediction");
                // Any difference returns false, with both the expected and the found description
                // in the message.
                if (!_infoDailyPrediction.equals(_existingDailyPrediction)) {
                    return new i_2.b_2(false, "DailyPrediction(com.ixvonia.astra.model.pojo.DailyPrediction).\n"
                            + " Expected:\n" + _infoDailyPrediction + "\n"
                            + " Found:\n" + _existingDailyPrediction);
                }
                return new i_2.b_2(true, null);
            }
        }, "f10b8d89130fd353e478fc9db27ef1d4", "bd20454486e6b4d54b3e2dddda3f8fba");

        Context context = configuration.b;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        d1.b_2.b_3 _config = new d1.b_2.b_3(context, configuration.c, _openCallback, false);
        return configuration.a.a(_config);
    }

    @Override
    public DailyPredictionDao getDao() {
        // The volatile field lets the unlocked read see a fully built DAO. The second check under
        // the lock keeps racing callers from creating two.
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
}
