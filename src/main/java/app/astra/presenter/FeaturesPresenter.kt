/*
 * Fills a list of daily feature rows. loadFeatures and onUnlocked each fetch the stored name, map
 * it to a feature list and hand the result to FeaturesResultHandler. bindFeature translates each
 * row's title, description and meaning before showing them. Only today's list loads directly;
 * another day extends the action button instead. Row translations are tracked per holder so that a
 * recycled row keeps only its latest request, and onDestroy disposes both the load subscriptions
 * and the row requests.
 */
package app.astra.presenter

import app.astrology.ui.FeatureAdapter
import app.callback.CallbackAdapter
import com.ixvonia.astra.model.pojo.FeatureItem
import contract.FeaturesContract
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function3
import app.notify.DailyLambda
import io.reactivex.rxjava3.functions.Function
import repository.PredictionService
import repository.Translator
import repository.UserPreferences
import ui.FeatureHolder
import ui.FeaturesView
import util.RxDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("smartcast_impossible")
class FeaturesPresenter(
    @JvmField val repository: PredictionService,
    val preferences: UserPreferences,
    val translator: Translator,
    val view: FeaturesView
) : FeaturesContract {

    var subscriptions = mutableListOf<Disposable>()

    /** The pending translation of each row holder, dropped when the holder is bound again. */
    val rowTranslations = mutableMapOf<FeatureHolder, Disposable>()

    /**
     * Set by onUnlocked; while it is false, closing an ad shows an interstitial and the progress
     * indicator again.
     */
    var loaded = false

    var features: List<FeatureItem>? = null
    var date: Date? = null

    override fun onUnlocked() {
        loaded = true
        // Handler code 1 marks the unlock path, while loadFeatures passes 0.
        val day = preferences.name.flatMap(CallbackAdapter(this) as Function<String, Single<List<FeatureItem>>>)
        val subscribe = RxDisposable.scheduleSingle(day).subscribe(FeaturesResultHandler(this, 1))
        subscriptions.add(subscribe)
    }

    override fun requestUnlock() {
        view.showRewardedAd()
    }

    override fun onAdClosed() {
        if (!loaded) {
            view.showInterstitialAd()
            view.showProgress()
            view.extendFab()
        }
    }

    override fun getItemCount(): Int {
        // Reports zero rows until features is set.
        return features?.size ?: 0
    }

    override fun loadFeatures(date: Date) {
        this.date = date
        // Both dates become day-month-year strings in the default locale, so equal strings mean
        // the same calendar day whatever the time of day.
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())

        if (today != format) {
            view.extendFab()
            return
        }

        val get = preferences.name.flatMap(DailyLambda(this, date) as Function<String, Single<List<FeatureItem>>>)
        val subscribe = RxDisposable.scheduleSingle(get).subscribe(FeaturesResultHandler(this, 0))
        subscriptions.add(subscribe)
    }


    override fun onAdFailed() {
        view.showError()
        view.hideProgress()
    }

    override fun onAdStateChanged() {
        view.hideProgress()
    }

    override fun bindFeature(holder: FeatureHolder, position: Int) {
        // While features is still null, every text falls back to empty and the count to null; the
        // holder must be a FeatureAdapter.FeatureViewHolder or the cast throws.
        val feature = features?.get(position)
        val title = feature?.title ?: ""
        val description = feature?.description ?: ""
        val meaning = feature?.meaning ?: ""
        val count = feature?.number

        with(holder as FeatureAdapter.FeatureViewHolder) {
            this.showLoadingState()
            this.showCount(count)
        }

        val translateName = translator.translate(title)
        val translateDescription = translator.translate(description)
        val translateMeaning = translator.translate(meaning)

        // zip emits one Triple in name, description, meaning order only after all three
        // translations succeed; one failed translation fails the whole call.
        val translationCall = Single.zip(
            translateName,
            translateDescription,
            translateMeaning,
            Function3 { t1: String, t2: String, t3: String -> Triple(t1, t2, t3) }
        )

        val subscribe = RxDisposable.scheduleSingle(translationCall).subscribe(
            FeatureTextHandler(holder, title, description, meaning)
        )
        // A reused holder drops its earlier request, so only the latest item's text reaches it.
        rowTranslations.put(holder, subscribe)?.dispose()
    }

    override fun onDestroy() {
        RxDisposable.disposeAll(subscriptions)
        // Disposes every row request still held in the map.
        rowTranslations.values.forEach { it.dispose() }
    }
}
