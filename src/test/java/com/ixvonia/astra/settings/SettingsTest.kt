/*
 * Drives the settings screen in PreferencesActivity: picking a time in the real TimePickerDialog,
 * the daily switch, editing the profile through WelcomeActivity, support and up navigation. The
 * tests check what each action stores in DeviceInfoImpl, shows in preference summaries, schedules
 * as a daily AlarmManager alarm and enqueues as the "downloadPrediction" work. A test WorkManager
 * is installed before each test and removed afterwards.
 */
package com.ixvonia.astra.settings

import android.app.Activity
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.ImageButton
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.astrology.ui.SettingsFragment
import app.astrology.ui.TimePickerFragment
import com.google.android.material.appbar.MaterialToolbar
import com.ixvonia.astra.R
import com.ixvonia.astra.model.impl.DeviceInfoImpl
import com.ixvonia.astra.view.impl.PreferencesActivity
import com.ixvonia.astra.view.impl.WelcomeActivity
import com.ixvonia.astra.useTestWorkManager
import com.ixvonia.astra.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar

/** The settings screen, its presenter and what they set for the daily notification. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(ctx.getSystemService(AlarmManager::class.java))
    /**
     * One minute in milliseconds.
     */
    private val minute = 60_000L

    @Before
    fun setUp() {
        // Test WorkManager, so the enqueued download can be inspected without running it.
        useTestWorkManager(ctx)
    }

    /**
     * Drops the test WorkManager so the next test gets a fresh one.
     */
    @After
    fun tearDown() = WorkManagerImpl.setDelegate(null)

    private fun open(): Pair<PreferencesActivity, SettingsFragment> {
        // setup() runs the activity to resumed, so the settings fragment is already in
        // fragmentContainer.
        val activity = Robolectric.buildActivity(PreferencesActivity::class.java).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SettingsFragment
    }

    /**
     * Looks a preference up by its string-resource key; !! fails the test at once if the key is
     * missing.
     */
    private fun SettingsFragment.pref(key: Int) = findPreference<Preference>(getString(key))!!

    /**
     * Every WorkInfo under the unique name, finished ones included.
     */
    private fun work() = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("downloadPrediction").get()

    /** Picks [offsetMinutes] from now in the real picker and returns the calendar of that clock time. */
    private fun chooseTime(fragment: SettingsFragment, offsetMinutes: Int): Calendar {
        // The seconds of now are carried along, but the picker keeps only hour and minute.
        val at = Calendar.getInstance().apply { add(Calendar.MINUTE, offsetMinutes) }
        fragment.pref(R.string.notificationTimePreferenceKey).performClick()
        // The picker arrives through a fragment transaction; without this,
        // findFragmentByTag("timePicker") would find nothing yet.
        fragment.parentFragmentManager.executePendingTransactions()
        val dialog = (fragment.parentFragmentManager.findFragmentByTag("timePicker") as TimePickerFragment).dialog as TimePickerDialog
        dialog.updateTime(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE])
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return at
    }

    @Test
    fun recreatedScreenKeepsOneSettingsFragment() {
        // recreate() destroys and rebuilds the activity; exactly one settings fragment must
        // survive the restored state.
        val recreated = Robolectric.buildActivity(PreferencesActivity::class.java).setup().recreate().get()
        assertEquals(1, recreated.supportFragmentManager.fragments.count { it is SettingsFragment })
    }

    @Test
    fun chosenTimeIsSavedShownAndArmedAtItsNextOccurrence() {
        val (_, fragment) = open()
        val time = fragment.pref(R.string.notificationTimePreferenceKey)

        // Still ahead today: fires today, about two minutes from now.
        val ahead = chooseTime(fragment, 2)
        // The summary uses the device's short time format for the chosen time.
        val shown = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(ahead.time)
        assertTrue(waitFor { time.summary == "Daily prediction at $shown" })
        assertEquals(ahead[Calendar.HOUR_OF_DAY] to ahead[Calendar.MINUTE],
            DeviceInfoImpl(ctx).getPredictionNotificationTime().blockingGet())
        val now = System.currentTimeMillis()
        var alarm = alarms.scheduledAlarms.single()
        // The picked minute starts at :00, so the trigger lies between one and two minutes ahead;
        // for example, chosen at 10:15:40 for 10:17, it fires 80 s later.
        assertTrue(alarm.triggerAtTime in now..now + 2 * minute)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // Finished entries under the same name are skipped; exactly one unfinished download must
        // be enqueued.
        assertEquals(WorkInfo.State.ENQUEUED, work().single { !it.state.isFinished }.state)

        // Already past today: the old alarm is replaced by one for tomorrow.
        chooseTime(fragment, -2)
        // A time two minutes past moves to tomorrow: more than 23 h, but under 24 h, ahead.
        assertTrue(waitFor { alarms.scheduledAlarms.single().triggerAtTime > now + 23 * 60 * minute })
        alarm = alarms.scheduledAlarms.single()
        assertTrue(alarm.triggerAtTime < System.currentTimeMillis() + 24 * 60 * minute)
    }

    @Test
    fun dailySwitchArmsTheStoredTimeAndCancelsItAgain() {
        // Starts switched off, so the first click turns it on.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
            .putBoolean(ctx.getString(R.string.getDailyPredictionsPreferenceKey), false).commit()
        // 7:45 is stored beforehand; turning the switch on must arm this time.
        DeviceInfoImpl(ctx).setPredictionNotificationTime(7, 45).blockingAwait()
        val (_, fragment) = open()
        val switch = fragment.findPreference<SwitchPreferenceCompat>(ctx.getString(R.string.getDailyPredictionsPreferenceKey))!!

        switch.performClick()
        assertTrue(waitFor { alarms.scheduledAlarms.isNotEmpty() })
        val fires = Calendar.getInstance().apply { timeInMillis = alarms.peekNextScheduledAlarm()!!.triggerAtTime }
        assertEquals(7 to 45, fires[Calendar.HOUR_OF_DAY] to fires[Calendar.MINUTE])
        assertTrue(fires.timeInMillis - System.currentTimeMillis() in 0..24 * 60 * minute)
        assertEquals(WorkInfo.State.ENQUEUED, work().single().state)

        // A second click turns it off again.
        switch.performClick()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        // The download stays listed under its unique name, in the CANCELLED state.
        assertEquals(WorkInfo.State.CANCELLED, work().single().state)
        assertEquals(false, DeviceInfoImpl(ctx).isDailyPredictionEnabled().blockingGet())
    }

    @Test
    fun editProfileOpensTheFormWhoseResultRestartsAndBackCloses() {
        DeviceInfoImpl(ctx).setPredictionNotificationTime(6, 5).blockingAwait()
        val (activity, fragment) = open()
        val time = fragment.pref(R.string.notificationTimePreferenceKey)
        // Matching "6:05" works for both 12- and 24-hour formats.
        assertTrue(waitFor { time.summary?.contains("6:05") == true })

        fragment.pref(R.string.userDataPreferenceKey).performClick()
        val form = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WelcomeActivity::class.java.name, form.intent.component!!.className)
        // The time changes while the form is open; the OK result must make the screen reload it.
        DeviceInfoImpl(ctx).setPredictionNotificationTime(18, 30).blockingAwait()
        shadowOf(activity).receiveResult(form.intent, Activity.RESULT_OK, null)
        val shown = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)
            .format(Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 18); set(Calendar.MINUTE, 30) }.time)
        assertTrue(waitFor { time.summary == "Daily prediction at $shown" })

        // Without a Play Store the review request fails: support does nothing and the screen stays.
        fragment.pref(R.string.supportDeveloperPreferenceKey).performClick()
        assertTrue(!activity.isFinishing)
        // The toolbar's only ImageButton is its navigation button; pressing it finishes the
        // activity.
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
    }
}
