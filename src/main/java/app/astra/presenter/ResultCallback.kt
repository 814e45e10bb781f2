/*
 * Overloaded factories, one per presenter type, build the step that runs when that presenter's
 * background work finishes. Two return RxJava Functions to be chained into a stream: one
 * translates a feature's meaning, the other saves the found sign. The rest return ResultHandlers
 * that receive a value or a thrown error and update the view. nextAlarm turns a stored hour and
 * minute into epoch milliseconds for scheduling. The file-level suppression permits the
 * capitalized function name.
 */
@file:Suppress("FunctionName")

package app.astra.presenter

import com.ixvonia.astra.model.pojo.FeatureItem
import com.ixvonia.astra.model.pojo.Location
import com.ixvonia.astra.model.pojo.Sign
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import functions.ResultHandler
import io.reactivex.rxjava3.functions.Function
import reporting.ErrorReporter
import signs.SignIndex
import java.util.Calendar
import java.util.Date

/*
 * The presenters' ResultCallback(this) steps, one per presenter.
 */

/** Personal day: the feature's meaning, translated to the device language. */
fun ResultCallback(presenter: DayPresenter): Function<FeatureItem, Single<FeatureItem>> =
    Function { feature ->
        presenter.translator.translate(feature.meaning ?: "").map { meaning ->
            feature.meaning = meaning
            // The same FeatureItem is changed and passed on; a null meaning is translated as an
            // empty string.
            feature
        }
    }

/** Profile form: the sun sign found for the birth data is saved. */
fun ResultCallback(presenter: WelcomePresenter): Function<Sign, Completable> =
    Function { sign -> presenter.preferences.saveSign(SignIndex.of(sign.sign)) }

/** Birthplace map: the current place is shown, or the connection error. */
fun ResultCallback(presenter: SelectLocationPresenter): ResultHandler =
    ResultHandler { value, thrown ->
        val location = value as Location?
        val error = thrown as Throwable?
        presenter.view.hideProgress()
        // Progress is hidden first, on both outcomes.
        if (error == null) {
            // On success the location must be non-null, or !! throws.
            presenter.view.onLocationFound(location!!.lat, location.lon)
        } else {
            presenter.view.showConnectionError()
            ErrorReporter.report(error)
        }
    }

/** Settings: the daily notification is turned back on at the stored time. */
fun ResultCallback(presenter: PreferencesPresenter): ResultHandler =
    ResultHandler { value, thrown ->
        val time = value as Pair<*, *>?
        val error = thrown as Throwable?
        if (error == null) {
            // The value must be a Pair of hour and minute Ints; the download is requested before
            // the alarm is scheduled.
            presenter.preferencesView.onDownloadRequested()
            presenter.preferencesView.scheduleNotification(nextAlarm(time!!.first as Int, time.second as Int))
        } else {
            ErrorReporter.report(error)
        }
    }

/** Main screen: the daily download and alarm follow the stored notification settings. */
fun ResultCallback(presenter: StartPresenter): ResultHandler =
    ResultHandler { value, thrown ->
        val settings = value as Pair<*, *>?
        val error = thrown as Throwable?
        if (error == null) {
            // settings is a Pair of the enabled flag and an (hour, minute) Pair.
            if (settings!!.first as Boolean) {
                val time = settings.second as Pair<*, *>
                presenter.startView.startPredictionDownload()
                presenter.startView.onPredictionTimeChanged(nextAlarm(time.first as Int, time.second as Int))
            } else {
                // When disabled, the stored time is cleared and nothing is scheduled.
                presenter.startView.clearNotificationTime()
            }
        } else {
            ErrorReporter.report(error)
        }
        // Runs after either branch, so progress is hidden even after an error.
        presenter.startView.hideProgress()
    }

/**
 * The next time the clock shows hour:minute: today, or tomorrow when that time has passed.
 */
internal fun nextAlarm(hour: Int, minute: Int): Long {
    val calendar = Calendar.getInstance()
    // Only hour and minute change; seconds and milliseconds keep the current time's values.
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    // At 21:00, a request for 08:30 has passed and moves to tomorrow, while one for 22:15 stays
    // today.
    if (Date().after(calendar.time)) {
        // add carries into month and year, so the 31st rolls to the 1st of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
    }
    return calendar.timeInMillis
}
