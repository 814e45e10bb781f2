package com.ixvonia.astra.model.room;

import a1.j_2;

import android.database.Cursor;

import com.ixvonia.astra.model.pojo.DailyPrediction;

import persistence.DailyPredictionDao_Impl;

import java.util.concurrent.Callable;

public class QueryFirstDailyPredictionCallable implements Callable {
    public final DailyPredictionDao_Impl dao;
    public final j_2 statement;

    public QueryFirstDailyPredictionCallable(DailyPredictionDao_Impl dao, j_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() throws Exception {
        // Only the first row is read; with no rows the result is null. The cursor is closed on
        // both paths.
        Cursor _cursor = c1.b_2.b(dao.db, statement, false, null);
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
     * Q runs only when this object is garbage collected, not after each call. So the statement
     * stays in use across repeated call invocations.
     */
    @Override
    public void finalize() {
        statement.Q();
    }
}
