/*
 * Settings screen that forwards preference clicks and the daily-prediction switch to a
 * PreferencesPresenter. As PreferencesView, it carries out the presenter's callbacks: opening the
 * welcome screen, showing the notification time, showing toasts, and starting or cancelling the
 * download work and the daily alarm through a DailyNotificationScheduler. onCreate builds the
 * presenter, the result launcher, the review request and the scheduler. onViewCreated wires the
 * listeners and only then starts the presenter. Returning from the welcome screen starts the
 * presenter again. The support preference opens the in-app review flow only after its request has
 * succeeded.
 */
package app.astrology.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.work.WorkManager
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.view.impl.WelcomeActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import logging.Logger
import contract.PreferencesContract
import app.astra.presenter.PreferencesPresenter
import ui.PreferencesView
import java.text.SimpleDateFormat
import java.util.Date

class SettingsFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceClickListener,
    PreferencesView, Preference.OnPreferenceChangeListener {

    private lateinit var welcomeLauncher: ActivityResultLauncher<Intent>

    lateinit var presenter: PreferencesContract
    private var notificationTimePreference: Preference? = null

    private lateinit var reviewManager: ReviewManager
    private var reviewInfoTask: Task<ReviewInfo>? = null

    private lateinit var dailyPredictionManager: DailyNotificationScheduler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deviceInfo = DeviceInfoImpl(requireContext())
        presenter = PreferencesPresenter(deviceInfo, this)

        // The launcher must be registered in onCreate, before the fragment starts. Its callback
        // ignores the result code and restarts the presenter.
        welcomeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.start()
        }

        // Create and initiate request for Google Play Review API dialog.
        reviewManager = ReviewManagerFactory.create(requireContext())
        val reviewRequest = reviewManager.requestReviewFlow()
        // The request runs asynchronously, so reviewInfoTask stays null until it completes and
        // then holds the task whether or not it succeeded.
        reviewRequest.addOnCompleteListener { task ->
            this@SettingsFragment.reviewInfoTask = task
        }

        dailyPredictionManager = DailyNotificationScheduler(requireContext())
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // This is called from the base onCreate, so the preferences exist before onViewCreated
        // looks them up.
        setPreferencesFromResource(R.xml.settings, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findPreference returns null for a key that is missing from the XML, and the ?. calls
        // then skip wiring it.
        val editUserData = findPreference<Preference>(getString(R.string.userDataPreferenceKey))
        editUserData?.onPreferenceClickListener = this

        notificationTimePreference =
            findPreference<Preference>(getString(R.string.notificationTimePreferenceKey))
        notificationTimePreference?.onPreferenceClickListener = this

        val supportDeveloperPreference = findPreference<Preference>(
            getString(R.string.supportDeveloperPreferenceKey)
        )
        supportDeveloperPreference?.onPreferenceClickListener = this

        val predictionToggle =
            findPreference<SwitchPreferenceCompat>(getString(R.string.getDailyPredictionsPreferenceKey))
        predictionToggle?.onPreferenceChangeListener = this

        // The presenter starts only after notificationTimePreference is assigned, so an early
        // showNotificationTime call can set its summary.
        presenter.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun openWelcome() {
        welcomeLauncher.launch(Intent(requireActivity(), WelcomeActivity::class.java), null)
    }

    override fun showNotificationTime(date: Date) {
        // SHORT uses the default locale, for example "9:30 PM" or "21:30". The result fills the
        // placeholder in the summary string.
        val timeFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)
        val formattedTime = timeFormat.format(date)
        notificationTimePreference?.summary =
            String.format(
                getString(R.string.notificationTimePreferenceSummary),
                formattedTime
            )
    }

    override fun showPreferencesUpdated() {
        Toast.makeText(requireContext(), R.string.updatedPreferences, Toast.LENGTH_SHORT).show()
    }

    override fun showConnectionError() {
        Toast.makeText(requireContext(), R.string.connectionError, Toast.LENGTH_SHORT).show()
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (preference.key) {
            getString(R.string.getDailyPredictionsPreferenceKey) -> {
                // A SwitchPreferenceCompat passes its new state as a Boolean. Returning true lets
                // the switch store it, and other keys fall through to false, which rejects the
                // change.
                val isActivated = newValue as Boolean
                presenter.onDailyPredictionChanged(isActivated)
                return true
            }
        }
        return false
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            getString(R.string.userDataPreferenceKey) -> {
                presenter.editUserData()
                return true
            }
            getString(R.string.notificationTimePreferenceKey) -> {
                // The current time is passed as the "dateKey" argument. The picked hour and minute
                // go straight to the presenter.
                val currentTime = System.currentTimeMillis()
                val tpd = TimePickerFragment().apply {
                    arguments = Bundle().apply {
                        putLong("dateKey", currentTime)
                    }

                    listener = object : TimePickerFragment.TimeSetListener {
                        override fun onTimeSelected(hourOfDay: Int, minute: Int) {
                            presenter.setNotificationTime(hourOfDay, minute)
                        }
                    }
                }
                // The picker is shown on the parent manager under the tag "timePicker".
                tpd.show(parentFragmentManager, "timePicker")

                return true
            }

            getString(R.string.supportDeveloperPreferenceKey) -> {
                // The review flow can only be launched once its request has succeeded
                val reviewInfo = reviewInfoTask?.takeIf { it.isSuccessful }?.result ?: return true
                // This is reached only with a successful ReviewInfo. If the request has not
                // finished or failed, the click is consumed silently. The empty completion
                // listener means the outcome is not acted on.
                val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                flow.addOnCompleteListener { }
                return true
            }
        }

        // Unknown keys return false, so the click is not treated as handled.
        return false
    }

    override fun cancelAlarm() {
        dailyPredictionManager.cancelAlarm()
    }

    override fun onDownloadRequested() {
        dailyPredictionManager.startPredictionDownload()
    }

    override fun scheduleNotification(epoch: Long) {
        dailyPredictionManager.scheduleAlarm(epoch)
    }

    override fun cancelDownload() {
        // Cancels by the same unique name that startPredictionDownload enqueues under, so the two
        // strings must stay equal.
        WorkManager
            .getInstance(dailyPredictionManager.context.applicationContext)
            .cancelUniqueWork("downloadPrediction")
        Logger.log("Prediction Downloader Work cancelado")
    }

    companion object {
        const val defaultValue = 0
    }

}
