/*
 * Fetches the playlists from the prediction service and hands them, together with the given sign
 * id, to SignPreferenceTask. The latest subscription is kept so that onDestroy can dispose it.
 */
package app.astra.presenter

import com.ixvonia.astra.model.impl.SignPreferenceTask
import contract.SpotifyContract
import io.reactivex.rxjava3.disposables.Disposable
import repository.PredictionService
import ui.SpotifyView
import util.RxDisposable

class SpotifyPresenter(
  val repository: PredictionService,
  val spotifyView: SpotifyView
) : SpotifyContract {

  var subscription: Disposable? = null

  /** The view, as the playlist result handler reads it. */
  @JvmField
  val view: SpotifyView = spotifyView

  override fun loadTracks(ignoreSunSignId: Int) {
    val spotifyTrack = repository.getPlaylists()
    subscription = RxDisposable.scheduleSingle(spotifyTrack).subscribe(
      SignPreferenceTask(
        ignoreSunSignId,
        this
      )
    )
  }

  override fun onDestroy() {
    subscription?.dispose()
  }
}
