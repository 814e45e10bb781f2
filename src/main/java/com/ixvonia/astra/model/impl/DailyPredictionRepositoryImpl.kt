/*
 * Saves and reads DailyPrediction rows in the Room database named "Astro" through AppDatabase's
 * DAO. Each call builds its own database instance and closes it once the returned Completable or
 * Maybe terminates, so no database stays open between calls.
 */
package com.ixvonia.astra.model.impl

import android.content.Context
import android.util.Log
import androidx.room.Room
import com.ixvonia.astra.model.pojo.DailyPrediction
import com.ixvonia.astra.model.room.AppDatabase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import repository.DailyPredictionRepository
import java.text.SimpleDateFormat
import java.util.Date

class DailyPredictionRepositoryImpl(
    val context: Context
) : DailyPredictionRepository {

  override fun savePrediction(prediction: String, date: String): Completable {
    val db = Room.databaseBuilder(context, AppDatabase::class.java, "Astro").build()
    val dao = db.getDao()

    Log.i("ASTRO", "Guardando predicción en DB")

    return dao
        .insert(
            DailyPrediction(prediction, date).apply {
              // The creation time is taken when savePrediction is called, not when the insert
              // runs, and is formatted in the default locale's date-time style.
              creationDate = SimpleDateFormat.getDateTimeInstance().format(Date())
            }
        )
        .doAfterTerminate { db.close() }
  }

  override fun getPrediction(date: String): Maybe<DailyPrediction> {
    val db = Room.databaseBuilder(context, AppDatabase::class.java, "Astro").build()

    return db.getDao()
          .findById(date)
          .doAfterTerminate { db.close() }
  }
}
