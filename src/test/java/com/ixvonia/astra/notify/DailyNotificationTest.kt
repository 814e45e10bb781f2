/*
 * Checks the daily prediction flow under Robolectric. It covers the scheduler's unique periodic
 * download and repeating alarm, the download worker run directly, the alarm broadcast that posts a
 * notification, and the boot receiver re-arming the alarm. Every test starts a local ApiServer and
 * points the app at it, installs a test WorkManager, and stores the birth date and location the
 * sign is worked out from. tearDown removes the WorkManager delegate and stops the server.
 * Database access, and the worker itself, go through offMain because Room refuses the main thread.
 */
package com.ixvonia.astra.notify

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.astrology.ui.DailyNotificationScheduler
import com.ixvonia.astra.R
import com.ixvonia.astra.common.BootReceiver
import com.ixvonia.astra.dailynotification.GetPredictionsWorker
import com.ixvonia.astra.dailynotification.NotificationBroadcastReceiver
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.pojo.Location
import com.ixvonia.astra.model.room.AppDatabase
import com.ixvonia.astra.useTestWorkManager
import com.ixvonia.astra.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor

/** The scheduler, the daily download worker, the alarm's notification and the boot re-arm. */
@RunWith(RobolectricTestRunner::class)
class DailyNotificationTest {
    /**
     * Started in setUp and stopped in tearDown; a test may stop it sooner so that any network
     * request fails.
     */
    private lateinit var server: ApiServer
    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use re-reads the shadow of the current AlarmManager instead of keeping
     * one from construction.
     */
    private val alarms get() = shadowOf(ctx.getSystemService(AlarmManager::class.java))
    /**
     * Day key the stored predictions are looked up by, in dd/MM/yyyy with US digits, so the key
     * stays the same when a test switches the default locale to Spanish.
     */
    private val today = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date())
    /**
     * Runs each task inline on the calling thread, so the worker's executors finish their work
     * before doWork returns.
     */
    private val direct = Executor { it.run() }

    @Before
    fun setUp() {
        server = ApiServer.start()
        server.pointAppHere()
        // Installs the test WorkManager; tearDown clears it again with setDelegate(null).
        useTestWorkManager(ctx)
        val prefs = DeviceInfoImpl(ctx)
        // blockingAwait waits for each save, so the profile is complete before any test body runs.
        prefs.setBirthday(Date(478_629_900_000L) /* 2 March 1985: Pisces */).blockingAwait()
        prefs.setLocation(Location(40.4168, -3.7038)).blockingAwait()
    }

    @After
    fun tearDown() {
        // Drops the test WorkManager so the next test installs a fresh one.
        WorkManagerImpl.setDelegate(null)
        server.stop()
    }

    /** Room refuses the main thread, so database work runs on its own thread, as WorkManager's does. */
    private fun <T> offMain(block: () -> T): T {
        // Written by the helper thread; join() below makes that write visible here before it is
        // read.
        var result: Result<T>? = null
        // runCatching catches a throw on the helper thread so getOrThrow rethrows it on the test
        // thread and fails the test.
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    private fun <T> withDao(block: (persistence.DailyPredictionDao) -> T): T = offMain {
        // Opens the database named "Astro" for each call and closes it in finally, even when the
        // block throws, so no handle outlives the call.
        val db = Room.databaseBuilder(ctx, AppDatabase::class.java, "Astro").build()
        try { block(db.getDao()) } finally { db.close() }
    }

    /**
     * The text stored under today's key, or null when no row exists for today.
     */
    private fun storedToday(): String? = withDao { it.findById(today).blockingGet()?.value }

    private fun runWorker(): ListenableWorker.Result = offMain {
        // Parameters for one direct run: a random id, no input data, no tags, run attempt and
        // generation 0, and the inline executor for both background and task work. The two updater
        // lambdas hand back futures that are never set.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            direct, WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        // doWork is called straight on the helper thread, skipping WorkManager's scheduling and
        // constraints, so its Result comes back synchronously.
        GetPredictionsWorker(ctx, params).doWork()
    }

    /**
     * Text of the one posted notification; null when none is posted, and also when more than one
     * is.
     */
    private fun postedText(): String? =
        shadowOf(ctx.getSystemService(NotificationManager::class.java)).allNotifications.singleOrNull()
            ?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test
    fun schedulerKeepsOneDailyDownloadAndArmsTheRepeatingAlarm() {
        val scheduler = DailyNotificationScheduler(ctx)
        // Called twice: single() below fails unless repeated calls leave one entry under the
        // unique name "downloadPrediction".
        scheduler.startPredictionDownload()
        scheduler.startPredictionDownload()
        val info = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("downloadPrediction").get().single()
        // The WorkSpec is read from WorkManager's own database to check the worker class, the
        // period and the network constraint.
        val spec = WorkManagerImpl.getInstance(ctx).workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!
        assertEquals(GetPredictionsWorker::class.java.name, spec.workerClassName)
        // 24 × 3,600,000 ms = 86,400,000 ms, a one-day period.
        assertEquals(24 * 3_600_000L, spec.intervalDuration)
        assertEquals(NetworkType.CONNECTED, spec.constraints.requiredNetworkType)

        val boot = ComponentName(ctx, BootReceiver::class.java)
        // Before any alarm, the boot receiver is in its manifest default state; scheduling an
        // alarm enables it, as checked after scheduleAlarm.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, ctx.packageManager.getComponentEnabledSetting(boot))
        // One hour ahead, so the trigger lies in the future and the alarm is stored as given.
        val at = System.currentTimeMillis() + 3_600_000L
        scheduler.scheduleAlarm(at)
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(at, alarm.triggerAtTime)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // The alarm's PendingIntent carries an intent aimed at the notification receiver.
        assertEquals(NotificationBroadcastReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, ctx.packageManager.getComponentEnabledSetting(boot))

        scheduler.cancelAlarm()
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun workerOnAMissWorksOutTheSignFetchesTranslatesAndStoresTodaysText() {
        val locale = Locale.getDefault()
        // With a Spanish default locale, the translated text gets the "[es] " prefix checked
        // below. The finally block restores the locale even when the worker throws.
        Locale.setDefault(Locale("es", "ES"))
        try {
            assertEquals(ListenableWorker.Result.success(), runWorker())
        } finally {
            Locale.setDefault(locale)
        }
        // No sign was saved: it is worked out from the birth date and place and kept.
        assertEquals(12, DeviceInfoImpl(ctx).getSunSign().blockingGet())
        val stored = storedToday()!!
        // The stored text doubles as the assertion message, so a mismatch shows what was saved.
        assertTrue(stored, stored.startsWith("[es] ") && "Pisces (sun)" in stored)
    }

    @Test
    fun workerOnAHitKeepsTheStoredTextWithoutTheNetwork() {
        withDao {
            // insertPrediction takes the text, then the day key; the row for another day must not
            // count as today's.
            it.insertPrediction("An older day's", "01/01/2000").blockingAwait()
            it.insertPrediction("Stored for today", today).blockingAwait()
        }
        // With the server stopped, any fetch would fail, so success plus the unchanged text shows
        // that no request was made.
        server.stop()
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals("Stored for today", storedToday())
    }

    @Test
    fun alarmPostsTodaysStoredTextOrElseFetchesIt() {
        val scheduler = DailyNotificationScheduler(ctx)
        // Scheduled for now; the test fires the broadcast by hand below instead of waiting for the
        // clock.
        scheduler.scheduleAlarm(System.currentTimeMillis())

        // Nothing stored yet: the day's text is fetched for the sign, which is worked out and kept.
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        // The receiver finishes after send() returns, so waitFor polls until a notification has
        // been posted.
        assertTrue(waitFor { postedText() != null })
        assertTrue(postedText()!!, "Pisces (sun)" in postedText()!!)
        assertEquals(12, DeviceInfoImpl(ctx).getSavedSign().blockingGet())

        // Today's text is now stored, so the second firing must post exactly this text instead of
        // fetching.
        withDao { it.insertPrediction("The stars say hello", today).blockingAwait() }
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        assertTrue(waitFor { postedText() == "The stars say hello" })
        val manager = ctx.getSystemService(NotificationManager::class.java)
        // The posted notification names a channel that exists on the manager.
        assertNotNull(manager.getNotificationChannel(shadowOf(manager).allNotifications.single().channelId))
    }

    @Test
    fun bootReArmsTheAlarmOnlyWhenTheSwitchIsOn() {
        // Stores 8:20, the time the boot receiver must re-arm at.
        DeviceInfoImpl(ctx).setPredictionNotificationTime(8, 20).blockingAwait()
        // Scheduling once enables the boot receiver (as the first test shows), so the boot
        // broadcast reaches it; the cancel that follows leaves no alarm.
        DailyNotificationScheduler(ctx).scheduleAlarm(0L)
        DailyNotificationScheduler(ctx).cancelAlarm() // a reboot forgets every alarm

        val switch = ctx.getString(R.string.getDailyPredictionsPreferenceKey)
        // commit() writes synchronously, so the receiver already reads the switch as off.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(switch, false).commit()
        ctx.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Delivers the queued broadcast on the main looper before checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(alarms.scheduledAlarms.isEmpty())

        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(switch, true).commit()
        ctx.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // The trigger time goes into a Calendar so its local hour and minute can be compared.
        val fires = Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.single().triggerAtTime }
        assertEquals(8 to 20, fires[Calendar.HOUR_OF_DAY] to fires[Calendar.MINUTE])
        // The next 8:20 must fall within the coming day, 0 to 86,400,000 ms ahead.
        assertTrue(fires.timeInMillis - System.currentTimeMillis() in 0..24 * 3_600_000L)
        assertEquals(NotificationBroadcastReceiver::class.java.name,
            shadowOf(alarms.scheduledAlarms.single().operation).savedIntent.component!!.className)
    }
}
