package com.ixvonia.astra.model.impl;

import com.ixvonia.astra.model.room.AppDatabase;
import io.reactivex.rxjava3.functions.Action;

/**
 * Calls close() on the database given at construction each time it runs.
 */
public final class DatabaseCloseTask implements Action {
    public final AppDatabase database;

    @Override
    public final void run() {
        AppDatabase database = this.database;
        database.close();
    }

    public DatabaseCloseTask(AppDatabase database) {
        this.database = database;
    }
}
