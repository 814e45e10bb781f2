/*
 * Saves a new profile and looks up the sun and moon signs from the birth date and coordinates,
 * then finishes the welcome screen or shows a connection error. The sun sign result goes through
 * ResultCallback and the moon sign through SignAddressStep step 1, each mapped to a Completable.
 * loadAddress separately looks up a place's address for SignAddressStep step 0. Every subscription
 * is kept until destroy.
 */
package app.astra.presenter

import com.ixvonia.astra.model.pojo.Location
import contract.WelcomeContract
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import com.ixvonia.astra.model.pojo.Sign
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import repository.LocationRepository
import repository.PredictionService
import repository.UserPreferences
import app.astra.view.WelcomeView
import util.RxDisposable
import java.util.Date

@Suppress("smartcast_impossible")
class WelcomePresenter(
  val repository: PredictionService,
  val preferences: UserPreferences,
  val locations: LocationRepository,
  val welcomeView: WelcomeView
) : WelcomeContract {

  val subscriptions = mutableListOf<Disposable>()

  /** The view, as the address and moon sign step reads it. */
  @JvmField
  val view: WelcomeView = welcomeView

  override fun destroy() {
    RxDisposable.disposeAll(subscriptions)
  }

  override fun saveProfile(birthDate: Date, name: String, location: Location) {
    val birthdayAction = preferences.setBirthday(birthDate)
    val nameAction = preferences.setName(name)
    val locationAction = preferences.setLocation(location)

    val sunSignRetrieved = repository.findSunSign(
      birthDate,
      location.lat,
      location.lon
    ).flatMapCompletable(ResultCallback(this))

    val moonSignRetrieved = repository.findMoonSign(
      birthDate,
      location.lat,
      location.lon
    ).flatMapCompletable(SignAddressStep(this, 1) as Function<Sign, Completable>)

    welcomeView.showProgress()
    // merge subscribes to all five at once, so the saves and lookups run together in no set order;
    // it completes only when all of them complete, and the first error disposes the rest.
    RxDisposable.scheduleCompletable(
      Completable.merge(
        listOf(
          birthdayAction,
          nameAction,
          locationAction,
          sunSignRetrieved,
          moonSignRetrieved
        )
      )
    )
      .subscribe(object : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
          subscriptions.add(d)
        }

        // Any single failure, even a local save, shows the connection error.
        override fun onError(e: Throwable) {
          welcomeView.showConnectionError()
          welcomeView.hideProgress()
          RxDisposable.handleError(e)
        }

        // Reached only when every save and lookup has succeeded.
        override fun onComplete() {
          welcomeView.finishWithResult()
          welcomeView.hideProgress()
        }
      })
  }

  override fun loadAddress(place: Location) {
    welcomeView.showPlaceOfBirthLoading()
    val source = locations.getAddress(place)
    subscriptions += RxDisposable.scheduleSingle(source)
      .subscribe(
        SignAddressStep(this, 0)
      )
  }
}
