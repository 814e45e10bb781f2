/*
 * Shows one personal day card and gates it behind a rewarded ad. onCreate builds the DayPresenter
 * with this fragment as its view, and onViewCreated asks it to load today or tomorrow. When the
 * presenter reports a locked day, the fragment shows the watch-ad button and starts the ads SDK.
 * Ad load, show, dismissal and reward events are each handed back to the presenter. The
 * interstitialAd and adListener fields are shared with InterstitialLoadCallback.
 */
package app.astrology.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardItem
import contract.PersonalDayPresenter
import app.astra.presenter.DayPresenter
import app.ui.binding.NumberCardBinding
import app.astra.view.PersonalDayView
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.ApiServiceImpl
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.impl.TextTranslatorImpl
import com.ixvonia.astra.model.pojo.FeatureItem
import java.util.Calendar
import java.util.Date

class PersonalDayFragment : Fragment(), PersonalDayView, OnUserEarnedRewardListener {

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Set in onCreateView and presenter in onCreate, so both are ready by onViewCreated; touching
     * them earlier throws.
     */
    lateinit var binding: NumberCardBinding
    lateinit var presenter: PersonalDayPresenter
    /**
     * Inner class instance, so its callbacks reach this fragment's presenter;
     * InterstitialLoadCallback attaches it to each loaded ad.
     */
    val adListener: FullScreenContentCallback = PersonalDayAdListener()
    /**
     * Stays null until a load succeeds; showRewardedAd does nothing while it is null.
     */
    var interstitialAd: RewardedAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        val deviceFactory = ApiServiceImpl()
        val prefsManager = DeviceInfoImpl(context)
        val string = TextTranslatorImpl()
        // The presenter gets this fragment as its view, so every show and hide call below is
        // driven from it.
        presenter = DayPresenter(deviceFactory, prefsManager, string, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = NumberCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released in onDestroy, not onDestroyView.
        presenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // tab 0 shows today, any other or missing tab shows tomorrow
        val initialTab = arguments?.getInt("tab")
        // Null arguments give null, which differs from 0, so they load tomorrow. Bundle.getInt
        // returns 0 for an absent key, so a bundle without "tab" loads today.
        if (initialTab == DEFAULT_TAB) {
            presenter.loadDay(Date())
        } else {
            val cal = Calendar.getInstance()
            // Calendar carries the overflow, so 31 December becomes 1 January of the next year.
            cal.add(Calendar.DATE, 1)
            presenter.loadDay(cal.time)
        }
        binding.watchAd.setOnClickListener(ActionClickListener(this))
    }

    override fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }

    override fun showFeature(item: FeatureItem) {
        binding.number.text = "${item.number}"
        // One of twelve sign drawables is picked at random on each call, regardless of the item.
        binding.numberBackground.setBackgroundResource(listOf(
            R.drawable.aquarius, R.drawable.aries,
            R.drawable.cancer, R.drawable.capricorn,
            R.drawable.pisces, R.drawable.libra,
            R.drawable.virgo, R.drawable.scorpio,
            R.drawable.sagittarius, R.drawable.taurus,
            R.drawable.leo, R.drawable.gemimi
        ).random())
        binding.description.text = item.meaning
    }

    override fun showConnectionError() {
        Toast.makeText(requireContext(), R.string.connectionError, Toast.LENGTH_SHORT).show()
    }

    override fun hideFab() {
        binding.watchAd.hide()
    }

    override fun showFab() {
        binding.watchAd.show()
    }

    override fun loadAd() {
        // Initialization runs on every loadAd call, with a callback that holds this fragment.
        MobileAds.initialize(requireContext(), AdInitCallback(this))
    }

    /**
     * The locked day offers the watch-ad button and loads the ad that button will show.
     */
    override fun showLocked() {
        showFab()
        loadAd()
    }

    override fun showRewardedAd() {
        // Does nothing while no ad has loaded. This fragment receives the flow callbacks as
        // OnUserEarnedRewardListener.
        interstitialAd?.show(requireActivity(), this)
    }

    inner class PersonalDayAdListener : FullScreenContentCallback() {
        /**
         * A closed ad goes to onAdClosed, while a failure to show is reported as a state change.
         */
        override fun onAdDismissedFullScreenContent() {
            presenter.onAdClosed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
            presenter.onAdStateChanged()
        }
    }

    /**
     * The reward, not the dismissal, is what unlocks the day.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        presenter.onUnlocked()
    }
}
