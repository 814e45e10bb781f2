/*
 * Runs as a WorkManager Worker on a background thread. doWork opens the Room database, fills the
 * three lateinit members and then blocks on the prediction chain, returning its Result. Any
 * exception, including a value from the chain that is not a Result, becomes Result.failure(). The
 * database is closed however doWork ends.
 */
package com.ixvonia.astra.dailynotification

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.work.Worker
import androidx.work.WorkerParameters
import repository.PredictionService
import persistence.DailyPredictionDao
import repository.Translator
import app.notify.PredictionStep
import com.ixvonia.astra.model.impl.ApiServiceImpl
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.impl.TextTranslatorImpl
import com.ixvonia.astra.model.room.AppDatabase
import io.reactivex.rxjava3.core.Single
import repository.UserPreferences
import java.util.Date

/**
 * The daily download enqueued by DailyNotificationScheduler. Its work is the Single that
 * PredictionStep type 0 builds for today: the cached text is kept, or the day's text is fetched,
 * translated and stored. The steps read the members below as fields, so they are lateinit.
 */
class GetPredictionsWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    /**
     * These must be assigned before PredictionStep is built, because reading a lateinit before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var apiService: PredictionService
    lateinit var dailyPredictions: DailyPredictionDao
    lateinit var translator: Translator

    val repository: UserPreferences = DeviceInfoImpl(applicationContext)

    override fun doWork(): Result {
        val database = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "Astro").build()
        apiService = ApiServiceImpl()
        dailyPredictions = database.getDao()
        translator = TextTranslatorImpl()
        return try {
            // The worker runs on its own thread, so it waits here for the chain to end.
            val work = PredictionStep(this, 0).apply(Date()) as Single<*>
            // blockingGet rethrows the chain's error into the catch. The cast throws
            // ClassCastException if the chain emits anything other than a Result.
            work.blockingGet() as Result
        } catch (e: Exception) {
            Log.e("ASTRO", "Prediction download failed", e)
            Result.failure()
        } finally {
            database.close()
        }
    }
}
