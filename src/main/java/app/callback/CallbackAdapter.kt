package app.callback

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

import app.astrology.ui.PredictionFragment
import app.fragment.ReviewInfoFragment
import app.astra.presenter.FeaturesPresenter
import app.astra.presenter.PreferencesPresenter
import app.astra.presenter.ZodiacPresenter
import app.notify.PredictionStep
import app.presenter.NotificationPresenter

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard


import com.ixvonia.astra.R
import com.ixvonia.astra.common.BootReceiver
import com.ixvonia.astra.dailynotification.GetPredictionsWorker
import com.ixvonia.astra.dailynotification.NotificationBroadcastReceiver
import com.ixvonia.astra.model.pojo.Compatibility
import com.ixvonia.astra.model.pojo.Location
import com.ixvonia.astra.model.pojo.Prediction
import com.ixvonia.astra.model.pojo.Score
import com.ixvonia.astra.view.impl.MainActivity
import com.ixvonia.astra.view.impl.WelcomeActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.google.android.material.tabs.TabLayoutMediator

import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

import com.google.android.gms.tasks.Continuation
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger

import reporting.ErrorReporter

/**
 * Adapts one captured object to many single-method callback interfaces: each constructor stores a
 * kind code with its argument, and the interface methods with several behaviours switch on that
 * code. kind only chooses between branches inside a method; it does not stop a caller from
 * invoking an interface method that fits another target, in which case the cast of target fails.
 */
class CallbackAdapter private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : BiConsumer<Any?, Any?>,
    Function<Any?, Any?>,
    BiFunction<Any?, Any?, Any?>,
    ActivityResultCallback<ActivityResult>,
    TabLayoutMediator.TabConfigurationStrategy,
    OnCompleteListener<ReviewInfo>,
    SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Function<Any?, Any?>,
    AnalyticsEventLogger,
    Continuation<Any?, Any?> {

    /**
     * Each overload fixes the kind for its argument type: 0 Context, 14 WorkInitializer, 13
     * ClientHealthMetricsStore, 2 GetPredictionsWorker, 6 Prediction, 8 MainActivity and 12
     * WelcomeActivity. Code 15 is not produced by any constructor.
     */
    constructor(context: Context) : this(0, context)

    constructor(initializer: WorkInitializer) : this(14, initializer)

    constructor(store: ClientHealthMetricsStore) : this(13, store)

    constructor(worker: GetPredictionsWorker) : this(2, worker)

    constructor(prediction: Prediction) : this(6, prediction)

    constructor(mainActivity: MainActivity) : this(8, mainActivity)

    constructor(welcomeActivity: WelcomeActivity) : this(12, welcomeActivity)

    constructor(presenter: NotificationPresenter) : this(3, presenter)

    constructor(presenter: ZodiacPresenter) : this(4, presenter)

    constructor(presenter: FeaturesPresenter) : this(5, presenter)

    constructor(presenter: PreferencesPresenter) : this(7, presenter)

    constructor(prediction: String) : this(1, prediction)

    constructor(valuesById: Map<*, *>) : this(16, valuesById)

    constructor(latch: CountDownLatch) : this(18, latch)

    constructor(fragment: ReviewInfoFragment) : this(11, fragment)

    /**
     * Kotlin picks the most specific declared parameter type, so the argument's static type
     * decides whether kind becomes 9, 10 or 11, and therefore which branch of onComplete runs.
     */
    constructor(fragment: Fragment) : this(9, fragment)

    constructor(fragment: PredictionFragment) : this(10, fragment)

    constructor(receiver: AnalyticsDeferredProxy) : this(17, receiver)

    /**
     * Single-argument apply serves kinds 1, 2 and 5. Every other kind reaches the cursor-grouping
     * branch, which expects target to be the map captured as kind 16.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            1 -> {
                // Falls back to the captured prediction on error
                val prediction = target as String
                Single.just(prediction)
            }

            // Looks up predictions for the date and location of the incoming pair, then continues
            // the chain with a PredictionStep built from the same worker and the number 2.
            2 -> {
                val worker = target as GetPredictionsWorker
                val pair = value as Pair<*, *>
                val apiService = worker.apiService
                val location = pair.second as Location
                // pair.first is the date and pair.second is the Location.
                val predictions = apiService.findSunSign(pair.first as Date, location.lat, location.lon)
                val callback = PredictionStep(worker, 2)
                predictions.flatMap(callback as Function<Any, Single<Any>>)
            }

            5 -> {
                val presenter = target as FeaturesPresenter
                val name = value as String
                val date = presenter.date
                // Without a stored date on the presenter this returns null rather than a Single,
                // so the caller must accept a null result.
                if (date != null) presenter.repository.getNumerology(name, date) else null
            }

            else -> {
                // Groups the (string, string) rows of the cursor by their id
                @Suppress("UNCHECKED_CAST")
                val valuesById = target as MutableMap<Long, MutableSet<SQLiteEventStore.Metadata>>
                val cursor = value as Cursor
                // Reads the cursor from its current position to the end and leaves it exhausted.
                // Rows (5, a, x), (5, b, y) and (7, c, z) give two Metadata for key 5 and one for
                // key 7. The mutation of the map is the result; the return value is always null.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var values = valuesById[id]
                    if (values == null) {
                        values = HashSet()
                        valuesById[id] = values
                    }
                    // Column 0 is the key and columns 1 and 2 fill the first two Metadata
                    // arguments. Because the values are kept in a HashSet, duplicate Metadata end
                    // up stored once only if Metadata defines equality.
                    values.add(SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2), null))
                }
                null
            }
        }
    }

    /**
     * Kind 13 returns the loaded client metrics. Every other kind is treated as kind 14, which
     * schedules each active context and returns null.
     */
    override fun execute(): Any? {
        return when (kind) {
            13 -> (target as ClientHealthMetricsStore).loadClientMetrics()

            else -> {
                val initializer = target as WorkInitializer
                for (context in initializer.store.loadActiveContexts()) {
                    // Passes 1 as the second argument for every context, so all contexts are
                    // scheduled the same way.
                    initializer.scheduler.schedule(context, 1)
                }
                null
            }
        }
    }

    /**
     * Reads the proxy's analyticsEventLogger on each call, so events go to whichever logger the
     * proxy holds at that moment.
     */
    override fun logEvent(name: String, bundle: Bundle) {
        (target as AnalyticsDeferredProxy).analyticsEventLogger.logEvent(name, bundle)
    }

    /**
     * Kind 8 forwards the outcome to the main activity's presenter. Any other kind is handled as
     * the welcome screen.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            8 -> {
                val mainActivity = target as MainActivity
                // Any code other than RESULT_OK, including RESULT_CANCELED, is treated as cancelled.
                if (result.resultCode == Activity.RESULT_OK) {
                    mainActivity.getPresenter().start()
                } else {
                    mainActivity.getPresenter().onResultCanceled()
                }
            }

            else -> {
                val welcomeActivity = target as WelcomeActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK result without an Intent makes the !! throw. Missing lat or lon
                    // extras become 0.0, so the stored location can be (0.0, 0.0).
                    val data = result.data!!
                    val lat = data.getDoubleExtra("lat", 0.0)
                    val lon = data.getDoubleExtra("lon", 0.0)
                    val location = Location(lat, lon)
                    welcomeActivity.birthLocation = location
                    welcomeActivity.presenter.loadAddress(location)
                }
            }
        }
    }

    /**
     * Counts the latch down whether the task succeeded or failed, so a waiting thread is released
     * either way. The result is always null.
     */
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment: Fragment = target as Fragment
        // Position 0 gets the today label and every other position the tomorrow label, so a third
        // tab would also read tomorrow.
        tab.text = when (position) {
            0 -> fragment.getString(R.string.today)
            else -> fragment.getString(R.string.tomorrow)
        }
    }

    /**
     * A failed task leaves the fragment field unchanged, so it keeps whatever earlier value it
     * held.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        when (kind) {
            10 -> {
                val fragment = target as PredictionFragment
                if (task.isSuccessful) {
                    fragment.mReviewTask = task
                }
            }

            else -> {
                val fragment = target as ReviewInfoFragment
                if (task.isSuccessful) {
                    fragment.mReviewInfo = task
                }
            }
        }
    }

    /**
     * Two-argument apply ignores kind and always treats target as a Prediction, which it changes
     * in place and returns.
     */
    override fun apply(value: Any?, value1: Any?): Any? {
        // Puts the description and the score texts into the prediction
        val prediction = target as Prediction
        val description = value as String
        val texts = value1 as List<*>
        prediction.description = description
        val size = prediction.scores.size
        val scores = ArrayList<Score>(size)
        // Copies each score with the text at the same index. texts must have at least as many
        // entries as scores, and any extra texts are ignored.
        for (i in 0 until size) {
            scores.add(prediction.scores[i].copy(texts[i] as String))
        }
        prediction.scores = scores.toList()
        return prediction
    }

    /**
     * Receives either a value or an error, and value is read only when error is null. Kinds 0, 3
     * and 4 have their own branches; every other kind is handled as the preferences presenter
     * (kind 7).
     */
    override fun accept(value: Any?, value1: Any?) {
        val error = value1 as Throwable?
        when (kind) {
            0 -> {
                // Schedules the daily notification and keeps the boot receiver enabled
                val context = target as Context
                val pair = value as Pair<*, *>?
                if (error == null) {
                    // pair.first is the enabled flag and pair.second the (hour, minute) pair. On error
                    // or when disabled, nothing is scheduled and nothing is cancelled.
                    if (pair!!.first as Boolean) {
                        val time = pair.second as Pair<*, *>
                        val hour = (time.first as Number).toInt()
                        val minute = (time.second as Number).toInt()
                        // Only the hour and minute are replaced, so the seconds and milliseconds
                        // are those of the current time. Example: at 21:30 with a setting of
                        // 20:15, today's 20:15 has already passed, so the alarm moves to 20:15
                        // tomorrow.
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.HOUR_OF_DAY, hour)
                        calendar.set(Calendar.MINUTE, minute)
                        var alarmDate = calendar.time
                        if (Date().after(alarmDate)) {
                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                            alarmDate = calendar.time
                        }
                        val alarmTime = alarmDate.time
                        // If the alarm service is unavailable, no alarm is set, but the boot
                        // receiver below is still enabled.
                        val manager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                        val broadcast = PendingIntent.getBroadcast(
                            context, 0,
                            Intent(context, NotificationBroadcastReceiver::class.java), 0
                        )
                        // Repeats roughly once a day from the first trigger. Because the
                        // repetition is inexact, the system may deliver it at a different time.
                        manager?.setInexactRepeating(
                            AlarmManager.RTC_WAKEUP, alarmTime, AlarmManager.INTERVAL_DAY, broadcast
                        )
                        // Keeps the boot receiver enabled only on the path where an alarm was
                        // requested. Nothing on this path disables it.
                        val receiver = ComponentName(context, BootReceiver::class.java)
                        context.packageManager.setComponentEnabledSetting(
                            receiver,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
            }

            3 -> {
                val presenter = target as NotificationPresenter
                val settings = value as NotificationPresenter.NotificationSettings?
                if (error == null) {
                    // The pager is set up on every successful load, including when notifications
                    // are disabled.
                    presenter.view.setupPager()
                    if (settings!!.enabled) {
                        presenter.view.startPredictionDownload()
                        val hour = (settings.time.first as Number).toInt()
                        val minute = (settings.time.second as Number).toInt()
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.HOUR_OF_DAY, hour)
                        calendar.set(Calendar.MINUTE, minute)
                        var alarmDate = calendar.time
                        if (Date().after(alarmDate)) {
                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                            alarmDate = calendar.time
                        }
                        // The old alarm is cleared before the new one is set.
                        presenter.view.clearNotificationTime()
                        // The view receives the next trigger time in epoch milliseconds, computed
                        // with the same roll-forward-a-day rule as kind 0.
                        presenter.view.onPredictionTimeChanged(alarmDate.time)
                    }
                } else {
                    // Any error while loading the settings sends the user to the welcome flow
                    // instead of showing an error.
                    presenter.view.openWelcome()
                }
                // Runs after both the success and the error path, so progress is always hidden.
                presenter.view.hideProgress()
            }

            4 -> {
                val presenter = target as ZodiacPresenter
                val compatibility = value as Compatibility?
                if (error == null) {
                    val view = presenter.view
                    val boySign = presenter.getSignId(compatibility!!.boySign)
                    val girlSign = presenter.getSignId(compatibility.girlSign)
                    val score = compatibility.score
                    // A missing score is passed to the view as -1, so the view receives an Int in
                    // every case.
                    view.showCompatibility(boySign, girlSign, score ?: -1)
                } else {
                    presenter.view.showConnectionError()
                    ErrorReporter.report(error)
                }
                presenter.view.hideProgress()
            }

            else -> {
                val presenter = target as PreferencesPresenter
                val time = value as Pair<*, *>?
                if (error == null) {
                    // Only the hour and minute of the current date are replaced, so just the
                    // time-of-day part of the shown Date matters.
                    val calendar = Calendar.getInstance()
                    calendar.set(Calendar.HOUR_OF_DAY, (time!!.first as Number).toInt())
                    calendar.set(Calendar.MINUTE, (time.second as Number).toInt())
                    val view = presenter.view
                    view.showNotificationTime(calendar.time)
                } else {
                    presenter.view.showConnectionError()
                    ErrorReporter.report(error)
                }
            }
        }
    }
}
