/*
 * Shows progress, asks the location repository for the current location and passes the result to
 * ResultCallback, keeping the one subscription that destroy disposes.
 */
package app.astra.presenter

import contract.SelectLocationContract
import io.reactivex.rxjava3.disposables.Disposable
import repository.LocationRepository
import ui.SelectLocationView
import util.RxDisposable

class SelectLocationPresenter(
  val repository: LocationRepository,
  val view: SelectLocationView
) : SelectLocationContract {

  var subscription: Disposable? = null

  override fun destroy() {
    RxDisposable.disposeSingle(subscription)
  }

  override fun start() {
    view.showProgress()
    val location = repository.getCurrentLocation()
    subscription = RxDisposable.scheduleSingle(location).subscribe(
      ResultCallback(this)
    )
  }
}
