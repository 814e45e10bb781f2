/*
 * Edits the notification settings. A new time is saved and then shown, the alarm and download are
 * cancelled and requested again, and a notification is scheduled for the next occurrence of that
 * time. Turning daily predictions on rereads the saved time for ResultCallback, and turning them
 * off cancels the download and the alarm. start reads the saved time for CallbackAdapter, and
 * onDestroy disposes every collected subscription.
 */
package app.astra.presenter

import app.callback.CallbackAdapter
import contract.PreferencesContract
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import repository.UserPreferences
import ui.PreferencesView
import util.RxDisposable
import java.util.Calendar
import java.util.Date

class PreferencesPresenter(
  val preferences: UserPreferences,
  val preferencesView: PreferencesView
) : PreferencesContract {

  val subscriptions = mutableListOf<Disposable>()

  /** The view, as the notification time handler reads it. */
  val view: PreferencesView
    get() = preferencesView

  override fun onNotificationTimeClicked() {
    preferencesView.openWelcome()
  }

  override fun editUserData() {
    preferencesView.openWelcome()
  }

  override fun setNotificationTime(hour: Int, minute: Int) {
    RxDisposable.scheduleCompletable(preferences.setPredictionNotificationTime(hour, minute))
      .subscribe(
        object : CompletableObserver {
          // Runs only after the new time is saved; a failed save goes to onError and nothing is
          // rescheduled.
          override fun onComplete() {
            // Only hour and minute are set, so the calendar keeps today's date and the current
            // seconds.
            val date = Calendar.getInstance()

            date.set(Calendar.HOUR_OF_DAY, hour)
            date.set(Calendar.MINUTE, minute)
            preferencesView.showNotificationTime(date.time)

            var notifyAt: Date = date.time
            val now = Date()
            // Example: saving 07:00 at 09:15 finds that time already past for today and moves it
            // to 07:00 tomorrow, while the view still shows the unshifted time.
            if (now.after(notifyAt)) {
              date.add(Calendar.DAY_OF_MONTH, 1)
              notifyAt = date.time
            }

            preferencesView.cancelAlarm()
            preferencesView.cancelDownload()
            preferencesView.onDownloadRequested()

            preferencesView.scheduleNotification(notifyAt.time)
          }

          override fun onError(e: Throwable) {
            RxDisposable.handleError(e)
          }

          override fun onSubscribe(d: Disposable) {
            subscriptions += d
          }
        }
      )
  }

  override fun onDailyPredictionChanged(newValue: Boolean) {
    if (newValue) {
      subscriptions += RxDisposable.scheduleSingle(
        preferences
          .getPredictionNotificationTime()
      )
        .subscribe(
          ResultCallback(this)
        )
    } else {
      preferencesView.cancelDownload()
      preferencesView.cancelAlarm()
    }
  }

  override fun onDestroy() {
    RxDisposable.disposeAll(subscriptions)
  }

  override fun start() {
    subscriptions += RxDisposable.scheduleSingle(
      preferences
        .getPredictionNotificationTime()
    ).subscribe(
      CallbackAdapter(
        this
      )
    )
  }

  override fun onResume() {
  }
}
