/*
 * Keeps two daily jobs going. One is a periodic WorkManager request that runs GetPredictionsWorker
 * once a day while a network is connected. The other is an inexact repeating RTC_WAKEUP alarm that
 * broadcasts to NotificationBroadcastReceiver. Setting and cancelling the alarm each build a
 * PendingIntent with request code 0 for the same receiver, and that match is what lets cancelAlarm
 * find the alarm. Scheduling also enables BootReceiver. The public context is read by
 * SettingsFragment to cancel the work under the same unique name.
 */
package app.astrology.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.ixvonia.astra.common.BootReceiver
import com.ixvonia.astra.dailynotification.GetPredictionsWorker
import com.ixvonia.astra.dailynotification.NotificationBroadcastReceiver
import logging.Logger
import java.util.concurrent.TimeUnit

class DailyNotificationScheduler(
    val context: Context
) {
    fun startPredictionDownload() {
        val notificationsWorkRequest =
            PeriodicWorkRequest.Builder(GetPredictionsWorker::class.java, 1, TimeUnit.DAYS).apply {
                setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
            }.build()

        WorkManager
            .getInstance(context.applicationContext)
            .enqueueUniquePeriodicWork("downloadPrediction", ExistingPeriodicWorkPolicy.KEEP, notificationsWorkRequest)

        Log.i("ASTRO", "Prediction Downloader Work Iniciado")
    }

    fun cancelAlarm() {
        val amIntent = Intent(context, NotificationBroadcastReceiver::class.java)
        // FLAG_NO_CREATE returns null when no PendingIntent matches this request code and
        // receiver, meaning scheduleAlarm never set one, so there is nothing to cancel.
        val alarmIntent = PendingIntent.getBroadcast(context, 0, amIntent, PendingIntent.FLAG_NO_CREATE)
        if (alarmIntent != null) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            alarmManager?.cancel(alarmIntent)
        }

        Logger.log("Alarma cancelada")
    }

    fun scheduleAlarm(timeInMillis: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

        val downloaderIntent = Intent(context, NotificationBroadcastReceiver::class.java)
        // Request code 0 and this receiver Intent must stay identical to cancelAlarm's, or the
        // cancel will not match.
        val downloaderPendingIntent =
            PendingIntent.getBroadcast(context, 0, downloaderIntent, 0)

        if (alarmManager != null) {
            // timeInMillis is the first wall-clock trigger, with repeats about a day apart. The
            // system may shift each delivery, and RTC_WAKEUP wakes the device.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                timeInMillis,
                AlarmManager.INTERVAL_DAY,
                downloaderPendingIntent
            )
        }

        // This runs even when no AlarmManager was obtained. DONT_KILL_APP changes the component
        // state without stopping the running app.
        val receiver = ComponentName(context, BootReceiver::class.java)
        context.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
