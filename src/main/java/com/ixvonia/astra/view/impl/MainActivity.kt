/*
 * Hosts the home screen and acts as the StartView for StartPresenter. onCreate binds the layout
 * and toolbar menu, creates the notification scheduler and registers the welcome launcher, then
 * builds and starts the presenter. The presenter then drives the screen through the view
 * callbacks: opening the welcome screen, building the tabbed pager, toggling the progress view,
 * and starting, rescheduling or cancelling prediction alarms through DailyNotificationScheduler.
 * After the presenter starts, android-rate counts the launch and may show its rating dialog.
 */
package com.ixvonia.astra.view.impl

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.callback.CallbackAdapter
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityMainBinding
import hotchemi.android.rate.AppRate
import app.astra.presenter.StartPresenter
import contract.StartContract
import app.astrology.ui.CarouselPageTransformer
import app.astrology.ui.DailyNotificationScheduler
import app.astrology.ui.DeviceTypeResolver
import app.astrology.ui.HomePagerAdapter
import ui.StartView
import java.util.Date
import java.util.Objects

class MainActivity : AppCompatActivity(), StartView, Toolbar.OnMenuItemClickListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Each lateinit field is assigned in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var presenter: StartContract
    private lateinit var welcomeResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var dailyPredictionManager: DailyNotificationScheduler

    override fun openWelcome() {
        // Relies on the launcher registered in onCreate, so it works only after onCreate has run;
        // the result is handled by CallbackAdapter.
        welcomeResultLauncher.launch(Intent(this, WelcomeActivity::class.java), null)
    }

    override fun setupPager() {
        binding.viewPager.adapter = HomePagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.setPageTransformer(CarouselPageTransformer())
        // attach() comes after the adapter is set because TabLayoutMediator throws
        // IllegalStateException if the ViewPager2 has no adapter yet.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            DeviceTypeResolver.defaultInstance
        ).attach()
        binding.toolbar.title = getString(R.string.app_name)
    }

    fun getPresenter(): StartContract {
        return presenter
    }

    override fun showProgress() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressView.visibility = View.GONE
    }

    override fun startPredictionDownload() {
        dailyPredictionManager.startPredictionDownload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.toolbar.inflateMenu(R.menu.main_menu)
        binding.toolbar.setOnMenuItemClickListener(this)

        // Single scheduler instance; startPredictionDownload, onPredictionTimeChanged and
        // clearNotificationTime all delegate to it.
        dailyPredictionManager = DailyNotificationScheduler(this)

        val deviceInfo = DeviceInfoImpl(this)

        welcomeResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackAdapter(this)
        )

        // The presenter starts once the profile form's launcher is registered.
        presenter = StartPresenter(deviceInfo, this)
        presenter.start()

        // Rate dialog: record install date and launch count, then show the dialog once the conditions are met
        // (android-rate: from the third launch on, no wait after install, two days after "later").
        AppRate.with(this)
            .setInstallDays(0)
            .setLaunchTimes(3)
            .setRemindInterval(2)
            .setCancelable(false)
            .monitor()
        // Skips the dialog when the activity is already finishing, for example after closeView()
        // has called finish().
        if (!isFinishing) {
            AppRate.showRateDialogIfMeetsConditions(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // item may be null, and only the preferences entry opens a screen; true is still returned
        // for every item, so each click counts as handled.
        if (item?.itemId == R.id.preferencesOption) {
            startActivity(Intent(this, PreferencesActivity::class.java))
        }
        return true
    }

    override fun onPredictionTimeChanged(newTime: Long) {
        dailyPredictionManager.scheduleAlarm(newTime)
    }

    override fun closeView() {
        finish()
    }

    override fun clearNotificationTime() {
        dailyPredictionManager.cancelAlarm()
    }
}
