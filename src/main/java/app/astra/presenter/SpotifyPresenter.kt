package app.astra.presenter

import com.ixvonia.astra.model.impl.SignPreferenceTask
import contract.SpotifyContract
import io.reactivex.disposables.Disposable
import repository.PredictionService
import ui.SpotifyView
import util.RxDisposable

class SpotifyPresenter(
  val repository: PredictionService,
  val spotifyView: SpotifyView
) : SpotifyContract {

  var subscription: Disposable? = null

  /**
   * ignoreSunSignId is handed to SignPreferenceTask together with the tracks result.
   */
  fun loadTracks(ignoreSunSignId: Int) {
    val spotifyTrack = repository.getSpotifyTracks()
    subscription = RxDisposable.scheduleSingle(spotifyTrack).subscribe(
      SignPreferenceTask(
        ignoreSunSignId,
        this
      )
    )
  }

  override fun onDestroy() {
    // The ?. skips disposal when loadTracks never ran.
    subscription?.dispose()
  }
}
