/*
 * Runs a prediction page where today's reading loads at once, while tomorrow's or the weekly
 * reading waits for a rewarded-ad unlock. selectDay resets the view, starts the name and
 * sign-selected lookups, and records the chosen date and weekly flag. onUnlocked and onSignSaved
 * reuse those fields to call loadPrediction, which picks the sun or moon sign, builds the request
 * through SignDateMapper and sends the result through PredictionMapper and PredictionFlowStep.
 * Sign reads that fail fall back through those handlers, and the load subscriptions are collected
 * for onDestroy.
 */
package app.astra.presenter

import app.astrology.ui.PercentPredictionAdapter
import android.content.Context
import android.content.Intent
import com.ixvonia.astra.R
import com.ixvonia.astra.model.pojo.Prediction
import contract.PercentPredictionPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import app.notify.SignPredictionHandler
import repository.PredictionService
import repository.Translator
import repository.UserPreferences
import app.astra.view.PredictionView
import ui.ScoreHolder
import io.reactivex.rxjava3.functions.Function
import util.RxDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Suppress("smartcast_impossible")
class PredictionPresenter(
    val repository: PredictionService,
    val preferences: UserPreferences,
    val translator: Translator,
    @JvmField val view: PredictionView
) : PercentPredictionPresenter {

    /** The prediction service, as the flow steps read it. */
    @JvmField
    val service: PredictionService = repository

    val subscriptions = mutableListOf<Disposable>()
    @JvmField var prediction: Prediction? = null
    @JvmField var shareHeader = ""

    /**
     * Stays null until selectDay picks day 0 or 1; the weekly choice leaves it unchanged.
     */
    var predictionDate: Date? = null
    /**
     * Starts true and is overwritten by each selectDay call; true selects the sun sign.
     */
    var notifications: Boolean? = true
    var weekly = false

    /**
     * Set true once onUnlocked starts a load and cleared by the day 1 and weekly choices, so a
     * closed ad locks the page again; day 0 leaves it as it is.
     */
    var loading: Boolean = false
    /**
     * Read by selectDay to choose between sign selection and the lock; this class does not assign
     * it.
     */
    @JvmField var signSelected = false
    @JvmField var signId: Int? = null

    /**
     * Without a chosen day (the weekly choice made first) the request is made for today.
     */
    override fun onUnlocked() {
        loading = true
        loadPrediction(predictionDate ?: Date(), notifications!!, weekly)
    }

    override fun requestUnlock() {
        view.showRewardedAd()
    }

    override fun onAdClosed() {
        if (!loading) {
            view.openRewardedAd()
            view.showProgress()
            view.showLocked()
        }
    }

    /** The ad load ended (loaded or failed): the page stops waiting for it. */
    override fun onAdLoadHandled() = view.hideProgress()

    override fun getItemCount(): Int {
        return prediction?.scores?.size ?: 0
    }

    override fun bindScore(holder: ScoreHolder, position: Int) {
        val item = prediction?.scores?.get(position)
        // Name and percent are each shown only when non-null; the holder must be a
        // PercentPredictionAdapter.PercentViewHolder or the cast throws.
        item?.name?.let { (holder as PercentPredictionAdapter.PercentViewHolder).showCapitalized(it) }
        item?.percent?.let { (holder as PercentPredictionAdapter.PercentViewHolder).showScore(it) }
    }

    override fun openSign(isLocalSign: Boolean, ctx: Context) {
        // True reads the sun sign and false the moon sign, each with its error fallback.
        val source = if (isLocalSign) {
            observeSunSign()
        } else {
            observeMoonSign()
        }
        subscriptions += RxDisposable.scheduleSingle(source).subscribe(
            SignPredictionHandler(this, ctx)
        )
    }

    override fun onSignSaved() {
        view.hideSignSelection()
        view.requestReview()
        RxDisposable.scheduleCompletable(preferences.saveSignSelected()).subscribe()
        // Reloads only after a day has been chosen; before that predictionDate is null and nothing
        // loads.
        if (predictionDate != null && notifications != null) {
            loadPrediction(predictionDate!!, notifications!!, weekly)
        }
    }

    override fun onSpeechClick() {
        if (prediction?.description != null) {
            view.speakText(prediction!!.description!!)
        }
    }

    override fun onAdFailed() {
        view.showConnectionError()
        view.hideProgress()
    }

    override fun onSpotifyClick() {
        // Passes -1 when signId is null.
        view.showSpotifyPopup(signId ?: -1)
    }

    override fun selectDay(withNotifications: Boolean, day: Int) {
        notifications = withNotifications

        view.hideDescription()
        view.hidePercents()
        view.hideSpeechButton()
        view.openRewardedAd()
        view.showProgress()

        // These two lookups start before the day branch below and report through PredictionMapper
        // step 1 and PredictionFlowStep step 1.
        this.subscriptions.add(
            preferences
                .name
                .subscribe(PredictionMapper(this, 1))
        )

        subscriptions += preferences
            .isSignSelected()
            .subscribe(
                PredictionFlowStep(
                    this,
                    1
                )
            )

        when (day) {
            // Today loads straight away with no unlock.
            0 -> {
                predictionDate = Date()
                weekly = false
                loadPrediction(Date(), withNotifications, false)
            }
            // The calendar moves one day past now, rolling over the end of a month or year as
            // needed, and the page then waits for sign selection or an unlock.
            1 -> {
                weekly = false
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                predictionDate = calendar.time
                loading = false
                if (!signSelected) {
                    view.showSignSelection()
                    view.openRewardedAd()
                } else {
                    view.showLocked()
                }
            }
            else -> {
                weekly = true
                loading = false
                if (!signSelected) {
                    view.showSignSelection()
                    view.openRewardedAd()
                } else {
                    view.showLocked()
                }
            }
        }
    }

    override fun share(ctx: Context) {
        // Weekly shares use a fixed label. Daily shares format predictionDate, or today before a
        // day is chosen, with the default date format.
        val horoscopeShareTitle =
            if (weekly) ctx.getString(R.string.weekly) else SimpleDateFormat.getDateInstance()
                .format(predictionDate ?: Date())
        // Example: a weekly share with header H gives H, a newline, the weekly label, a blank line
        // and then the description, or nothing after the blank line when no prediction is loaded.
        val shareText =
            shareHeader + '\n' + horoscopeShareTitle + "\n\n" + (prediction?.description ?: "")

        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, shareText).type = "text/plain"
        ctx.startActivity(
            Intent.createChooser(
                share,
                ctx.getString(R.string.app_name)
            )
        )
    }

    fun observeMoonSign(): Single<Int> {
        // A failed read is replaced by the Single that PredictionFlowStep step 2 returns.
        return preferences.getMoonSign()
            .onErrorResumeNext(PredictionFlowStep(this, 2) as Function<Throwable, Single<Int>>)
    }

    fun observeSunSign(): Single<Int> {
        // A failed read is replaced by the Single that PredictionMapper step 2 returns.
        return preferences.getSunSign()
            .onErrorResumeNext(
                PredictionMapper(
                    this,
                    2
                ) as Function<Throwable, Single<Int>>
            )
    }

    fun loadPrediction(date: Date, notifications: Boolean, weekly: Boolean) {
        // True picks the sun sign and false the moon sign, and SignDateMapper records which one with 0
        // or 1.
        val predictionRequest = if (notifications) {
            observeSunSign().flatMap(
                SignDateMapper(
                    weekly,
                    this,
                    date,
                    0
                ) as Function<Int, Single<Prediction>>
            )
        } else {
            observeMoonSign().flatMap(
                SignDateMapper(
                    weekly,
                    this,
                    date,
                    1
                ) as Function<Int, Single<Prediction>>
            )
        }
        // The result goes through PredictionMapper step 0 and then PredictionFlowStep step 0. The
        // integer selects each handler's role.
        subscriptions += RxDisposable.scheduleSingle(
            predictionRequest.flatMap(
                PredictionMapper(
                    this,
                    0
                ) as Function<Prediction, Single<Prediction>>
            )
        ).subscribe(
            PredictionFlowStep(
                this,
                0
            )
        )
    }

    override fun onDestroy() {
        RxDisposable.disposeAll(subscriptions)
    }
}
