/*
 * Shows one zodiac sign's prediction page and passes user actions and lifecycle events to a
 * PercentPredictionPresenter, which answers through the PredictionView methods here that switch
 * views on and off and fill in text. onCreate builds the presenter, the text-to-speech engine and
 * a pending review-flow request. onCreateView creates the bindings, and onViewCreated opens the
 * sign, adds three day tabs and routes every button click to onClick. Because the binding fields
 * are lateinit and set only in onCreateView, view callbacks that touch them must not arrive
 * earlier. Speech runs asynchronously: the engine reports readiness through onInit, and its
 * progress callbacks are moved onto the UI thread. Unlocking goes from the presenter's
 * requestUnlock through the rewarded-ad methods back to presenter.onUnlocked.
 */
package app.astrology.ui

import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.WebChromeClient
import android.widget.PopupWindow
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.astra.presenter.PredictionPresenter
import app.astra.presenter.SpotifyPresenter
import app.ui.binding.DailyResultBinding
import app.ui.binding.ZodiacPagerBinding
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.ApiServiceImpl
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.impl.TextTranslatorImpl
import com.google.android.gms.ads.AdError
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.MobileAds
import app.callback.CallbackAdapter
import com.google.android.gms.ads.rewarded.RewardedAd
import app.astra.view.PredictionView
import contract.PercentPredictionPresenter

import java.util.Locale

class PredictionFragment : Fragment(), PredictionView, View.OnClickListener, OnUserEarnedRewardListener, TextToSpeech.OnInitListener {
    companion object {
        const val INITIAL_TAB = 0
    }

    /**
     * Set in onCreate; reading presenter before then throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: PercentPredictionPresenter
    lateinit var mBinding: ZodiacPagerBinding
    /**
     * The nested predictionPage binding of mBinding, kept so page views can be reached directly.
     */
    lateinit var mBindingPage: DailyResultBinding
    lateinit var reviewManager: ReviewManager
    /**
     * Created in onCreate and shut down in onDestroy; every use goes through ?. and does nothing
     * while it is null.
     */
    var mTextToSpeech: TextToSpeech? = null
    /**
     * requestReview reads this; while it is null, no review flow is launched.
     */
    var mReviewTask: Task<*>? = null
    /**
     * While null, showRewardedAd does nothing.
     */
    var mRewardedAd: RewardedAd? = null
    /**
     * Holds the latest popup so onPause can dismiss it; each showSpotifyPopup replaces it.
     */
    var mSpotifyPopup: PopupWindow? = null

    /**
     * Called because showRewardedAd passes this fragment as the reward listener.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        presenter.onUnlocked()
    }

    override fun showDescription() {
        mBindingPage.description.visibility = View.VISIBLE
    }

    override fun hideDescription() {
        mBindingPage.description.visibility = View.GONE
    }

    /**
     * A dismissed ad reports onAdClosed to the presenter. A failed ad reports onAdFailed.
     */
    var mAdListener: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            presenter.onAdClosed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            presenter.onAdFailed()
        }
    }

    override fun showPercents() {
        mBindingPage.percentsRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Ids outside 1..12 fall back to the Scorpio icon, so 0 or 13 shows icon_scorpio.
     */
    override fun setZodiacIcon(zodiacId: Int) {
        mBinding.zodiacIcon.setImageResource(when (zodiacId) {
            1 -> R.drawable.icon_aries
            2 -> R.drawable.icon_taurus
            3 -> R.drawable.icon_gemini
            4 -> R.drawable.icon_cancer
            5 -> R.drawable.icon_leo
            6 -> R.drawable.icon_virgo
            7 -> R.drawable.icon_libra
            8 -> R.drawable.icon_scorpio
            9 -> R.drawable.icon_sagittarius
            10 -> R.drawable.icon_capricorn
            11 -> R.drawable.icon_aquarius
            12 -> R.drawable.icon_pisces
            else -> R.drawable.icon_scorpio
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets this fragment as its view before any binding exists, so calls back
        // into binding-based methods are only valid after onCreateView.
        mPresenter = PredictionPresenter(ApiServiceImpl(), DeviceInfoImpl(requireContext()), TextTranslatorImpl(), this)
        // The engine initializes asynchronously and reports through onInit; the utterance listener
        // and language are set only there.
        mTextToSpeech = TextToSpeech(requireContext(), this)
        // Falls back to the activity itself if applicationContext is null.
        reviewManager = ReviewManagerFactory.create(requireActivity().applicationContext ?: requireActivity())
        // The review request starts at creation so a ReviewInfo can be ready by the time
        // requestReview is called; the result goes to CallbackAdapter.
        val reviewFlowTask = reviewManager.requestReviewFlow()
        reviewFlowTask.addOnCompleteListener(CallbackAdapter(this))
    }

    override fun hidePercents() {
        mBindingPage.percentsRecyclerView.visibility = View.GONE
    }

    override fun showLocked() {
        // ttsProgressView doubles as the locked indicator; onClick treats a tap on it as an unlock
        // request.
        mBindingPage.ttsProgressView.visibility = View.VISIBLE
    }

    override fun showSpeechButton() {
        mBindingPage.speechButton.visibility = View.VISIBLE
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_prediction, container, false)
        mBindingPage = mBinding.predictionPage
        // Starts hidden; showLocked or a speech tap makes it visible again.
        mBindingPage.ttsProgressView.hide()
        return mBinding.root
    }

    override fun setSignDates(value: String) {
        mBinding.zodiacDate.text = value
    }

    override fun onDestroy() {
        super.onDestroy()
        // stop ends any current utterance before shutdown releases the engine.
        mTextToSpeech?.stop()
        mTextToSpeech?.shutdown()
        presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends playback and closes any open popup, but the engine stays alive
        // until onDestroy.
        mTextToSpeech?.stop()
        mSpotifyPopup?.dismiss()
    }

    override fun setSignName(value: String) {
        mBinding.zodiacName.text = value
    }

    override fun speakText(message: String) {
        // QUEUE_FLUSH drops whatever is playing or queued, so a new message replaces the old one
        // instead of following it.
        mTextToSpeech?.speak(message, TextToSpeech.QUEUE_FLUSH, null, "")
    }

    override fun hideSpeechButton() {
        mBindingPage.speechButton.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The "tab" argument picks the prediction mode passed to the presenter
        val isFirstTab = arguments?.getInt("tab") == 0
        // A null arguments bundle makes the comparison null == 0, which is false; a bundle without
        // "tab" gives getInt's default 0, which is true.
        presenter.openSign(isFirstTab, requireContext())
        val tabLayout = mBinding.tabLayout
        val todayTab = tabLayout.newTab()
        todayTab.setText(getString(R.string.today))
        tabLayout.addTab(todayTab)
        val tomorrowTab = tabLayout.newTab()
        tomorrowTab.setText(getString(R.string.tomorrow))
        tabLayout.addTab(tomorrowTab)
        val weeklyTab = tabLayout.newTab()
        weeklyTab.setText(getString(R.string.weekly))
        tabLayout.addTab(weeklyTab)
        // TabLayout selects the first added tab, so the position here is 0; the listener is added
        // only afterwards, so this call makes the first load.
        presenter.selectDay(isFirstTab, mBinding.tabLayout.selectedTabPosition)
        val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions follow the order the tabs were added: 0 today, 1 tomorrow, 2 weekly.
                // Reselecting the same tab triggers nothing.
                presenter.selectDay(isFirstTab, mBinding.tabLayout.selectedTabPosition)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // All six clickable views share onClick, which dispatches on the view itself.
        mBindingPage.ttsProgressView.setOnClickListener(this)
        mBindingPage.reviewButton.setOnClickListener(this)
        mBindingPage.speechButton.setOnClickListener(this)
        mBinding.spotifyButton.setOnClickListener(this)
        mBindingPage.watchAdButton.setOnClickListener(this)
        mBindingPage.shareButton.setOnClickListener(this)
    }

    override fun hideSignSelection() {
        // The sign-selection state is shown through reviewButton, whose click calls onSignSaved.
        mBindingPage.reviewButton.visibility = View.GONE
    }

    /**
     * If the task or its result is null, the safe-call chain stops and no review flow or
     * completion listener is attached.
     */
    override fun requestReview() {
        (mReviewTask?.result as ReviewInfo?)?.let { reviewManager.launchReviewFlow(requireActivity(), it) }
                ?.addOnCompleteListener(ReviewCompleteListener.INSTANCE)
    }

    override fun showSpotifyPopup(id: Int) {
        // The holder carries the activity, the binding and the presenter that ProgressWebClient,
        // SpotifyPresenter and SpotifyDismissListener all work on.
        val holder = SpotifyPopupHolder(requireActivity())
        holder.binding = DataBindingUtil.inflate(holder.activity.layoutInflater, R.layout.popup_spotify, null, false)
        // Inserts the sign name for id 1..12; any other id inserts an empty name.
        holder.binding.title.text = String.format(holder.activity.getString(R.string.spotify_popup_title),
                when (id) {
                    1 -> holder.activity.getString(R.string.aries)
                    2 -> holder.activity.getString(R.string.taurus)
                    3 -> holder.activity.getString(R.string.gemini)
                    4 -> holder.activity.getString(R.string.cancer)
                    5 -> holder.activity.getString(R.string.leo)
                    6 -> holder.activity.getString(R.string.virgo)
                    7 -> holder.activity.getString(R.string.libra)
                    8 -> holder.activity.getString(R.string.scorpio)
                    9 -> holder.activity.getString(R.string.sagittarius)
                    10 -> holder.activity.getString(R.string.capricorn)
                    11 -> holder.activity.getString(R.string.aquarius)
                    12 -> holder.activity.getString(R.string.pisces)
                    else -> ""
                })
        holder.binding.webView.settings.javaScriptEnabled = true
        holder.binding.webView.webChromeClient = WebChromeClient()
        holder.binding.webView.webViewClient = ProgressWebClient(holder)
        holder.presenter = SpotifyPresenter(ApiServiceImpl(), holder)
        // Track loading starts before the popup is shown; the !! is sound because presenter was
        // assigned on the line before.
        holder.presenter!!.loadTracks(id)
        mSpotifyPopup = PopupWindow(holder.binding.root)
        val size = Point()
        // Before API 30 the display size comes from the deprecated getSize; from R on,
        // navigation-bar and cutout insets are subtracted from the window bounds. Example: bounds
        // 1080x2400 with insets top 100 and bottom 130 give 1080x2170.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requireActivity().windowManager.defaultDisplay.getSize(size)
        } else {
            val windowMetrics = requireActivity().windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(
                            WindowInsets.Type.navigationBars()
                                    or WindowInsets.Type.displayCutout())
            val insetsWidth = insets.right + insets.left
            val insetsHeight = insets.top + insets.bottom
            val b: Rect = windowMetrics.bounds
            size.set(b.width() - insetsWidth, b.height() - insetsHeight)
        }

        // Square popup at 90% of the usable window width
        val collapsedSize = (size.x * 0.9).toInt()
        // With a usable width of 1080 the popup is 972 by 972.
        mSpotifyPopup?.width = collapsedSize
        mSpotifyPopup?.height = collapsedSize
        // A focusable popup receives key events such as back, so it can be dismissed that way.
        mSpotifyPopup?.isFocusable = true
        mSpotifyPopup?.showAsDropDown(mBinding.spotifyButton)
        // Dismissing the popup, including from onPause, hands the holder to
        // SpotifyDismissListener.
        mSpotifyPopup?.setOnDismissListener(SpotifyDismissListener(holder))
    }

    override fun showSignSelection() {
        mBindingPage.reviewButton.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        mBindingPage.progressView.visibility = View.GONE
    }

    override fun showProgress() {
        mBindingPage.progressView.visibility = View.VISIBLE
    }

    override fun showConnectionError() {
        // A short toast is the only feedback; no retry happens here.
        Toast.makeText(requireContext(), R.string.connectionError, Toast.LENGTH_SHORT).show()
    }

    override fun showContent() {
        mBindingPage.ttsProgressView.visibility = View.GONE
    }

    override fun openRewardedAd() {
        // Only initializes the ads SDK, with AdLoadCallback receiving the completion; the ad is
        // shown later by showRewardedAd.
        MobileAds.initialize(requireContext(), AdLoadCallback(this))
    }

    override fun showRewardedAd() {
        // This fragment is the reward listener, so a reward reaches presenter.onUnlocked through
        // onUserEarnedReward.
        mRewardedAd?.show(requireActivity(), this)
    }

    override fun showDescription(value: String) {
        mBindingPage.dailyDescription.text = value
    }

    override fun setHelloText(value: String) {
        mBindingPage.title.visibility = View.VISIBLE
        // R.string.hello is formatted with value as its argument.
        mBindingPage.title.text = resources.getString(R.string.hello, value)
    }

    val presenter: PercentPredictionPresenter
        get() = mPresenter

    override fun onClick(view: View) {
        // Branches compare the clicked view with each bound view; an unmatched view does nothing.
        when (view) {
            mBinding.spotifyButton -> presenter.onSpotifyClick()
            mBindingPage.watchAdButton -> presenter.requestUnlock()
            mBindingPage.speechButton -> {
                // A tap while speaking stops playback, which fires onStop; otherwise the presenter
                // is asked to speak. INVISIBLE keeps the button's layout space while the progress
                // view is shown.
                if (mTextToSpeech?.isSpeaking == true) {
                    mTextToSpeech?.stop()
                } else {
                    presenter.onSpeechClick()
                    mBinding.predictionPage.ttsProgressView.show()
                    mBinding.predictionPage.speechButton.visibility = View.INVISIBLE
                }
            }
            mBindingPage.reviewButton -> presenter.onSignSaved()
            // Tapping the locked indicator and tapping watchAdButton both request an unlock.
            mBindingPage.ttsProgressView -> presenter.requestUnlock()
            mBindingPage.shareButton -> presenter.share(requireContext())
        }
    }

    override fun onInit(status: Int) {
        // On failure the engine stays non-null, and only a toast reports it.
        if (status == TextToSpeech.SUCCESS) {
            mTextToSpeech?.setLanguage(Locale.getDefault())
            mTextToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    // UtteranceProgressListener callbacks run off the main thread, so view changes
                    // are posted with runOnUiThread. If getActivity() returns null, the update is dropped.
                    activity?.runOnUiThread(SpeechStateAction(this@PredictionFragment, 0))
                }

                override fun onDone(utteranceId: String?) {
                    activity?.runOnUiThread(MultiTaskRunnable(this@PredictionFragment))
                }

                override fun onError(utteranceId: String?) {
                    activity?.runOnUiThread { Toast.makeText(requireContext(), getString(R.string.error_speech), Toast.LENGTH_LONG).show() }
                }

                override fun onStop(utteranceId: String?, interrupted: Boolean) {
                    // Fires when stop() interrupts speech, for example from onPause or a second
                    // speech tap.
                    super.onStop(utteranceId, interrupted)
                    activity?.runOnUiThread(SpeechStateAction(this@PredictionFragment, 1))
                }
            })
        } else {
            Toast.makeText(requireContext(), getString(R.string.error_speech), Toast.LENGTH_LONG).show()
        }
    }

    override fun start() {
        // Percent items scroll horizontally; the adapter reads its data from the presenter. The
        // description starts hidden until showDescription.
        mBindingPage.percentsRecyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mBindingPage.percentsRecyclerView.adapter = PercentPredictionAdapter(presenter)
        mBindingPage.description.visibility = View.GONE
    }
}
