package app.astra.presenter

import app.callback.CallbackAdapter
import contract.MatchContract
import io.reactivex.rxjava3.disposables.Disposable
import repository.PredictionService
import ui.MatchView
import util.RxDisposable
import java.util.Locale

@Suppress("UnnecessaryVariable")
class ZodiacPresenter(
  val repository: PredictionService,
  val matchView: MatchView
) : MatchContract {

  /**
   * Holds only the most recent match subscription: a new match disposes the earlier one, and
   * onDestroy disposes the last.
   */
  var subscription: Disposable? = null

  /** The view, as the match result handler reads it. */
  val view: MatchView
    get() = matchView

  override fun checkCompatibility(ignoreSunSignId: Int, ignoreMoonSignId: Int) {
    matchView.showProgress()
    val matchZodiac = repository.getMatch(ignoreSunSignId, ignoreMoonSignId)
    RxDisposable.disposeSingle(subscription)
    subscription = RxDisposable.scheduleSingle(matchZodiac).subscribe(CallbackAdapter(this))
  }

  override fun onDestroy() {
    RxDisposable.disposeSingle(subscription)
  }

  /**
   * Maps an English sign name in any case to 1..12, counting from aries. Null or unknown names
   * give -1.
   */
  fun toSignNumber(name: String?): Int {
    // Locale.ROOT keeps lowercasing independent of the device locale.
    val sign = when (name?.lowercase(Locale.ROOT)) {
      "virgo" -> 6
      "cancer" -> 4
      "libra" -> 7
      "taurus" -> 2
      "leo" -> 5
      "gemini" -> 3
      "sagittarius" -> 9
      "pisces" -> 12
      "scorpio" -> 8
      "capricorn" -> 10
      "aquarius" -> 11
      "aries" -> 1
      else -> -1
    }
    return sign
  }

  /** The sign number of an English sign name, as the match result handler calls it. */
  fun getSignId(name: String?): Int = toSignNumber(name)
}
