/*
 * Loads the stored profile and notification settings for a start screen, showing progress first.
 * start zips birthday, name, location, daily flag and notification time into a StartDTO for
 * CallbackAdapter. loadNotificationSettings zips just the flag and the time into a Pair for
 * ResultCallback. StartDTO also serves as NotificationPresenter.NotificationSettings by exposing
 * the flag and the time as enabled and time. All subscriptions are kept until onDestroy.
 */
package app.astra.presenter

import app.callback.CallbackAdapter
import com.ixvonia.astra.model.pojo.Location
import contract.StartContract
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function5
import app.presenter.NotificationPresenter
import repository.UserPreferences
import ui.StartView
import util.RxDisposable
import java.util.Date

@Suppress("UnnecessaryVariable")
class StartPresenter(
  val preferences: UserPreferences,
  val startView: StartView
) : StartContract, NotificationPresenter {

  val subscriptions = mutableListOf<Disposable>()

  /** The view, as the start result handler reads it. */
  override val view: StartView
    get() = startView

  override fun onResultCanceled() {
    startView.closeView()
  }

  override fun onDestroy() {
    RxDisposable.disposeAll(subscriptions)
  }

  override fun loadNotificationSettings() {
    startView.showProgress()
    // zip waits for both reads; if either fails, the combined Single fails and no Pair is built.
    val prediction = Single.zip(
      preferences.isDailyPredictionEnabled(),
      preferences.getPredictionNotificationTime(),
      BiFunction { dailyPredictionEnabled: Boolean, predictionNotificationTime: Pair<Int, Int> ->
        Pair(dailyPredictionEnabled, predictionNotificationTime)
      }
    )
    subscriptions += RxDisposable.scheduleSingle(prediction).subscribe(ResultCallback(this))
  }

  override fun start() {
    startView.showProgress()
    // All five reads must succeed before one StartDTO is built; any failed read fails the whole
    // Single.
    val startData = Single.zip(
      preferences.getBirthday(),
      preferences.name,
      preferences.getLocation(),
      preferences.isDailyPredictionEnabled(),
      preferences.getPredictionNotificationTime(),
      Function5 { birthday: Date, name: String, location: Location, dailyPredictionEnabled: Boolean, predictionNotificationTime: Pair<Int, Int> ->
        StartDTO(birthday, name, location, dailyPredictionEnabled, predictionNotificationTime)
      }
    )
    subscriptions += RxDisposable.scheduleSingle(startData).subscribe(CallbackAdapter(this))
  }

  /**
   * A data class, so equality compares all five fields.
   */
  data class StartDTO(
    val birthday: Date,
    val name: String,
    val location: Location,
    val dailyPredictionEnabled: Boolean,
    val predictionNotificationTime: Pair<Int, Int>
  ) : NotificationPresenter.NotificationSettings {
    override val enabled: Boolean
      get() = dailyPredictionEnabled
    override val time: Pair<Int, Int>
      get() = predictionNotificationTime
  }
}
