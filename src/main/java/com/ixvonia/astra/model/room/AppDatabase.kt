/*
 * Declares the Room database class whose getDao() supplies the DailyPredictionDao.
 */
package com.ixvonia.astra.model.room

import androidx.room.RoomDatabase
import persistence.DailyPredictionDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getDao(): DailyPredictionDao
}
