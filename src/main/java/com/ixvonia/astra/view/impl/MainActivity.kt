package com.ixvonia.astra.view.impl

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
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
import app.astra.presenter.StartPresenter
import presenters.HomePresenter
import app.astrology.ui.CarouselPageTransformer
import app.astrology.ui.DailyNotificationScheduler
import app.astrology.ui.DeviceTypeResolver
import app.astrology.ui.HomePagerAdapter
import views.StartView
import java.util.Date
import java.util.Objects

class MainActivity : AppCompatActivity(), StartView, Toolbar.OnMenuItemClickListener {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var presenter: HomePresenter
    private lateinit var welcomeResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var dailyPredictionManager: DailyNotificationScheduler

    override fun openWelcome() {
        welcomeResultLauncher.launch(Intent(this, WelcomeActivity::class.java), null)
    }

    /**
     * attach() must come after the adapter is set, because TabLayoutMediator throws if the pager
     * has no adapter when attached.
     */
    override fun setupPager() {
        binding.viewPager.adapter = HomePagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.setPageTransformer(CarouselPageTransformer())
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            DeviceTypeResolver.defaultInstance
        ).attach()
        binding.toolbar.title = getString(R.string.app_name)
    }

    fun getPresenter(): HomePresenter {
        return presenter
    }

    override fun showProgress() {
        androidx.lifecycle.b_2.a(binding.progressView)
    }

    override fun hideProgress() {
        androidx.lifecycle.b_2.e(binding.progressView)
    }

    override fun startPredictionDownload() {
        dailyPredictionManager.startPredictionDownload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.toolbar.inflateMenu(R.menu.main_menu)
        binding.toolbar.setOnMenuItemClickListener(this)

        // This is created before presenter.start(), so presenter callbacks such as
        // startPredictionDownload or scheduleAlarm find it ready.
        dailyPredictionManager = DailyNotificationScheduler(this)

        val deviceInfo = DeviceInfoImpl(this)

        presenter = StartPresenter(deviceInfo, this)
        presenter.start()

        // Result launchers must be registered while the activity is being created; registering
        // once it is started throws.
        welcomeResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackAdapter(this)
        )

        // Rate dialog: record install date and launch count, then show the dialog once the conditions are met
        if (p8.a_2.f == null) {
            // The instance is built at most once: the second null check under the class lock stops
            // a thread that waited from replacing one another thread just made.
            synchronized(p8.a_2::class.java) {
                if (p8.a_2.f == null) {
                    p8.a_2.f = p8.a_2(this)
                }
            }
        }
        val rate = p8.a_2.f
        // d is compared with the launch count below, so at least 3 launches are needed; c and e go
        // to p8.a_2.a with the install date and the remind interval.
        rate.c = 0
        rate.d = 3
        rate.e = 2
        val installDate = rate.a.getSharedPreferences("android_rate_pref_file", 0)
            .getLong("android_rate_install_date", 0L)
        // The install date is stored only when none is saved yet (0), so later launches keep the
        // first value.
        if (installDate == 0L) {
            val installEditor = rate.a.getSharedPreferences("android_rate_pref_file", 0).edit()
            installEditor.putLong("android_rate_install_date", Date().time)
            installEditor.apply()
        }
        val rateContext = rate.a
        // The count rises on every call to onCreate. apply() writes to disk later, but the
        // in-memory value read below already holds the new count.
        val launchTimes = rateContext.getSharedPreferences("android_rate_pref_file", 0)
            .getInt("android_rate_launch_times", 0) + 1
        val launchEditor = rateContext.getSharedPreferences("android_rate_pref_file", 0).edit()
        launchEditor.putInt("android_rate_launch_times", launchTimes)
        launchEditor.apply()
        Objects.requireNonNull(p8.a_2.f)
        val rateConditions = p8.a_2.f
        // All four checks must pass. The agree flag counts as true until stored otherwise. With d
        // = 3, the third onCreate is the first that can show the dialog.
        if (rateConditions.a.getSharedPreferences("android_rate_pref_file", 0)
                .getBoolean("android_rate_is_agree_show_dialog", true)
            && rateConditions.a.getSharedPreferences("android_rate_pref_file", 0)
                .getInt("android_rate_launch_times", 0) >= rateConditions.d
            && p8.a_2.a(
                rateConditions.a.getSharedPreferences("android_rate_pref_file", 0)
                    .getLong("android_rate_install_date", 0L), rateConditions.c
            )
            && p8.a_2.a(
                rateConditions.a.getSharedPreferences("android_rate_pref_file", 0)
                    .getLong("android_rate_remind_interval", 0L), rateConditions.e
            )
        ) {
            val rateDialog = p8.a_2.f
            Objects.requireNonNull(rateDialog)
            // No dialog is shown from an activity that is already finishing.
            if (!isFinishing) {
                val dialogOptions = rateDialog.b
                val sdkVersion = Build.VERSION.SDK_INT
                // API 21 and 22 get a custom dialog style; 0 makes every other version use the
                // default alert dialog theme.
                val builder = AlertDialog.Builder(
                    this,
                    if (sdkVersion == 21 || sdkVersion == 22) R.style.CustomLollipopDialogStyle else 0
                )
                Objects.requireNonNull(dialogOptions)
                builder.setMessage(getString(R.string.rate_dialog_message))
                builder.setTitle(getString(R.string.rate_dialog_title))
                // With cancel off, back press and outside taps do not dismiss it, so the user has
                // to choose one of the three buttons.
                builder.setCancelable(false)
                builder.setPositiveButton(getString(R.string.rate_dialog_ok), p8.b_2(dialogOptions, this, null))
                builder.setNeutralButton(getString(R.string.rate_dialog_cancel), p8.c_2(this, null))
                builder.setNegativeButton(getString(R.string.rate_dialog_no), p8.d_2(this, null))
                builder.create().show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.preferencesOption) {
            startActivity(Intent(this, PreferencesActivity::class.java))
        }
        // Returning true for every item marks all menu clicks as handled, not only
        // preferencesOption.
        return true
    }

    override fun onPredictionTimeChanged(newTime: Long) {
        dailyPredictionManager.scheduleAlarm(newTime)
    }

    override fun closeView() {
        finish()
    }

    override fun cancelDownload() {
        dailyPredictionManager.cancelAlarm()
    }
}
