/*
 * Runs a daily page that stays locked behind a rewarded ad. A day other than today shows the lock,
 * while today's date or an unlock starts a load whose chained steps push results to the view. The
 * loaded flag is set only by onUnlocked, and it keeps onAdClosed from locking the page again after
 * an unlock. Every load subscription is kept until onDestroy disposes it.
 */
package app.astra.presenter

import android.text.format.DateUtils
import contract.PersonalDayPresenter
import io.reactivex.rxjava3.disposables.Disposable
import com.ixvonia.astra.model.pojo.FeatureItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import repository.PredictionService
import repository.Translator
import repository.UserPreferences
import app.astra.view.PersonalDayView
import util.RxDisposable
import java.util.Date

@Suppress("smartcast_impossible")
class DayPresenter(
    val repository: PredictionService,
    val preferences: UserPreferences,
    val translator: Translator,
    @JvmField val view: PersonalDayView
) : PersonalDayPresenter {

    @JvmField var loaded = false
    @JvmField var date: Date? = null
    var subscriptions = mutableListOf<Disposable>()

    /**
     * Loads even for a stored day that loadDay had locked.
     */
    override fun onUnlocked() {
        loaded = true
        loadDays()
    }

    override fun requestUnlock() {
        view.showRewardedAd()
    }

    override fun onAdClosed() {
        if (!loaded) {
            view.loadAd()
            view.showProgress()
            view.showLocked()
        }
    }

    override fun onAdFailed() {
        view.showConnectionError()
        view.hideProgress()
    }

    override fun onAdStateChanged() {
        view.hideProgress()
    }

    override fun loadDay(date: Date) {
        this.date = date

        // DateUtils.isToday compares calendar days in the device time zone, so any earlier time
        // today still counts as today and loads at once.
        if (!DateUtils.isToday(date.time)) {
            view.showLocked()
            return
        }

        loadDays()
    }

    /**
     * The name feeds FeatureLoadCallback step 0 and then ResultCallback, and the final result goes to
     * FeatureLoadCallback with code 1. The number tells the two roles apart.
     */
    fun loadDays() {
        val daily = preferences.name
                .flatMap(FeatureLoadCallback(this, 0) as Function<String, Single<FeatureItem>>)
                .flatMap(ResultCallback(this))
        val day = RxDisposable.scheduleSingle(daily).subscribe(FeatureLoadCallback(this, 1))
        subscriptions.add(day)
    }

    override fun onDestroy() {
        RxDisposable.disposeAll(subscriptions)
    }
}
