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
        // h sits in finally so it runs even if e or m throws. If e throws, m is skipped.
        dao.db.c();
        try {
            dao.insertionAdapter.e(prediction);
            dao.db.m();
        } finally {
            dao.db.h();
        }

        return null;
    }
};
