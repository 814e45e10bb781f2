/*
 * On each alarm it builds one chain: read today's stored prediction on an IO thread, map it to
 * text, switch to the network path on any error, and post the text as a notification. goAsync
 * keeps the broadcast alive after onReceive returns, and doFinally ends it on success or failure.
 * If both paths fail, only a log line is written.
 */
package com.ixvonia.astra.dailynotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import repository.PredictionService
import app.notify.PredictionMapper
import app.notify.ReceiverChainLambda
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.ApiServiceImpl
import com.ixvonia.astra.model.impl.DailyPredictionRepositoryImpl
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.pojo.DailyPrediction
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import repository.UserPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Fired by the daily alarm. It posts today's prediction: the text the daily download stored
 * under today's dd/MM/yyyy key, or, failing that, the text fetched for the saved sign through
 * ReceiverChainLambda and ReceiverLambda. Those steps read apiService as a field.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * One channel id for every daily notification; from Android O the channel must exist
         * before notify is called.
         */
        const val CHANNEL_ID = "daily_prediction"
        /**
         * The id is fixed, so each new post replaces the prediction notification still showing.
         */
        const val NOTIFICATION_ID = 1
    }

    lateinit var apiService: PredictionService
    lateinit var userStore: UserPreferences

    @Suppress("UNCHECKED_CAST")
    override fun onReceive(context: Context, intent: Intent) {
        val appContext = context.applicationContext
        apiService = ApiServiceImpl()
        userStore = DeviceInfoImpl(appContext)
        // Locale.US keeps the digits ASCII whatever the device language, so the key matches the
        // dd/MM/yyyy form the download stored.
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date())
        // doFinally calls finish once the chain ends either way, which releases the broadcast.
        val pendingResult = goAsync()
        // An empty stored result becomes a NoSuchElementException at toSingle. The fallback
        // therefore runs both when nothing was stored and when the read fails.
        DailyPredictionRepositoryImpl(appContext).getPrediction(today)
            .toSingle()
            .map(PredictionMapper.predictionValue as Function<DailyPrediction, String>)
            .onErrorResumeNext(ReceiverChainLambda(this, 0) as Function<Throwable, Single<String>>)
            .subscribeOn(Schedulers.io())
            .doFinally { pendingResult?.finish() }
            .subscribe(
                { text -> showNotification(appContext, text) },
                { error -> Log.e("ASTRO", "No prediction for the notification", error) }
            )
    }

    private fun showNotification(context: Context, text: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists leaves it in place, so this runs on every
        // post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0)
        // BigTextStyle lets the expanded notification show the whole prediction instead of one
        // cut-off line. Tapping it opens the app's launch activity, and auto-cancel then removes
        // it.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}
