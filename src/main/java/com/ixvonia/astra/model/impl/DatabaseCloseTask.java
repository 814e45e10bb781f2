package com.ixvonia.astra.model.impl;

import com.ixvonia.astra.model.room.AppDatabase;

/**
 * Calls close() on the database given at construction each time it runs.
 */
public final class DatabaseCloseTask implements u8.a_2 {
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
