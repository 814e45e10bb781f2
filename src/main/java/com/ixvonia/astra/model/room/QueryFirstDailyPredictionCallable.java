package com.ixvonia.astra.model.room;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.ixvonia.astra.model.pojo.DailyPrediction;

import persistence.DailyPredictionDao_Impl;

import java.util.concurrent.Callable;

public class QueryFirstDailyPredictionCallable implements Callable {
    public final DailyPredictionDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public QueryFirstDailyPredictionCallable(DailyPredictionDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() throws Exception {
        // Only the first row is read; with no rows the result is null. The cursor is closed on
        // both paths.
        Cursor _cursor = androidx.room.util.DBUtil.query(dao.db, statement, false, null);
        try {
            DailyPrediction _result = null;
            if (_cursor.moveToFirst()) {
                _result = DailyPredictionDao_Impl.entityFromCursor(dao, _cursor);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * release runs only when this object is garbage collected, not after each call. So the statement
     * stays in use across repeated call invocations.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
