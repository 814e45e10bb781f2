package com.ixvonia.astra.model.impl;

import com.ixvonia.astra.model.room.AppDatabase;
import io.reactivex.rxjava3.functions.Action;

/**
 * Behaves like DatabaseCloseTask: it calls close() on the database given at construction.
 */
public final class DatabaseCloseAltTask implements Action {
    public final AppDatabase database;

    @Override
    public final void run() {
        AppDatabase database = this.database;
        database.close();
    }

    public DatabaseCloseAltTask(AppDatabase database) {
        this.database = database;
    }
}
