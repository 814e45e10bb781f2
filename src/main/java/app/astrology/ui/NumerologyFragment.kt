/*
 * Shows a list of features for today or tomorrow, loaded through FeaturesPresenter, and offers an
 * ad button that unlocks content. onViewCreated picks the date from the "tab" argument and asks
 * the presenter to load. The presenter then drives the view through FeaturesView callbacks such as
 * start, progress, errors and the button's extended state. The button shows the rewarded ad once
 * one has loaded, and otherwise calls MobileAds.initialize with AdLoadCallback. An earned reward
 * goes to presenter.onUnlocked, and full-screen failures and dismissals reach the presenter
 * through NumerologyAdListener.
 */
package app.astrology.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import contract.FeaturesContract
import app.astra.presenter.FeaturesPresenter
import app.ui.binding.FeaturesBinding
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.ApiServiceImpl
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.impl.TextTranslatorImpl
import ui.FeaturesView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardItem
import java.util.Calendar
import java.util.Date

class NumerologyFragment : Fragment(), FeaturesView, OnUserEarnedRewardListener {
    lateinit var binding: FeaturesBinding
    lateinit var presenter: FeaturesContract
    /**
     * Set by NumerologyAdLoadCallback once an ad has loaded, and null until then.
     */
    var rewardedAd: RewardedAd? = null

    /**
     * As an inner class it reaches presenter, which is lateinit, so its callbacks must not run
     * before onCreate.
     */
    val adListener = NumerologyAdListener()

    inner class NumerologyAdListener : FullScreenContentCallback() {
        override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
            // A failed show is reported through onAdStateChanged, not through onAdClosed.
            presenter.onAdStateChanged()
        }

        override fun onAdDismissedFullScreenContent() {
            presenter.onAdClosed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentContext = requireContext()
        val apiService = ApiServiceImpl()
        // The device info and the translator are built from the fragment's context and passed to
        // the presenter together with the API service.
        val preferences = DeviceInfoImpl(fragmentContext)
        val translator = TextTranslatorImpl()
        presenter = FeaturesPresenter(apiService, preferences, translator, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeaturesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null when there are no arguments. Tab 0 loads today, while tab 1 or no argument loads
        // tomorrow, because null never equals defaultTab.
        val startTab = arguments?.getInt("tab")
        if (startTab == defaultTab) {
            presenter.loadFeatures(Date())
        } else {
            val tomorrow = Calendar.getInstance()
            // Adding to DAY_OF_MONTH rolls over into the next month or year when needed.
            tomorrow.add(Calendar.DAY_OF_MONTH, 1)
            presenter.loadFeatures(tomorrow.time)
        }

        binding.watchAd.setOnClickListener {
            // rewardedAd stays null until an ad has loaded, and until then the button calls
            // showInterstitialAd instead.
            if (rewardedAd != null) {
                showRewardedAd()
            } else {
                showInterstitialAd()
            }
        }

        // Converts 8 dp to pixels for this screen, and toInt truncates the result. At density 2.0
        // this gives 16 px.
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            requireContext().resources.displayMetrics
        ).toInt()
        // Index -1 appends the decoration after any existing ones.
        binding.features.addItemDecoration(SpacingItemDecoration(spacing), -1)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Called by the ads SDK when the user earns the reward from the shown rewarded ad.
        presenter.onUnlocked()
    }

    override fun start() {
        // Attaches the list only when the presenter calls start, and the adapter receives the
        // presenter itself.
        binding.features.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        binding.features.adapter = FeatureAdapter(presenter)
    }

    override fun hideProgress() {
        // INVISIBLE keeps the progress view's space in the layout, unlike GONE.
        binding.progressView.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun showError() {
        Toast.makeText(requireContext(),  getString(R.string.connectionError), Toast.LENGTH_SHORT).show()
    }

    override fun extendFab() {
        binding.watchAd.extend()
    }

    override fun showInterstitialAd() {
        MobileAds.initialize(requireContext(), AdLoadCallback(this))
    }

    override fun showRewardedAd() {
        // Does nothing while no ad has loaded. The reward comes back to this fragment through
        // onUserEarnedReward.
        rewardedAd?.show(requireActivity(), this)
    }

    override fun shrinkFab() {
        binding.watchAd.shrink()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    companion object {
        /**
         * The tab value that selects today's date in onViewCreated, while any other value selects
         * tomorrow.
         */
        const val defaultTab = 0
    }
}
