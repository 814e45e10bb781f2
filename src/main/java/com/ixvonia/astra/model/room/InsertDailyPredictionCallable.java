/*
 * Inserts one DailyPrediction through the DAO's insertion adapter inside a transaction on the
 * DAO's database, so callers learn only whether it threw.
 */
package com.ixvonia.astra.model.room;

import com.ixvonia.astra.model.pojo.DailyPrediction;

import persistence.DailyPredictionDao_Impl;

import java.util.concurrent.Callable;

public class InsertDailyPredictionCallable implements Callable {
    public final DailyPredictionDao_Impl dao;
    public final DailyPrediction prediction;

    public InsertDailyPredictionCallable(DailyPredictionDao_Impl dao, DailyPrediction prediction) {
        this.dao = dao;
        this.prediction = prediction;
    }

    @Override
    public Object call() throws Exception {
        // endTransaction sits in finally so it always runs. If insert throws, the commit is skipped.
        dao.db.beginTransaction();
        try {
            dao.insertionAdapter.insert(prediction);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }

        // No row id is returned; the result is always null.
        return null;
    }
};
