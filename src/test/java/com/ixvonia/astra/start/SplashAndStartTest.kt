/*
 * Covers app start: the splash screen's three-second hand-off to MainActivity, the main screen
 * with and without a stored profile, and the rate dialog. MainActivity either opens
 * WelcomeActivity for a result or shows HomePagerAdapter, and with a profile it enqueues
 * "downloadPrediction" and arms the daily alarm. Rate dialog tests launch MainActivity repeatedly
 * and move android-rate's stored timestamps back to simulate passing days. Each test resets the
 * library's singleton, starts the local ApiServer and installs a test WorkManager.
 */
package com.ixvonia.astra.start

import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.astrology.ui.HomePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.model.pojo.Location
import com.ixvonia.astra.view.impl.MainActivity
import com.ixvonia.astra.view.impl.SplashScreenActivity
import com.ixvonia.astra.view.impl.WelcomeActivity
import com.ixvonia.astra.useTestWorkManager
import com.ixvonia.astra.waitFor
import databinding.ActivityMainBinding
import hotchemi.android.rate.AppRate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.ApiServer
import java.time.Duration
import java.util.Calendar
import java.util.Date

/**
 * The splash, the main screen with and without a stored profile, and its rate
 * dialog (android-rate: install days 0, launch times 3, remind interval 2 days).
 */
@RunWith(RobolectricTestRunner::class)
class SplashAndStartTest {
    private lateinit var server: ApiServer
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // android-rate keeps one AppRate for the process; each test starts it on its own application.
        AppRate::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        server = ApiServer.start()
        server.pointAppHere()
        useTestWorkManager(ctx)
    }

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
        server.stop()
    }

    private fun storeProfile(hour: Int, minute: Int) {
        val prefs = DeviceInfoImpl(ctx)
        prefs.setBirthday(Date(478_629_900_000L)).blockingAwait() // 2 March 1985, 16:45 UTC
        prefs.setName("Lucía").blockingAwait()
        prefs.setLocation(Location(40.4168, -3.7038)).blockingAwait()
        // The notification time the main screen arms its alarm for.
        prefs.setPredictionNotificationTime(hour, minute).blockingAwait()
    }

    /** Main's own progress view (the pages hold views with the same id). */
    private fun progress(main: MainActivity): View =
        DataBindingUtil.getBinding<ActivityMainBinding>(shadowOf(main).contentView)!!.progressView

    /**
     * The home pager, whose adapter stays null until a profile is present.
     */
    private fun pager(main: MainActivity) = main.findViewById<ViewPager2>(R.id.viewPager)

    private fun downloadWork() = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("downloadPrediction").get()

    /**
     * Earliest scheduled alarm, or null when none exists.
     */
    private fun nextAlarm() = shadowOf(ctx.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()

    @Test
    fun splashShowsItsLayoutThenOpensMainAfterThreeSeconds() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val content = shadowOf(splash).contentView as ViewGroup
        // Child 1 of the splash layout is the TextView showing the app name.
        assertEquals(ctx.getString(R.string.app_name), (content.getChildAt(1) as TextView).text.toString())
        // 2900 ms in: nothing has started yet and the splash is not finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertFalse(splash.isFinishing)
        // 100 ms more reaches 3000 ms; MainActivity starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // Left (Back) within the three seconds: nothing opens afterwards.
        val left = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // Destroyed before three seconds pass.
        left.pause().stop().destroy()
        // Running the clock past 3 s must start nothing for the destroyed splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(left.get()).peekNextStartedActivity())
    }

    /** No profile: the form opens for a result; OK with a profile saved shows the pager, cancel closes main. */
    @Test
    fun firstRunOpensTheFormAndItsResultReachesThePresenter() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The form is opened asynchronously, so the test polls for it.
        assertTrue(waitFor { shadowOf(main).peekNextStartedActivityForResult() != null })
        val form = shadowOf(main).nextStartedActivityForResult
        assertEquals(WelcomeActivity::class.java.name, form.intent.component!!.className)
        assertNull(pager(main).adapter)
        assertEquals(View.GONE, progress(main).visibility)

        // The profile is stored before the OK result, so the presenter finds one and shows the
        // pager.
        storeProfile(9, 0)
        shadowOf(main).receiveResult(form.intent, Activity.RESULT_OK, null)
        assertTrue(waitFor { pager(main).adapter != null })
        assertFalse(main.isFinishing)

        // With the default shared preferences cleared, the next main screen asks for the form
        // again.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().clear().commit()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { shadowOf(second).peekNextStartedActivityForResult() != null })
        // A cancelled form closes the main screen.
        shadowOf(second).receiveResult(shadowOf(second).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(second.isFinishing)
    }

    /** A stored profile: the pager with its two icon tabs, the daily download and the alarm at the set time. */
    @Test
    fun returningUserSeesThePagerAndTheDailyDownloadIsSetUp() {
        storeProfile(21, 30)
        // visible() attaches the window, so the tabs and pager are laid out.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        assertTrue(waitFor { pager(main).adapter != null })
        assertTrue(pager(main).adapter is HomePagerAdapter)
        assertNull(shadowOf(main).peekNextStartedActivityForResult())
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(2, tabs.tabCount)
        assertEquals(listOf(R.drawable.ic_logo, R.drawable.ic_heart),
            (0..1).map { shadowOf(tabs.getTabAt(it)!!.icon).createdFromResId })
        assertEquals(View.GONE, progress(main).visibility)

        // Exactly one download is enqueued, and the alarm repeats daily at the next 21:30 ahead of
        // now.
        assertEquals(WorkInfo.State.ENQUEUED, downloadWork().single().state)
        val alarm = nextAlarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(listOf(21, 30), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
    }

    /** Daily predictions switched off in the settings: the pager still shows, nothing is scheduled. */
    @Test
    fun dailyPredictionsOffSchedulesNothing() {
        storeProfile(9, 0)
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
            .putBoolean(ctx.getString(R.string.getDailyPredictionsPreferenceKey), false).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitFor { pager(main).adapter != null })
        // With the switch off, nothing is enqueued under the unique name and no alarm exists.
        assertTrue(downloadWork().isEmpty())
        assertNull(nextAlarm())
    }

    /** One launch of the main screen, and the rate dialog it shows, if any. */
    private fun launch(): Pair<MainActivity, AlertDialog?> {
        // Cleared first, so the latest dialog can only come from this launch.
        ShadowAlertDialog.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only a dialog that is still showing counts.
        return main to ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
    }

    /** A button press; the dialog hands it to its listener through the main looper. */
    private fun press(dialog: AlertDialog?, which: Int) {
        dialog!!.getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The library reads the wall clock itself, so days pass by moving its stored dates back. */
    private fun daysPass(days: Int) {
        // android-rate's own preferences file.
        val prefs = ctx.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
        // days × 86,400,000 ms; daysPass(2) moves both stored times back by 172,800,000 ms.
        val shift = days * 86_400_000L
        // A missing value is read as 0 and shifted all the same.
        prefs.edit().putLong("android_rate_install_date", prefs.getLong("android_rate_install_date", 0) - shift)
            .putLong("android_rate_remind_interval", prefs.getLong("android_rate_remind_interval", 0) - shift).commit()
    }

    /**
     * Drains started activities until none is left, keeping the URIs of ACTION_VIEW intents.
     */
    private fun storePages(main: MainActivity) = generateSequence { shadowOf(main).nextStartedActivity }
        .filter { it.action == Intent.ACTION_VIEW }.map { it.data.toString() }.toList()

    @Test
    fun rateDialogFromTheThirdLaunchLaterWaitsTwoDaysRateOpensTheStore() {
        // The first two launches show nothing; the third reaches the launch count of 3.
        assertNull(launch().second)
        assertNull(launch().second)
        val (third, dialog) = launch()
        // Not cancelable, so the user must pick one of the three buttons.
        assertFalse(shadowOf(dialog!!).isCancelable)
        assertEquals(listOf(R.string.rate_dialog_ok, R.string.rate_dialog_cancel, R.string.rate_dialog_no).map(ctx::getString),
            listOf(BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE).map { dialog.getButton(it).text.toString() })
        // Merely showing the dialog opens no store page.
        assertTrue(storePages(third).isEmpty())

        // "Later" restarts the two-day wait: no dialog on the next launch, none after one day, and
        // the dialog again after two days.
        press(dialog, BUTTON_NEUTRAL)
        assertNull(launch().second)
        daysPass(1)
        assertNull(launch().second)
        daysPass(1)
        val (again, reminded) = launch()
        press(reminded, BUTTON_POSITIVE)
        // Rate opens the store page for the app's package.
        assertEquals(listOf("https://play.google.com/store/apps/details?id=com.ixvonia.astra"), storePages(again))
        // Once rated, the dialog never returns, even days later.
        daysPass(3)
        assertNull(launch().second)
    }

    @Test
    fun rateDialogNoMeansNeverAgain() {
        launch()
        launch()
        // "No" on the third launch; three days and two more launches later, nothing is shown.
        press(launch().second, BUTTON_NEGATIVE)
        daysPass(3)
        assertNull(launch().second)
        assertNull(launch().second)
    }
}
